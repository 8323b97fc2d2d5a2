/*
 * Wraps three server calls and one local lookup: fetching the current OS and app version details,
 * deactivating a user, fetching a face license, and checking the local database for a company
 * entry. Results go to whichever listener is set when each asynchronous reply arrives, not the one
 * set when the call was made. getOSDetails uses the context passed to it. Deactivation and license
 * validation read the context stored by init, so init must run before either. The dialog field is
 * written only by getDeactivateUser, and versionCode only by getOSDetails.
 */
package com.pritedex.controller;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.pritedex.api.RetrofitInstance;
import com.pritedex.api.request.FaceSettingRequest;
import com.pritedex.api.request.GetDeactivateUserRequest;
import com.pritedex.api.request.GetOSDetailsRequest;
import com.pritedex.api.request.MobileDetails;
import com.pritedex.api.response.FaceSettingResponse;
import com.pritedex.api.response.GetDeactivateResponse;
import com.pritedex.api.response.GetOSDetailsResponse;
import com.pritedex.pojo.CompanyData;
import com.pritedex.utils.Logger;
import com.pritedex.utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserActivityController {

    /**
     * Three success and failure pairs, one pair per server call; on success, onFaceSettingReceived
     * is passed the text "success".
     */
    public interface OSCallbackListener {
        void onSuccessOS(GetOSDetailsResponse osDetailsResponse);

        void onFailOS(String osDetailsResponse);

        void onFaceSettingReceived(String response);

        void onFaceSettingFail(String s);

        void onSuccessDeactivate();

        void onFailDeactivate(String s);
    }

    private static UserActivityController instance;
    private Context mContext;
    private OSCallbackListener listener = null;
    private static final String TAG = "UserActivityController";
    /**
     * Set by getDeactivateUser and dismissed by its reply; a later deactivate call replaces it
     * before an earlier reply lands.
     */
    private Dialog mDialog;
    private SharedPreferences sharedPreferences;
    /**
     * App version name read during getOSDetails; it starts as "" and keeps its previous value when
     * the package lookup fails.
     */
    private String
            versionCode = "";

    public static UserActivityController getInstance() {
        if (instance == null)
            instance = new UserActivityController();

        return instance;
    }

    public void init(Context context)
    {
        this.mContext = context;
    }


    public void setCallbackListener(UserActivityController.OSCallbackListener callbackListener) {
        listener = callbackListener;
    }

    public void getOSDetails(Context context)
    {

        GetOSDetailsRequest objOSDetailsRequest = new GetOSDetailsRequest();
        objOSDetailsRequest.systemOS = ("android");
        Call<GetOSDetailsResponse> getOSDetailsCall = RetrofitInstance.getInstance().getApiInterface().getOSDetails(objOSDetailsRequest);
        getOSDetailsCall.enqueue(new Callback<GetOSDetailsResponse>() {
            @Override
            public void onResponse(Call<GetOSDetailsResponse> call, Response<GetOSDetailsResponse> response) {
                if (response != null && response.body() != null) {
                    GetOSDetailsResponse details = response.body();
                    // Everything below, including the preference writes, runs only when a listener
                    // is registered; with none, the reply is dropped and nothing is saved.
                    if (listener != null) {
                        try {
                            // Looks up this app's own package; a NameNotFoundException is only
                            // printed.
                            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        // Keys differ from the response fields: mobileOSVersion is stored under
                        // "osVersion", OsVersion under "AppVersion", and isCritical under
                        // "AppVersionCritical".
                        Utils.saveToPreferences(context, "osVersion",
                                details.mobileOSVersion);
                        Utils.saveToPreferences(context, "AppVersion",
                                details.OsVersion);
                        Utils.saveToPreferences(context, "AppVersionCritical",
                                details.isCritical);
                        // The listener gets the whole response after the preferences are written,
                        // so it can read either source.
                        listener.onSuccessOS(details);
                    } else {
                        if (listener != null)
                            listener.onFailOS("Data not found");
                    }

                } else {
                    if (listener != null)
                        listener.onFailOS("Data not found");

                }
            }

            @Override
            public void onFailure(Call<GetOSDetailsResponse> call, Throwable t) {
                // A transport failure is logged and reported with the same text as an empty reply.
                Log.e(TAG, "Response Error" + t.getMessage());
                if (listener != null)
                {
                    listener.onFailOS("Data not found");
                }
            }
        });
    }

    /**
     * Stores the dialog in the shared field before queuing the request, which carries the user id,
     * the HMAC hash and the device snapshot.
     */
    public void getDeactivateUser(Dialog dialog, String userid, String sendMac) {
        mDialog = dialog;
        GetDeactivateUserRequest objGetDeactivateUserRequest = new GetDeactivateUserRequest();
        objGetDeactivateUserRequest.user_id = (userid);
        objGetDeactivateUserRequest.authenitcate_hash= Utils.getHMacSecretKey(mContext);

        MobileDetails mInfo = new MobileDetails();
        mInfo.mobileNumber = (Utils.fromPrefValue(mContext, "MobileNumber", "+1"));
        mInfo.deviceModel = (Build.MODEL);
        mInfo.appVersion = (Utils.fromPrefValue(mContext, "MobileAppVersion", ""));
        mInfo.mobilePlatform = ("Android");
        mInfo.osVersion = ("Android - " + android.os.Build.VERSION.RELEASE);
        mInfo.uuid = (Utils.fromPrefValue(mContext, "DeviceUUid", ""));
        KeyguardManager myKM = (KeyguardManager) mContext.
                getSystemService(Context.KEYGUARD_SERVICE);
        // Sent as the text "true" only when the keyguard service exists and a secure lock is set.
        mInfo.lockScreen = ("" + (myKM != null && myKM.isKeyguardSecure()));
        mInfo.jailBroken = ("" + Utils.fromPrefValue(mContext, "checkRoot", false));
        mInfo.deviceEncryption = ("" + Utils.isEncrypted(mContext));
        mInfo.mobileIP = (Utils.getLocalIpAddress());
        mInfo.deviceLocation = (Utils.fromPrefValue(mContext, "deviceaddress", ""));
        objGetDeactivateUserRequest.mobileInfo = mInfo;
        Call<GetDeactivateResponse> getDeactivateCall
                = RetrofitInstance.getInstance().getApiInterface().getDeactivateUser(objGetDeactivateUserRequest);
        getDeactivateCall.enqueue(new Callback<GetDeactivateResponse>() {
            @Override
            public void onResponse(Call<GetDeactivateResponse> call, Response<GetDeactivateResponse> response) {
                if (mDialog != null)
                    mDialog.dismiss();
                if (response != null && response.body() != null) {
                    GetDeactivateResponse getDeactivateResponse = response.body();

                    // Codes 1 and 2 both lead to onSuccessDeactivate; any other code passes the
                    // server's responseText to the listener.
                    if (getDeactivateResponse.responseCode == 1) {
                        // Success deactivate
                        if (listener != null) {
                            listener.onSuccessDeactivate();
                        }
                    }
                    else if (getDeactivateResponse.responseCode == 2) {
                        if (listener != null) {
                            listener.onSuccessDeactivate();
                        }
                    } else {
                        if (listener != null)
                            listener.onFailDeactivate(getDeactivateResponse.responseText);
                    }
                } else {
                    // With no body, Retrofit's response.message(), the HTTP status message, is
                    // reported instead.
                    if (listener != null)
                        listener.onFailDeactivate(response.message());
                }
            }

            @Override
            public void onFailure(Call<GetDeactivateResponse> call, Throwable t) {
                // Here the captured parameter is dismissed, while onResponse dismisses the shared
                // field; the two differ only when another deactivate call started in between.
                if (dialog != null)
                    dialog.dismiss();

                Log.e(TAG, "Response Error" + t.getMessage());
                if (listener != null)
                    listener.onFailDeactivate("Data not found");
            }
        });
    }

    public void getFaceDetailsRequest(Context context) {
        FaceSettingRequest objSettingRequest = new FaceSettingRequest();
        objSettingRequest.osType = "Android";
        Call<FaceSettingResponse> settingFace = RetrofitInstance.getInstance().getApiInterface().getFaceLicense(objSettingRequest);

        settingFace.enqueue(new Callback<FaceSettingResponse>() {

            @Override
            public void onResponse(Call<FaceSettingResponse> call, Response<FaceSettingResponse> response)
            {
                if (response != null && response.body() != null)
                {
                    FaceSettingResponse serverResponse = response.body();
                    // Only responseCode 1 carries a license; any other code, or an empty body,
                    // reports failure without validating anything.
                    if (serverResponse.responseCode == 1) {
                        String faceLicense =
                                serverResponse.responseData.faceLicense.toString();
                        // String.getBytes uses the platform default charset to turn the license
                        // text into bytes.
                        initFacelicense(faceLicense.getBytes());
                        // Reported as success even if validation threw, because initFacelicense
                        // catches the error and only shows a toast.
                        if (listener != null)
                            listener.onFaceSettingReceived("success");
                        else {
                            if (listener != null)
                                listener.onFaceSettingFail("Something went wrong.Please try again!");
                        }
                    } else {
                        if (listener != null)
                            listener.onFaceSettingFail("Something went wrong.Please try again!");
                    }
                } else {
                    if (listener != null)
                        listener.onFaceSettingFail("Error");
                }
            }

            @Override
            public void onFailure(Call<FaceSettingResponse> call, Throwable t) {
                Log.e(TAG, "Response Error" + t.getMessage());
                if (listener != null)
                    listener.onFaceSettingFail("Error");
            }
        });
    }

    /**
     * Passes the license bytes to Utils.keyValidations with the context from init. Any exception
     * becomes a "Face License Expired" toast and is not rethrown, so the caller cannot tell
     * validation failed.
     */
    private void initFacelicense(byte[] mLicenseDataList) {
        try
        {
            Utils.keyValidations(mContext, mLicenseDataList);
        } catch (Exception ex)
        {
            Logger.toast(mContext, "Face License Expired");
        }
    }

    /**
     * Scans every company record and returns true if any record's unique user id matches
     * unique_id. The loop does not stop at the first match, and an empty table returns false.
     */
    public boolean isCompanyImageExist(String unique_id) {

        List<CompanyData> companyDatas = DatabaseController.getInstance().findAllCompanyDeviceRecords();
        boolean ispresent = false;
        for (int i = 0; i < companyDatas.size(); i++) {
            // String.valueOf turns the stored id into text first, so the comparison is by text
            // rather than by object.
            if (String.valueOf(companyDatas.get(i).getUniqueUserId()).equals(unique_id))
                ispresent = true;
        }

        return ispresent;
    }
}
