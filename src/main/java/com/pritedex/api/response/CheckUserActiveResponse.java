/*
 * Gson model of the user-activity check reply, holding a response code, a subcode and a device
 * status as ints.
 */
package com.pritedex.api.response;

import com.google.gson.annotations.SerializedName;

public class CheckUserActiveResponse {
    @SerializedName("response_code")
    public int responseCode;
    @SerializedName("response_subcode")
    public int responseSubCode;
    @SerializedName("DeviceStatus")
    public int DeviceStatus;

}
