/*
 * Gson model that carries the public key payload as the response_data string.
 */
package com.pritedex.api.response;

import com.google.gson.annotations.SerializedName;

public class GetPublicKeyResponse {
    @SerializedName("response_data")
    public String responseData;
}
