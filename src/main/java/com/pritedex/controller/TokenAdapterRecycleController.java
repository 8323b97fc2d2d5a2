/*
 * Registers this device's public key, push token and HMAC hash with the server for one user id,
 * along with a snapshot of the phone's state, and reports the outcome to one registered listener.
 * The class is a singleton, and init must supply a context before getPublicKeyapi, which reads
 * every value from preferences through it. The count and dialog fields are shared by all calls.
 * Issuing one call per account therefore makes the listener hear a single success once every reply
 * has succeeded, while any failed reply dismisses the dialog and reports at once.
 */
package com.pritedex.controller;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.pritedex.api.RetrofitInstance;
import com.pritedex.api.request.GetPublicKeyRequest;
import com.pritedex.api.request.MobileDetails;
import com.pritedex.api.response.GetCompanyUpdatesResponse;
import com.pritedex.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokenAdapterRecycleController
{
    public interface tokenCallbackListener
    {
        void onSuccessUpdatePublicKey(int totalAccounts);

        void onFailUpdatePublicKey(String response);
    }

    private static TokenAdapterRecycleController instance;
    private Context mContext;
    private tokenCallbackListener listener = null;
    private static final String TAG = "TokenAdapterRecycleController";
    /**
     * Replies still needed before success is reported. Every call resets it to accountcount, and
     * each successful reply that does not find it at 1 lowers it by one.
     */
    private int totalAccounts;

    /**
     * Dialog from the latest call; whichever call a reply answers, it is this one that gets
     * dismissed.
     */
    private Dialog mDialog;

    public static TokenAdapterRecycleController getInstance()
    {
        if (instance == null)
            instance = new TokenAdapterRecycleController();

        return instance;
    }

    public void init(Context context)
    {
        this.mContext = context;
    }

    public void setCallbackListener(tokenCallbackListener callbackListener)
    {
        listener = callbackListener;
    }

    public void getPublicKeyapi(Dialog dialog, String strUserID, String hostName, int accountcount)
    {
        // Example: three calls with accountcount 3, issued before any reply arrives, leave this at
        // 3. Successful replies then take it to 2 and then 1, and the third reply finds 1 and
        // reports success.
        totalAccounts = accountcount;
        mDialog = dialog;

        GetPublicKeyRequest objPublicKeyRequest = new GetPublicKeyRequest();
        objPublicKeyRequest.userID = (strUserID);
        objPublicKeyRequest.pushToken = (Utils.fromPrefValue(mContext, "FireBasePushToken", ""));
        objPublicKeyRequest.authenticateHash = (Utils.getHMacSecretKey(mContext));
        objPublicKeyRequest.publicKey = (Utils.fromPrefValue(mContext, "publicKey", ""));
        MobileDetails mInfo = new MobileDetails();
        mInfo.mobileNumber = (Utils.fromPrefValue(mContext, "MobileNumber", "+1"));
        mInfo.deviceModel = (Build.MODEL);
        mInfo.appVersion = (Utils.fromPrefValue(mContext, "MobileAppVersion", ""));
        mInfo.mobilePlatform = ("Android");
        mInfo.osVersion = ("Android - " + Build.VERSION.RELEASE);
        mInfo.uuid = (Utils.fromPrefValue(mContext, "DeviceUUid", ""));
        KeyguardManager myKM = (KeyguardManager) mContext.
                getSystemService(Context.KEYGUARD_SERVICE);
        // Sent as the text "true" only when the keyguard service exists and a secure lock is set;
        // otherwise it is "false".
        mInfo.lockScreen = ("" + (myKM != null && myKM.isKeyguardSecure()));
        mInfo.jailBroken = ("" + Utils.fromPrefValue(mContext, "checkRoot", false));
        mInfo.deviceEncryption = "" + Utils.isEncrypted(mContext);
        mInfo.mobileIP = (Utils.getLocalIpAddress());
        mInfo.deviceLocation =Utils.fromPrefValue(mContext, "deviceaddress", "");
        objPublicKeyRequest.mobileInfo = (mInfo);

        Call<String> call = RetrofitInstance.getInstance().getApiInterface().getUpdatePublicKey(objPublicKeyRequest);
        call.enqueue(new Callback<String>()
        {
            @Override
            public void onResponse(Call<String> call, Response<String> response)
            {
                if (response != null && response.body() != null)
                {
                    String responseString = response.body();
                    // The body is a quoted, escaped JSON string: strip the quotes and backslashes
                    String json = responseString.substring(1, responseString.length() - 1).replace("\\", "");
                    JsonObject jsonObject = new Gson().fromJson(json, JsonElement.class).getAsJsonObject();
                    GetCompanyUpdatesResponse objGetCompanyUpdatesResponse = new GetCompanyUpdatesResponse();
                    // response_code is read as text and compared with "1", so a JSON number 1 and
                    // a JSON string "1" both count as success.
                    objGetCompanyUpdatesResponse.setResponseCode(jsonObject.get("response_code").getAsString());
                    if (objGetCompanyUpdatesResponse.responseCode.equals("1"))
                    {
                        if (listener != null)
                        {
                            // A success that does not find the count at 1 only decrements it: the
                            // dialog stays up and the listener hears nothing.
                            if (totalAccounts != 1)
                            {
                                totalAccounts--;
                            } else
                                {
                                    if (mDialog != null)
                                        mDialog.dismiss();
                                    // Passes the accountcount captured from this call, not the
                                    // field, which is 1 at this point.
                                    listener.onSuccessUpdatePublicKey(accountcount);
                                }
                        }
                    } else
                        {
                            if (listener != null)
                            {
                                if (mDialog != null)
                                    mDialog.dismiss();
                                // The raw response string is given to the listener as the failure
                                // text, quotes and backslashes included.
                                listener.onFailUpdatePublicKey(response.body());
                            }
                        }
                } else
                    {
                        if (listener != null)
                        {
                            if (mDialog != null)
                                mDialog.dismiss();
                            listener.onFailUpdatePublicKey(response.body());
                        }
                    }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t)
            {
                // A transport or conversion failure dismisses the dialog and reports at once,
                // leaving the count untouched.
                Log.e(TAG, "Response Error" + t.getMessage());
                if(mDialog!=null)
                    mDialog.dismiss();
                if (listener != null)
                    listener.onFailUpdatePublicKey("Internal error");
            }
        });

    }
}
