/*
 * Gson model of a company update reply carrying the company name, icon, response code and a public
 * key with its version, with a plain getter and setter for each field.
 */
package com.pritedex.api.response;

import com.google.gson.annotations.SerializedName;

public class GetCompanyUpdatesResponse {

    @SerializedName("company_name")
    public String companyName = "";

    /**
     * Unlike most other response models, the response code here is a String, so it is compared as
     * text rather than as an int.
     */
    @SerializedName("response_code")
    public String responseCode;

    /**
     * Starts empty and stays empty when the PublicKey key is absent from the JSON, so a missing
     * key is not read as null.
     */
    @SerializedName("PublicKey")
    public String PublicKey = "";

    @SerializedName("PublicKeyVersion")
    public String PublicKeyVersion = "";

    @SerializedName("company_icon")
    public String companyIcon = "";

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyIcon() {
        return companyIcon;
    }

    public void setCompanyIcon(String companyIcon) {
        this.companyIcon = companyIcon;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getPublicKey() {
        return PublicKey;
    }

    /**
     * Assigns the field without this., because the capitalized field name differs from the
     * parameter name.
     */
    public void setPublicKey(String publicKey) {
        PublicKey = publicKey;
    }

    public String getPublicKeyVersion() {
        return PublicKeyVersion;
    }

    public void setPublicKeyVersion(String publicKeyVersion) {
        PublicKeyVersion = publicKeyVersion;
    }
}
