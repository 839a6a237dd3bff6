/*
 * Implements AlbumDataBase for Room. createOpenHelper wraps a RoomOpenHelper whose delegate does
 * several jobs: it creates the two tables and the identity row on first open, drops the tables
 * when asked, and checks the schema. On every open it also hands the database to RoomDatabase and
 * starts the invalidation tracker. The tracker watches accountInfo and userinfo, so observing
 * queries run again after writes. accountDao and userInfoDao each build their implementation once,
 * and both lock this object.
 */
package com.daltavan.cn.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room.databaseBuilder finds this class by name (AlbumDataBase + "_Impl"). Tables accountInfo and
 * userinfo hold AccountInfo and UserInfo, with the columns their DAO implementations read and write.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AlbumDataBase_Impl extends AlbumDataBase {
  // Stored in room_master_table and compared on each open. A database file that holds a different
  // value fails to open with an integrity error, so this value changes together with the schema.
  private static final String IDENTITY_HASH = "album-db-v1";

  // Volatile, so the unlocked fast-path read in accountDao sees a fully built AccountDao_Impl
  // published by another thread.
  private volatile AccountDao _accountDao;

  private volatile UserInfoDao _userInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the number Room compares with the file's stored version to decide whether to
    // create the tables, migrate or open as is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id, auth and status are NOT NULL here. id is the primary key, so a second row with
        // the same id conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `accountInfo` (`id` TEXT NOT NULL, `authorization` TEXT, `lastLogin` TEXT, `auth` INTEGER NOT NULL, `channel` TEXT, `account` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userinfo` (`account` TEXT NOT NULL, `name` TEXT, `avatar` TEXT, `gender` TEXT, `birthday` TEXT, `unionId` TEXT, `openId` TEXT, `vipFlag` INTEGER, `endTime` TEXT, `albumCount` INTEGER, `pictureCount` INTEGER, `space` TEXT, `spaceUse` TEXT, `overdue` INTEGER NOT NULL, PRIMARY KEY(`account`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Id 42 is the fixed key of the single identity row. INSERT OR REPLACE keeps it to exactly
        // one row when this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables and leaves room_master_table in place.
        _db.execSQL("DROP TABLE IF EXISTS `accountInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `userinfo`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Must come before internalInitInvalidationTracker, which works on the open database to
        // set up change tracking for the two tables.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAccountInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsAccountInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountInfo.put("authorization", new TableInfo.Column("authorization", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountInfo.put("lastLogin", new TableInfo.Column("lastLogin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountInfo.put("auth", new TableInfo.Column("auth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountInfo.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountInfo.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoAccountInfo = new TableInfo("accountInfo", _columnsAccountInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingAccountInfo = TableInfo.read(_db, "accountInfo");
        // TableInfo equality compares the name, columns, foreign keys and indices. Any added,
        // removed or retyped column fails this check.
        if (!_infoAccountInfo.equals(_existingAccountInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "accountInfo(com.daltavan.cn.vo.AccountInfo).\n Expected:\n" + _infoAccountInfo + "\n Found:\n" + _existingAccountInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsUserinfo = new HashMap<String, TableInfo.Column>(14);
        _columnsUserinfo.put("account", new TableInfo.Column("account", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserinfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserinfo.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserinfo.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserinfo.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserinfo.put("unionId", new TableInfo.Column("unionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserinfo.put("openId", new TableInfo.Column("openId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserinfo.put("vipFlag", new TableInfo.Column("vipFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserinfo.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserinfo.put("albumCount", new TableInfo.Column("albumCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserinfo.put("pictureCount", new TableInfo.Column("pictureCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserinfo.put("space", new TableInfo.Column("space", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserinfo.put("spaceUse", new TableInfo.Column("spaceUse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserinfo.put("overdue", new TableInfo.Column("overdue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoUserinfo = new TableInfo("userinfo", _columnsUserinfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingUserinfo = TableInfo.read(_db, "userinfo");
        if (!_infoUserinfo.equals(_existingUserinfo)) {
          return new RoomOpenHelper.ValidationResult(false, "userinfo(com.daltavan.cn.vo.UserInfo).\n Expected:\n" + _infoUserinfo + "\n Found:\n" + _existingUserinfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The database name comes from Room's configuration. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are tracked, with no shadow tables and no views. A table left out of this list
    // would never trigger a re-run of a Flow query.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "accountInfo", "userinfo");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread. The two deletes share one transaction, so either both tables
    // are emptied or neither is.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `accountInfo`");
      _db.execSQL("DELETE FROM `userinfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it happens even if a delete failed. The checkpoint flushes the
      // write-ahead log. VACUUM is skipped while a transaction is still open, because SQLite does
      // not allow it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AccountDao accountDao() {
    if (_accountDao != null) {
      return _accountDao;
    }
    // Locks on this object, as userInfoDao does, so at most one AccountDao_Impl is created even
    // when threads race past the first null test.
    synchronized (this) {
      if (_accountDao == null) {
        _accountDao = new AccountDao_Impl(this);
      }
      return _accountDao;
    }
  }

  @Override
  public UserInfoDao userInfoDao() {
    if (_userInfoDao != null) {
      return _userInfoDao;
    }
    synchronized (this) {
      if (_userInfoDao == null) {
        _userInfoDao = new UserInfoDao_Impl(this);
      }
      return _userInfoDao;
    }
  }
}
