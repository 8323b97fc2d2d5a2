/*
 * Body shared by palm verify and enroll; it mirrors the face request but carries palm biometrics
 * as a list.
 */
package com.pritedex.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetPalmRequest {
    @SerializedName("user_id")
    public String userID;

    @SerializedName("correlation_id")
    public String correlationID;

    @SerializedName("push_type")
    public String pushType;

    @SerializedName("public_key")
    public String publicKey;

    /**
     * Written as a JSON array of objects with BioData and Bio_index keys; an empty list sends [],
     * while a null list is left out under Gson defaults.
     */
    @SerializedName("palm_bio")
    public ArrayList<PalmData> palmData;

    @SerializedName("request_id")
    public String requestID;

    @SerializedName("request_signature")
    public String requestSignature;

    @SerializedName("authenitcate_hash")
    public String authenticateHash;

    @SerializedName("device_data")
    public MobileDetails mobileInfo;


}
