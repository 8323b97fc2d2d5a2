/*
 * Gson model of a QR code reply with a message, an int code, a shared key, response text and a
 * nested userDetailsData record. The shared key and the response text start empty.
 */
package com.pritedex.api.response;

import com.pritedex.api.request.userDetailsData;
import com.google.gson.annotations.SerializedName;

public class GetQRCodeResponse {
    @SerializedName("Message")
    public String message;
    @SerializedName("response_code")
    public int responseCode;

    @SerializedName("shared_key")
    public String sharedKey = "";

    @SerializedName("user_data")
    public userDetailsData userData;

    @SerializedName("response_text")
    public String responseText = "";
}
