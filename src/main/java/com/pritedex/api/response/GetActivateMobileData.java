/*
 * Gson model of the activation reply's user details. Each field keeps its initial value when its
 * key is absent from the JSON.
 */
package com.pritedex.api.response;

import com.google.gson.annotations.SerializedName;

public class GetActivateMobileData {
    @SerializedName("CompanyId")
    public String CompanyId = "";
    @SerializedName("UserId")
    public String UserId = "";
    @SerializedName("IsAuthxVerifyEnabled")
    public boolean isAuthxVerifyEnabled = false;
}
