/*
 * Body for GetOSDetails, sending systemOS under the key os.
 */
package com.pritedex.api.request;

import com.google.gson.annotations.SerializedName;

public class GetOSDetailsRequest {

    @SerializedName("os")
    public String systemOS;
}
