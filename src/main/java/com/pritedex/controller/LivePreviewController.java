/*
 * Sends face-related requests to the server and reports each outcome to one registered listener.
 * Each request carries the request ID, an HMAC secret and an RSA signature made from the stored
 * device UUID, request ID and private key. It also carries a MobileDetails block describing the
 * phone and its lock, root and encryption state. getfaceSetting fetches settings, and
 * getFacePushapi uploads a face image for enrollment or verification depending on the push type.
 * Calls are queued asynchronously through Retrofit, and init must have set the context first,
 * since every stored value is read through it.
 */
package com.pritedex.controller;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.pritedex.api.ApiInterface;
import com.pritedex.api.RetrofitInstance;
import com.pritedex.api.request.GetFaceApiRequest;
import com.pritedex.api.request.GetFaceSettingRequest;
import com.pritedex.api.request.MobileDetails;
import com.pritedex.api.response.GetFaceApiResponse;
import com.pritedex.api.response.GetFaceSettingResponse;
import com.pritedex.utils.RSAKeypair;
import com.pritedex.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LivePreviewController {

    private static final String TAG = "LivePreviewController" ;
    private static LivePreviewController instance= null;
    private Context mContext;
    /**
     * Holds only one listener at a time; results arriving while it is null are dropped.
     */
    private liveCallbackListener listener=null;

    public static LivePreviewController getInstance(){

        if(instance==null){
            instance = new LivePreviewController();
        }

        return instance;
    }

    public void init(Context context){
        this.mContext = context;


    }

    public interface liveCallbackListener {
        void onSuccessfaceSetting(String faceSetting);
        void onFailfaceSetting(String message);
        void onSuccessFacePushApi(GetFaceApiResponse response);
        void onFailFacePushApi(int response,String message);
    }

    public void setCallbackListener(liveCallbackListener callbackListener){

        this.listener = callbackListener;

    }

    /**
     * Succeeds only when the HTTP response has a body, whose responseData string is passed on
     * unchanged. A missing body and a transport failure both report "Data not found".
     */
    public void getfaceSetting(String requestId, String userID) {

        GetFaceSettingRequest getFaceSettingRequest = new GetFaceSettingRequest();
        getFaceSettingRequest.requestID = requestId;
        getFaceSettingRequest.userID = userID;
        getFaceSettingRequest.authenticateHash = Utils.getHMacSecretKey(mContext);
        getFaceSettingRequest.requestSignature = RSAKeypair.signData(Utils.fromPrefValue(mContext, "DeviceUUid", ""), requestId, Utils.fromPrefValue(mContext, "privateKey", ""));
        MobileDetails mobileDetails = new MobileDetails();
        // Stored preference values, falling back to "+1" for the number and to empty strings
        // elsewhere when nothing was saved.
        mobileDetails.mobileNumber = Utils.fromPrefValue(mContext,"MobileNumber","+1");
        mobileDetails.deviceModel = Build.MODEL;
        mobileDetails.appVersion = Utils.fromPrefValue(mContext,"MobileAppVersion","");
        mobileDetails.mobilePlatform = "Android";
        mobileDetails.osVersion =  "Android - "+ Build.VERSION.RELEASE;
        mobileDetails.uuid = Utils.fromPrefValue(mContext,"DeviceUUid","");
        KeyguardManager myKM = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        // Booleans are sent as the strings "true" or "false"; a missing KeyguardManager counts as
        // no secure lock screen.
        mobileDetails.lockScreen =(myKM != null && myKM.isKeyguardSecure())+"";
        mobileDetails.jailBroken =Utils.fromPrefValue(mContext,"checkRoot",false)+"";
        mobileDetails.deviceEncryption =Utils.isEncrypted(mContext)+"";
        mobileDetails.mobileIP = Utils.getLocalIpAddress();
        mobileDetails.deviceLocation = Utils.fromPrefValue(mContext,"deviceaddress","");
        getFaceSettingRequest.mobileInfo = mobileDetails;

        // The call is queued, so this method returns before any response arrives and the listener
        // is invoked later from the Retrofit callback.
        ApiInterface apiService = RetrofitInstance.getInstance().getApiInterface();
        Call<GetFaceSettingResponse> call = apiService.getFaceSetting(getFaceSettingRequest);
        call.enqueue(new Callback<GetFaceSettingResponse>() {
            @Override
            public void onResponse(Call<GetFaceSettingResponse> call, Response<GetFaceSettingResponse> response) {

                if (response != null && response.body()!=null) {
                    GetFaceSettingResponse settingResponse = response.body();
                    if(listener!=null)
                        listener.onSuccessfaceSetting(settingResponse.responseData);
                    else {
                        if(listener!=null)
                            listener.onFailfaceSetting("Data not found");
                    }
                } else {
                    if(listener!=null)
                        listener.onFailfaceSetting("Data not found");
                }
            }
            @Override
            public void onFailure(Call<GetFaceSettingResponse> call, Throwable t) {
                Log.e(TAG, "Response Error"+t.getMessage() );
                if(listener!=null){
                    listener.onFailfaceSetting("Data not found");
                }

            }
        });
    }

    /**
     * pushType and applicationName must be non-null, since equals and contains are called on them.
     * A push type of "2" enrolls the face and attaches ID-verification data; any other value
     * verifies it.
     */
    public void getFacePushapi(Dialog progressDialog, boolean isAuthxVerify,String faceImageBase64, String requestId, String userID, String pushType, String correlationID, String applicationName, String machineName,String authFactorSequenceId,String authFactorSequence){

        GetFaceApiRequest pushApiRequest = new GetFaceApiRequest();
        pushApiRequest.requestID = requestId;
        pushApiRequest.userID = userID;
        pushApiRequest.pushType = pushType;
        pushApiRequest.authenticateHash = Utils.getHMacSecretKey(mContext);
        pushApiRequest.requestSignature = RSAKeypair.signData(Utils.fromPrefValue(mContext, "DeviceUUid", ""), requestId, Utils.fromPrefValue(mContext, "privateKey", ""));
        pushApiRequest.faceBio = faceImageBase64;
        pushApiRequest.correlationID = correlationID;
        pushApiRequest.publicKey = Utils.fromPrefValue(mContext, "publicKey", "");
        pushApiRequest.isAuthxVerifyEnabled = isAuthxVerify;
        pushApiRequest.authFactorSeqId = authFactorSequenceId;
        pushApiRequest.authFactorSeq = authFactorSequence;


        MobileDetails mobileDetails = new MobileDetails();
        mobileDetails.mobileNumber = Utils.fromPrefValue(mContext,"MobileNumber","+1");
        mobileDetails.deviceModel = Build.MODEL;
        mobileDetails.appVersion = Utils.fromPrefValue(mContext,"MobileAppVersion","");
        mobileDetails.mobilePlatform = "Android";
        mobileDetails.osVersion =  "Android - "+ Build.VERSION.RELEASE;

        // For an application name containing "Windows", the supplied machine name replaces the
        // device UUID. For example, "Windows Login" sends machineName as the uuid.
        if(applicationName.contains("Windows"))
            mobileDetails.uuid = machineName;
        else
            mobileDetails.uuid = Utils.fromPrefValue(mContext,"DeviceUUid","");

        KeyguardManager myKM = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        mobileDetails.lockScreen =(myKM != null && myKM.isKeyguardSecure())+"";
        mobileDetails.jailBroken =Utils.fromPrefValue(mContext,"checkRoot",false)+"";
        mobileDetails.deviceEncryption =Utils.isEncrypted(mContext)+"";
        mobileDetails.mobileIP = Utils.getLocalIpAddress();
        mobileDetails.deviceLocation = Utils.fromPrefValue(mContext,"deviceaddress","");
        pushApiRequest.mobileInfo = mobileDetails;

        ApiInterface apiService = RetrofitInstance.getInstance().getApiInterface();
        Call<GetFaceApiResponse> call;
        if(pushType.equals("2")) {
            // idvData is JSON text holding the stored matchingScore and status, each empty when
            // unset. A JSONException is rethrown unchecked.
            JSONObject jObject=new JSONObject();
            try {
                jObject.put("matchingScore",Utils.fromPrefValue(mContext,"matchingScore",""));
                jObject.put("status",Utils.fromPrefValue(mContext,"status",""));
            }catch (JSONException e){
                throw new RuntimeException(e);
            }
            pushApiRequest.idvData=""+jObject.toString();
            call = apiService.getFaceEnroll(pushApiRequest);
        }
        else {
            call = apiService.getFaceVerify(pushApiRequest);
        }
        // Utils.apiRequest receives the fully built request before the call is queued.
        Utils.apiRequest(pushApiRequest);
        call.enqueue(new Callback<GetFaceApiResponse>() {
            @Override
            public void onResponse(Call<GetFaceApiResponse> call, Response<GetFaceApiResponse> response) {

                if (response.body() != null) {
                    GetFaceApiResponse faceApiResponse = response.body();
                    // A responseCode of 1 is success. Otherwise the reported code is
                    // responseSubCode when that equals 417, and responseCode in all other cases.
                    // For example, code 0 with sub-code 417 reports (417, text), while code 3 with
                    // sub-code 200 reports (3, text).
                    if (faceApiResponse.responseCode == 1) {
                        if(listener!=null)
                            listener.onSuccessFacePushApi(faceApiResponse);
                    } else {
                        if(listener!=null) {
                            if (faceApiResponse.responseSubCode == 417) {
                                listener.onFailFacePushApi(faceApiResponse.responseSubCode,faceApiResponse.response_text);
                            } else
                                listener.onFailFacePushApi(faceApiResponse.responseCode,faceApiResponse.response_text);
                        }
                    }
                } else {
                    // An empty body is reported as code 0 with an empty message. A network failure
                    // below uses the same code 0, with its exception message.
                    if(listener!=null)
                        listener.onFailFacePushApi(0,"");
                }

            }

            @Override
            public void onFailure(Call<GetFaceApiResponse> call, Throwable t) {
                Log.e(TAG, "Response Error"+t.getMessage() );
                if(listener!=null)
                    listener.onFailFacePushApi(0,t.getMessage());
            }
        });
    }
}
