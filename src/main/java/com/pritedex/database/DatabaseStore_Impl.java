/*
 * Stores and reads three tables through one Room database: remote device rows, company rows and
 * face-setting rows. Writes use two mechanisms. Entity adapters bind every column of an object in
 * a fixed positional order. Shared prepared statements bind a few arguments and run a single
 * UPDATE or DELETE. Reads take a pooled query, walk a cursor and copy each row into a new object.
 * Every write runs in its own transaction that commits only after setTransactionSuccessful is
 * reached, so a statement that throws is rolled back. All methods block the calling thread.
 */
package com.pritedex.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pritedex.pojo.CompanyData;
import com.pritedex.pojo.FaceSettingData;
import com.pritedex.pojo.RemoteDeviceListData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no state apart from the final fields set in the constructor, so one instance can serve for
 * the lifetime of the database. Concurrent use relies on RoomDatabase and on the acquire/release
 * lending of each shared statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseStore_Impl implements DatabaseStore {
  // The single database handle that every adapter, statement and query below runs against; its
  // beginTransaction and endTransaction calls wrap each write method.
  private final RoomDatabase __db;

  // Inserts a complete RemoteDeviceListData row; it is built once and reused by every
  // insertDeviceRecord call.
  private final EntityInsertionAdapter<RemoteDeviceListData> __insertionAdapterOfRemoteDeviceListData;

  // Inserts a complete CompanyData row for insertCompanyRecord.
  private final EntityInsertionAdapter<CompanyData> __insertionAdapterOfCompanyData;

  // Inserts a complete FaceSettingData row for insertFaceSettingRecord.
  private final EntityInsertionAdapter<FaceSettingData> __insertionAdapterOfFaceSettingData;

  // Rewrites every column of RemoteDeviceListData rows, matched by UniqueUserId; used by
  // updateMember.
  private final EntityDeletionOrUpdateAdapter<RemoteDeviceListData> __updateAdapterOfRemoteDeviceListData;

  // Rewrites every column of FaceSettingData rows, matched by UniqueUserId; used by
  // updateFaceSettingRecord.
  private final EntityDeletionOrUpdateAdapter<FaceSettingData> __updateAdapterOfFaceSettingData;

  // Each SharedSQLiteStatement compiles its SQL on first use and lends the compiled statement
  // through acquire and release. A method that never released it would leave it marked busy, and
  // every later acquire would then compile a fresh statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceAllData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDeviceStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCompanyRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCompanyRecord;

  // Only builds the adapters and statements and keeps the handle. No SQL is compiled here; each
  // createQuery string is compiled when its statement is first acquired.
  public DatabaseStore_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemoteDeviceListData = new EntityInsertionAdapter<RemoteDeviceListData>(__db) {
      @Override
      public String createQuery() {
        // Sixteen columns, listed in the same order that bind fills slots 1 to 16. OR ABORT makes
        // a constraint violation throw and undoes this statement, and insertDeviceRecord then ends
        // its transaction without committing.
        return "INSERT OR ABORT INTO `RemoteDeviceListData` (`UniqueUserId`,`title`,`primaryId`,`DeviceId`,`hostName`,`user`,`ip`,`lastIP`,`location`,`companyName`,`deviceState`,`action`,`deviceStatus`,`responseMsg`,`Ipinfo`,`Ipstring`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemoteDeviceListData value) {
        if (value.getUniqueUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueUserId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        // Read from the public field primaryId instead of through a getter; as a primitive it
        // needs no null branch.
        stmt.bindLong(3, value.primaryId);
        if (value.getDeviceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceId());
        }
        if (value.getHostName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHostName());
        }
        if (value.getUser() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUser());
        }
        if (value.getIp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIp());
        }
        if (value.getLastIP() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastIP());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocation());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCompanyName());
        }
        if (value.getDeviceState() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeviceState());
        }
        // action and deviceStatus are primitive ints on the object, so they are bound as longs;
        // the read methods bring them back with getInt.
        stmt.bindLong(12, value.getAction());
        stmt.bindLong(13, value.getDeviceStatus());
        if (value.getResponseMsg() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getResponseMsg());
        }
        if (value.getIpinfo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getIpinfo());
        }
        if (value.getIpstring() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getIpstring());
        }
      }
    };
    // Same adapter pattern for CompanyData, whose six fields are all nullable Strings.
    this.__insertionAdapterOfCompanyData = new EntityInsertionAdapter<CompanyData>(__db) {
      @Override
      public String createQuery() {
        // Six columns bound 1 to 6 in this order; the last one is spelled companyPublickeyVersion
        // here and in both company read methods.
        return "INSERT OR ABORT INTO `CompanyData` (`UniqueUserId`,`hostName`,`companyName`,`companyImage`,`companyPublicKey`,`companyPublickeyVersion`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompanyData value) {
        if (value.getUniqueUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueUserId());
        }
        if (value.getHostName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHostName());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCompanyName());
        }
        if (value.getCompanyImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCompanyImage());
        }
        if (value.getCompanyPublicKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCompanyPublicKey());
        }
        if (value.getCompanyPublickeyVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompanyPublickeyVersion());
        }
      }
    };
    // Adapter for FaceSettingData; it mixes six String fields with one integer.
    this.__insertionAdapterOfFaceSettingData = new EntityInsertionAdapter<FaceSettingData>(__db) {
      @Override
      public String createQuery() {
        // Seven columns. MinValue and MaxValue are bound as strings, and MatchScore at slot 6 is
        // the only integer.
        return "INSERT OR ABORT INTO `FaceSettingData` (`UniqueUserId`,`SettingVersion`,`SettingName`,`MinValue`,`MaxValue`,`MatchScore`,`companyID`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FaceSettingData value) {
        if (value.getUniqueUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueUserId());
        }
        if (value.getSettingVersion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSettingVersion());
        }
        if (value.getSettingName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSettingName());
        }
        if (value.getMinValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMinValue());
        }
        if (value.getMaxValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMaxValue());
        }
        // MatchScore is a primitive int and is bound unconditionally, so this adapter never writes
        // NULL into that column.
        stmt.bindLong(6, value.getMatchScore());
        if (value.getCompanyID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCompanyID());
        }
      }
    };
    // Update adapter for device rows; its handle method returns how many rows the UPDATE changed.
    this.__updateAdapterOfRemoteDeviceListData = new EntityDeletionOrUpdateAdapter<RemoteDeviceListData>(__db) {
      @Override
      public String createQuery() {
        // Sets all sixteen columns, including UniqueUserId itself, and binds the WHERE value last
        // as parameter 17. Rows are matched on UniqueUserId alone, so every row sharing that id
        // receives these same values. An object with a null UniqueUserId matches no row, because
        // NULL = NULL is not true in SQL.
        return "UPDATE OR ABORT `RemoteDeviceListData` SET `UniqueUserId` = ?,`title` = ?,`primaryId` = ?,`DeviceId` = ?,`hostName` = ?,`user` = ?,`ip` = ?,`lastIP` = ?,`location` = ?,`companyName` = ?,`deviceState` = ?,`action` = ?,`deviceStatus` = ?,`responseMsg` = ?,`Ipinfo` = ?,`Ipstring` = ? WHERE `UniqueUserId` = ?";
      }

      // Slots 1 to 16 follow the same order as the insert adapter's bind; only slot 17 is extra.
      @Override
      public void bind(SupportSQLiteStatement stmt, RemoteDeviceListData value) {
        if (value.getUniqueUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueUserId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.primaryId);
        if (value.getDeviceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceId());
        }
        if (value.getHostName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHostName());
        }
        if (value.getUser() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUser());
        }
        if (value.getIp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIp());
        }
        if (value.getLastIP() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastIP());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocation());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCompanyName());
        }
        if (value.getDeviceState() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeviceState());
        }
        stmt.bindLong(12, value.getAction());
        stmt.bindLong(13, value.getDeviceStatus());
        if (value.getResponseMsg() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getResponseMsg());
        }
        if (value.getIpinfo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getIpinfo());
        }
        if (value.getIpstring() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getIpstring());
        }
        // Parameter 17 feeds the WHERE clause with the same id that was bound at slot 1, so this
        // update never changes a row's UniqueUserId value.
        if (value.getUniqueUserId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUniqueUserId());
        }
      }
    };
    // Update adapter for face settings, used by updateFaceSettingRecord, which returns its count.
    this.__updateAdapterOfFaceSettingData = new EntityDeletionOrUpdateAdapter<FaceSettingData>(__db) {
      @Override
      public String createQuery() {
        // Same shape as the device update: seven SET values, then the WHERE key as parameter 8.
        // Because the match is on UniqueUserId only, all face-setting rows of that user are
        // overwritten with one set of values.
        return "UPDATE OR ABORT `FaceSettingData` SET `UniqueUserId` = ?,`SettingVersion` = ?,`SettingName` = ?,`MinValue` = ?,`MaxValue` = ?,`MatchScore` = ?,`companyID` = ? WHERE `UniqueUserId` = ?";
      }

      // Slots 1 to 7 mirror the face-setting insert adapter; slot 8 is the key.
      @Override
      public void bind(SupportSQLiteStatement stmt, FaceSettingData value) {
        if (value.getUniqueUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueUserId());
        }
        if (value.getSettingVersion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSettingVersion());
        }
        if (value.getSettingName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSettingName());
        }
        if (value.getMinValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMinValue());
        }
        if (value.getMaxValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMaxValue());
        }
        stmt.bindLong(6, value.getMatchScore());
        if (value.getCompanyID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCompanyID());
        }
        // Parameter 8 repeats UniqueUserId for the WHERE clause.
        if (value.getUniqueUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUniqueUserId());
        }
      }
    };
    // Statement for updateItem; it matches on title only, with no user filter.
    this.__preparedStmtOfUpdateItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameters are positional in the order they appear in the SQL: location, deviceStatus,
        // ip, then title for the WHERE. updateItem binds in this order, not in the order of its
        // own parameter list.
        final String _query = "UPDATE RemoteDeviceListData SET location = ?,deviceStatus =?,ip =? WHERE title =?";
        return _query;
      }
    };
    // ?1 and ?2 are numbered parameters, so the title bound once at index 1 serves both places
    // where ?1 appears, and the user id is index 2.
    this.__preparedStmtOfDeleteDeviceRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is deleted only if both title and UniqueUserId match. A null title deletes every
        // device of that user, as removing an account does.
        final String _query = "DELETE FROM RemoteDeviceListData WHERE (title=?1 OR ?1 IS NULL) AND UniqueUserId=?2";
        return _query;
      }
    };
    // Statement for deleteDeviceAllData.
    this.__preparedStmtOfDeleteDeviceAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unconditional delete of every device row for every user.
        final String _query = "DELETE FROM RemoteDeviceListData";
        return _query;
      }
    };
    // Statement for updateDeviceStatus, matched on both title and user.
    this.__preparedStmtOfUpdateDeviceStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Binds deviceStatus first, then title and UniqueUserId for the WHERE. Unlike the
        // deleteDeviceRecord statement it has no IS NULL shortcut, so a null title or a null user
        // id matches no row.
        final String _query = "UPDATE RemoteDeviceListData SET deviceStatus =? WHERE title =? AND UniqueUserId =?";
        return _query;
      }
    };
    // Statement for updateCompanyRecord; it changes existing rows only and never inserts.
    this.__preparedStmtOfUpdateCompanyRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SET list is bound 1 to 5 and the user id last as 6. SQLite compares column names
        // without regard to case, so companyPublicKeyVersion here names the same column as
        // companyPublickeyVersion in the insert and the reads.
        final String _query = "UPDATE CompanyData SET  hostName= ?,companyName =?,companyImage =?,companyPublicKey =?,companyPublicKeyVersion =? WHERE UniqueUserId =?";
        return _query;
      }
    };
    // Statement for deleteCompanyRecord.
    this.__preparedStmtOfDeleteCompanyRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every company row for one user; a null id matches nothing.
        final String _query = "DELETE FROM CompanyData WHERE UniqueUserId=?";
        return _query;
      }
    };
  }

  // Inserts one device row in its own transaction. The adapter binds and executes,
  // setTransactionSuccessful marks the commit, and endTransaction in finally either commits or, if
  // insert threw, rolls back while the exception propagates to the caller.
  @Override
  public void insertDeviceRecord(final RemoteDeviceListData remoteDeviceListData) {
    // Room's check that this blocking call is not made while a suspending transaction is open; it
    // throws instead of running the write.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRemoteDeviceListData.insert(remoteDeviceListData);
      // Reached only if insert returned normally. When insert throws, this line is skipped and
      // endTransaction rolls the row back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern as insertDeviceRecord, for one CompanyData row; any exception from
  // insert leaves the table unchanged.
  @Override
  public void insertCompanyRecord(final CompanyData companyData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompanyData.insert(companyData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern for one FaceSettingData row.
  @Override
  public void insertFaceSettingRecord(final FaceSettingData faceSettingData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFaceSettingData.insert(faceSettingData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites device rows by UniqueUserId through the update adapter. The affected-row count from
  // handle is discarded, so a caller cannot tell whether any row matched.
  @Override
  public void updateMember(final RemoteDeviceListData remoteDeviceListData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRemoteDeviceListData.handle(remoteDeviceListData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows handle changed: 0 when no row has the object's UniqueUserId,
  // otherwise the count of that user's face-setting rows. The value is returned from inside try,
  // and finally still runs endTransaction, which commits because setTransactionSuccessful came
  // first.
  @Override
  public int updateFaceSettingRecord(final FaceSettingData faceSettingData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Starts at 0 and adds handle's count; with a single entity the total simply equals that
      // count.
      int _total = 0;
      _total += __updateAdapterOfFaceSettingData.handle(faceSettingData);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates location, deviceStatus and ip on device rows whose title matches, across all users,
  // and returns the number changed. Example: updateItem("Gate", "Hall A", "1", "x") binds Hall A,
  // 1, x and Gate to slots 1 to 4 and updates every row titled Gate. A null title binds NULL and
  // updates nothing.
  @Override
  public int updateItem(final String title, final String location, final String deviceStatus,
      final String ip) {
    __db.assertNotSuspendingTransaction();
    // acquire lends the shared compiled statement, or a new one if another caller holds it.
    // Bindings are set after acquire and before execution, and release in finally hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateItem.acquire();
    int _argIndex = 1;
    if (location == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, location);
    }
    // Slot numbers follow the SQL text, not the parameter list: title is the first argument but
    // fills the last slot.
    _argIndex = 2;
    if (deviceStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceStatus);
    }
    _argIndex = 3;
    if (ip == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ip);
    }
    _argIndex = 4;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    // Only execution is wrapped in the transaction; binding happens before it starts.
    // executeUpdateDelete returns the number of rows changed.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the compiled statement can be lent to the next caller.
      __preparedStmtOfUpdateItem.release(_stmt);
    }
  }

  // Returns the number of rows deleted.
  @Override
  public int deleteDeviceRecord(final String deviceName, final String uniqueID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceRecord.acquire();
    // deviceName fills ?1 and uniqueID fills ?2. Example: deleteDeviceRecord("Gate", "u1") removes
    // only u1's rows titled Gate. A null uniqueID deletes nothing, because UniqueUserId=NULL is
    // never true.
    int _argIndex = 1;
    if (deviceName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceName);
    }
    _argIndex = 2;
    if (uniqueID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueID);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDeviceRecord.release(_stmt);
    }
  }

  // Empties RemoteDeviceListData for all users in one transaction. The count from
  // executeUpdateDelete is ignored and nothing is returned.
  @Override
  public void deleteDeviceAllData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceAllData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDeviceAllData.release(_stmt);
    }
  }

  // Sets deviceStatus on rows that match both title and user id, and returns the count. The slots
  // are deviceStatus 1, deviceName 2 and userID 3, so updateDeviceStatus("Gate", "u1", "0") runs
  // SET deviceStatus='0' WHERE title='Gate' AND UniqueUserId='u1'.
  @Override
  public int updateDeviceStatus(final String deviceName, final String userID,
      final String deviceStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeviceStatus.acquire();
    int _argIndex = 1;
    if (deviceStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceStatus);
    }
    _argIndex = 2;
    if (deviceName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceName);
    }
    _argIndex = 3;
    if (userID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userID);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDeviceStatus.release(_stmt);
    }
  }

  // Replaces the five company fields on every CompanyData row of userID and returns how many rows
  // changed. A result of 0 means no company row exists for that user, and nothing is inserted in
  // that case. userID is the second argument but is bound last as slot 6, and companyIcon goes
  // into the companyImage column.
  @Override
  public int updateCompanyRecord(final String hostName, final String userID,
      final String companyName, final String companyIcon, final String companyPublicKey,
      final String companyPublicKeyVersion) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompanyRecord.acquire();
    int _argIndex = 1;
    if (hostName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hostName);
    }
    _argIndex = 2;
    if (companyName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyName);
    }
    _argIndex = 3;
    if (companyIcon == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyIcon);
    }
    _argIndex = 4;
    if (companyPublicKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyPublicKey);
    }
    _argIndex = 5;
    if (companyPublicKeyVersion == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyPublicKeyVersion);
    }
    // Slot 6 is the WHERE key, after the five SET values.
    _argIndex = 6;
    if (userID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userID);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCompanyRecord.release(_stmt);
    }
  }

  // Deletes the user's company rows and returns the count. The result is 0 when none exist or when
  // uniqueID is null.
  @Override
  public int deleteCompanyRecord(final String uniqueID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCompanyRecord.acquire();
    int _argIndex = 1;
    if (uniqueID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueID);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCompanyRecord.release(_stmt);
    }
  }

  // Returns the device rows of one user that have the given title, each copied into a new object.
  // The result is an empty list, never null, when nothing matches, and a null argument always
  // gives an empty list because = NULL never matches.
  @Override
  public List<RemoteDeviceListData> findDeviceRecord(final String UniqueUserId,
      final String deviceName) {
    final String _sql = "SELECT * FROM RemoteDeviceListData WHERE UniqueUserId=? AND title=?";
    // Takes a pooled query object sized for two arguments. It is released in finally after the
    // cursor closes, and after release the pool may hand it to another query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (UniqueUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, UniqueUserId);
    }
    _argIndex = 2;
    if (deviceName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceName);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread. The false argument means the cursor is not copied into memory
    // first, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a name is missing from the result, so these strings must match the table's column
      // names.
      final int _cursorIndexOfUniqueUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UniqueUserId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceId");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfLastIP = CursorUtil.getColumnIndexOrThrow(_cursor, "lastIP");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfDeviceState = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceState");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatus");
      final int _cursorIndexOfResponseMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "responseMsg");
      final int _cursorIndexOfIpinfo = CursorUtil.getColumnIndexOrThrow(_cursor, "Ipinfo");
      final int _cursorIndexOfIpstring = CursorUtil.getColumnIndexOrThrow(_cursor, "Ipstring");
      // Sized to the row count so the list does not grow while it fills.
      final List<RemoteDeviceListData> _result = new ArrayList<RemoteDeviceListData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RemoteDeviceListData _item;
        _item = new RemoteDeviceListData();
        final String _tmpUniqueUserId;
        // Each text column is checked with isNull first so SQL NULL becomes a Java null. The same
        // pattern repeats for every String field below.
        if (_cursor.isNull(_cursorIndexOfUniqueUserId)) {
          _tmpUniqueUserId = null;
        } else {
          _tmpUniqueUserId = _cursor.getString(_cursorIndexOfUniqueUserId);
        }
        _item.setUniqueUserId(_tmpUniqueUserId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final long _tmpPrimaryId;
        // primaryId, action and deviceStatus are read without a null check because the object
        // holds them as primitives.
        _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
        // Assigned to the public field directly, matching how the adapters read it.
        _item.primaryId = _tmpPrimaryId;
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpHostName;
        if (_cursor.isNull(_cursorIndexOfHostName)) {
          _tmpHostName = null;
        } else {
          _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
        }
        _item.setHostName(_tmpHostName);
        final String _tmpUser;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmpUser = null;
        } else {
          _tmpUser = _cursor.getString(_cursorIndexOfUser);
        }
        _item.setUser(_tmpUser);
        final String _tmpIp;
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _tmpIp = null;
        } else {
          _tmpIp = _cursor.getString(_cursorIndexOfIp);
        }
        _item.setIp(_tmpIp);
        final String _tmpLastIP;
        if (_cursor.isNull(_cursorIndexOfLastIP)) {
          _tmpLastIP = null;
        } else {
          _tmpLastIP = _cursor.getString(_cursorIndexOfLastIP);
        }
        _item.setLastIP(_tmpLastIP);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        _item.setCompanyName(_tmpCompanyName);
        final String _tmpDeviceState;
        if (_cursor.isNull(_cursorIndexOfDeviceState)) {
          _tmpDeviceState = null;
        } else {
          _tmpDeviceState = _cursor.getString(_cursorIndexOfDeviceState);
        }
        _item.setDeviceState(_tmpDeviceState);
        final int _tmpAction;
        _tmpAction = _cursor.getInt(_cursorIndexOfAction);
        _item.setAction(_tmpAction);
        final int _tmpDeviceStatus;
        _tmpDeviceStatus = _cursor.getInt(_cursorIndexOfDeviceStatus);
        _item.setDeviceStatus(_tmpDeviceStatus);
        final String _tmpResponseMsg;
        if (_cursor.isNull(_cursorIndexOfResponseMsg)) {
          _tmpResponseMsg = null;
        } else {
          _tmpResponseMsg = _cursor.getString(_cursorIndexOfResponseMsg);
        }
        _item.setResponseMsg(_tmpResponseMsg);
        final String _tmpIpinfo;
        if (_cursor.isNull(_cursorIndexOfIpinfo)) {
          _tmpIpinfo = null;
        } else {
          _tmpIpinfo = _cursor.getString(_cursorIndexOfIpinfo);
        }
        _item.setIpinfo(_tmpIpinfo);
        final String _tmpIpstring;
        if (_cursor.isNull(_cursorIndexOfIpstring)) {
          _tmpIpstring = null;
        } else {
          _tmpIpstring = _cursor.getString(_cursorIndexOfIpstring);
        }
        _item.setIpstring(_tmpIpstring);
        _result.add(_item);
      }
      // A new ArrayList owned by the caller. Changing its items does not touch the database until
      // an object is passed back to an update or insert method.
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both steps run even if a
      // read or setter above threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Same row mapping as findDeviceRecord, but without a WHERE clause, so it returns every device
  // of every user.
  @Override
  public List<RemoteDeviceListData> findAllDeviceRecord() {
    final String _sql = "SELECT * FROM RemoteDeviceListData";
    // The pooled query is acquired with zero arguments, since nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UniqueUserId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "DeviceId");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfLastIP = CursorUtil.getColumnIndexOrThrow(_cursor, "lastIP");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfDeviceState = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceState");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatus");
      final int _cursorIndexOfResponseMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "responseMsg");
      final int _cursorIndexOfIpinfo = CursorUtil.getColumnIndexOrThrow(_cursor, "Ipinfo");
      final int _cursorIndexOfIpstring = CursorUtil.getColumnIndexOrThrow(_cursor, "Ipstring");
      final List<RemoteDeviceListData> _result = new ArrayList<RemoteDeviceListData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RemoteDeviceListData _item;
        _item = new RemoteDeviceListData();
        final String _tmpUniqueUserId;
        if (_cursor.isNull(_cursorIndexOfUniqueUserId)) {
          _tmpUniqueUserId = null;
        } else {
          _tmpUniqueUserId = _cursor.getString(_cursorIndexOfUniqueUserId);
        }
        _item.setUniqueUserId(_tmpUniqueUserId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final long _tmpPrimaryId;
        _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
        _item.primaryId = _tmpPrimaryId;
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpHostName;
        if (_cursor.isNull(_cursorIndexOfHostName)) {
          _tmpHostName = null;
        } else {
          _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
        }
        _item.setHostName(_tmpHostName);
        final String _tmpUser;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmpUser = null;
        } else {
          _tmpUser = _cursor.getString(_cursorIndexOfUser);
        }
        _item.setUser(_tmpUser);
        final String _tmpIp;
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _tmpIp = null;
        } else {
          _tmpIp = _cursor.getString(_cursorIndexOfIp);
        }
        _item.setIp(_tmpIp);
        final String _tmpLastIP;
        if (_cursor.isNull(_cursorIndexOfLastIP)) {
          _tmpLastIP = null;
        } else {
          _tmpLastIP = _cursor.getString(_cursorIndexOfLastIP);
        }
        _item.setLastIP(_tmpLastIP);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        _item.setCompanyName(_tmpCompanyName);
        final String _tmpDeviceState;
        if (_cursor.isNull(_cursorIndexOfDeviceState)) {
          _tmpDeviceState = null;
        } else {
          _tmpDeviceState = _cursor.getString(_cursorIndexOfDeviceState);
        }
        _item.setDeviceState(_tmpDeviceState);
        final int _tmpAction;
        _tmpAction = _cursor.getInt(_cursorIndexOfAction);
        _item.setAction(_tmpAction);
        final int _tmpDeviceStatus;
        _tmpDeviceStatus = _cursor.getInt(_cursorIndexOfDeviceStatus);
        _item.setDeviceStatus(_tmpDeviceStatus);
        final String _tmpResponseMsg;
        if (_cursor.isNull(_cursorIndexOfResponseMsg)) {
          _tmpResponseMsg = null;
        } else {
          _tmpResponseMsg = _cursor.getString(_cursorIndexOfResponseMsg);
        }
        _item.setResponseMsg(_tmpResponseMsg);
        final String _tmpIpinfo;
        if (_cursor.isNull(_cursorIndexOfIpinfo)) {
          _tmpIpinfo = null;
        } else {
          _tmpIpinfo = _cursor.getString(_cursorIndexOfIpinfo);
        }
        _item.setIpinfo(_tmpIpinfo);
        final String _tmpIpstring;
        if (_cursor.isNull(_cursorIndexOfIpstring)) {
          _tmpIpstring = null;
        } else {
          _tmpIpstring = _cursor.getString(_cursorIndexOfIpstring);
        }
        _item.setIpstring(_tmpIpstring);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads the company rows of one user. It returns a list because nothing in the query limits a
  // user to one row; an empty list means none are stored.
  @Override
  public List<CompanyData> findCompanyRecord(final String UniqueUserId) {
    final String _sql = "SELECT * FROM CompanyData WHERE UniqueUserId=?";
    // One bound argument: the user id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (UniqueUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, UniqueUserId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UniqueUserId");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfCompanyImage = CursorUtil.getColumnIndexOrThrow(_cursor, "companyImage");
      final int _cursorIndexOfCompanyPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "companyPublicKey");
      // Read with the same column spelling used by the company insert adapter.
      final int _cursorIndexOfCompanyPublickeyVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "companyPublickeyVersion");
      final List<CompanyData> _result = new ArrayList<CompanyData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CompanyData _item;
        _item = new CompanyData();
        final String _tmpUniqueUserId;
        if (_cursor.isNull(_cursorIndexOfUniqueUserId)) {
          _tmpUniqueUserId = null;
        } else {
          _tmpUniqueUserId = _cursor.getString(_cursorIndexOfUniqueUserId);
        }
        _item.setUniqueUserId(_tmpUniqueUserId);
        final String _tmpHostName;
        if (_cursor.isNull(_cursorIndexOfHostName)) {
          _tmpHostName = null;
        } else {
          _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
        }
        _item.setHostName(_tmpHostName);
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        _item.setCompanyName(_tmpCompanyName);
        final String _tmpCompanyImage;
        if (_cursor.isNull(_cursorIndexOfCompanyImage)) {
          _tmpCompanyImage = null;
        } else {
          _tmpCompanyImage = _cursor.getString(_cursorIndexOfCompanyImage);
        }
        _item.setCompanyImage(_tmpCompanyImage);
        final String _tmpCompanyPublicKey;
        if (_cursor.isNull(_cursorIndexOfCompanyPublicKey)) {
          _tmpCompanyPublicKey = null;
        } else {
          _tmpCompanyPublicKey = _cursor.getString(_cursorIndexOfCompanyPublicKey);
        }
        _item.setCompanyPublicKey(_tmpCompanyPublicKey);
        final String _tmpCompanyPublickeyVersion;
        if (_cursor.isNull(_cursorIndexOfCompanyPublickeyVersion)) {
          _tmpCompanyPublickeyVersion = null;
        } else {
          _tmpCompanyPublickeyVersion = _cursor.getString(_cursorIndexOfCompanyPublickeyVersion);
        }
        _item.setCompanyPublickeyVersion(_tmpCompanyPublickeyVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every company row for all users, mapped field by field exactly as in findCompanyRecord.
  @Override
  public List<CompanyData> findAllCompanyRecord() {
    final String _sql = "SELECT * FROM CompanyData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UniqueUserId");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfCompanyImage = CursorUtil.getColumnIndexOrThrow(_cursor, "companyImage");
      final int _cursorIndexOfCompanyPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "companyPublicKey");
      final int _cursorIndexOfCompanyPublickeyVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "companyPublickeyVersion");
      final List<CompanyData> _result = new ArrayList<CompanyData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CompanyData _item;
        _item = new CompanyData();
        final String _tmpUniqueUserId;
        if (_cursor.isNull(_cursorIndexOfUniqueUserId)) {
          _tmpUniqueUserId = null;
        } else {
          _tmpUniqueUserId = _cursor.getString(_cursorIndexOfUniqueUserId);
        }
        _item.setUniqueUserId(_tmpUniqueUserId);
        final String _tmpHostName;
        if (_cursor.isNull(_cursorIndexOfHostName)) {
          _tmpHostName = null;
        } else {
          _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
        }
        _item.setHostName(_tmpHostName);
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        _item.setCompanyName(_tmpCompanyName);
        final String _tmpCompanyImage;
        if (_cursor.isNull(_cursorIndexOfCompanyImage)) {
          _tmpCompanyImage = null;
        } else {
          _tmpCompanyImage = _cursor.getString(_cursorIndexOfCompanyImage);
        }
        _item.setCompanyImage(_tmpCompanyImage);
        final String _tmpCompanyPublicKey;
        if (_cursor.isNull(_cursorIndexOfCompanyPublicKey)) {
          _tmpCompanyPublicKey = null;
        } else {
          _tmpCompanyPublicKey = _cursor.getString(_cursorIndexOfCompanyPublicKey);
        }
        _item.setCompanyPublicKey(_tmpCompanyPublicKey);
        final String _tmpCompanyPublickeyVersion;
        if (_cursor.isNull(_cursorIndexOfCompanyPublickeyVersion)) {
          _tmpCompanyPublickeyVersion = null;
        } else {
          _tmpCompanyPublickeyVersion = _cursor.getString(_cursorIndexOfCompanyPublickeyVersion);
        }
        _item.setCompanyPublickeyVersion(_tmpCompanyPublickeyVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every face-setting row, with no per-user filter in this class. MatchScore comes back
  // through getInt and the other six fields as nullable Strings.
  @Override
  public List<FaceSettingData> findAllFaceSettingData() {
    final String _sql = "SELECT * FROM FaceSettingData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UniqueUserId");
      final int _cursorIndexOfSettingVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "SettingVersion");
      final int _cursorIndexOfSettingName = CursorUtil.getColumnIndexOrThrow(_cursor, "SettingName");
      final int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "MinValue");
      final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "MaxValue");
      final int _cursorIndexOfMatchScore = CursorUtil.getColumnIndexOrThrow(_cursor, "MatchScore");
      final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "companyID");
      final List<FaceSettingData> _result = new ArrayList<FaceSettingData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FaceSettingData _item;
        _item = new FaceSettingData();
        final String _tmpUniqueUserId;
        if (_cursor.isNull(_cursorIndexOfUniqueUserId)) {
          _tmpUniqueUserId = null;
        } else {
          _tmpUniqueUserId = _cursor.getString(_cursorIndexOfUniqueUserId);
        }
        _item.setUniqueUserId(_tmpUniqueUserId);
        final String _tmpSettingVersion;
        if (_cursor.isNull(_cursorIndexOfSettingVersion)) {
          _tmpSettingVersion = null;
        } else {
          _tmpSettingVersion = _cursor.getString(_cursorIndexOfSettingVersion);
        }
        _item.setSettingVersion(_tmpSettingVersion);
        final String _tmpSettingName;
        if (_cursor.isNull(_cursorIndexOfSettingName)) {
          _tmpSettingName = null;
        } else {
          _tmpSettingName = _cursor.getString(_cursorIndexOfSettingName);
        }
        _item.setSettingName(_tmpSettingName);
        final String _tmpMinValue;
        if (_cursor.isNull(_cursorIndexOfMinValue)) {
          _tmpMinValue = null;
        } else {
          _tmpMinValue = _cursor.getString(_cursorIndexOfMinValue);
        }
        _item.setMinValue(_tmpMinValue);
        final String _tmpMaxValue;
        if (_cursor.isNull(_cursorIndexOfMaxValue)) {
          _tmpMaxValue = null;
        } else {
          _tmpMaxValue = _cursor.getString(_cursorIndexOfMaxValue);
        }
        _item.setMaxValue(_tmpMaxValue);
        final int _tmpMatchScore;
        // Read with getInt and no null check, because setMatchScore takes a primitive.
        _tmpMatchScore = _cursor.getInt(_cursorIndexOfMatchScore);
        _item.setMatchScore(_tmpMatchScore);
        final String _tmpCompanyID;
        if (_cursor.isNull(_cursorIndexOfCompanyID)) {
          _tmpCompanyID = null;
        } else {
          _tmpCompanyID = _cursor.getString(_cursorIndexOfCompanyID);
        }
        _item.setCompanyID(_tmpCompanyID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps directly to a String, int or long, so these entities need no
  // type converters.
  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
