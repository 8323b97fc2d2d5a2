/*
 * Body for DeactivateUser: the user id, nested device details and a hash, under snake_case keys.
 */
package com.pritedex.api.request;

import com.google.gson.annotations.SerializedName;

public class GetDeactivateUserRequest {


    @SerializedName("user_id")
    public String user_id;

    @SerializedName("device_data")
    public MobileDetails mobileInfo;

    @SerializedName("authenitcate_hash")
    public String authenitcate_hash;
}
