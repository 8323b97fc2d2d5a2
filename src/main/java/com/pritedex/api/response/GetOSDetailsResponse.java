/*
 * Gson model of OS version details: an OS version string, a mobile OS version string, and an
 * IsCritical flag that is false when absent.
 */
package com.pritedex.api.response;

import com.google.gson.annotations.SerializedName;

public class GetOSDetailsResponse {
    @SerializedName("OsVersion")
    public String OsVersion = "";
    @SerializedName("IsCritical")
    public boolean isCritical;
    @SerializedName("MobileOSVersion")
    public String mobileOSVersion = "";
}
