/*
 * Declares the Retrofit contract for the mobile client: each method maps to one relative path
 * resolved against the base URL of the Retrofit instance that creates it, and returns an
 * unexecuted Call that the caller runs with execute or enqueue. Each POST hands its request object
 * to the converter registered on Retrofit as the body. The request classes use Gson SerializedName
 * keys, so the JSON keys match only through a Gson converter. Responses are decoded the same way,
 * except for the two endpoints typed as String.
 */
package com.pritedex.api;

import com.pritedex.api.request.CheckUserActiveRequest;
import com.pritedex.api.request.FaceSettingRequest;
import com.pritedex.api.request.GetCompanyImageRequest;
import com.pritedex.api.request.GetDeactivateUserRequest;
import com.pritedex.api.request.GetDeviceActionRequest;
import com.pritedex.api.request.GetDeviceRequest;
import com.pritedex.api.request.GetFaceApiRequest;
import com.pritedex.api.request.GetFaceSettingRequest;
import com.pritedex.api.request.GetOSDetailsRequest;
import com.pritedex.api.request.GetPalmRequest;
import com.pritedex.api.request.GetPublicKeyRequest;
import com.pritedex.api.request.GetPushNotificationRequest;
import com.pritedex.api.request.GetQRCodeRequest;
import com.pritedex.api.response.CheckUserActiveResponse;
import com.pritedex.api.response.FaceSettingResponse;
import com.pritedex.api.response.GetActivateMobileResponse;
import com.pritedex.api.response.GetDeactivateResponse;
import com.pritedex.api.response.GetDeviceActionResponse;
import com.pritedex.api.response.GetDeviceResponse;
import com.pritedex.api.response.GetFaceApiResponse;
import com.pritedex.api.response.GetFaceSettingResponse;
import com.pritedex.api.response.GetOSDetailsResponse;
import com.pritedex.api.response.GetPalmResponse;
import com.pritedex.api.response.GetPushNotificationResponse;
import com.pritedex.api.response.GetQRCodeResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * A Call from any of these methods runs only once; use clone to send the same request again.
 */
public interface ApiInterface {

    /**
     * Palm verify and enroll take the same request and response types and differ only in path.
     */
    @POST("PalmPushVerify")
    Call<GetPalmResponse> getPalmVerify(@Body GetPalmRequest palmRequest);

    @POST("PalmPushEnroll")
    Call<GetPalmResponse> getPalmEnroll(@Body GetPalmRequest palmRequest);

    /**
     * Face verify and enroll share GetFaceApiRequest, so a field added there is sent to both
     * endpoints.
     */
    @POST("FacePushVerify")
    Call<GetFaceApiResponse> getFaceVerify(@Body GetFaceApiRequest faceApiRequest);

    @POST("FacepushEnroll")
    Call<GetFaceApiResponse> getFaceEnroll(@Body GetFaceApiRequest faceApiRequest);

    @POST("CheckIfUserActive")
    Call<CheckUserActiveResponse> checkUserActive(@Body CheckUserActiveRequest checkUserActiveRequest);

    @POST("GetFaceLicense")
    Call<FaceSettingResponse> getFaceLicense(@Body FaceSettingRequest faceSettingRequest);

    /**
     * This is the only GET. activationCode is sent as the URL-encoded Id query parameter, and
     * Retrofit omits the parameter when activationCode is null.
     */
    @GET("ActivateMobile")
    Call<GetActivateMobileResponse> getActivateMobileCall(@Query("Id") String activationCode);

    /**
     * The request carries a list of unique ids, so several devices can be looked up in one call.
     */
    @POST("GetDeviceList")
    Call<GetDeviceResponse> getDeviceCall(@Body GetDeviceRequest getdeviceRequest);

    /**
     * The result is typed as String, so any structure in the reply has to be parsed by the caller.
     */
    @POST("getCompanyUpdates")
    Call<String> getCompanyUpdates(@Body GetCompanyImageRequest getCompanyImageRequest);

    @POST("DeactivateUser")
    Call<GetDeactivateResponse> getDeactivateUser(@Body GetDeactivateUserRequest getDeactiveUserRequest);

    @POST("DeviceAction")
    Call<GetDeviceActionResponse> getdeviceAction(@Body GetDeviceActionRequest getdeviceActionRequest);

    @POST("GetOSDetails")
    Call<GetOSDetailsResponse> getOSDetails(@Body GetOSDetailsRequest getOSDetailsRequest);

    @POST("MobileAuthStatus")
    Call<GetPushNotificationResponse> getPushNotificationApi(@Body GetPushNotificationRequest getPushNotificationRequest);

    /**
     * Returns a raw String like getCompanyUpdates; the request also carries the push token
     * alongside the new key.
     */
    @POST("UpdatePublicKey")
    Call<String> getUpdatePublicKey(@Body GetPublicKeyRequest getPublicKeyRequest);

    /**
     * Activation by code posts a GetQRCodeRequest, unlike the GET used by getActivateMobileCall.
     */
    @POST("ActivateUser")
    Call<GetQRCodeResponse> getActivateUser(@Body GetQRCodeRequest getQRCodeRequest);

    /**
     * The path is getBioSettingsForMobile even though the types are named for face settings.
     */
    @POST("getBioSettingsForMobile")
    Call<GetFaceSettingResponse> getFaceSetting(@Body GetFaceSettingRequest getFaceSettingRequest);


}
