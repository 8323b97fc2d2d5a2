/*
 * Gson model of a device list reply with an int response code and the Devices array mapped to
 * GetDevicesData entries. The list is null when that key is absent.
 */
package com.pritedex.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDeviceResponse {
    @SerializedName("response_code")
    public int responseCode;

    @SerializedName("Devices")
    public List<GetDevicesData> responseData;
}
