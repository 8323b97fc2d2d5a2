/*
 * Gson model of one entry in a device list. Each string field starts empty and stays empty when
 * its key is absent, while DeviceStatus is an int that defaults to zero.
 */
package com.pritedex.api.response;

import com.google.gson.annotations.SerializedName;

public class GetDevicesData {
    @SerializedName("MachineName")
    public String machineName = "";
    @SerializedName("DeviceId")
    public String deviceID = "";
    @SerializedName("UniqueUserId")
    public String uniqueUserID = "";
    @SerializedName("HostName")
    public String hostName = "";
    @SerializedName("DeviceState")
    public String DeviceState = "";
    @SerializedName("DeviceStatus")
    public int DeviceStatus;


    /**
     * The four IP-related keys (LastIp, Ipinfo, Ipstring and ip) map to separate fields, and this
     * model does not merge them.
     */
    @SerializedName("LastIp")
    public String LastIp = "";
    @SerializedName("Ipinfo")
    public String Ipinfo = "";
    @SerializedName("Ipstring")
    public String Ipstring = "";
    @SerializedName("ip")
    public String ip = "";
    @SerializedName("user")
    public String user = "";
    @SerializedName("CompanyName")
    public String CompanyName = "";
    @SerializedName("location")
    public String location = "";


}
