/*
 * Room entity for one user's face setting, keyed and uniquely indexed on UniqueUserId, so each
 * user can have at most one stored setting. The public fields name their own columns (MinValue,
 * MaxValue, MatchScore, SettingName), and Room reaches the private ones through their getters and
 * setters. position and IsConfigured are @Ignore and exist only in memory.
 */
package com.pritedex.pojo;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The face setting of one user, as the server's getBioSettingsForMobile response_data gives it
 * (name, min, max, matchScore) plus the user, company and settings version it was stored for.
 * min and max stay Strings; matchScore is a number.
 */
@Entity(indices = {@Index(value = {"UniqueUserId"}, unique = true)})
public class FaceSettingData {
    @Ignore
    public int position;
    @ColumnInfo(name = "MinValue")
    public String min;
    @ColumnInfo(name = "MaxValue")
    public String max;
    // A primitive int, so a setting that never set it stores 0 rather than null.
    @ColumnInfo(name = "MatchScore")
    public int matchScore;
    @Ignore
    public String IsConfigured;
    @ColumnInfo(name = "SettingName")
    public String name;

    // Must be non-null before insert; a second setting stored for the same user id conflicts on
    // this key.
    @PrimaryKey
    @NonNull
    private String UniqueUserId;
    // With no @ColumnInfo, the column takes the field's name, SettingVersion.
    private String SettingVersion;
    // The column is companyID while the field is CompanyID; getCompanyID and setCompanyID reach
    // it.
    @ColumnInfo(name = "companyID")
    private String CompanyID;

    @NonNull
    public String getUniqueUserId() {
        return UniqueUserId;
    }

    public void setUniqueUserId(@NonNull String uniqueUserId) {
        UniqueUserId = uniqueUserId;
    }

    public String getSettingVersion() {
        return SettingVersion;
    }

    public void setSettingVersion(String settingVersion) {
        SettingVersion = settingVersion;
    }

    public String getSettingName() {
        return name;
    }

    public void setSettingName(String settingName) {
        name = settingName;
    }

    public String getMinValue() {
        return min;
    }

    public void setMinValue(String minValue) {
        min = minValue;
    }

    public String getMaxValue() {
        return max;
    }

    public void setMaxValue(String maxValue) {
        max = maxValue;
    }

    public int getMatchScore() {
        return matchScore;
    }

    public void setMatchScore(int matchScore) {
        this.matchScore = matchScore;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }
}
