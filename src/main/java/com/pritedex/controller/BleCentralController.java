/*
 * Acts as a BLE central: it connects to a peripheral over GATT and writes an RSA-encrypted
 * one-time code for the configured user. init must run first, because it stores the context and
 * user id, may start PeripheralAdvertiseService, and fetches the adapter and scanner.
 * connectDevice opens the GATT link. GattClientCallback then discovers services once connected,
 * and sendTotp finds the target characteristic, builds the packet with getReadPacket from stored
 * tokens and the company key, and writes it. The single instance shares one bleGatt across
 * connect, disconnect and the callbacks.
 */
package com.pritedex.controller;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.pritedex.pojo.CompanyData;
import com.pritedex.security.TokenCode;
import com.pritedex.security.TokenPersistence;
import com.pritedex.utils.BluetoothUtils;
import com.pritedex.utils.Constants;
import com.pritedex.utils.RSAKeypair;
import com.ixreno.ReadPacket;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.service.PeripheralAdvertiseService;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BleCentralController {

    public static final String TAG = "BleCentralController";
    private static BleCentralController instance;
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeScanner bleScanner;
    private Context context;
    /**
     * User id that getReadPacket compares against the fifth pipe-separated field of each token
     * label.
     */
    private String userID;
    /**
     * Current GATT client from connectDevice. disconnectGattServer closes it but does not set this
     * field back to null.
     */
    private BluetoothGatt bleGatt;
    private BleCallbackListener listener = null;
    /**
     * Only whether this is null matters: a non-null intent makes init start the advertise service.
     */
    private Intent intent;

    /**
     * Returns the one shared controller and creates it on the first call. context and userID start
     * null, so init must be called on it before connecting.
     */
    public static BleCentralController getInstance() {
        if (instance == null) {
            instance = new BleCentralController();

        }
        return instance;
    }

    /**
     * Must run before any other call, because the permission checks, TokenPersistence and the GATT
     * connection all use the stored context. Any exception while starting the service or fetching
     * the adapter is only logged, which can leave the Bluetooth fields null.
     */
    public void init(Context context, String userID, Intent intent) {

        this.context = context;
        this.intent = intent;
        this.userID = userID;

        try {
            // A null intent skips starting the advertise service, but the adapter and scanner are
            // still fetched below.
            if (intent != null) {
                Intent startIntent = new Intent(context, PeripheralAdvertiseService.class);
                // From API 26 (O) onward, a service that must keep running is started with
                // startForegroundService; older versions use startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(startIntent);
                } else {
                    context.startService(startIntent);
                }
            }

            mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = mBluetoothManager.getAdapter();
            // getBluetoothLeScanner returns null while Bluetooth is turned off.
            bleScanner = mBluetoothAdapter.getBluetoothLeScanner();
        } catch (Exception e) {
            Log.d(TAG, "AuthX initialize " + PeripheralAdvertiseService.running);
        }

    }

    /**
     * On API 31 (S) onward, without BLUETOOTH_CONNECT this returns without connecting or notifying anyone. autoConnect is
     * false, so one direct connection attempt is made.
     */
    public void connectDevice(BluetoothDevice device) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

            return;
        }

        // A fresh callback is made for each connection; it sends connection failures and
        // disconnects to disconnectGattServer and sends discovered services to sendTotp.
        GattClientCallback gattClientCb = new GattClientCallback();
        // The returned handle is kept so disconnectGattServer and sendTotp can reach this same
        // connection.
        bleGatt = device.connectGatt(context, false, gattClientCb);

    }

    public void setBleListener(BleCallbackListener listener) {
        this.listener = listener;
    }


    /**
     * Disconnects the GATT client and then closes it. It does nothing if no connection was ever
     * opened, and on API 31 onward it returns silently without BLUETOOTH_CONNECT.
     */
    public void disconnectGattServer() {
        if (bleGatt != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            bleGatt.disconnect();
            // close releases the client, so a later reconnect needs a new connectDevice call
            // rather than reusing this object.
            bleGatt.close();
        }
    }

    /**
     * Receives GATT events for the connection made in connectDevice and drives the sequence
     * connect, discover services, then write.
     */
    private class GattClientCallback extends BluetoothGattCallback {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // Any status other than GATT_SUCCESS, GATT_FAILURE included, tears the connection down
            // before newState is looked at.
            if (status == BluetoothGatt.GATT_FAILURE) {
                disconnectGattServer();

                return;
            }

            if (status != BluetoothGatt.GATT_SUCCESS) {
                disconnectGattServer();

                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.d(TAG, "Connected to the GATT server");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                // Services are discovered only after a successful connect, and the result arrives
                // in onServicesDiscovered.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A normal disconnect also closes the client, so the client does not stay open
                // after the link drops.
                disconnectGattServer();

            }
        }

        // New services discovered
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            // Passes the discovery status on unchanged; sendTotp rejects any non-success status
            // itself.
            sendTotp(gatt, status);
        }
    }

    /**
     * Builds the packet written to the peripheral. It takes the first stored token whose label's
     * fifth pipe-separated field equals userID and gets its current code. It encrypts {"otp":
     * code} with the first company record's public key, then wraps the ciphertext and userID in a
     * ReadPacket serialized to a Gson JsonObject. For example, the label "a|b|c|d|u42" gives the
     * id "u42". It returns null if no token matches or the user has no company records.
     */
    private JsonObject getReadPacket() {

        JSONObject jsonObject = new JSONObject();
        ReadPacket readPacket = new ReadPacket();


        TokenPersistence tokenPersistence = new TokenPersistence(context);
        for (int i = 0; i < tokenPersistence.length(); i++) {
            String label = tokenPersistence.get(i).getLabel();
            // split takes a regex, so the pipe must be escaped; an unescaped "|" would match the
            // empty string and split between every character.
            String[] token = label.split("\\|");

            String accountUserId = "";

            // A label with fewer than five fields keeps an empty id, so it matches only when
            // userID is itself empty.
            if (token.length >= 5) {
                accountUserId = token[4];
            }

            if (userID.equals(accountUserId)) {

                // Company records are looked up only after a token matches, and only the first
                // record's public key is used.
                List<CompanyData> companyRecords = DatabaseController.getInstance().findCompanyDeviceRecords(userID);

                if (companyRecords.size() > 0) {
                    TokenCode tokenCode = tokenPersistence.get(i).generateCodes();

                    try {
                        jsonObject.put("otp", tokenCode.getCurrentCode());
                    } catch (JSONException e) {
                        // A JSONException is rethrown unchecked, so it propagates out of the GATT
                        // callback.
                        throw new RuntimeException(e);
                    }
                    String publicKey = companyRecords.get(0).getCompanyPublicKey();
                    String result = RSAKeypair.EncryptPublicRSA(context, publicKey, jsonObject.toString());

                    Gson gson = new Gson();
                    readPacket.setJsonValue(result);
                    readPacket.setUserID(userID);

                    JsonElement jsonElement = gson.toJsonTree(readPacket);
                    JsonObject jsonObject1 = jsonElement.getAsJsonObject();
                    return jsonObject1;
                }
                // The first matching token decides the result: a match with no company records
                // returns null instead of trying later tokens.
                break;
            }
        }

        return null;
    }

    /**
     * Runs after service discovery. It checks the discovered characteristics, looks up the one
     * with Constants.CHARACTERISTIC_UUID, builds the packet and writes it without a response, then
     * enables notifications on that same characteristic. Any step that fails returns quietly and
     * leaves the connection open.
     */
    private void sendTotp(BluetoothGatt gatt, int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Log.e(TAG, "Device service discovery failed, status: " + status);
            return;
        }

        Log.e(TAG, "getDevice().getAddress() : " + gatt.getDevice().getAddress() + ", " + gatt.getDevice().getName());
        // This list is only logged and checked for emptiness; the write target is looked up
        // separately by its UUID.
        List<BluetoothGattCharacteristic> matchingCharacteristics = BluetoothUtils.findBLECharacteristics(gatt);
        for (BluetoothGattCharacteristic characteristic : matchingCharacteristics) {
            Log.e(TAG, "characteristic : " + characteristic.getUuid());
        }
        if (matchingCharacteristics.isEmpty()) {
            Log.e(TAG, "Unable to find characteristics");
            return;
        }
        // Looks the characteristic up on bleGatt; when the callback comes from the connection
        // opened in connectDevice, bleGatt is the same object as gatt.
        BluetoothGattCharacteristic characteristic = BluetoothUtils.findCharacteristic(bleGatt, String.valueOf(Constants.CHARACTERISTIC_UUID));
        if (characteristic == null)
            return;

        JsonObject readPacket = getReadPacket();
        // No token or company key for this user: nothing to send
        if (readPacket == null)
            return;

        // getBytes uses the platform default charset, which is UTF-8 on Android.
        characteristic.setValue(readPacket.toString().getBytes());
        // With WRITE_TYPE_NO_RESPONSE the peripheral sends no acknowledgment, so delivery is not
        // confirmed here.
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        gatt.writeCharacteristic(characteristic);

        // Notifications are turned on right after the write is queued. This only sets the local
        // flag, because no descriptor is written.
        gatt.setCharacteristicNotification(characteristic, true);

    }

    /**
     * Status callback stored by setBleListener.
     */
    public interface BleCallbackListener {
        void onBleUpdateStatus(String message);
    }


}
