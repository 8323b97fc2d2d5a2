/*
 * Body for CheckIfUserActive, sent under the UniqueId and hostName keys.
 */
package com.pritedex.api.request;

import com.google.gson.annotations.SerializedName;

public class CheckUserActiveRequest {

    @SerializedName("UniqueId")
    public String uniqueId;

    @SerializedName("hostName")
    public String hostName;
}
