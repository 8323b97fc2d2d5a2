/*
 * Body for GetFaceLicense; osType is sent under the key os.
 */
package com.pritedex.api.request;

import com.google.gson.annotations.SerializedName;

public class FaceSettingRequest {
    @SerializedName("os")
    public String osType;
}
