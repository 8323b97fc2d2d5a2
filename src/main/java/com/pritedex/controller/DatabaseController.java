/*
 * Wraps the encrypted database store behind a process-wide singleton so every caller reaches the
 * same DatabaseStore. init opens the database with a passphrase and keeps its store in a static
 * field. Each data method then forwards to that store; until init has run, they do nothing and the
 * finders return empty lists. Every forwarded call catches SQLiteException and passes it to
 * handleDBException. When the file cannot be read as a database, that method deletes the database
 * files and reopens the database keyed by the Android ID. Device, company and face-setting records
 * all follow this same pattern.
 */
package com.pritedex.controller;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.pritedex.database.Database;
import com.pritedex.database.DatabaseStore;
import com.pritedex.database.secureDB.SQLCipherUtils;
import com.pritedex.pojo.CompanyData;
import com.pritedex.pojo.FaceSettingData;
import com.pritedex.pojo.RemoteDeviceListData;
import com.pritedex.security.ApplicationWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DatabaseController {
    public static final  int    DB_VERSION = 4;

    private static final String TAG        = "DatabaseController";
    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static DatabaseController mInstance = null;
    /**
     * Static, so it is shared by all callers and is replaced whenever init, or the recovery path
     * in handleDBException, reopens the database. It is null until init has run.
     */
    private static DatabaseStore databaseStore = null;
    /**
     * Set by init and later used by handleDBException and validateDB to locate the database files
     * and reopen them, so init must run before either of those.
     */
    public  static Context mContext=null;
    private OnDbUpdate listener=null;

    public static DatabaseController getInstance() {
        if (mInstance == null)
            mInstance = new DatabaseController();
        return mInstance;
    }

  /**
   * Opens or creates the database through Database.create with the given passphrase and swaps in
   * its store. Calling it again replaces the shared store for every caller.
   */
  public void init(Context context,String passphrase){
        this.mContext = context;
        Database database = Database.create(context,passphrase);
      databaseStore = database.databaseStore();
    }


    public interface OnDbUpdate {
        void onDbUpdate();
    }

    public void setListener(OnDbUpdate callbackListener) {

        this.listener = callbackListener;

    }

    public void insertRecordToDB(final RemoteDeviceListData item) {
        try{
            if (databaseStore != null) {
                databaseStore.insertDeviceRecord(item);
            }
        }catch (SQLiteException exception){
            handleDBException(exception);
        }
    }

    public void updateMember(final RemoteDeviceListData item) {
        try {
            if (databaseStore != null) {
                databaseStore.updateMember(item);
            }
        }catch (SQLiteException exception){
            handleDBException(exception);
        }
    }

    public void updateMemberItem(final String id,final String location,final String deviceStatus,final String ip) {
        try{
            if (databaseStore != null) {
                databaseStore.updateItem(id,location,deviceStatus,ip);
            }
        }catch (SQLiteException e){
            handleDBException(e);
        }
    }

    public void updateDeviceStatus(final String deviceName,final String userID,final String deviceStatus) {
        try{
            if (databaseStore != null) {
                databaseStore.updateDeviceStatus(deviceName,userID,deviceStatus);
            }
        }catch (SQLiteException e){
            handleDBException(e);
        }
    }

    /**
     * Returns the store's matches for the user and device name. It returns a new empty list when
     * init has not run or when a SQLiteException was caught.
     */
    public List<RemoteDeviceListData> findDeviceRecords(String userId,String deviceName) {
        try{
            if (databaseStore != null) {
                return databaseStore.findDeviceRecord(userId,deviceName);
            }
        }catch (SQLiteException e){
            handleDBException(e);
        }
        return new ArrayList<>();
    }

    public List<RemoteDeviceListData> findAllDeviceRecords() {
        try{
            if (databaseStore != null) {
                return databaseStore.findAllDeviceRecord();
            }
        }catch (SQLiteException e){
            handleDBException(e);
        }
        return new ArrayList<>();
    }

    public void deleteDeviceItem(final String machineName,final String uniqueID) {
        try{
            if (databaseStore != null) {
                databaseStore.deleteDeviceRecord(machineName,uniqueID);
            }
        }catch (SQLiteException exception){
            handleDBException(exception);
        }

    }

    //company db accesses

    public void insertCompanyRecordToDB(final CompanyData item) {
        try{
            if (databaseStore != null) {
                databaseStore.insertCompanyRecord(item);
            }
        }catch (SQLiteException exception){
            handleDBException(exception);
        }
    }

    public List<CompanyData> findCompanyDeviceRecords(String userId) {
        try{
            if (databaseStore != null) {
                return databaseStore.findCompanyRecord(userId);
            }
        }catch (SQLiteException exception){
            handleDBException(exception);
        }
        return new ArrayList<>();
    }

    public List<CompanyData> findAllCompanyDeviceRecords() {
        try{
            if (databaseStore != null) {
                return databaseStore.findAllCompanyRecord();
            }

        }catch (SQLiteException exception){
            handleDBException(exception);
        }
        return new ArrayList<>();
    }

    public void updateCompanyRecord(final String hostName,final String userID,final String companyName,final String companyIcon,final String companyPublicKey,final String companyPublicKeyVersion) {
        try{
            if (databaseStore != null) {
                databaseStore.updateCompanyRecord(hostName,userID,companyName,companyIcon,companyPublicKey,companyPublicKeyVersion);
            }
        }catch (SQLiteException exception){
            handleDBException(exception);
        }

    }

    public void deleteCompanyData(final String uniqueID) {
        try{
            if (databaseStore != null) {
                databaseStore.deleteCompanyRecord(uniqueID);
            }
        }catch (SQLiteException exception){
            handleDBException(exception);
        }
    }

    public void insertfaceSettingToDB(final FaceSettingData item) {
        try {
            if (databaseStore != null) {
                databaseStore.insertFaceSettingRecord(item);
            }
        }catch (SQLiteException exception){
            handleDBException(exception);
        }
    }

    public List<FaceSettingData> findAllFaceSetting(){
        try {
            if (databaseStore != null) {
                return databaseStore.findAllFaceSettingData();
            }

        }catch (SQLiteException exception){
            handleDBException(exception);
        }
        return new ArrayList<>();
    }

    public void updateFaceSettingRecord(FaceSettingData item){
        try {
            if (databaseStore != null) {
                databaseStore.updateFaceSettingRecord(item);
            }
        }catch (SQLiteException exception){
            handleDBException(exception);
        }

    }

    /**
     * Returns true whenever the message says the file is not a database, even if the state is
     * neither of the two handled ones and nothing is rebuilt. Any other SQLiteException returns
     * false and is not acted on further. Example: with state ENCRYPTED, the files are deleted,
     * then init reopens with the Android ID as passphrase, leaving a new, empty database.
     */
    private boolean handleDBException(SQLiteException exception){
        if(exception.getMessage().contains("file is not a database")){

            // The state is read by SQLCipherUtils for the file named Database.DB_NAME, resolved
            // through the application context.
            SQLCipherUtils.State  state = SQLCipherUtils.getDatabaseState(mContext.getApplicationContext(), Database.DB_NAME);
            if(state==SQLCipherUtils.State.ENCRYPTED){
                validateDB();
                init(mContext, ApplicationWrapper.getInstance().getAndroidID(mContext));

            }else if(state== SQLCipherUtils.State.DOES_NOT_EXIST){
                validateDB();
                init(mContext, ApplicationWrapper.getInstance().getAndroidID(mContext));

            }

            return true;
        }
        return  false;
    }

    public void validateDB(){
        // Builds the app's databases folder from its data directory, which is where the database
        // files are expected to be.
        File path = new File(mContext.getApplicationInfo().dataDir + "/databases");
        File authxFile = new File(path,Database.DB_NAME);
        // The -shm and -wal companions, SQLite's shared-memory and write-ahead-log files, are only
        // looked for when the main file existed.
        if(authxFile.exists()){
            authxFile.delete();
            authxFile = new File(path,Database.DB_NAME+"-shm");
            if(authxFile.exists()){
                authxFile.delete();
            }
            authxFile = new File(path,Database.DB_NAME+"-wal");
            if(authxFile.exists()){
                authxFile.delete();
            }
        }

    }

    /**
     * Asks the store to delete all data. Any exception, not only SQLiteException, is caught and
     * ignored here, and nothing happens before init.
     */
    public void clearData(){
        try {
            if (databaseStore != null) {
                databaseStore.deleteDeviceAllData();
            }
        }catch (Exception e){

        }
    }

}
