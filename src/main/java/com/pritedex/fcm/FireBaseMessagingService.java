/*
 * Receives Firebase data messages, decrypts their RSA-encrypted "encValue" with the private key
 * kept in preferences, and copies the decrypted JSON fields and the plain data fields into an
 * Intent for PushNotificationActivity. pushType and whether the app is in the foreground then
 * decide the outcome: open that activity at once, post a plain notification, post one with
 * ACCEPT/DENY actions that go to FirebaseBackgroundService, delete an account, or start
 * BleCentralController. pushType 19 also opens IdleActivity with a PushDeviceData. When the
 * messaging token changes, onNewToken stores it and calls getPublicKeyapi once for each stored
 * account that has a user id or host. Both notification builders post with id 0 on the same
 * channel, so each new notification replaces the one before.
 */
package com.pritedex.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pritedex.api.RetrofitInstance;
import com.pritedex.controller.BleCentralController;
import com.pritedex.controller.TokenAdapterRecycleController;
import com.pritedex.pojo.PushDeviceData;
import com.pritedex.security.IdleActivity;
import com.pritedex.security.PushNotificationActivity;
import com.pritedex.security.R;
import com.pritedex.security.TokenPersistence;
import com.pritedex.security.UserActivity;
import com.pritedex.utils.Logger;
import com.pritedex.utils.RSAKeypair;
import com.pritedex.utils.Utils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONObject;

public class FireBaseMessagingService extends FirebaseMessagingService {

    public static final String NOTIFICATION_REMOTE_BROADCAST_ACTION = "com.action.notification.update.remote";
    private static final String TAG = FireBaseMessagingService.class.getSimpleName();
    private static NotificationManager notifManager;
    private static NotificationChannel mChannel;

    /**
     * Rebuilt on every sendToServer call, so it reflects the accounts stored at the moment the
     * token changes.
     */
    private TokenPersistence mTokenPersistence;

    public FireBaseMessagingService() {

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // Only messages with a non-empty data map are handled; title and body are read from
            // its "Title" and "Body" keys, not from a notification payload.
            if (remoteMessage.getData().size() > 0) {
                remoteMessage.getData();
                sendNotification(remoteMessage.getData().get("Title"), remoteMessage.getData().get("Body"), remoteMessage.getData(), "");
            }
        } catch (Exception e) {
            // Failures are logged and swallowed so that one malformed message cannot crash the
            // messaging service.
            Logger.trackError(e, TAG, "onMessageReceived()", e.getMessage());
        }
    }

    private void sendNotification(String messageTitle, String messageBody, Map<String, String> messageData, String from) {
        try {
            // This intent is either started directly or wrapped in a PendingIntent later.
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a Service
            // context, not from an Activity.
            Intent intent = new Intent(this, PushNotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("messageTitle", messageTitle);
            intent.putExtra("messageBody", messageBody);
            String encValueData;
            String decryptedString = "";
            // A message without "encValue" returns here, before any activity start or
            // notification, so it is dropped without a trace.
            if (messageData.get("encValue") != null) {
                // Key stored under "privateKey" in preferences; the default is "" when none has
                // been saved.
                String privateKey = Utils.fromPrefValue(this, "privateKey", "");
                if (messageData.get("encValue") != null) {
                    encValueData = messageData.get("encValue");
                } else
                    encValueData = decryptedString;
                decryptedString = RSAKeypair.DecryptRSA(privateKey, encValueData);
            } else {
                return;
            }
            // Extras are filled only when decryption yields text. "requestId" and "user" must be
            // present in the JSON, because getString throws otherwise and the outer catch ends the
            // method. A JSON null in "userId" or "TimeStamp" becomes "".
            if (!decryptedString.isEmpty()) {
                JSONObject jsonObject = new JSONObject(decryptedString);
                intent.putExtra("requestId", jsonObject.getString("requestId"));
                intent.putExtra("user", jsonObject.getString("user"));
                intent.putExtra("userId", jsonObject.isNull("userId") ? "" : jsonObject.getString("userId"));
                intent.putExtra("timeStamp", jsonObject.isNull("TimeStamp") ? "" : jsonObject.getString("TimeStamp"));
                // The remaining fields come from the plain data map. Each missing key is stored as
                // "" so that readers of the intent get an empty string rather than null.
                // Capitalised payload keys are renamed, e.g. "HostName" becomes extra "hostName".
                intent.putExtra("hostName", messageData.get("HostName") == null ? "" : messageData.get("HostName"));
                intent.putExtra("pushType", messageData.get("pushType") == null ? "" : messageData.get("pushType"));
                intent.putExtra("country", messageData.get("Country") == null ? "" : messageData.get("Country"));
                intent.putExtra("city", messageData.get("City") == null ? "" : messageData.get("City"));
                intent.putExtra("state", messageData.get("State") == null ? "" : messageData.get("State"));
                intent.putExtra("userType", messageData.get("UserType") == null ? "" : messageData.get("UserType"));
                intent.putExtra("companyName", messageData.get("CompanyName") == null ? "" : messageData.get("CompanyName"));
                intent.putExtra("liveliness", messageData.get("Liveliness") == null ? "" : messageData.get("Liveliness"));
                intent.putExtra("faceSettings", messageData.get("FaceSettings") == null ? "" : messageData.get("FaceSettings"));
                intent.putExtra("applicationName", messageData.get("ApplicationName") == null ? "" : messageData.get("ApplicationName"));
                intent.putExtra("machineName", messageData.get("MachineName") == null ? "" : messageData.get("MachineName"));
                intent.putExtra("ip", messageData.get("IP") == null ? "" : messageData.get("IP"));
                intent.putExtra("timeOut", messageData.get("TimeOut") == null ? "" : messageData.get("TimeOut"));
                intent.putExtra("correlationId", messageData.get("CorrelationId") == null ? "" : messageData.get("CorrelationId"));
                intent.putExtra("Version", messageData.get("Version") == null ? "" : messageData.get("Version"));
                intent.putExtra("UserVersion", messageData.get("UserVersion") == null ? "" : messageData.get("UserVersion"));
                intent.putExtra("SettingVersion", messageData.get("SettingVersion") == null ? "" : messageData.get("SettingVersion"));
                intent.putExtra("VisualPushCodes", messageData.get("VisualPushCodes") == null ? "" : messageData.get("VisualPushCodes"));

                intent.putExtra("authFactorSeqId", messageData.get("AuthFactorSeqId") == null ? "" : messageData.get("AuthFactorSeqId"));
                intent.putExtra("authFactorSeq", messageData.get("AuthFactorSeq") == null ? "" : messageData.get("AuthFactorSeq"));

                // For pushType 19, IdleActivity opens here whether or not the app is in the
                // foreground. The foreground check below excludes 19, so it does not also start
                // PushNotificationActivity.
                if (messageData.get("pushType").equals("19")) {
                    PushDeviceData deviceData = new PushDeviceData();
                    deviceData.setTitle(messageData.get("MachineName"));
                    deviceData.setCompanyName(messageData.get("CompanyName"));
                    deviceData.setIp(messageData.get("IP"));
                    deviceData.setLocation(messageData.get("location"));
                    deviceData.setUser(jsonObject.getString("user"));
                    deviceData.setCity(messageData.get("City"));
                    deviceData.setCountry(messageData.get("Country"));
                    deviceData.setState(messageData.get("State"));
                    deviceData.setUserType(messageData.get("UserType"));
                    deviceData.setTimeStamp(jsonObject.isNull("TimeStamp") ? "" : jsonObject.getString("TimeStamp"));
                    deviceData.setDeviceState(messageData.get("DeviceState"));

                    Intent idle = new Intent(this, IdleActivity.class);
                    idle.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    idle.putExtra("deviceData", deviceData);
                    startActivity(idle);
                }

            }

            // If the app is in the foreground and pushType is not 19, 20, 21 or 25, the push
            // screen opens immediately instead of a notification. Otherwise the pushType chain
            // below runs. Example: pushType 6 in the foreground opens the activity, and in the
            // background it posts the ACCEPT/DENY notification. pushType 20 matches no branch
            // below, so nothing further happens.
            if (Utils.appInForeground(this) && !messageData.get("pushType").equals("20") && !messageData.get("pushType").equals("19") &&
                    !messageData.get("pushType").equals("21") && !messageData.get("pushType").equals("25")) {
                try {
                    // A failed start is only printed, so the message is lost without a
                    // notification fallback.
                    startActivity(intent);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            } else {
                // pushType is read back from the intent extra, which is set only in the
                // decrypted-data block above.
                if (intent.getStringExtra("pushType").equals("6")) {
                    sendCustomNotification(messageTitle, messageBody, intent);
                } else if (intent.getStringExtra("pushType").equals("21")) {
                    // pushType 21 posts a notification that opens UserActivity, then passes the
                    // still-encrypted encValue to Utils.deleteAccount. The local broadcast comes
                    // last, so in-app listeners react only after the deletion call has returned.
                    Intent userPageIntent = new Intent(this, UserActivity.class);
                    userPageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sendNotification(messageTitle, messageBody, userPageIntent);
                    Utils.deleteAccount(this, messageTitle, messageBody, messageData.get("encValue"));
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(NOTIFICATION_REMOTE_BROADCAST_ACTION));
                } else if (intent.getStringExtra("pushType").equals("23")) {
                    sendNotification(messageTitle, messageBody, intent);
                } else if (intent.getStringExtra("pushType").equals("25")) {

                    Intent userPageIntent = new Intent(this, UserActivity.class);
                    userPageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sendNotification(messageTitle, messageBody, userPageIntent);
                    // Only the part of userId before the first colon is used, e.g. "42:abc" gives
                    // "42". A value with no colon is used whole.
                    String userId = intent.getStringExtra("userId").split(":")[0];

                    BleCentralController.getInstance().init(this, userId, intent);
                } else if (intent.getStringExtra("pushType").equals("2") || intent.getStringExtra("pushType").equals("5")) {
                    sendNotification(messageTitle, messageBody, intent);
                }
            }


        } catch (Exception e) {
            Logger.trackError(e, TAG, "sendNotification()", e.getMessage());
        }


    }

    /**
     * Posts a high-priority notification with ACCEPT and DENY buttons. On API 26+ it registers a
     * channel first; re-creating a channel that already exists with the same id does not duplicate
     * it. Older versions set priority on the builder instead.
     */
    private void sendCustomNotification(String messageTitle, String messageBody, Intent intent) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String CHANNEL_ONE_ID = "AuthX Reference Notifications";
        String CHANNEL_ONE_NAME = "AuthX Reference Notifications";
        Notification.Builder builder;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(this, notificationChannel.getId());
        } else {
            builder = new Notification.Builder(this);
            builder.setPriority(Notification.PRIORITY_HIGH);
        }

        // When "appLock" is true and "appLockpref" is false, both buttons and the body open the
        // push screen. Otherwise each button sends a broadcast to FirebaseBackgroundService, and
        // the push can be answered without opening the app.
        if (Utils.fromPrefValue(this, "appLock", false) && !Utils.fromPrefValue(this, "appLockpref", false)) {

            // ACCEPT and DENY share this one PendingIntent, so in this branch both buttons do the
            // same thing.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification.Action accept = new Notification.Action(R.drawable.ic_authx_logo_green, "ACCEPT", pendingIntent);
            Notification.Action deny = new Notification.Action(R.drawable.ic_authx_logo_green, "DENY", pendingIntent);
            builder.addAction(accept);
            builder.addAction(deny);
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.drawable.ax_logo_img);
            builder.setColor(ContextCompat.getColor(this, R.color.blue));
            builder.setContentTitle(messageTitle);
            builder.setContentText(messageBody);
            // Id 0 is shared with the other builder, so this replaces any notification from this
            // service that is still showing.
            notificationManager.notify(0, builder.build());


        } else {

            Intent accept =
                    new Intent(this, FirebaseBackgroundService.class);
            accept.setAction("ACCEPT");
            Bundle yesData = new Bundle();
            // The receiver parses this JSON string from the "data" extra to build its API call.
            yesData.putString("data", Utils.pushInfo(intent, this).toString());
            accept.putExtras(yesData);
            // Both broadcasts use request code 12345 but have different actions, so the system
            // keeps them as two distinct PendingIntents. FLAG_UPDATE_CURRENT replaces the extras
            // of an earlier one with the same action, so an old notification's buttons carry the
            // newest push data.
            PendingIntent yesPendingIntent =
                    PendingIntent.getBroadcast(this, 12345, accept, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Intent deny =
                    new Intent(this, FirebaseBackgroundService.class);
            deny.setAction("DENY");
            Bundle noData = new Bundle();
            noData.putString("data", Utils.pushInfo(intent, this).toString());
            deny.putExtras(noData);
            PendingIntent noPendingIntent =
                    PendingIntent.getBroadcast(this, 12345, deny, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // The body tap still opens the push screen in this branch; only the buttons go to the
            // receiver.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification.Action yes = new Notification.Action(R.drawable.ic_authx_logo_green, "ACCEPT", yesPendingIntent);
            Notification.Action no = new Notification.Action(R.drawable.ic_authx_logo_green, "DENY", noPendingIntent);
            builder.addAction(yes);
            builder.addAction(no);
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.drawable.ax_logo_img);
            builder.setColor(ContextCompat.getColor(this, R.color.blue));
            builder.setContentTitle(messageTitle);
            builder.setContentText(messageBody);
            notificationManager.notify(0, builder.build());

        }
    }

    /**
     * Posts a plain tap-to-open notification for the given intent. Its channel also sets public
     * lock-screen visibility. The two branches of the app-lock check build the same notification.
     */
    private void sendNotification(String messageTitle, String messageBody, Intent intent) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        String CHANNEL_ONE_ID = "AuthX Reference Notifications";
        String CHANNEL_ONE_NAME = "AuthX Reference Notifications";
        Notification.Builder builder;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(this, notificationChannel.getId());
        } else {
            builder = new Notification.Builder(this);
            builder.setPriority(Notification.PRIORITY_HIGH);
        }

        if (Utils.fromPrefValue(this, "appLock", false) && !Utils.fromPrefValue(this, "appLockpref", false)) {
            // Request code 0 with FLAG_UPDATE_CURRENT means a newer notification overwrites the
            // extras of an earlier pending intent for the same activity.
            builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.drawable.ax_logo_img);
            builder.setColor(ContextCompat.getColor(this, R.color.blue));
            builder.setContentTitle(messageTitle);
            builder.setContentText(messageBody);
            notificationManager.notify(0, builder.build());
        } else {
            builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.drawable.ax_logo_img);
            builder.setColor(ContextCompat.getColor(this, R.color.blue));
            builder.setContentTitle(messageTitle);
            builder.setContentText(messageBody);
            notificationManager.notify(0, builder.build());
        }


    }

    @Override
    public void onNewToken(String s) {
        // The token is saved before sendToServer so that code run from there can read it from
        // preferences.
        Utils.saveToPreferences(this, "FireBasePushToken", s);
        sendToServer();
    }

    /**
     * Makes two passes over the stored accounts. The first counts "foreign" entries whose
     * '|'-separated label has neither a userId (fifth field) nor a hostName (sixth field). The
     * second calls getPublicKeyapi for every other entry, passing the number of non-foreign
     * accounts. Example: 3 entries with 1 foreign gives count 2 on each of the 2 calls.
     */
    private void sendToServer() {
        try {
            mTokenPersistence = new TokenPersistence(this);
            int foreignAccountCount = 0;

            for (int i = 0; i < mTokenPersistence.length(); i++) {
                String label = mTokenPersistence.get(i).getLabel();
                // The pipe is escaped because split takes a regex, and a bare "|" would split
                // between every character.
                String[] parts = label.split("\\|");
                String userId = "", hostName = "";
                // Labels with fewer than five fields have no userId and count as foreign unless a
                // sixth field exists.
                if (parts.length >= 5) {
                    userId = parts[4];
                }
                if (parts.length >= 6) {
                    hostName = parts[5];
                }
                if (userId.isEmpty() && hostName.isEmpty()) {
                    foreignAccountCount = foreignAccountCount + 1;
                }
            }


            for (int i = 0; i < mTokenPersistence.length(); i++) {
                String label = mTokenPersistence.get(i).getLabel();
                String[] parts = label.split("\\|");
                String userId = "", hostName = "";
                if (parts.length >= 5) {
                    userId = parts[4];
                }
                if (parts.length >= 6) {
                    hostName = parts[5];
                }
                if (!userId.isEmpty() || !hostName.isEmpty()) {
                    // The shared Retrofit instance is given this account's host immediately before
                    // the request, because the accounts may each live on a different host.
                    RetrofitInstance.getInstance().createRetrofitInstance(hostName);
                    TokenAdapterRecycleController.getInstance().getPublicKeyapi(null, userId, hostName, mTokenPersistence.length() - foreignAccountCount);
                }

            }
        } catch (Exception e) {
            Logger.trackError(e, TAG, "restoreAccounts()", e.getMessage());
        }

    }


}
