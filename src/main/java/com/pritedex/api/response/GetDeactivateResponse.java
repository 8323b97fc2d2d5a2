/*
 * Gson model of a deactivation reply with an int response code and its response text.
 */
package com.pritedex.api.response;

import com.google.gson.annotations.SerializedName;

public class GetDeactivateResponse {
    @SerializedName("response_code")
    public int responseCode;

    @SerializedName("response_text")
    public String responseText;
}
