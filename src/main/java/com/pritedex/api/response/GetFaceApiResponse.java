/*
 * Gson model of a face API reply: an int code and subcode, a request id, and face bio and response
 * text strings that start empty.
 */
package com.pritedex.api.response;

import com.google.gson.annotations.SerializedName;

public class GetFaceApiResponse {

    @SerializedName("response_code")
    public int responseCode;

    @SerializedName("response_subcode")
    public int responseSubCode;

    @SerializedName("request_id")
    public String requestID;

    @SerializedName("face_bio")
    public String faceBio = "";

    @SerializedName("response_text")
    public String response_text = "";
}
