/*
 * Body for GetDeviceList: a list of unique ids sent as a JSON array, plus device details.
 */
package com.pritedex.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetDeviceRequest {

    @SerializedName("UniqueIdList")
    public ArrayList<String> uniqueuserID;

    @SerializedName("device_data")
    public MobileDetails mobileInfo;
}
