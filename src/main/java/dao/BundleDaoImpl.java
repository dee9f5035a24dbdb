/*
 * Writes, deletes and queries the voice sign-in rows and clears the bundle cache, and each write
 * runs in its own transaction. The two delete statements are compiled once and shared. Each call
 * acquires its statement, runs it, and releases it after the transaction ends so a later call can
 * reuse it. querySmile runs outside any transaction and returns the raw cursor rather than mapped
 * rows.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.AuthInfo2;

import java.util.Collections;
import java.util.List;

/**
 * BundleDao over SmileDatabase's AuthInfo and BundleSmallDto tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BundleDaoImpl extends BundleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AuthInfo2> __insertionAdapterOfAuthInfo2;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final SharedSQLiteStatement __preparedStmtOfClearCache;

  public BundleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // nullif turns the default id 0 into NULL, so SQLite assigns the next id.
    this.__insertionAdapterOfAuthInfo2 = new EntityInsertionAdapter<AuthInfo2>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AuthInfo` (`id`,`smileNumber`,`activationCode`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuthInfo2 value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getSmileNumber());
        // The activation code is stored as raw bytes, not as text.
        stmt.bindBlob(3, value.getActivationCode());
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM AuthInfo";
      }
    };
    this.__preparedStmtOfClearCache = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM BundleSmallDto";
      }
    };
  }

  @Override
  public void insertAuthInfo(final AuthInfo2 authInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // REPLACE only applies when a key already exists. With id 0, nullif lets SQLite assign a
      // fresh id.
      __insertionAdapterOfAuthInfo2.insert(authInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, so no other call gets it while it is in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded. An empty table just commits with nothing removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public void clearCache() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCache.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCache.release(_stmt);
    }
  }

  @Override
  public Cursor querySmile(final String smileNumber) {
    final String _sql = "SELECT * FROM AuthInfo WHERE smileNumber = ?";
    // Acquires a pooled query with one argument slot for smileNumber.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null number binds NULL. Because smileNumber = NULL is never true in SQL, the returned
    // cursor is then empty.
    if (smileNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, smileNumber);
    }
    // The caller owns the returned cursor and closes it.
    return __db.query(_statement);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
