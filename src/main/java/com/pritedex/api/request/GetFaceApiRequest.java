/*
 * Body shared by face verify and enroll: user, correlation and push identifiers, a public key, the
 * face biometric as a string, request signing and factor sequence fields, and nested device
 * details.
 */
package com.pritedex.api.request;

import com.google.gson.annotations.SerializedName;

public class GetFaceApiRequest {

    @SerializedName("user_id")
    public String userID;

    @SerializedName("correlation_id")
    public String correlationID;

    @SerializedName("push_type")
    public String pushType;

    @SerializedName("public_key")
    public String publicKey;

    @SerializedName("face_bio")
    public String faceBio;

    @SerializedName("request_id")
    public String requestID;

    @SerializedName("request_signature")
    public String requestSignature;

    @SerializedName("authFactorSeq")
    public String authFactorSeq;

    @SerializedName("authFactorSeqId")
    public String authFactorSeqId;

    @SerializedName("authenitcate_hash")
    public String authenticateHash;

    @SerializedName("device_data")
    public MobileDetails mobileInfo;

    /**
     * Being primitive, it is always written, so a request that never sets it sends false.
     */
    @SerializedName("isAuthxVerifyEnabled")
    public boolean isAuthxVerifyEnabled=false;

    /**
     * Starts as an empty string rather than null, so idv_data appears in the JSON unless a caller
     * assigns null.
     */
    @SerializedName("idv_data")
    public String idvData="";

}
