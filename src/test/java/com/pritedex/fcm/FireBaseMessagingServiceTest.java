/*
 * Drives FireBaseMessagingService with data messages built the way the server builds them, then
 * checks the results. These include which screen or notification appears, what reaches the stub
 * server and what is stored. Before each test a stub server starts, a company and user are seeded,
 * and the user is activated through TestServer, which stores a TOTP token. The server is stopped
 * after each test. Tests set the process's foreground state before delivering: in the foreground
 * the service opens the request screen, and in the background it posts a notification instead.
 * awaitReplies then runs the main looper until the server's record of the request has changed.
 */
package com.pritedex.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pritedex.TestServer;
import com.pritedex.api.RetrofitInstance;
import com.pritedex.controller.DatabaseController;
import com.pritedex.controller.PushNotificationController;
import com.pritedex.security.IdleActivity;
import com.pritedex.security.PushNotificationActivity;
import com.pritedex.security.R;
import com.pritedex.security.Token;
import com.pritedex.security.TokenPersistence;
import com.pritedex.security.UserActivity;
import com.pritedex.stubserver.StubServer;
import com.pritedex.utils.Constants;
import com.pritedex.utils.Utils;
import com.service.PeripheralAdvertiseService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Pushes delivered to the app's messaging service as FCM delivers them, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class FireBaseMessagingServiceTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private StubServer server;
    private StubServer.User user;
    /**
     * The activated account's token; the hands-free test compares the code written over Bluetooth
     * against the codes this token generates.
     */
    private Token token;

    @Before
    public void activateAUser() throws Exception {
        server = TestServer.start();
        user = server.addUser(server.addCompany("Acme", "acme"), "Jane", "Doe");
        token = TestServer.activate(server, user);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Notifications posted through the system NotificationManager, as Robolectric's shadow keeps
     * them. The background test expects the list to be empty once an answered notification is
     * cancelled.
     */
    private List<Notification> notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Takes the next activity the app asked to start and checks it is the request screen. It then
     * creates that screen from the same intent, so the screen sees the extras the service put in.
     */
    private PushNotificationActivity openRequest() {
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(PushNotificationActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PushNotificationActivity.class, started).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aLoginPushInTheForegroundShowsTheRequestAndApprovingWithTheShownNumberReachesTheServer() throws Exception {
        // The stub records a pending request: push type 6, application VPN, machine PC-7, and 120
        // passed as its expiry setting. pushMessage(push) adds the correlation id, application,
        // machine and TimeOut to the data message.
        StubServer.PushRequest push = server.addPushRequest(user, "6", "VPN", "PC-7", 120);
        // The request's number is 42 and the push offers 17, 42 and 88. The dialog shows them in
        // that order, so 17 is on the first choice and the second choice, clicked below, carries
        // 42.
        push.visualPushCode = "42";
        Map<String, String> data = TestServer.pushMessage(push);
        data.put("VisualPushCodes", "17,42,88");
        data.put("City", "Austin");
        data.put("Country", "USA");
        TestServer.appInForeground(true);
        TestServer.deliver(data);

        PushNotificationActivity activity = openRequest();
        assertEquals("acme", PushNotificationActivity.hostName);
        assertEquals("VPN", text(activity, R.id.tv_application));
        assertEquals("PC-7", text(activity, R.id.tv_machine_name));
        assertEquals(user.userName, text(activity, R.id.tv_user));
        // City and Country are joined with a comma and a space on the location line.
        assertEquals("Austin, USA", text(activity, R.id.tv_location));
        activity.findViewById(R.id.tv_yes).performClick();
        Dialog numbers = ShadowDialog.getLatestDialog();
        assertEquals("17", ((TextView) numbers.findViewById(R.id.tv_one_app)).getText().toString());
        numbers.findViewById(R.id.tv_two_app).performClick();
        // The choice is sent to the server, and the screen finishes on its reply. awaitReplies
        // also waits until no client call is still in flight.
        TestServer.awaitReplies(() -> activity.isFinishing());

        assertEquals("approved", push.decision);
        assertTrue(ShadowToast.showedToast("Sign-in approved"));
        // After approval the app opens the accounts screen and finishes the request screen.
        assertEquals(UserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void denyingARequestAsksWhyAndSendsTheReason() throws Exception {
        StubServer.PushRequest push = server.addPushRequest(user, "6", "VPN", "PC-7", 120);
        TestServer.appInForeground(true);
        TestServer.deliver(TestServer.pushMessage(push));

        PushNotificationActivity activity = openRequest();
        // Deny opens a reason dialog. Choosing fraudulent is recorded by the server as denied type
        // 4.
        activity.findViewById(R.id.tv_no).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_fraudulent).performClick();
        TestServer.awaitReplies(() -> activity.isFinishing());

        assertEquals("denied", push.decision);
        assertEquals(4, push.deniedType);
        assertTrue(ShadowToast.showedToast("Sign-in denied"));
    }

    @Test
    public void inTheBackgroundTheNotificationsAcceptAndDenyAnswerTheServer() throws Exception {
        StubServer.PushRequest accepted = server.addPushRequest(user, "6", "VPN", "PC-7", 120);
        StubServer.PushRequest denied = server.addPushRequest(user, "6", "Mail", "PC-8", 120);
        // In the background each push posts a notification, with ACCEPT as the first action and
        // DENY as the second.
        TestServer.appInForeground(false);

        TestServer.deliver(TestServer.pushMessage(accepted));
        Notification notification = notifications().get(0);
        assertEquals("ACCEPT", notification.actions[0].title.toString());
        // Sending the action's PendingIntent is what a tap on it does. The answer reaches the
        // server, and the notification is removed.
        notification.actions[0].actionIntent.send();
        TestServer.awaitReplies(() -> accepted.decision != null);
        assertEquals("approved", accepted.decision);
        assertTrue(notifications().isEmpty());

        // Denying from the notification asks for no reason, and the server records denied type 2
        // rather than the 4 chosen on the screen.
        TestServer.deliver(TestServer.pushMessage(denied));
        notification = notifications().get(0);
        assertEquals("DENY", notification.actions[1].title.toString());
        notification.actions[1].actionIntent.send();
        TestServer.awaitReplies(() -> denied.decision != null);
        assertEquals("denied", denied.decision);
        assertEquals(2, denied.deniedType);
    }

    @Test
    public void withTheAppLockedTheNotificationsActionsOpenTheRequestScreen() throws Exception {
        // With the app lock on, both actions open the request screen instead of answering at once,
        // so the answer still goes through that screen.
        Utils.saveToPreferences(context, "appLock", true);
        TestServer.appInForeground(false);
        TestServer.deliver(TestServer.pushMessage(server.addPushRequest(user, "6", "VPN", "PC-7", 120)));

        for (Notification.Action action : notifications().get(0).actions) {
            ShadowPendingIntent pending = shadowOf(action.actionIntent);
            assertTrue(pending.isActivity());
            assertEquals(PushNotificationActivity.class.getName(), pending.getSavedIntent().getComponent().getClassName());
        }
    }

    @Test
    public void aFacePushOpensTheRequestScreenAtOnceInTheForegroundAndFromANotificationInTheBackground() throws Exception {
        TestServer.appInForeground(true);
        Map<String, String> data = TestServer.pushMessage(server.addPushRequest(user, "5", "VPN", "PC-7", 120));
        // A type 5 push in the foreground starts the request screen at once and passes the Version
        // key on as an extra.
        data.put("Version", "3");
        TestServer.deliver(data);
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(PushNotificationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra("Version"));

        TestServer.appInForeground(false);
        // In the background a type 2 push posts a notification instead. Its tap opens the request
        // screen, with pushType and hostName as extras.
        TestServer.deliver(TestServer.pushMessage(server.addPushRequest(user, "2", "VPN", "PC-7", 120)));
        Intent opens = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(PushNotificationActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("2", opens.getStringExtra("pushType"));
        assertEquals("acme", opens.getStringExtra("hostName"));
    }

    @Test
    public void aDeviceStatusPushShowsTheDeviceAndOkReturnsToTheAccounts() throws Exception {
        // Push type 19 with an empty request id carries the device name, state and location, and
        // opens IdleActivity directly.
        Map<String, String> data = TestServer.pushMessage(user, "19", "");
        data.put("MachineName", "PC-7");
        data.put("DeviceState", "Locked");
        data.put("City", "Austin");
        data.put("State", "Texas");
        data.put("Country", "USA");
        TestServer.deliver(data);

        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(IdleActivity.class.getName(), started.getComponent().getClassName());
        IdleActivity idle = Robolectric.buildActivity(IdleActivity.class, started).setup().get();
        assertEquals("PC-7", text(idle, R.id.tv_device_name));
        assertEquals("Locked", text(idle, R.id.tv_state));
        // City, State and Country are joined with commas.
        assertEquals("Austin, Texas, USA", text(idle, R.id.tv_address));
        idle.findViewById(R.id.btn_ok).performClick();
        // OK on the device status screen leads back to the accounts screen.
        assertEquals(UserActivity.class.getName(), shadowOf(idle).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAccountDeletedRemotelyLeavesTheAppWithItsCompanyAndTheAlertIsStored() throws Exception {
        // The accounts screen is opened before the push. The test waits until the company row has
        // a public key stored, so that fetch is finished when the removal arrives.
        UserActivity accounts = Robolectric.buildActivity(UserActivity.class).setup().get();
        TestServer.awaitReplies(() -> DatabaseController.getInstance().findCompanyDeviceRecords(user.id).get(0).getCompanyPublicKey() != null);
        List<Intent> updates = new ArrayList<>();
        // Collects the app's local broadcasts with the service's remote-notification action;
        // exactly one is expected for this push.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates.add(intent);
            }
        }, new IntentFilter(FireBaseMessagingService.NOTIFICATION_REMOTE_BROADCAST_ACTION));

        // Type 21 is the remote account removal; its title is kept in preferences.
        Map<String, String> data = TestServer.pushMessage(user, "21", "");
        data.put("Title", "Account removed");
        TestServer.deliver(data);
        // Local broadcasts are delivered through the main looper, so it is run before the checks.
        ShadowLooper.idleMainLooper();

        // The token store, the company row and the visible account list must all be empty after
        // the removal.
        assertEquals(0, new TokenPersistence(context).length());
        assertTrue(DatabaseController.getInstance().findCompanyDeviceRecords(user.id).isEmpty());
        assertEquals(0, ((ListView) accounts.findViewById(R.id.listView)).getCount());
        assertTrue(Utils.fromPrefValue(context, "notificationDeleteAlert", false));
        assertEquals("Account removed", Utils.fromPrefValue(context, "NotificationTitle", ""));
        assertEquals(1, updates.size());
        // The notification posted for the removal opens the accounts screen when tapped.
        Intent opens = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(UserActivity.class.getName(), opens.getComponent().getClassName());
    }

    /**
     * The desktop nearby advertises the hands-free service and has its characteristic: the app
     * finds it, connects and writes the current code, encrypted to the company's key.
     */
    @Test
    public void aHandsFreePushWritesTheEncryptedCurrentCodeToTheDesktopNearby() throws Exception {
        RetrofitInstance.getInstance().createRetrofitInstance(user.company.hostName);
        // Fetching the company record stores the company's public key, which the app later
        // encrypts the code to. The wait below holds until that key is saved.
        PushNotificationController.getInstance().getCompanyImageapi(context, null, "1", false, user.id, "", "", 0, user.company.hostName);
        TestServer.awaitReplies(() -> DatabaseController.getInstance().findCompanyDeviceRecords(user.id).get(0).getCompanyPublicKey() != null);
        // Scanning for and connecting to Bluetooth LE devices needs these runtime permissions on
        // Android 12 and later, and the adapter must report enabled.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice desktop = adapter.getRemoteDevice("00:11:22:33:44:55");
        // The desktop's GATT server: the hands-free service with one write-without-response
        // characteristic. The interceptor makes it discoverable on every connection to this
        // device.
        BluetoothGattService handsFree = new BluetoothGattService(Constants.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        handsFree.addCharacteristic(new BluetoothGattCharacteristic(Constants.CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(desktop).setGattConnectionInterceptor(gatt -> ((ShadowBluetoothGatt) Shadow.extract(gatt)).addDiscoverableService(handsFree));
        // One advertising data structure: length byte 17, type 0x07 (complete list of 128-bit
        // service UUIDs), then the 16-byte UUID, least significant half first in little-endian.
        // That gives 1 + 1 + 16 = 18 bytes, which ScanRecord parses back to SERVICE_UUID.
        ByteBuffer advertisement = ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN).put((byte) 17).put((byte) 0x07)
                .putLong(Constants.SERVICE_UUID.getLeastSignificantBits()).putLong(Constants.SERVICE_UUID.getMostSignificantBits());
        ((ShadowBluetoothLeScanner) Shadow.extract(adapter.getBluetoothLeScanner()))
                .addScanResult(new ScanResult(desktop, ScanRecord.parseFromBytes(advertisement.array()), -50, 0));

        // A type 25 push makes the messaging service start PeripheralAdvertiseService. Robolectric
        // only records the start, so the test creates the service from that intent and runs its
        // start command itself.
        TestServer.deliver(TestServer.pushMessage(user, "25", ""));
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(PeripheralAdvertiseService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(PeripheralAdvertiseService.class, started).create().startCommand(0, 1);
        // Reporting a successful connection lets the app discover the hands-free service and write
        // to its characteristic.
        shadowOf(desktop).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);

        // The app writes UTF-8 JSON with the user id in clear and otpEncrypted, Base64 of an RSA
        // PKCS#1 ciphertext. Decrypting it with the company's private key from the stub gives JSON
        // holding the otp.
        byte[] written = ((ShadowBluetoothGatt) Shadow.extract(shadowOf(desktop).getBluetoothGatts().get(0))).getLatestWrittenBytes();
        JSONObject packet = new JSONObject(new String(written, StandardCharsets.UTF_8));
        assertEquals(user.id, packet.getString("uniqueUserId"));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, user.company.keyPair.getPrivate());
        String otp = new JSONObject(new String(cipher.doFinal(Base64.getDecoder().decode(packet.getString("otpEncrypted"))), StandardCharsets.UTF_8)).getString("otp");
        // The code must match this 30 s period or the previous one, so a period boundary between
        // writing and checking does not fail the test.
        assertTrue(otp, TestServer.currentCodes(token).contains(otp));
    }

    @Test
    public void aNewPushTokenReachesTheServerForEachAccount() throws Exception {
        // A new FCM token is given to a fresh service instance. The app saves it and sends it to
        // the server for each activated account, here the single one.
        Robolectric.buildService(FireBaseMessagingService.class).create().get().onNewToken("token-2");
        TestServer.awaitReplies(() -> "token-2".equals(user.pushToken));

        assertEquals("token-2", user.pushToken);
        // The token is also kept in preferences under FireBasePushToken.
        assertEquals("token-2", Utils.fromPrefValue(context, "FireBasePushToken", ""));
    }

    @Test
    public void removingTheAppFromRecentsResetsTheAppLock() {
        // Opening the accounts screen starts OnClearFromRecentService; the test builds that
        // service from the recorded intent.
        Robolectric.buildActivity(UserActivity.class).setup();
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(OnClearFromRecentService.class.getName(), started.getComponent().getClassName());
        Utils.saveToPreferences(context, "appLockpref", true);

        OnClearFromRecentService service = Robolectric.buildService(OnClearFromRecentService.class, started).create().startCommand(0, 1).get();
        // onTaskRemoved is what Android calls when the app's task is swiped from recents. Here it
        // must clear appLockpref, set bottomsheet and stop the service itself.
        service.onTaskRemoved(new Intent());

        assertFalse(Utils.fromPrefValue(context, "appLockpref", true));
        assertTrue(Utils.fromPrefValue(context, "bottomsheet", false));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
