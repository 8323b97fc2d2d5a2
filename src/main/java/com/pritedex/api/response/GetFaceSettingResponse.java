/*
 * Gson model whose response_data arrives as a plain string rather than as an object.
 */
package com.pritedex.api.response;

import com.google.gson.annotations.SerializedName;

public class GetFaceSettingResponse {
    @SerializedName("response_data")
    public String responseData;
}
