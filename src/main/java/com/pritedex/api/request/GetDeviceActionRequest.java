/*
 * Body for DeviceAction, naming a target machine and unique id with an integer action code.
 */
package com.pritedex.api.request;

import com.google.gson.annotations.SerializedName;

public class GetDeviceActionRequest {

    @SerializedName("MachineName")
    public String machineName;

    @SerializedName("UniqueId")
    public String uniqueId;

    /**
     * As a primitive, action is always serialized, as 0 when never set.
     */
    @SerializedName("Action")
    public int action;

    @SerializedName("device_data")
    public MobileDetails mobileInfo;


    @SerializedName("request_signature")
    public String request_signature;

    @SerializedName("authenitcate_hash")
    public String authenticateHash;



}
