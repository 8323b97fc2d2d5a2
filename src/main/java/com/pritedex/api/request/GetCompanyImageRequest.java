/*
 * Body for getCompanyUpdates: a nested device_data object plus request id, signature and hash
 * strings, each under its annotated key.
 */
package com.pritedex.api.request;

import com.google.gson.annotations.SerializedName;

public class GetCompanyImageRequest {
    @SerializedName("device_data")
    public MobileDetails mobileInfo;

    @SerializedName("request_id")
    public String requestID;

    @SerializedName("request_signature")
    public String requestSignature;

    @SerializedName("authenitcate_hash")
    public String authenticateHash;
}
