/*
 * Declares the Room queries run against the device, company and face-setting tables; Room
 * implements them in DatabaseStore_Impl, which Database_Impl hands out. Every table is keyed by
 * UniqueUserId, so an insert that reuses a key is silently dropped and changes to an existing row
 * must go through the update methods. Methods returning int give the number of rows affected, zero
 * when nothing matched.
 */
package com.pritedex.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pritedex.pojo.CompanyData;
import com.pritedex.pojo.FaceSettingData;
import com.pritedex.pojo.RemoteDeviceListData;

import java.util.List;

@Dao
public interface DatabaseStore {



    // RemoteDeviceListData Entity
    @Query("SELECT * FROM RemoteDeviceListData ORDER BY title ASC")
    List<RemoteDeviceListData> findAllDeviceRecord();

    /**
     * UniqueUserId is the primary key, so the list holds at most one row, and only when its
     * DeviceId also matches; a null deviceID matches nothing because SQL equality with NULL is
     * never true.
     */
    @Query("SELECT * FROM RemoteDeviceListData WHERE UniqueUserId = :userUniqueID AND DeviceId = :deviceID")
    List<RemoteDeviceListData> findDeviceRecord(String userUniqueID , String deviceID );

    /**
     * IGNORE means an insert whose UniqueUserId already exists leaves the stored row untouched and
     * raises no error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertDeviceRecord(RemoteDeviceListData e);

    /**
     * Sets location, deviceStatus and ip of the rows with that title, the statement that
     * DatabaseStore_Impl runs. Returns the number of rows changed.
     */
    @Query("UPDATE RemoteDeviceListData SET location = :location, deviceStatus = :deviceStatus, ip = :ip WHERE title = :title")
    int updateItem(String title , String location , String deviceStatus, String ip);


    /**
     * Finds the row by the entity's primary key and overwrites all its columns; a missing row is a
     * no-op, and a constraint clash is skipped instead of thrown.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    void updateMember(RemoteDeviceListData e);

    @Query("DELETE FROM RemoteDeviceListData WHERE UniqueUserId = :userUniqueID AND DeviceId = :deviceID")
    int deleteDeviceRecord(String userUniqueID, String deviceID);

    /**
     * Empties only the device table; company and face-setting rows stay.
     */
    @Query("DELETE FROM RemoteDeviceListData")
     void deleteDeviceAllData();

    /**
     * The value lands in the INTEGER deviceStatus column, where SQLite's type affinity stores a
     * numeric string such as "1" as the integer 1.
     */
    @Query("UPDATE RemoteDeviceListData SET deviceStatus = :data WHERE UniqueUserId = :userUniqueID AND DeviceId = :deviceID")
    int updateDeviceStatus(String userUniqueID , String deviceID , String data);

    // CompanyData Entity

    @Query("SELECT * FROM CompanyData ORDER BY companyName ASC")
    List<CompanyData> findAllCompanyRecord();

    /**
     * A company whose UniqueUserId is already stored is skipped; updateCompanyRecord is the way to
     * change it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertCompanyRecord(CompanyData e);

    @Query("SELECT * FROM CompanyData WHERE UniqueUserId = :userUniqueID")
    List<CompanyData> findCompanyRecord(String userUniqueID);

    @Query("DELETE FROM CompanyData WHERE UniqueUserId = :userUniqueID")
    int deleteCompanyRecord(String userUniqueID);

    /**
     * Parameters bind by name, so the SET order differs from the method order: callers pass
     * userUniqueID third, after companyName.
     */
    @Query("UPDATE CompanyData SET hostName = :hostName ," +
            " companyName = :companyName ," +
            " companyImage = :companyImage ," +
            " companyPublicKey = :companyPublicKey ," +
            " companyPublickeyVersion = :companyPublickeyVersion " +
            "WHERE UniqueUserId = :userUniqueID")
    int updateCompanyRecord(String hostName, String companyName, String userUniqueID, String companyImage, String companyPublicKey, String companyPublickeyVersion);

    // Face Setting Entity
    @Query("SELECT * FROM FaceSettingData")
    List<FaceSettingData> findAllFaceSettingData();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertFaceSettingRecord(FaceSettingData e);

    /**
     * Returns 1 when a row with the entity's UniqueUserId was updated and 0 when none exists, in
     * which case insertFaceSettingRecord has to add it first.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    int updateFaceSettingRecord(FaceSettingData e);

}
