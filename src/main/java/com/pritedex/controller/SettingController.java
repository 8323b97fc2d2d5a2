package com.pritedex.controller;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.pritedex.api.RetrofitInstance;
import com.pritedex.api.request.GetDeviceActionRequest;
import com.pritedex.api.request.GetDeviceRequest;
import com.pritedex.api.request.MobileDetails;
import com.pritedex.api.response.GetDeviceActionResponse;
import com.pritedex.api.response.GetDeviceResponse;
import com.pritedex.api.response.GetDevicesData;
import com.pritedex.pojo.RemoteDeviceListData;
import com.pritedex.security.TokenPersistence;
import com.pritedex.utils.Logger;
import com.pritedex.utils.RSAKeypair;
import com.pritedex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <H1>Setting Controller </H1>
 * <p>To access the response from the rest API
 */

public class SettingController
{
    /*Register the response callback */
    public interface SettingCallbackListener
    {
        /**
         * Receives the server's responseData list unchanged, only when responseCode is 1.
         */
        void onSuccessdevice(List<GetDevicesData> devices);

        void onFaildevice(String responseMessage);

        /**
         * Arguments arrive in this order: the server's responseText, its DeviceStatus, the machine
         * name, the unique id, ip, location, company name, the requested action and the list
         * position passed by the caller.
         */
        void onSuccessdeviceAction(String responseText,
                                   int deviceStatus, String machineName, String uniqueUserId
                , String ip, String location, String companyName, int action, int pos);

        void onFaildeviceAction(String e);
    }

    /* To access the same class instance */
    private static SettingController instance;
    private Context mContext;
    /*
     * Get callback instance
     * */
    private SettingCallbackListener listener = null;
    /*
     * To Access Errors
     * */
    private static final String TAG = "SettingController";
    private SharedPreferences sharedPreferences;
    private String deviceName, hostValue;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getHostValue() {
        return hostValue;
    }

    public void setHostValue(String hostName) {
        this.hostValue = hostName;
    }


    /**
     * To return the actual  {@link #instance}.
     * If the {@link #instance} was blank,
     * this method call  make a new {@link #instance}.
     *
     * @return {@link #instance}
     */
    public static SettingController getInstance() {

        // Created lazily on first call; init must run before any request, because every request
        // reads mContext for preferences and system services.
        if (instance == null)
            instance = new SettingController();
        return instance;
    }

    /**
     * Initialize the local variable
     *
     * @param context used for access the {@link #mContext} context
     */
    public void init(Context context) {

        this.mContext = context;
    }

    public void setCallbackListener(SettingCallbackListener callbackListener) {
        listener = callbackListener;
    }

    /**
     * <H2>To get Setting device to the user through API</H2>
     *
     * @param dialog we create our own loading dialog .
     *               The dialog show at the time of fetching the data from web api,
     *               and is dismissed when the response arrives.
     */
    public void getDeviceDetails(Dialog dialog) {
        // The reply goes to this call's dialog and listener, not to those of a later call.
        final Dialog mDialog = dialog;
        final SettingCallbackListener listener = this.listener;
        ArrayList<String> uniqueuserID = getUserID();
        if (uniqueuserID != null)
            uniqueuserID.clear();
        /*
         * Set the request parameter into the particular structure for the request API
         * */
        GetDeviceRequest objGetDeviceRequest = new GetDeviceRequest();
        objGetDeviceRequest.uniqueuserID = new ArrayList<>();
        // One entry per stored token, in token order; null if reading the tokens threw.
        objGetDeviceRequest.uniqueuserID = getUserID();
        MobileDetails mInfo = new MobileDetails();
        // Falls back to "+1" when no number is stored.
        mInfo.mobileNumber = (Utils.fromPrefValue(mContext, "MobileNumber", "+1"));
        mInfo.deviceModel = (Build.MODEL);
        mInfo.appVersion = (Utils.fromPrefValue(mContext, "MobileAppVersion", ""));
        mInfo.mobilePlatform = ("Android");
        mInfo.osVersion = ("Android - " + Build.VERSION.RELEASE);
        mInfo.uuid = (Utils.fromPrefValue(mContext, "DeviceUUid", ""));
        KeyguardManager myKM = (KeyguardManager) mContext.
                getSystemService(Context.KEYGUARD_SERVICE);
        // Sent as the text "true" or "false"; "false" also when no KeyguardManager is available.
        mInfo.lockScreen = ("" + (myKM != null && myKM.isKeyguardSecure()));
        // The stored root-check flag is sent as "true" or "false", defaulting to false.
        mInfo.jailBroken = ("" + Utils.fromPrefValue(mContext, "checkRoot", false));
        mInfo.deviceEncryption = "" + Utils.isEncrypted(mContext);
        mInfo.mobileIP = (Utils.getLocalIpAddress());
        mInfo.deviceLocation = (Utils.fromPrefValue(mContext, "deviceaddress", ""));
        objGetDeviceRequest.mobileInfo = (mInfo);
        /*
         * Pass the request for the restapi
         * */
        Call<GetDeviceResponse> getDeviceCall
                = RetrofitInstance.getInstance().getApiInterface().getDeviceCall(objGetDeviceRequest);
        // Asynchronous: the reply arrives later on the main thread.
        getDeviceCall.enqueue(new Callback<GetDeviceResponse>() {
            @Override
            public void onResponse(Call<GetDeviceResponse> call, Response<GetDeviceResponse> response) {
                /*
                 * Dismiss the dialog loadings and
                 * Check whether response having a proper value
                 *
                 * */
                if (mDialog != null)
                    mDialog.dismiss();
                if (response != null && response.body() != null) {
                    GetDeviceResponse getDeviceResponse = response.body();
                    // Only responseCode 1 counts as success; every other code, an empty body and a
                    // transport failure all report "Data not found".
                    if (getDeviceResponse.responseCode == 1) {
                        if (listener != null) {
                            listener.onSuccessdevice(getDeviceResponse.responseData);

                        }
                    } else {
                        if (listener != null) {
                            listener.onFaildevice("Data not found");
                        }
                    }
                } else {
                    if (listener != null)
                        listener.onFaildevice("Data not found");
                }
            }

            @Override
            public void onFailure(Call<GetDeviceResponse> call, Throwable t) {
                if (mDialog != null)
                    mDialog.dismiss();
                Log.e(TAG, "Response Error" + t.getMessage());
                if (listener != null) {
                    listener.onFaildevice("Data not found");
                }
            }
        });
    }

    /**
     * <H2> GetDeviceActionRequest</H2>
     *
     * @param dialog we create our own loading dialog .
     *               The dialog show at the time of fetching the data from web api,
     *               and is dismissed when the response arrives.
     * @param status Action to perform on the device
     * @param machineName current machine name.
     */
    public void getDeviceActionApi(Dialog dialog, int status, String Uniqueid, String machineName, int currentPos) {
        // The reply goes to this call's dialog and listener, as in getDeviceDetails: the device
        // list, a row's button and the widget each get their own results.
        final Dialog mDialog = dialog;
        final SettingCallbackListener listener = this.listener;
        /*
         * Set the request parameter into the particular structure for the request API
         * */
        GetDeviceActionRequest getDeviceActionRequest = new GetDeviceActionRequest();
        getDeviceActionRequest.action = (status);
        getDeviceActionRequest.machineName = (machineName);
        getDeviceActionRequest.uniqueId = (Uniqueid);
        // Signs the device UUID and model with the stored private key; missing preferences are
        // passed as empty strings.
        getDeviceActionRequest.request_signature = RSAKeypair.signDataDevice(Utils.fromPrefValue(mContext, "DeviceUUid", "")
                , Build.MODEL, Utils.fromPrefValue(mContext, "privateKey", ""));

        getDeviceActionRequest.authenticateHash = Utils.getHMacSecretKey(mContext);
        MobileDetails mInfo = new MobileDetails();
        mInfo.mobileNumber = Utils.fromPrefValue(mContext, "MobileNumber", "+1");
        mInfo.deviceModel = Build.MODEL;
        mInfo.appVersion = (Utils.fromPrefValue(mContext, "MobileAppVersion", ""));
        mInfo.mobilePlatform = ("Android");
        mInfo.osVersion = ("Android - " + Build.VERSION.RELEASE);
        mInfo.uuid = (Utils.fromPrefValue(mContext, "DeviceUUid", ""));
        KeyguardManager myKM = (KeyguardManager) mContext.
                getSystemService(Context.KEYGUARD_SERVICE);
        mInfo.lockScreen = ("" + (myKM != null && myKM.isKeyguardSecure()));
        mInfo.jailBroken = ("" + Utils.fromPrefValue(mContext, "checkRoot", false));
        mInfo.deviceEncryption = ("" + Utils.isEncrypted(mContext));
        mInfo.mobileIP = (Utils.getLocalIpAddress());
        mInfo.deviceLocation = (Utils.fromPrefValue(mContext, "deviceaddress", ""));
        getDeviceActionRequest.mobileInfo = (mInfo);
        /*
         * Pass the request for the restapi
         * */
        Call<GetDeviceActionResponse> getDeviceActionCall
                = RetrofitInstance.getInstance().
                getApiInterface().getdeviceAction(getDeviceActionRequest);
        getDeviceActionCall.enqueue(new Callback<GetDeviceActionResponse>() {

            @Override
            public void onResponse(Call<GetDeviceActionResponse> call, Response<GetDeviceActionResponse> response) {
                /*
                 * Dismiss the dialog loadings and
                 * Check whether response having a proper value
                 *
                 * */
                if (mDialog != null)
                    mDialog.dismiss();
                if (response != null && response.body() != null) {
                    GetDeviceActionResponse deviceActionResponse = response.body();
                    if (deviceActionResponse.responseCode == 1) {
                        if (listener != null) {
                            // Action 4 also deletes the local record for this machine name and id,
                            // but only on success and only when a listener is registered.
                            if (status == 4) {
                                DatabaseController.getInstance().deleteDeviceItem(machineName, Uniqueid);
                            }
                            listener.onSuccessdeviceAction(deviceActionResponse.responseText, deviceActionResponse.DeviceStatus, machineName, Uniqueid, deviceActionResponse.ip, deviceActionResponse.location, deviceActionResponse.CompanyName, status, currentPos);
                        }
                    } else if (listener != null) {
                        listener.onFaildeviceAction("Device is not accessible.\n Please try again later.");
                        // The server's code is logged so rejected actions can be told apart from
                        // transport errors.
                        Log.e(TAG, "Response Error else" + response.body().responseCode);
                    }
                } else if (listener != null) {
                    listener.onFaildeviceAction("Device is not accessible.\n Please try again later.");
                    Log.e(TAG, "Response Error" + response.body());
                }
            }

            @Override
            public void onFailure(Call<GetDeviceActionResponse> call, Throwable t) {
                if (mDialog != null)
                    mDialog.dismiss();
                Log.e(TAG, "Response Error failure" + t.getMessage());
                if (listener != null) {
                    // The throwable's message is passed on unchanged and may be null.
                    listener.onFaildeviceAction(t.getMessage());
                }
            }
        });
    }

    /*
     * To get all unique ID for the uses
     */
    private ArrayList<String> getUserID() {
        // Builds the unique ids from the stored token labels. Example: the label "a|b|c|d|U7"
        // gives "U7".
        ArrayList<String> userID = new ArrayList<String>();
        try {
            /*
             * Create the specified class instance.
             * */
            TokenPersistence tokenPersistence = new TokenPersistence(mContext);
            for (int counter = 0; counter < tokenPersistence.length(); ++counter) {
                /*
                 * Identify the strings and Convert the
                 * string received from the Persistence to the structure elements
                 * */
                // The bar is escaped because split takes a regex, where a bare "|" means
                // alternation.
                String[] labelFields = tokenPersistence.get(counter).getLabel().split("\\|");

                // Labels with fewer than five fields add "" so positions stay aligned with token
                // indices.
                if (labelFields.length >= 5) {
                    userID.add(labelFields[4]);
                } else {
                    userID.add("");
                }
            }
        } catch (Exception ex) {
            Logger.trackError(ex, TAG, "getUserID()", ex.getMessage());
            // Any failure returns null rather than a partial list.
            return null;
        }
        return userID;
    }

    /*
     * To check the machine name was unique
     */
    public boolean isuniqueMachineName(String hostname) {
        // Returns true when a stored record's title equals hostname exactly (case-sensitive), that
        // is, when the name is already taken.
        List<RemoteDeviceListData> remoteDeviceDatas = DatabaseController.getInstance().findAllDeviceRecords();
        boolean ispresent = false;
        for (int i = 0; i < remoteDeviceDatas.size(); i++) {
            if (remoteDeviceDatas.get(i).getTitle().equals(hostname)) {
                ispresent = true;
            }
        }
        return ispresent;
    }
}
