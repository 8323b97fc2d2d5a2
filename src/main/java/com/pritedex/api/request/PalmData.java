/*
 * One palm sample in a GetPalmRequest list: a string payload and its integer index.
 */
package com.pritedex.api.request;

import com.google.gson.annotations.SerializedName;

public class PalmData {
    @SerializedName("BioData")
    public String bioData;

    @SerializedName("Bio_index")
    public int bioIndex;
}
