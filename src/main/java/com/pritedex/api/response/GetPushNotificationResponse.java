/*
 * Gson model of a push notification reply: a request id, an int response code and response text.
 */
package com.pritedex.api.response;

import com.google.gson.annotations.SerializedName;

public class GetPushNotificationResponse {
    @SerializedName("request_id")
    public String requestID;

    @SerializedName("response_code")
    public int responseCode;

    @SerializedName("response_text")
    public String responseText;
}
