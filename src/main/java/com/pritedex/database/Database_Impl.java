/*
 * Implements Database for Room: it creates the three entity tables and Room's bookkeeping table,
 * checks an opened file's schema against what the entities expect, and hands out one shared
 * DatabaseStore. Room's open helper drives the delegate: createAllTables on a fresh file,
 * dropAllTables then createAllTables when the destructive fallback runs, onValidateSchema to
 * confirm the result, and onOpen on every open. clearAllTables and the invalidation tracker name
 * the same three tables as createAllTables, so adding a table means updating all of them.
 */
package com.pritedex.database;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // Built lazily by databaseStore(); volatile so a thread that sees it non-null also sees a fully
  // constructed object.
  private volatile DatabaseStore _databaseStore;

  // Builds the SQLite open helper from the factory Database.create set on the builder, wiring in a
  // RoomOpenHelper that runs this class's create, drop, migrate and validate steps.
  @Override
  @CallSuper
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // Version 4 here must equal the @Database version; the two hash strings passed after the
    // delegate are compared with the one stored in room_master_table to catch a schema change made
    // without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must agree column for column with the TableInfo
        // built in onValidateSchema, or validation reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RemoteDeviceListData` (`UniqueUserId` TEXT NOT NULL, `title` TEXT, `primaryId` INTEGER NOT NULL, `DeviceId` TEXT, `hostName` TEXT, `user` TEXT, `ip` TEXT, `lastIP` TEXT, `location` TEXT, `companyName` TEXT, `deviceState` TEXT, `action` INTEGER NOT NULL, `deviceStatus` INTEGER NOT NULL, `responseMsg` TEXT, `Ipinfo` TEXT, `Ipstring` TEXT, PRIMARY KEY(`UniqueUserId`))");
        // Each table also gets a unique index on its key column, which the validation below
        // expects to find under this exact name.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_RemoteDeviceListData_UniqueUserId` ON `RemoteDeviceListData` (`UniqueUserId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CompanyData` (`UniqueUserId` TEXT NOT NULL, `hostName` TEXT, `companyName` TEXT, `companyImage` TEXT, `companyPublicKey` TEXT, `companyPublickeyVersion` TEXT, PRIMARY KEY(`UniqueUserId`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CompanyData_UniqueUserId` ON `CompanyData` (`UniqueUserId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FaceSettingData` (`UniqueUserId` TEXT NOT NULL, `SettingVersion` TEXT, `SettingName` TEXT, `MinValue` TEXT, `MaxValue` TEXT, `MatchScore` INTEGER NOT NULL, `companyID` TEXT, PRIMARY KEY(`UniqueUserId`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FaceSettingData_UniqueUserId` ON `FaceSettingData` (`UniqueUserId`)");
        // Room's bookkeeping table; INSERT OR REPLACE on a fixed id keeps a single row holding the
        // schema's identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7b95da87698c86af9e32558ca9e9df3e')");
      }

      // Runs when Room falls back to destruction; it drops only the entity tables, and Room calls
      // createAllTables afterwards to rebuild them empty.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `RemoteDeviceListData`");
        _db.execSQL("DROP TABLE IF EXISTS `CompanyData`");
        _db.execSQL("DROP TABLE IF EXISTS `FaceSettingData`");
        // Builder callbacks hear of the wipe after the tables are gone; the null check covers a
        // database built with no callback list.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables exist on a brand-new file, giving builder callbacks a chance to seed
      // data.
      @Override
      protected void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // Kept on RoomDatabase as the live connection before tracker setup and callbacks run.
        mDatabase = _db;
        // Prepares change tracking on this connection so writes through DatabaseStore can notify
        // observers of the three tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        // Drops any FTS content-sync triggers before migrating; since no entity here is an FTS
        // table, onPostMigrate below has none to restore.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      // Rebuilds the expected shape of each table from the entities, reads the real one with
      // TableInfo.read, and returns at the first mismatch with a message showing both.
      @Override
      @NonNull
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRemoteDeviceListData = new HashMap<String, TableInfo.Column>(16);
        // Column arguments are name, type, NOT NULL, position in the primary key and default:
        // UniqueUserId is TEXT NOT NULL and key column 1, while title is nullable and its 0 means
        // it is not part of the key.
        _columnsRemoteDeviceListData.put("UniqueUserId", new TableInfo.Column("UniqueUserId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceListData.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceListData.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceListData.put("DeviceId", new TableInfo.Column("DeviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceListData.put("hostName", new TableInfo.Column("hostName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceListData.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceListData.put("ip", new TableInfo.Column("ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceListData.put("lastIP", new TableInfo.Column("lastIP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceListData.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceListData.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceListData.put("deviceState", new TableInfo.Column("deviceState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceListData.put("action", new TableInfo.Column("action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceListData.put("deviceStatus", new TableInfo.Column("deviceStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceListData.put("responseMsg", new TableInfo.Column("responseMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceListData.put("Ipinfo", new TableInfo.Column("Ipinfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteDeviceListData.put("Ipstring", new TableInfo.Column("Ipstring", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are declared, so the table read from the file must show none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteDeviceListData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteDeviceListData = new HashSet<TableInfo.Index>(1);
        // The index must be present with this name, marked unique, over UniqueUserId ascending.
        _indicesRemoteDeviceListData.add(new TableInfo.Index("index_RemoteDeviceListData_UniqueUserId", true, Arrays.asList("UniqueUserId"), Arrays.asList("ASC")));
        final TableInfo _infoRemoteDeviceListData = new TableInfo("RemoteDeviceListData", _columnsRemoteDeviceListData, _foreignKeysRemoteDeviceListData, _indicesRemoteDeviceListData);
        final TableInfo _existingRemoteDeviceListData = TableInfo.read(_db, "RemoteDeviceListData");
        // equals compares name, columns, foreign keys and indices; a false result marks the schema
        // invalid, and Room refuses to open the file with this text as the reason.
        if (! _infoRemoteDeviceListData.equals(_existingRemoteDeviceListData)) {
          return new RoomOpenHelper.ValidationResult(false, "RemoteDeviceListData(com.pritedex.pojo.RemoteDeviceListData).\n"
                  + " Expected:\n" + _infoRemoteDeviceListData + "\n"
                  + " Found:\n" + _existingRemoteDeviceListData);
        }
        final HashMap<String, TableInfo.Column> _columnsCompanyData = new HashMap<String, TableInfo.Column>(6);
        _columnsCompanyData.put("UniqueUserId", new TableInfo.Column("UniqueUserId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyData.put("hostName", new TableInfo.Column("hostName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyData.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyData.put("companyImage", new TableInfo.Column("companyImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyData.put("companyPublicKey", new TableInfo.Column("companyPublicKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompanyData.put("companyPublickeyVersion", new TableInfo.Column("companyPublickeyVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompanyData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompanyData = new HashSet<TableInfo.Index>(1);
        _indicesCompanyData.add(new TableInfo.Index("index_CompanyData_UniqueUserId", true, Arrays.asList("UniqueUserId"), Arrays.asList("ASC")));
        final TableInfo _infoCompanyData = new TableInfo("CompanyData", _columnsCompanyData, _foreignKeysCompanyData, _indicesCompanyData);
        final TableInfo _existingCompanyData = TableInfo.read(_db, "CompanyData");
        if (! _infoCompanyData.equals(_existingCompanyData)) {
          return new RoomOpenHelper.ValidationResult(false, "CompanyData(com.pritedex.pojo.CompanyData).\n"
                  + " Expected:\n" + _infoCompanyData + "\n"
                  + " Found:\n" + _existingCompanyData);
        }
        final HashMap<String, TableInfo.Column> _columnsFaceSettingData = new HashMap<String, TableInfo.Column>(7);
        _columnsFaceSettingData.put("UniqueUserId", new TableInfo.Column("UniqueUserId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaceSettingData.put("SettingVersion", new TableInfo.Column("SettingVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaceSettingData.put("SettingName", new TableInfo.Column("SettingName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaceSettingData.put("MinValue", new TableInfo.Column("MinValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaceSettingData.put("MaxValue", new TableInfo.Column("MaxValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaceSettingData.put("MatchScore", new TableInfo.Column("MatchScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaceSettingData.put("companyID", new TableInfo.Column("companyID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFaceSettingData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFaceSettingData = new HashSet<TableInfo.Index>(1);
        _indicesFaceSettingData.add(new TableInfo.Index("index_FaceSettingData_UniqueUserId", true, Arrays.asList("UniqueUserId"), Arrays.asList("ASC")));
        final TableInfo _infoFaceSettingData = new TableInfo("FaceSettingData", _columnsFaceSettingData, _foreignKeysFaceSettingData, _indicesFaceSettingData);
        final TableInfo _existingFaceSettingData = TableInfo.read(_db, "FaceSettingData");
        if (! _infoFaceSettingData.equals(_existingFaceSettingData)) {
          return new RoomOpenHelper.ValidationResult(false, "FaceSettingData(com.pritedex.pojo.FaceSettingData).\n"
                  + " Expected:\n" + _infoFaceSettingData + "\n"
                  + " Found:\n" + _existingFaceSettingData);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7b95da87698c86af9e32558ca9e9df3e", "cb174f2c00d26d96ea5b997465d077da");
    // configuration.name is DB_NAME from the builder, so the helper returned opens authx.db
    // through the passphrase-fed factory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the three tables so observable queries rerun when they change; the empty maps mean
  // no FTS shadow tables and no views.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RemoteDeviceListData","CompanyData","FaceSettingData");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed on the builder, which
    // Database.create does, so here it lets main-thread calls through.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Deleting from all three inside one transaction means a failure partway leaves every table
      // as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RemoteDeviceListData`");
      _db.execSQL("DELETE FROM `CompanyData`");
      _db.execSQL("DELETE FROM `FaceSettingData`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction in finally commits, or rolls back when setTransactionSuccessful was never
      // reached.
      super.endTransaction();
      // A full WAL checkpoint moves the deletions into the main file before VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks this map against the converters supplied to the builder; the list for the DAO
    // comes from DatabaseStore_Impl.
    _typeConvertersMap.put(DatabaseStore.class, DatabaseStore_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations exist and Database.create adds no manual ones, so moving from any
    // other version takes the destructive fallback.
    return Arrays.asList();
  }

  @Override
  public DatabaseStore databaseStore() {
    // Lock-free path once the DAO exists; the second null check inside the lock keeps two racing
    // threads from each building one.
    if (_databaseStore != null) {
      return _databaseStore;
    } else {
      synchronized(this) {
        if(_databaseStore == null) {
          _databaseStore = new DatabaseStore_Impl(this);
        }
        return _databaseStore;
      }
    }
  }
}
