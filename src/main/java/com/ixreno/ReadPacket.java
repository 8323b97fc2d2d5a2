/*
 * Holds three strings through plain getters and setters with no checks; each field is null until
 * its setter runs.
 */
package com.ixreno;

public class ReadPacket {
    private String otp;

    private String otpEncrypted;

    private String uniqueUserId;

    public String getTotp() {
        return otp;
    }

    public void setTotp(String tOTP) {
        this.otp = tOTP;
    }

    /**
     * Returns otpEncrypted, not a separate JSON field, whatever the accessor's name suggests.
     */
    public String getJsonValue() {
        return otpEncrypted;
    }
    public void setJsonValue(String jsonValue) {
        otpEncrypted = jsonValue;
    }

    public String getUserID(){
        return uniqueUserId;
    }

    public void setUserID(String userID){
        this.uniqueUserId = userID;
    }
}
