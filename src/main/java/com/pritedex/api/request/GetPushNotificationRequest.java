/*
 * Body for MobileAuthStatus, reporting the outcome of a push authentication with its correlation
 * and push identifiers, a status flag, signing fields, factor sequence data and a visual push
 * code.
 */
package com.pritedex.api.request;

import com.google.gson.annotations.SerializedName;

public class GetPushNotificationRequest {

    @SerializedName("device_data")
    public MobileDetails mobileInfo;

    @SerializedName("user_id")
    public String userID;

    @SerializedName("correlation_id")
    public String correlationID;

    @SerializedName("push_type")
    public String pushType;

    /**
     * Primitive, so it is always sent; a status that is never assigned goes out as false.
     */
    @SerializedName("status")
    public boolean status;

    @SerializedName("request_id")
    public String requestID;

    @SerializedName("request_signature")
    public String requestSignature;

    @SerializedName("authFactorSeq")
    public String authFactorSeq;

    @SerializedName("authFactorSeqId")
    public String authFactorSeqId;

    @SerializedName("visualPushCode")
    public String visualPushCode;


    @SerializedName("authenitcate_hash")
    public String authenticateHash;

    /**
     * Also primitive and always sent, as 0 when not assigned.
     */
    @SerializedName("denied_type")
    public int deniedType;
}
