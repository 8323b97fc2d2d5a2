/*
 * Body for getBioSettingsForMobile, carrying the user id, request id, signature, hash and nested
 * device details.
 */
package com.pritedex.api.request;

import com.google.gson.annotations.SerializedName;

public class GetFaceSettingRequest {

    @SerializedName("user_id")
    public String userID;

    @SerializedName("request_id")
    public String requestID;

    @SerializedName("request_signature")
    public String requestSignature;

    @SerializedName("authenitcate_hash")
    public String authenticateHash;

    @SerializedName("device_data")
    public MobileDetails mobileInfo;

}
