/*
 * Gson model of a device action reply: a code, text and int device status, plus the device's name,
 * IP, user, location and company name. The string fields have no initial values, so each one is
 * null when its key is absent.
 */
package com.pritedex.api.response;

import com.google.gson.annotations.SerializedName;

public class GetDeviceActionResponse {
    @SerializedName("response_code")
    public int responseCode;

    @SerializedName("response_text")
    public String responseText;

    @SerializedName("DeviceStatus")
    public int DeviceStatus;

    @SerializedName("device_name")
    public String deviceName ;

    @SerializedName("ip")
    public String ip;

    @SerializedName("user")
    public String user;

    @SerializedName("location")
    public String location;

    @SerializedName("CompanyName")
    public String CompanyName;
}
