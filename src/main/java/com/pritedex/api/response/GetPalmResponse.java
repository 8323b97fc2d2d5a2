/*
 * Gson model of a palm reply with an int response code and response text.
 */
package com.pritedex.api.response;

import com.google.gson.annotations.SerializedName;

public class GetPalmResponse {
    @SerializedName("response_code")
    public int responseCode;

    @SerializedName("response_text")
    public String responseText;
}
