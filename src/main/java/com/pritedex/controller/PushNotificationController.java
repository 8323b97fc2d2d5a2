/*
 * Sends signed device-status requests to the backend and reports each result to one registered
 * listener. A single shared instance holds the context given to init and the listener, so both are
 * shared by all callers. getPushNotificationapi reads preferences through that stored context, so
 * init must run before it. getCompanyImageapi uses the context it is passed, parses an escaped
 * JSON string reply by hand, stores the company public key in preferences and inserts or updates
 * the company row. Every outcome, including network failure, goes to the listener, and nothing is
 * reported while the listener is null.
 */
package com.pritedex.controller;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.pritedex.api.RetrofitInstance;
import com.pritedex.api.request.GetCompanyImageRequest;
import com.pritedex.api.request.GetPushNotificationRequest;
import com.pritedex.api.request.MobileDetails;
import com.pritedex.api.response.GetCompanyUpdatesResponse;
import com.pritedex.api.response.GetPushNotificationResponse;
import com.pritedex.pojo.CompanyData;
import com.pritedex.utils.RSAKeypair;
import com.pritedex.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushNotificationController {

    /**
     * Set by init; getPushNotificationapi uses it for preferences, the HMAC key and the keyguard
     * check, so it stays null until init is called.
     */
    private Context mContext;

    private static final String TAG = PushNotificationController.class.getSimpleName();
    /**
     * Only one listener is held; setCallbackListener replaces any earlier one, and every callback
     * checks it for null first.
     */
    private PushNotificationController.pushCallbackListener listener = null;
    private static PushNotificationController instance;

    /**
     * Created on the first call; later calls return the same object, so context and listener
     * persist between screens.
     */
    public static PushNotificationController getInstance() {
        if (instance == null)
            instance = new PushNotificationController();

        return instance;
    }

    public void init(Context mContext) {
        this.mContext = mContext;
    }

    public void setCallbackListener(pushCallbackListener listener) {
        this.listener = listener;
    }

    /**
     * The result arrives asynchronously through the listener. onSuccessComapnyImageApi fires only
     * when the parsed response_code is 1; an empty body, a network error or any parsing failure
     * calls onFailCompanyImageApi.
     */
    public void getCompanyImageapi(Context mContext, Dialog dialog, String requestId, boolean status, String userid,String pushType,String correlationId,int denyType, String hostName){

        GetCompanyImageRequest request2 = new GetCompanyImageRequest();
        request2.requestID = requestId;
        request2.authenticateHash = Utils.getHMacSecretKey(mContext);
        // The signature covers the stored DeviceUUid, the requestId and the stored private key;
        // missing preferences fall back to empty strings.
        request2.requestSignature = RSAKeypair.signData(Utils.fromPrefValue(mContext, "DeviceUUid", ""), requestId, Utils.fromPrefValue(mContext, "privateKey", ""));

        MobileDetails details = new MobileDetails();
        details.mobileNumber = Utils.fromPrefValue(mContext, "MobileNumber", "+1");
        details.deviceModel = Build.MODEL;
        details.appVersion = Utils.fromPrefValue(mContext, "MobileAppVersion", "");
        details.mobilePlatform = "Android";
        details.osVersion = "Android - " + Build.VERSION.RELEASE;
        details.uuid = Utils.fromPrefValue(mContext, "DeviceUUid", "");
        KeyguardManager myKM = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        // Sent as the text "true" or "false"; it is "true" only when the keyguard service exists
        // and reports a secure lock.
        details.lockScreen = "" + ((myKM != null && myKM.isKeyguardSecure()));
        details.jailBroken = "" + Utils.fromPrefValue(mContext, "checkRoot", false);
        details.deviceEncryption = "" + Utils.isEncrypted(mContext);
        details.mobileIP = Utils.getLocalIpAddress();
        details.deviceLocation = Utils.fromPrefValue(mContext, "deviceaddress", "");
        request2.mobileInfo = details;
        // The reply is taken as a raw String, not a typed model, because the body is a JSON
        // document encoded inside a JSON string.
        RetrofitInstance.getInstance().getApiInterface().getCompanyUpdates(request2).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null){
                    // Strips the outer quotes and unescapes. For example, the body
                    // "{\"response_code\":1}" in quotes becomes {\"response_code\":1} and then
                    // {"response_code":1}.
                    String jsonString = response.body().substring(1,response.body().length()-1);
                    String cleanJson = translateEscapes(jsonString);
                    Gson gson = new Gson();
                    JsonElement jsonElement = gson.fromJson(cleanJson,JsonElement.class);
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    GetCompanyUpdatesResponse res = new GetCompanyUpdatesResponse();
                    try {
                        // String.valueOf of a JsonElement gives its JSON text: a number 1 becomes
                        // "1", but a string "1" keeps its quotes. So only a numeric 1 passes the
                        // next check.
                        res.setResponseCode(String.valueOf(jsonObject.get("response_code")));
                        if (res.responseCode.equals("1")){
                            // A missing user_data or company_name throws, and the catch below
                            // turns that into onFailCompanyImageApi; a JSON null just leaves the
                            // name unset.
                            if (!jsonObject.getAsJsonObject("user_data").get("company_name").isJsonNull()){
                                res.setCompanyName(jsonObject.getAsJsonObject("user_data").get("company_name").getAsString());
                            }
                            if (!jsonObject.getAsJsonObject("user_data").get("company_icon").isJsonNull()){
                                // An empty icon string is replaced with the base64 default image
                                // from Utils.
                                if (jsonObject.getAsJsonObject("user_data").get("company_icon").getAsString().equals("")){
                                    res.setCompanyIcon(Utils.encodeDrawableToBase64());
                                }else {
                                    res.setCompanyIcon(jsonObject.getAsJsonObject("user_data").get("company_icon").getAsString());
                                }
                            }
                            // has() skips a missing key, and toString() of a JSON null is "null",
                            // so a null key is skipped too.
                            if (jsonObject.has("PublicKey") && !jsonObject.get("PublicKey").toString().equals("null")){
                                // The JSON text of the value re-escapes line breaks, so escaped
                                // CRLF pairs become spaces before the quotes are removed. For
                                // example, "AB\r\nCD" becomes "AB CD" and then AB CD.
                                String key = String.valueOf(jsonObject.get("PublicKey")).replace("\\r\\n", " ");
                                key = key.substring(1, key.length() - 1);
                                // Kept as JSON text: a numeric 2 gives "2", a string keeps its
                                // quotes, and a missing key gives "null".
                                String keyVersion = String.valueOf(jsonObject.get("PublicKeyVersion"));
                                res.setPublicKey(key);
                                res.setPublicKeyVersion(keyVersion);
                                Utils.saveToPreferences(mContext,"companyPublicKey", res.PublicKey);
                                Utils.saveToPreferences(mContext,"companyPublicKeyVersion", res.PublicKeyVersion);
                            }
                            // When the response had no public key, PublicKey and PublicKeyVersion
                            // stay null and are stored that way.
                            saveCompanyData(hostName,userid,res.companyName,res.companyIcon,res.PublicKey,res.PublicKeyVersion);
                            if (listener != null)
                                listener.onSuccessComapnyImageApi();
                        } else {
                            if (listener != null)
                                listener.onFailCompanyImageApi();
                        }
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                        if (listener != null)
                            listener.onFailCompanyImageApi();
                    }
                }else {
                    if (listener != null)
                        listener.onFailCompanyImageApi();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e(TAG, "Response Error" + t.getMessage());
                if (listener != null)
                    listener.onFailCompanyImageApi();
            }
        });
    }

    private static String translateEscapes(String str) {
        return str.replace("\\n", "\n")   // Convert \n to newline
                .replace("\\t", "\t")   // Convert \t to tab
                .replace("\\\"", "\"")  // Convert \" to "
                .replace("\\\\", "\\"); // Convert \\ to \
    }

    /**
     * Matches on the user ID alone through isUserIDExist: an existing row is updated, otherwise a
     * new CompanyData row is inserted with all six values.
     */
    private void saveCompanyData(String hostName,String uniqueUserID, String companyName, String companyLogo, String companyPublicKey, String companyPublicKeyVersion){
        boolean userIDExist = isUserIDExist(uniqueUserID);
        if(userIDExist)
        {
            DatabaseController.getInstance().updateCompanyRecord(hostName, uniqueUserID,companyName,companyLogo,companyPublicKey,companyPublicKeyVersion);
        }
        else
        {
                CompanyData companyData = new CompanyData();
                companyData.setHostName(hostName);
                companyData.setUniqueUserId(uniqueUserID);
                companyData.setCompanyImage(companyLogo);
                companyData.setCompanyName(companyName);
                companyData.setCompanyPublicKey(companyPublicKey);
                companyData.setCompanyPublickeyVersion(companyPublicKeyVersion);
                DatabaseController.getInstance().insertCompanyRecordToDB(companyData);
        }
    }

    /**
     * Reports the user's answer to a push request. The stored context from init is used
     * throughout. The dialog, if given, is dismissed when the call ends either way, and success
     * passes the server's requestID to the listener.
     */
    public void getPushNotificationapi(Dialog dialog, String requestId, boolean status, String userid,String pushType,String correlationId,int deniedType,String applicationName,String machineName,String visualPushCode,String authFactorSeqId,String faceAuthResult) {

        GetPushNotificationRequest request = new GetPushNotificationRequest();
        request.requestID = requestId;
        request.userID = userid;
        request.pushType = pushType;
        request.status = status;
        request.authenticateHash = Utils.getHMacSecretKey(mContext);
        request.requestSignature = RSAKeypair.signData(Utils.fromPrefValue(mContext, "DeviceUUid", ""), requestId, Utils.fromPrefValue(mContext, "privateKey", ""));
        request.correlationID = correlationId;
        request.authFactorSeqId = authFactorSeqId;
        request.authFactorSeq = faceAuthResult;
        // A zero deniedType leaves the request field at its default instead of sending 0.
        if (deniedType != 0){
            request.deniedType = deniedType;
        }
        // visualPushCode must not be null, since isEmpty() is called on it directly.
        if (visualPushCode.isEmpty()){
            request.visualPushCode = "";
        }else {
            request.visualPushCode = visualPushCode;
        }

        MobileDetails details = new MobileDetails();
        details.mobileNumber = Utils.fromPrefValue(mContext, "MobileNumber", "+1");
        details.deviceModel = Build.MODEL;
        details.appVersion = Utils.fromPrefValue(mContext, "MobileAppVersion", "");
        details.mobilePlatform = "Android";
        details.osVersion = "Android - " + Build.VERSION.RELEASE;
        // Windows requests are identified by the machine name instead of the device id
        if (applicationName.contains("Windows")){
            details.uuid = machineName;
        }else {
            details.uuid = Utils.fromPrefValue(mContext, "DeviceUUid", "");
        }
        // Device details match those built in getCompanyImageapi, apart from the uuid choice
        // above.
        KeyguardManager myKM = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        details.lockScreen = "" + ((myKM != null && myKM.isKeyguardSecure()));
        details.jailBroken = "" + Utils.fromPrefValue(mContext, "checkRoot", false);
        details.deviceEncryption = "" + Utils.isEncrypted(mContext);
        details.mobileIP = Utils.getLocalIpAddress();
        details.deviceLocation = Utils.fromPrefValue(mContext, "deviceaddress", "");
        request.mobileInfo = details;

        RetrofitInstance.getInstance().getApiInterface().getPushNotificationApi(request).enqueue(new Callback<GetPushNotificationResponse>() {
            @Override
            public void onResponse(Call<GetPushNotificationResponse> call, Response<GetPushNotificationResponse> response) {

                // Dismissing before the body is read closes the progress dialog for every outcome,
                // including an empty body.
                if (dialog != null)
                    dialog.dismiss();

                GetPushNotificationResponse responseData = response.body();
                if (response.body() != null) {
                    // Any code other than 1 forwards the server's responseText to onFailPushApi.
                    if (responseData.responseCode == 1) {
                        if (listener != null)
                            listener.onSuccessPushApi(responseData.requestID);
                    } else {
                        if (listener != null)
                            listener.onFailPushApi(responseData.responseText);
                    }
                }else {
                    if (listener != null)
                        listener.onFailPushApi("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<GetPushNotificationResponse> call, Throwable t) {
                if (dialog != null)
                    dialog.dismiss();
                Log.e(TAG, "Response Error" + t.getMessage());
                if (listener != null)
                    listener.onFailPushApi("Something went wrong");
            }
        });
    }

    /**
     * Scans every stored company record and returns true if any has this ID. String.valueOf turns
     * a null stored ID into "null", so the comparison never throws; a null argument never matches.
     */
    public boolean isUserIDExist(String uniqueUserId) {
        boolean isCompanyExist = false;
        List<CompanyData> companyList = DatabaseController.getInstance().findAllCompanyDeviceRecords();
        for (int i = 0; i < companyList.size(); i++) {
            if (String.valueOf(companyList.get(i).getUniqueUserId()).equals(uniqueUserId)) {
                isCompanyExist = true;
            }
        }
        return isCompanyExist;
    }

    /**
     * Push-response results and company-image results share this one listener.
     */
    public interface pushCallbackListener {
        void onSuccessPushApi(String requestId);

        void onFailPushApi(String message);

        void onSuccessComapnyImageApi();

        void onFailCompanyImageApi();
    }
}
