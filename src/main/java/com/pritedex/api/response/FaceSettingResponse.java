/*
 * Gson model wrapping an int response code and a nested FaceLicenseResponse under response_data.
 */
package com.pritedex.api.response;

import com.google.gson.annotations.SerializedName;

public class FaceSettingResponse {
    @SerializedName("response_code")
    public int responseCode;

    @SerializedName("response_data")
    public FaceLicenseResponse responseData;
}
