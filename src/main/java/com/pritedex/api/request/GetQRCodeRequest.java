/*
 * Body for ActivateUser: user and code ids, push token, public key, hash and device details, under
 * keys that match the field names.
 */
package com.pritedex.api.request;

import com.google.gson.annotations.SerializedName;

public class GetQRCodeRequest {

    @SerializedName("user_id")
    public String user_id;

    @SerializedName("code_id")
    public String code_id;

    @SerializedName("push_token")
    public String push_token;

    @SerializedName("public_key")
    public String public_key;

    @SerializedName("authenitcate_hash")
    public String authenitcate_hash;

    @SerializedName("device_data")
    public MobileDetails mobileInfo;
}
