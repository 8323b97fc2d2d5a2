/*
 * Gson model that keeps the faceLicense field as an unparsed JsonObject.
 */
package com.pritedex.api.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class FaceLicenseResponse {


    @SerializedName("faceLicense")
    public JsonObject faceLicense;
}
