package com.pritedex.pojo;

/**
 * Plain holder in which every field, ids and timeStamp included, is kept as a String.
 */
public class PayloadInfo {
    public String city;
    public String requestId;
    public String applicationName;
    public String userId;
    public String timeStamp;
    public String liveliness;
    public String machineName;
    public String state;
    public String ip;
    public String country;
    public String companyName;
    public String companyId;
    public String userType;
    public String pushType;

}
