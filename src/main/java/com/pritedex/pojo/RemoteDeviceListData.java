/*
 * Holds one remote device row as Room stores it; DeviceFragment fills it from a server device
 * entry and reads it back to build the list. UniqueUserId is both the primary key and a uniquely
 * indexed column, so the table can hold only one row per id. The fields are plain mutable state
 * with getters and setters, and nothing here is validated or derived.
 */
package com.pritedex.pojo;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The unique index is on the same column as the primary key, so any insert that repeats an id hits
 * both constraints.
 */
@Entity(indices = {@Index(value = {"UniqueUserId"}, unique = true)})
public class RemoteDeviceListData {
    private String title;
    private String ip;
    // action and deviceStatus default to 0. DeviceFragment sets deviceStatus from the server and
    // never sets action, so action stays 0 on the rows it builds.
    private int action;
    private int deviceStatus;
    private String user;
    private String location;
    private String companyName;
    private String hostName;
    private String DeviceId;
    // Room makes this column NOT NULL, so an id has to be set before a record is inserted.
    @PrimaryKey
    @NonNull
    private String UniqueUserId;
    private String deviceState;
    // responseMsg, Ipstring and Ipinfo are not filled by DeviceFragment, so they stay null on the
    // rows it stores.
    private String responseMsg;
    private String Ipstring;
    private String lastIP;
    private String Ipinfo;

    public long getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(long primaryId) {
        this.primaryId = primaryId;
    }

    // This is public and is not the key, so Room maps it as an ordinary column that defaults to 0.
    public long primaryId;

    public String getIpinfo() {
        return Ipinfo;
    }

    public void setIpinfo(String ipinfo) {
        Ipinfo = ipinfo;
    }
    public String getIpstring() {
        return Ipstring;
    }

    public void setIpstring(String ipstring) {
        Ipstring = ipstring;
    }

    public String getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }


    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }
    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;

    }
    public String getUser() {
        return user;
    }
    public void setUser(String user) {
        this.user = user;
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



    public String getCompanyName() {
        return companyName;
    }
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    public String getHostName() {
        return hostName;
    }
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getUniqueUserId() {
        return UniqueUserId;
    }

    public void setUniqueUserId(String uniqueUserId) {
        UniqueUserId = uniqueUserId;
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLastIP() {
        return lastIP;
    }
    public void setLastIP(String lastIP) {
        this.lastIP = lastIP;
    }
}
