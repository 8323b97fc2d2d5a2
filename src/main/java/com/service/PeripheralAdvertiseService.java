/*
 * Runs a foreground Android service that scans over Bluetooth LE for one device advertising
 * Constants.SERVICE_UUID and hands it to BleCentralController to connect. onCreate fetches the
 * adapter and scanner and enters the foreground with a notification. Each onStartCommand starts a
 * fresh low-latency scan with a 25-second timeout. The first matching result, or the timeout, runs
 * stopScan, which stops scanning, leaves the foreground, stops the service and connects whatever
 * device was recorded. The scan callback, handler and isScanning flag are shared between the
 * start, stop and cancel paths.
 */
package com.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.pritedex.controller.BleCentralController;
import com.pritedex.security.R;
import com.pritedex.security.UserActivity;
import com.pritedex.utils.Constants;
import com.pritedex.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeripheralAdvertiseService extends Service {

    public static String TAG = "PeripheralAdvertiseService";
    private static final String ANDROID_CHANNEL_ID = "NOTIFICATION_CHANNEL";
    /**
     * Set true by onStartCommand and set false by stopForegroundService and onDestroy.
     */
    public static boolean running = false;
    public static final String ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE";
    public static final String ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE";

    private BluetoothLeScanner bleScanner;
    private BluetoothGatt bleGatt;
    private ScanCallback scanCallback;

    /**
     * Holds devices keyed by MAC address. addScanResult keeps this to at most one entry, and
     * scanComplete connects it.
     */
    private Map<String, BluetoothDevice> scanResults;

    private final BleCentralController.BleCallbackListener listener = null;

    private final IBinder mBinder = new LocalBinder();

    /**
     * Lets a component bound in the same process call this service's public methods directly, such
     * as stopScan or stopForegroundService.
     */
    public class LocalBinder extends Binder {
        public PeripheralAdvertiseService getService() {
            return PeripheralAdvertiseService.this;
        }
    }

    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private Handler scanHandler;
    /**
     * True only between a successful startScan call and the next stopScan or cancelScan.
     * cancelScan checks it so it does not stop a scan that was never started.
     */
    private boolean isScanning = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // Must run before any start command, since startScanning, stopScan and addScanResult use
        // the adapter, scanner and map set here.
        initialize();
        // Create the notification channel and go to the foreground
        createNotificationChannel();
        Log.d(TAG, "AuthX onCreate service");
    }

    private void createNotificationChannel() {

        // intent for launching UserActivity from the notification
        Intent notificationIntent = new Intent(this, UserActivity.class);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and above.
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0 for this
        // activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationManager notificationManager =  (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Notification channels exist from Android 8 (O). Creating a channel with an id that
        // already exists does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "AuthX Reference Notifications",
                    "AuthX Reference Notifications",
                    NotificationManager.IMPORTANCE_LOW
            );
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(this, channel.getId());
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder
                .setContentTitle("AuthX")
                .setContentText("Secure code sent via Bluetooth service")
                .setSmallIcon(R.drawable.ic_authx_logo_green)
                .setContentIntent(pendingIntent)
                .build();

        // Android Q (10) and above take a foreground service type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 1337 is the notification id, and stopForeground(true) later removes that same
            // notification. The connected-device type matches the Bluetooth use on Android 10 and
            // above.
            startForeground(1337, notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
        } else {
            startForeground(1337, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Log.d(TAG, "AuthX onStartCommand service");

            running = true;
            startScanning();

            // For a plain Service the default result is normally START_STICKY, so a system restart
            // calls onStartCommand again and begins a new scan.
            return super.onStartCommand(intent, flags, startId);
        } catch (Exception e) {
            Log.d(TAG, "AuthX onStartCommand exception");
            return START_STICKY;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "AuthX ondestroy service");
        running = false;
        // Stops a scan that is still running if the service is destroyed before any result or
        // timeout. Unlike stopScan, this path connects nothing.
        cancelScan();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void stopForegroundService() {
        // Stop foreground service and remove the notification.
        Log.d(TAG, "AuthX Stop foreground service.");
        running = false;
        // Passing true removes the notification. stopSelf then leads to onDestroy, which calls
        // cancelScan.
        stopForeground(true);
        // Stop the foreground service.
        stopSelf();
    }

    public void initialize() {
        mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        bleScanner = mBluetoothAdapter.getBluetoothLeScanner();
        scanResults = new HashMap<>();
    }

    public void startScanning() {
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            // disconnect, fresh start
            BleCentralController.getInstance().disconnectGattServer();

            // only scan for devices advertising our service
            List<ScanFilter> filters = new ArrayList<>();
            // Only advertisements carrying Constants.SERVICE_UUID reach the callback.
            filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(Constants.SERVICE_UUID)).build());

            // require constant scanning
            ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();

            // stop any scan still running from an earlier start request
            cancelScan();
            // A new callback is created for each start. stopScan and cancelScan need this same
            // instance to stop the scan.
            scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                    addScanResult(result);
                }

                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    super.onBatchScanResults(results);
                    for (ScanResult result : results) {
                        addScanResult(result);
                    }
                }

                @Override
                public void onScanFailed(int errorCode) {
                    super.onScanFailed(errorCode);
                }
            };

            // Without BLUETOOTH_SCAN on Android 12 and above, this returns before starting the
            // scan or posting the timeout.
            if (!hasScanPermission()) {
                return;
            }
            bleScanner.startScan(filters, settings, scanCallback);
            isScanning = true;
            // The Handler binds to the main looper, because onStartCommand runs on the main
            // thread. If nothing matches within 25000 ms (25 s), stopScan runs anyway: the scan
            // and foreground service stop, and scanComplete only logs that the map is empty.
            scanHandler = new Handler();
            // The timeout is cancelled when stopScan runs on the first result.
            scanHandler.postDelayed(this::stopScan, 25000L);
        }
    }

    /**
     * Serves both single and batched results. The size check keeps only the first device, so
     * duplicates and later devices are ignored and stopScan is triggered once from here.
     */
    private void addScanResult(ScanResult result) {
        try {
            BluetoothDevice device = result.getDevice();
            String deviceMacAddress = device.getAddress();

            // keep only the first discovered device
            if (scanResults.size() == 0) {
                scanResults.put(deviceMacAddress, device);
                // Runs the whole stop path, including connecting this device through scanComplete,
                // before the log line below.
                stopScan();
                Log.e(TAG, "scan results device: " + deviceMacAddress + ", " + device.getName());
            }
        } catch (Exception e) {
            // Any exception is reported, and that result is dropped.
            Logger.trackError(e, TAG, "addScanResult", e.getMessage());
        }
    }

    public void stopScan() {
        // Skips the stop-and-connect path when the adapter is missing or disabled, or when no
        // callback exists, as on a second call after the first cleared it. The cleanup below runs
        // in every case.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled() && scanCallback != null) {
            if (!hasScanPermission()) {
                return;
            }
            bleScanner.stopScan(scanCallback);
            // Delivers results still batched for this callback. Once the map holds a device,
            // addScanResult ignores them.
            bleScanner.flushPendingScanResults(scanCallback);

            // disconnect ble gatt server
            BleCentralController.getInstance().disconnectGattServer();
            // stop foreground service and remove notification
            stopForegroundService();

            // stopSelf does not end this call, and onDestroy runs later on the same thread, so the
            // connect request is still issued.
            scanComplete();
        }

        // Clearing the callback makes a repeated stopScan skip the stop-and-connect block above.
        if (scanCallback != null) {
            scanCallback = null;
        }
        if (scanHandler != null) {
            scanHandler.removeCallbacksAndMessages(null);
            scanHandler = null;
        }
        isScanning = false;
    }

    private boolean hasScanPermission() {
        // BLUETOOTH_SCAN is a runtime permission only from Android 12 (S). Below that, this
        // returns true without checking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Stops the scan without connecting or leaving the foreground. The handler's pending timeout
     * is removed, but the handler is kept, and startScanning replaces it on the next start.
     */
    private void cancelScan() {
        if (scanHandler != null) {
            scanHandler.removeCallbacksAndMessages(null);
        }
        if (isScanning && scanCallback != null && bleScanner != null && hasScanPermission()) {
            bleScanner.stopScan(scanCallback);
        }
        isScanning = false;
    }

    private void scanComplete() {
        if (scanResults.isEmpty()) {
            Log.d(TAG, "scan results is empty");
            return;
        }
        // Loops over every entry, though addScanResult limits the map to a single device.
        for (String deviceAddress : scanResults.keySet()) {
            Log.d(TAG, "Found device: " + deviceAddress);
            BluetoothDevice device = scanResults.get(deviceAddress);
            Log.d(TAG, "connecting device: " + deviceAddress);
            BleCentralController.getInstance().connectDevice(device);
        }
    }
}
