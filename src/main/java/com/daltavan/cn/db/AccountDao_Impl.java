/*
 * Stores and reads AccountInfo rows in the accountInfo table through Room. The insertion adapter
 * and the delete statement are built once in the constructor against the shared RoomDatabase and
 * reused on each call. insert blocks its caller, while deleteAccount is a suspend call run by
 * CoroutinesRoom; each runs its write inside a transaction. getAccountInfo returns a Flow that
 * reads the row again whenever the accountInfo table changes.
 */
package com.daltavan.cn.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.daltavan.cn.vo.AccountInfo;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDao_Impl implements AccountDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AccountInfo> __insertionAdapterOfAccountInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAccount;

  public AccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes with an existing one on a key replaces it instead
    // of failing.
    this.__insertionAdapterOfAccountInfo = new EntityInsertionAdapter<AccountInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `accountInfo` (`id`,`authorization`,`lastLogin`,`auth`,`channel`,`account`,`status`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAuthorization() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAuthorization());
        }
        if (value.getLastLogin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastLogin());
        }
        stmt.bindLong(4, value.getAuth());
        if (value.getChannel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChannel());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAccount());
        }
        stmt.bindLong(7, value.getStatus());
      }
    };
    // One compiled delete statement shared across calls; acquire and release in deleteAccount lend
    // it out and take it back.
    this.__preparedStmtOfDeleteAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete FROM accountInfo where account = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AccountInfo account) {
    // Room rejects this blocking call when the current thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountInfo.insert(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteAccount(final String account, final Continuation<? super Unit> continuation) {
    // The true flag runs the callable in a transaction context, and the result comes back through
    // the continuation. A null account binds SQL NULL, and since account = NULL never matches,
    // nothing is deleted then.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccount.acquire();
        int _argIndex = 1;
        if (account == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, account);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released in finally, after the transaction ends, so the shared statement is returned
          // even when the delete throws.
          __preparedStmtOfDeleteAccount.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<AccountInfo> getAccountInfo(final String account) {
    final String _sql = "SELECT * FROM accountInfo where account = ?";
    // The 1 is the number of ? placeholders in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    // false means the query runs outside a transaction. The table array lists the tables whose
    // changes make the Flow call again and emit a fresh result.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"accountInfo"}, new Callable<AccountInfo>() {
      @Override
      public AccountInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAuthorization = CursorUtil.getColumnIndexOrThrow(_cursor, "authorization");
          final int _cursorIndexOfLastLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLogin");
          final int _cursorIndexOfAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "auth");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final AccountInfo _result;
          // Only the first matching row is read; with no match the Flow emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAuthorization;
            _tmpAuthorization = _cursor.getString(_cursorIndexOfAuthorization);
            final String _tmpLastLogin;
            _tmpLastLogin = _cursor.getString(_cursorIndexOfLastLogin);
            final int _tmpAuth;
            _tmpAuth = _cursor.getInt(_cursorIndexOfAuth);
            final String _tmpChannel;
            _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
            final String _tmpAccount;
            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result = new AccountInfo(_tmpId,_tmpAuthorization,_tmpLastLogin,_tmpAuth,_tmpChannel,_tmpAccount,_tmpStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every re-run of call reuses the query statement, so it goes back to Room's pool only
        // when the callable itself is garbage-collected.
        _statement.release();
      }
    });
  }
}
