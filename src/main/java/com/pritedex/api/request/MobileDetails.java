/*
 * Device description nested as device_data in ten of the request classes. It holds the network
 * address, OS and app versions, model, platform and location, and security state such as
 * encryption, lock screen and jailbreak, all as strings.
 */
package com.pritedex.api.request;

import com.google.gson.annotations.SerializedName;

public class MobileDetails {
    @SerializedName("mobile_ip")

    public String mobileIP;
    @SerializedName("os_version")

    public String osVersion;
    @SerializedName("app_version")

    public String appVersion;
    @SerializedName("device_model")

    public String deviceModel;
    @SerializedName("mobile_platform")

    public String mobilePlatform;

    @SerializedName("device_location")
    public String deviceLocation;

    @SerializedName("device_encryption")
    public String deviceEncryption;

    @SerializedName("lock_screen")
    public String lockScreen;

    @SerializedName("jail_broken")
    public String jailBroken;

    /**
     * Sent under unique_device_id, although the field is named uuid.
     */
    @SerializedName("unique_device_id")
    public String uuid;

    @SerializedName("mobile_number")
    public String mobileNumber;
}
