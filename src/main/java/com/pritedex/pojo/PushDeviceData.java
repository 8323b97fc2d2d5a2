/*
 * Plain holder of a push, with public fields and accessors for only some of them, so code may read
 * or write a field directly. A value that is not set stays null. Because no serialVersionUID is
 * declared, Java serialization derives one from the class shape; adding or removing a field
 * changes it, and an object serialized before the change can no longer be read back after it.
 */
package com.pritedex.pojo;

import java.io.Serializable;

/**
 * Payload of a push, every field, ids and timeStamp included, kept as a String. A device-status
 * push travels in it to IdleActivity as an intent extra, hence Serializable.
 */
public class PushDeviceData implements Serializable {
    public String city;
    /**
     * requestId, userId and several other fields have no accessors, so callers use the fields
     * directly.
     */
    public String requestId;
    public String applicationName;
    public String userId;
    /**
     * Kept as the text the push gave; nothing here parses or checks it, so a reader must convert
     * it itself.
     */
    public String timeStamp;
    public String liveliness;
    public String machineName;
    /**
     * state and country are separate fields, so a caller that wants a location line must join them
     * with city itself.
     */
    public String state;
    public String ip;
    public String country;
    public String companyName;
    public String companyId;
    public String userType;
    public String pushType;
    public String title;
    public String location;
    public String user;
    public String deviceState;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }
}
