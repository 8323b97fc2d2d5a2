/*
 * Room entity for one account's company, with UniqueUserId as both primary key and unique index,
 * so two rows cannot share a user id. Room reaches the private fields through their getter and
 * setter pairs, and it stores name under the column companyName. id and image are @Ignore, so they
 * exist only in memory.
 */
package com.pritedex.pojo;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The company of one account, keyed by the account's unique user id: name, host name, logo as
 * base64 text, and the company's public key with its version. The raw image bytes and id are not
 * stored.
 */
@Entity(indices = {@Index(value = {"UniqueUserId"}, unique = true)})
public class CompanyData {

    @Ignore
    public int id;
    // getCompanyName and setCompanyName read and write this field, which the table holds as
    // companyName.
    @ColumnInfo(name = "companyName")
    public String name;
    public String hostName;
    @Ignore
    public byte[] image;

    // Must be set to a non-null value before insert, because Room needs the primary key.
    @PrimaryKey
    @NonNull
    private String UniqueUserId;
    private String companyImage;
    private String companyPublicKey;
    private String companyPublickeyVersion;

    // Returns the image bytes held in memory; a row loaded from the database has none, because
    // image is not a column.
    public byte[] getImageOF(String url){
        return image;
    }

    @NonNull
    public String getUniqueUserId() {
        return UniqueUserId;
    }

    public void setUniqueUserId(@NonNull String uniqueUserId) {
        UniqueUserId = uniqueUserId;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getCompanyName() {
        return name;
    }

    public void setCompanyName(String companyName) {
        name = companyName;
    }

    public String getCompanyImage() {
        return companyImage;
    }

    public void setCompanyImage(String companyImage) {
        this.companyImage = companyImage;
    }

    public String getCompanyPublicKey() {
        return companyPublicKey;
    }

    public void setCompanyPublicKey(String companyPublicKey) {
        this.companyPublicKey = companyPublicKey;
    }

    public String getCompanyPublickeyVersion() {
        return companyPublickeyVersion;
    }

    public void setCompanyPublickeyVersion(String companyPublickeyVersion) {
        this.companyPublickeyVersion = companyPublickeyVersion;
    }
}
