/*
 * Activates this device from a scanned QR code in two server calls. getActivateMobileapi exchanges
 * the encoded key. If verification is not enabled, it shows a progress dialog, rebuilds Retrofit
 * for the scanned domain and calls QRCodeSenderdata, which registers the device, builds an otpauth
 * URI and saves the company row. If verification is enabled, the IDs are placed in
 * IdScanController's static fields and the listener receives "IsVerify". The single shared
 * instance holds context, listener and the current dialog, so init must be called before use.
 */
package com.pritedex.controller;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.pritedex.api.RetrofitInstance;
import com.pritedex.api.request.GetQRCodeRequest;
import com.pritedex.api.request.MobileDetails;
import com.pritedex.api.response.GetActivateMobileResponse;
import com.pritedex.api.response.GetQRCodeResponse;
import com.pritedex.pojo.CompanyData;
import com.pritedex.utils.Utils;

import org.json.JSONObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QRUrlScanController {
    private SharedPreferences sharedPreferences;
    private Context mContext;
    /**
     * Holds the dialog of the call in progress. QRCodeSenderdata overwrites it with dialogQR, so
     * the first call's dialog is dismissed before the second one is shown.
     */
    private Dialog mDialog;
    private Dialog dialogQR;

    private static final String TAG = QRUrlScanController.class.getSimpleName();
    private QRUrlScanController.QRCallbackListener listener = null;
    private static QRUrlScanController instance;

    public static QRUrlScanController getInstance() {
        if (instance == null)
            instance = new QRUrlScanController();

        return instance;
    }

    public void init(Context mContext) {
        this.mContext = mContext;
    }

    public void setCallbackListener(QRCallbackListener listener) {
        this.listener = listener;
    }

    /**
     * Failures go to onFailActivateApi: "Invalid QRCode" for a response code other than 1, and
     * "Data not found" for an empty body or a network error.
     */
    public void getActivateMobileapi(Dialog dialog, String encodeKey, String domainValue) {
        mDialog = dialog;
        RetrofitInstance.getInstance().getApiInterface().getActivateMobileCall(encodeKey).enqueue(new Callback<GetActivateMobileResponse>() {
            @Override
            public void onResponse(Call<GetActivateMobileResponse> call, Response<GetActivateMobileResponse> response) {

                if (mDialog != null)
                    mDialog.dismiss();

                if (response != null && response.body() != null) {
                    GetActivateMobileResponse responseData = response.body();
                    if (responseData.responseCode == 1) {
                        // All success handling sits under this check, so with no listener the
                        // follow-up registration call is never made.
                        if (listener != null) {
                            if (!responseData.responseData.isAuthxVerifyEnabled) {
                                dialogQR = Utils.ShowProgressDialog(mContext);
                                dialogQR.show();
                                // Rebuilds the Retrofit instance from domainValue before the
                                // follow-up request is enqueued on it.
                                RetrofitInstance.getInstance().createRetrofitInstance(domainValue);
                                QRCodeSenderdata(dialogQR, responseData.codeId, responseData.responseData.UserId, responseData.responseData.CompanyId, domainValue);
                            } else {
                                if (listener != null) {

                                    // These statics carry the activation IDs into the verification
                                    // flow. The listener gets the literal "IsVerify" instead of a
                                    // URI and must tell the two apart.
                                    IdScanController.codeId = responseData.codeId;
                                    IdScanController.CompanyId = responseData.responseData.CompanyId;
                                    IdScanController.UserId = responseData.responseData.UserId;
                                    IdScanController.domainValue = domainValue;
                                    listener.onSuccessQRCodeApi("IsVerify");
                                }
                            }
                        }
                    } else {
                        if (listener != null)
                            listener.onFailActivateApi("Invalid QRCode");
                    }
                } else {
                    if (listener != null)
                        listener.onFailActivateApi("Data not found");
                }
            }

            @Override
            public void onFailure(Call<GetActivateMobileResponse> call, Throwable t) {
                if (mDialog != null)
                    mDialog.dismiss();

                Log.e(TAG, "Response Error" + t.getMessage());
                if (listener != null)
                    listener.onFailActivateApi("Data not found");
            }
        });
    }

    /**
     * On success, the mobile number is saved, the company row is written and then the listener
     * receives the otpauth URI. Failures send the server text, the HTTP message or "Data not
     * found".
     */
    public void QRCodeSenderdata(Dialog dialog, String code_Id, String userId, String companyId, String domainValue) {
        mDialog = dialog;

        GetQRCodeRequest request = new GetQRCodeRequest();
        request.code_id = code_Id;
        request.user_id = userId;
        // The push token, HMAC key and public key come from preferences, with empty strings when
        // they are absent.
        request.push_token = Utils.fromPrefValue(mContext, "FireBasePushToken", "");
        request.authenitcate_hash = Utils.getHMacSecretKey(mContext);
        request.public_key = Utils.fromPrefValue(mContext, "publicKey", "");

        MobileDetails details = new MobileDetails();
        details.mobileNumber = Utils.fromPrefValue(mContext, "MobileNumber", "");
        details.deviceModel = Build.MODEL;
        details.appVersion = Utils.fromPrefValue(mContext, "MobileAppVersion", "");
        details.mobilePlatform = "Android";
        details.osVersion = "Android - " + Build.VERSION.RELEASE;
        details.uuid = Utils.fromPrefValue(mContext, "DeviceUUid", "");
        KeyguardManager myKM = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        details.lockScreen = "" + ((myKM != null && myKM.isKeyguardSecure()));
        details.jailBroken = "" + Utils.fromPrefValue(mContext, "checkRoot", false);
        details.deviceEncryption = "" + Utils.isEncrypted(mContext);
        details.mobileIP = Utils.getLocalIpAddress();
        details.deviceLocation = Utils.fromPrefValue(mContext, "deviceaddress", "");
        request.mobileInfo = details;

        RetrofitInstance.getInstance().getApiInterface().getActivateUser(request).enqueue(new Callback<GetQRCodeResponse>() {
            @Override
            public void onResponse(Call<GetQRCodeResponse> call, Response<GetQRCodeResponse> response) {

                if (mDialog != null)
                    mDialog.dismiss();

                if (response != null && response.body() != null) {
                    GetQRCodeResponse responseData = response.body();
                    if (responseData.responseCode == 1) {
                        if (listener != null) {
                            String qrCode = String.format("otpauth://totp/%s:%s|%s|%s|%s|%s|%s?secret=%s&digits=6&period=30", (responseData.userData.firstName + responseData.userData.lastName).replace(" ", "%20"), responseData.userData.companyName.replace(" ", "%20"), responseData.userData.userName, responseData.userData.role.replace(" ", "%20"), companyId, responseData.userData.userID, domainValue, Utils.getDecrypted(responseData.sharedKey, mContext));
                            // The server's mobile number replaces any stored one, so later
                            // requests send it in their device details.
                            Utils.saveToPreferences(mContext, "MobileNumber", responseData.userData.mobileNumber);
                            // Saved before the listener runs, so the company row exists when the
                            // URI is handled.
                            saveDB(responseData.userData.companyIcon, responseData.userData.userID, responseData.userData.companyName, domainValue);
                            listener.onSuccessQRCodeApi(qrCode);
                        }
                    } else {
                        if (listener != null)
                            listener.onFailQRCodeApi(responseData.responseText);
                    }
                } else {
                    // With no body, the HTTP status message is passed on.
                    if (listener != null)
                        listener.onFailQRCodeApi(response.message());
                }
            }

            @Override
            public void onFailure(Call<GetQRCodeResponse> call, Throwable t) {
                if (mDialog != null)
                    mDialog.dismiss();

                Log.e(TAG, "Response Error" + t.getMessage());
                if (listener != null)
                    listener.onFailQRCodeApi("Data not found");
            }
        });
    }

    /**
     * Replaces rather than updates: all rows for this user ID are deleted, then one row is
     * inserted with host, ID, name and image. An empty icon stores the base64 default image. No
     * public key fields are set here.
     */
    public void saveDB(String companyIcon, String userId, String companyName, String hostname) {

        List<CompanyData> companyDataList = DatabaseController.getInstance().findCompanyDeviceRecords(userId);
        if(companyDataList.size()>0) {
            DatabaseController.getInstance().deleteCompanyData(userId);
        }
        if (companyIcon.isEmpty() || companyIcon.equals("")) {
            CompanyData companyData = new CompanyData();
            companyData.setHostName(hostname);
            companyData.setUniqueUserId(userId);
            companyData.setCompanyImage(Utils.encodeDrawableToBase64());
            companyData.setCompanyName(companyName);
            DatabaseController.getInstance().insertCompanyRecordToDB(companyData);
        } else {
            CompanyData companyData = new CompanyData();
            companyData.setHostName(hostname);
            companyData.setUniqueUserId(userId);
            companyData.setCompanyImage(companyIcon);
            companyData.setCompanyName(companyName);
            DatabaseController.getInstance().insertCompanyRecordToDB(companyData);
        }
    }

    /**
     * onSuccessQRCodeApi receives either an otpauth URI or "IsVerify"; each failure method
     * receives a readable message.
     */
    public interface QRCallbackListener {
        void onSuccessQRCodeApi(String data);

        void onFailQRCodeApi(String errorMsg);

        void onSuccessActivateApi(JSONObject jsonObject, String data);

        void onFailActivateApi(String errorMsg);

    }
}
