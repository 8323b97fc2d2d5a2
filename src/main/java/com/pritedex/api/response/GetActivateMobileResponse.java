/*
 * Gson model of the mobile activation reply: a code and message, nested user details, and three
 * string fields that start empty.
 */
package com.pritedex.api.response;

import com.google.gson.annotations.SerializedName;

public class GetActivateMobileResponse {
    @SerializedName("Code")
    public int responseCode;
    @SerializedName("Message")
    public String message;


    /**
     * Nested user details; this is null when the UserDetails key is absent from the JSON.
     */
    @SerializedName("UserDetails")
    public GetActivateMobileData responseData;

    @SerializedName("CodeId")
    public String codeId = "";
    @SerializedName("InCodeEnrolleUrl")
    public String inCodeEnrolleUrl="";

    @SerializedName("InterviewId")
    public String interviewId = "";


}
