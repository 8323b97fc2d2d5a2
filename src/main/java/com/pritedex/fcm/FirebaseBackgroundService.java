/*
 * Broadcast receiver for two kinds of intents: actions containing "RECEIVE" while the app is in
 * the background, and the ACCEPT/DENY actions attached to notification buttons by
 * FireBaseMessagingService. For RECEIVE it stores the push as pending data (pushType 21 instead
 * deletes an account, and 25 decrypts encValue and starts BleCentralController). ACCEPT and DENY
 * clear pending state and all notifications, point Retrofit at the push's host, and send the
 * answer through PushNotificationController with this receiver as its listener.
 */
package com.pritedex.fcm;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pritedex.api.RetrofitInstance;
import com.pritedex.controller.BleCentralController;
import com.pritedex.controller.PushNotificationController;
import com.pritedex.utils.Logger;
import com.pritedex.utils.RSAKeypair;
import com.pritedex.utils.Utils;

import org.json.JSONObject;

public class FirebaseBackgroundService extends BroadcastReceiver implements PushNotificationController.pushCallbackListener {

    private static final String TAG = FirebaseBackgroundService.class.getSimpleName();
    /**
     * Set on every onReceive and used for preference writes and the notification manager.
     */
    private Context mContext;
    /**
     * Set from the "data" JSON in the ACCEPT and DENY branches before the API call.
     */
    private String userId;

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            mContext = context;
            // Intents without extras are ignored entirely.
            if (intent.getExtras() != null) {

                final String notifActionInfo = intent.getAction();

                // The count is reset to 0 just before being read. So notifCount is always 0 here,
                // the latest push always overwrites "NotificationData", "NotificationTime" and
                // "NotificationTimeOut", and the stored count ends at 1.
                if (!Utils.appInForeground(context) && notifActionInfo.contains("RECEIVE") && !intent.getStringExtra("pushType").equals("21") && !intent.getStringExtra("pushType").equals("25")) {
                    Utils.saveToPreferences(mContext, "NotificationCount", 0);
                    Utils.saveToPreferences(mContext, "NotificationData", "");
                    JSONObject pushInfo = Utils.pushInfoFace(intent, context);
                    int notifCount = Utils.fromPrefValue(context, "NotificationCount", 0);
                    if (notifCount == 0) {
                        Utils.saveToPreferences(context, "NotificationData", pushInfo.toString());
                        Utils.saveToPreferences(context, "NotificationTime", pushInfo.getString("timeStamp"));
                        Utils.saveToPreferences(context, "NotificationTimeOut", pushInfo.getString("timeOut"));
                    }
                    notifCount++;
                    Utils.saveToPreferences(context, "NotificationCount", notifCount);
                } else if (!Utils.appInForeground(context) && notifActionInfo.contains("RECEIVE") && intent.getStringExtra("pushType").equals("21")) {
                    Utils.deleteAccount(context, intent.getStringExtra("Title"), intent.getStringExtra("Body"), intent.getStringExtra("encValue"));
                } else if (!Utils.appInForeground(context) && notifActionInfo.contains("RECEIVE") && intent.getStringExtra("pushType").equals("25")) {
                    String encValueData = "";
                    if (intent.getExtras() != null) {
                        // Every extra key containing "encValue" is decrypted; if several match,
                        // the last one in keySet iteration order wins.
                        for (String pushData : intent.getExtras().keySet()) {
                            Object pushValue = intent.getExtras().get(pushData);
                            if (pushData.contains("encValue"))
                                encValueData = RSAKeypair.DecryptRSA(Utils.fromPrefValue(context, "privateKey", ""), pushValue.toString());
                        }
                    }
                    // An empty result, from a missing key or an empty decryption, skips the BLE
                    // start.
                    if (!encValueData.isEmpty()) {
                        JSONObject encJson = new JSONObject(encValueData);
                        String userId = encJson.getString("userId").split(":")[0];
                        BleCentralController.getInstance().init(context, userId, intent);
                    }
                } else if (notifActionInfo.equals("ACCEPT")) {
                    String data = intent.getExtras().getString("data");
                    JSONObject pushInfo = new JSONObject(data);
                    // The listener is registered before the API call so that results can be
                    // delivered to this receiver.
                    PushNotificationController.getInstance().init(context);
                    PushNotificationController.getInstance().setCallbackListener(this);
                    Utils.saveToPreferences(mContext, "NotificationCount", 0);
                    Utils.saveToPreferences(mContext, "NotificationData", "");
                    NotificationManager nManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Removes all of this app's notifications, not only the one whose button was
                    // pressed.
                    nManager.cancelAll();
                    RetrofitInstance.getInstance().createRetrofitInstance(pushInfo.getString("hostName"));
                    userId = pushInfo.getString("userId").split(":")[0];
                    String authFactorSeqId = "";
                    String authFactorSeq = "";
                    // The auth-factor keys are optional and default to "". requestId, pushType,
                    // correlationId, applicationName and machineName are required, since getString
                    // throws and the catch below ends processing.
                    if (pushInfo.has("AuthFactorSeqId"))
                        authFactorSeqId = pushInfo.getString("AuthFactorSeqId");
                    if (pushInfo.has("AuthFactorSeq"))
                        authFactorSeq = pushInfo.getString("AuthFactorSeq");
                    // Differs from the DENY call only in the boolean (true here, false there) and
                    // the numeric argument (0 here, 2 there).
                    PushNotificationController.getInstance().getPushNotificationapi(null, pushInfo.getString("requestId"), true, userId, pushInfo.getString("pushType"), pushInfo.getString("correlationId"), 0, pushInfo.getString("applicationName"), pushInfo.getString("machineName"), "", authFactorSeqId, authFactorSeq);

                } else if (notifActionInfo.equals("DENY")) {
                    String data = intent.getExtras().getString("data");
                    JSONObject pushInfo = new JSONObject(data);
                    PushNotificationController.getInstance().init(context);
                    PushNotificationController.getInstance().setCallbackListener(this);
                    Utils.saveToPreferences(mContext, "NotificationCount", 0);
                    Utils.saveToPreferences(mContext, "NotificationData", "");
                    NotificationManager nManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    nManager.cancelAll();
                    userId = pushInfo.getString("userId").split(":")[0];

                    RetrofitInstance.getInstance().createRetrofitInstance(pushInfo.getString("hostName"));
                    String authFactorSeqId = "";
                    String authFactorSeq = "";
                    if (pushInfo.has("AuthFactorSeqId"))
                        authFactorSeqId = pushInfo.getString("AuthFactorSeqId");
                    if (pushInfo.has("AuthFactorSeq"))
                        authFactorSeq = pushInfo.getString("AuthFactorSeq");
                    PushNotificationController.getInstance().getPushNotificationapi(null, pushInfo.getString("requestId"), false, userId, pushInfo.getString("pushType"), pushInfo.getString("correlationId"), 2, pushInfo.getString("applicationName"), pushInfo.getString("machineName"), "", authFactorSeqId, authFactorSeq);
                }

            }
        } catch (Exception e) {
            Logger.trackError(e, TAG, "onReceive()", e.getMessage());
        }

    }

    /**
     * The listener methods are empty, so the result of the API call is not acted on here.
     */
    @Override
    public void onSuccessPushApi(String message) {

    }

    @Override
    public void onSuccessComapnyImageApi() {

    }

    @Override
    public void onFailPushApi(String errorMessage) {

    }

    @Override
    public void onFailCompanyImageApi() {

    }

}
