/*
 * Body for UpdatePublicKey, sending the user id, the new key under updated_public_key, a push
 * token, a hash and device details.
 */
package com.pritedex.api.request;

import com.google.gson.annotations.SerializedName;

public class GetPublicKeyRequest {

    @SerializedName("device_data")
    public MobileDetails mobileInfo;

    @SerializedName("user_id")
    public String userID;

    @SerializedName("updated_public_key")
    public String publicKey;

    @SerializedName("authenitcate_hash")
    public String authenticateHash;

    @SerializedName("push_token")
    public String pushToken;
}
