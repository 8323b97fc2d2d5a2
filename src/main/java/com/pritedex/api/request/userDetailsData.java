/*
 * User profile fields, each defaulting to an empty string; Gson builds the object through its
 * no-arg constructor, so keys missing from parsed JSON keep that default, but an explicit JSON
 * null still sets null.
 */
package com.pritedex.api.request;

import com.google.gson.annotations.SerializedName;

public class userDetailsData {
    @SerializedName("first_name")
    public String firstName="";

    @SerializedName("last_name")
    public String lastName = "";

    @SerializedName("company_name")
    public String companyName = "";

    @SerializedName("role")
    public String role = "";

    @SerializedName("Mobile")
    public String mobileNumber = "";

    @SerializedName("user_name")
    public String userName = "";

    @SerializedName("user_id")
    public String userID = "";

    @SerializedName("company_icon")
    public String companyIcon = "";


}
