/*
 * Maps UserInfo objects to the userinfo table. The constructor prepares the insert and update
 * adapters and two shared statements once, and each call reuses them. insert blocks in a
 * transaction on the caller's thread. update, deleteUserInfo and updateUserInfo are suspend
 * functions that run through CoroutinesRoom.execute inside a transaction. getUserInfo returns a
 * Flow that re-reads the row after every change to userinfo.
 */
package com.daltavan.cn.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.daltavan.cn.vo.UserInfo;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Each write binds UserInfo fields by position through bindUserInfo. Each read rebuilds UserInfo
 * from columns found by name, so the column order of the statements and of the table can change
 * independently of the read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserInfoDao_Impl implements UserInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo;

  private final EntityDeletionOrUpdateAdapter<UserInfo> __updateAdapterOfUserInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserInfo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserInfo;

  public UserInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting an account that already exists replaces that whole row rather
        // than failing.
        return "INSERT OR REPLACE INTO `userinfo` (`account`,`name`,`avatar`,`gender`,`birthday`,`unionId`,`openId`,`vipFlag`,`endTime`,`albumCount`,`pictureCount`,`space`,`spaceUse`,`overdue`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        bindUserInfo(stmt, value);
      }
    };
    this.__updateAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // Matches on the account the object already has. If no row matches, nothing changes and no
        // error is raised.
        return "UPDATE OR ABORT `userinfo` SET `account` = ?,`name` = ?,`avatar` = ?,`gender` = ?,`birthday` = ?,`unionId` = ?,`openId` = ?,`vipFlag` = ?,`endTime` = ?,`albumCount` = ?,`pictureCount` = ?,`space` = ?,`spaceUse` = ?,`overdue` = ? WHERE `account` = ?";
      }

      // The 14 columns as for the insert, then the primary key of the row to rewrite (15).
      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        bindUserInfo(stmt, value);
        bindText(stmt, 15, value.getAccount());
      }
    };
    this.__preparedStmtOfDeleteUserInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deleting an account that has no row succeeds and affects zero rows.
        return "DELETE FROM userinfo WHERE account = ?";
      }
    };
    this.__preparedStmtOfUpdateUserInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the overdue column of the matching row and leaves every other field as
        // stored.
        return "UPDATE userinfo SET overdue = ? WHERE account = ?";
      }
    };
  }

  // Placeholders 1 to 14 follow the column list; null fields bind NULL, overdue binds 1 or 0.
  private static void bindUserInfo(SupportSQLiteStatement stmt, UserInfo value) {
    bindText(stmt, 1, value.getAccount());
    bindText(stmt, 2, value.getName());
    bindText(stmt, 3, value.getAvatar());
    bindText(stmt, 4, value.getGender());
    bindText(stmt, 5, value.getBirthday());
    bindText(stmt, 6, value.getUnionId());
    bindText(stmt, 7, value.getOpenId());
    bindInteger(stmt, 8, value.getVipFlag());
    bindText(stmt, 9, value.getEndTime());
    bindInteger(stmt, 10, value.getAlbumCount());
    bindInteger(stmt, 11, value.getPictureCount());
    bindText(stmt, 12, value.getSpace());
    bindText(stmt, 13, value.getSpaceUse());
    stmt.bindLong(14, value.getOverdue() ? 1 : 0);
  }

  // Null is routed to bindNull because the framework statement rejects a null passed to
  // bindString.
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  private static void bindInteger(SupportSQLiteStatement stmt, int index, Integer value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  // The isNull test is what keeps NULL as null. getInt alone would return 0, so a missing count
  // would read back as a real 0.
  private static Integer getInteger(Cursor cursor, int index) {
    return cursor.isNull(index) ? null : cursor.getInt(index);
  }

  @Override
  public void insert(final UserInfo userInfo) {
    // beginTransaction checks that it is not on the main thread, unless the builder allowed
    // main-thread queries. insert therefore blocks its caller until the write is done.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserInfo.insert(userInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final UserInfo userInfo, final Continuation<? super Unit> continuation) {
    // The second argument, true, runs the callable on Room's transaction executor, which
    // serializes it with the other suspend writes. The caller suspends until the update has
    // committed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfUserInfo.handle(userInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteUserInfo(final String account, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is bound before the transaction starts. It is released in finally,
        // after endTransaction, so the next call can take it whether this one succeeded or threw.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserInfo.acquire();
        bindText(_stmt, 1, account);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUserInfo.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateUserInfo(final String account, final boolean overdue,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserInfo.acquire();
        // Placeholder order follows the SQL. For example, overdue true and account "a" bind 1 and
        // then "a".
        _stmt.bindLong(1, overdue ? 1 : 0);
        bindText(_stmt, 2, account);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateUserInfo.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<UserInfo> getUserInfo(final String account) {
    final String _sql = "SELECT * FROM userinfo WHERE account = ?";
    // Taken from Room's pool with one argument slot. It is kept for the life of the Flow, because
    // each re-run binds the same account again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (account == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, account);
    }
    // Re-run whenever the userinfo table is invalidated; no matching row emits null.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"userinfo"}, new Callable<UserInfo>() {
      @Override
      public UserInfo call() throws Exception {
        // The false argument means the cursor is not copied into memory, and the null means the
        // query is not cancellable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // account is the primary key, so there is at most one matching row. An empty result
          // makes the Flow emit null.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          // The arguments must follow the order of UserInfo's constructor. getColumnIndexOrThrow
          // throws if a column is missing from the table.
          return new UserInfo(
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "account")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "avatar")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "gender")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "birthday")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "unionId")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "openId")),
              getInteger(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "vipFlag")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "endTime")),
              getInteger(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "albumCount")),
              getInteger(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "pictureCount")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "space")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "spaceUse")),
              _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "overdue")) != 0);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to the pool only when the callable itself is collected. Releasing it
        // any earlier would leave later re-runs of the Flow without a bound statement.
        _statement.release();
      }
    });
  }
}
