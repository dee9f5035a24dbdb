/*
 * Implements LogDao over a RoomDatabase. insert and clearAll each run one statement inside a
 * transaction, and getAll reads every row in id order into LogEntry objects. The constructor
 * builds the insertion adapter and the clear statement once. clearAll acquires the clear statement
 * on each call and releases it after the transaction ends.
 */
package com.smile.logging.data.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.log.LogEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * LogDao over the LogsKeeper table; id is assigned by SQLite.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDaoImpl implements LogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LogEntry> __insertionAdapterOfLogEntry;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public LogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The insert SQL names nine columns, and bind fills positions one to nine in that order, so
    // the two must change together.
    this.__insertionAdapterOfLogEntry = new EntityInsertionAdapter<LogEntry>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement. Position 9 is always bound to
        // 0, which nullif turns into a NULL id.
        return "INSERT OR ABORT INTO `LogsKeeper` (`log_tag`,`log_body`,`log_function_name`,`log_class_name`,`log_line_number`,`time_stamp`,`log_priority`,`log_error`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEntry value) {
        // log_tag, log_body and time_stamp are bound with bindString directly, without the null
        // check that bindNullable gives the other columns.
        stmt.bindString(1, value.getLogTag());
        stmt.bindString(2, value.getLogBody());
        bindNullable(stmt, 3, value.getCategory());
        bindNullable(stmt, 4, value.getSource());
        bindNullable(stmt, 5, value.getDetail());
        stmt.bindString(6, value.getTimeStamp());
        bindNullable(stmt, 7, value.getThreadName());
        bindNullable(stmt, 8, value.getStackTrace());
        stmt.bindLong(9, 0);
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM LogsKeeper";
      }
    };
  }

  // Binds SQL NULL for a null value and the string otherwise, for positions 3, 4, 5, 7 and 8.
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final LogEntry logEntry) {
    // The write commits only if setTransactionSuccessful runs before endTransaction, so an
    // exception from the adapter rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogEntry.insert(logEntry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public List<LogEntry> getAll() {
    final String _sql = "SELECT * FROM LogsKeeper ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Each column index is looked up by name once, and a missing column throws before any row is
    // read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLogTag = CursorUtil.getColumnIndexOrThrow(_cursor, "log_tag");
      final int _cursorIndexOfLogBody = CursorUtil.getColumnIndexOrThrow(_cursor, "log_body");
      final int _cursorIndexOfFunctionName = CursorUtil.getColumnIndexOrThrow(_cursor, "log_function_name");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "log_class_name");
      final int _cursorIndexOfLineNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "log_line_number");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "log_priority");
      final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "log_error");
      // The list is sized by the row count, and an empty table gives an empty list, not null.
      final List<LogEntry> _result = new ArrayList<LogEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new LogEntry(
            _cursor.getString(_cursorIndexOfLogTag),
            _cursor.getString(_cursorIndexOfLogBody),
            _cursor.isNull(_cursorIndexOfFunctionName) ? null : _cursor.getString(_cursorIndexOfFunctionName),
            _cursor.isNull(_cursorIndexOfClassName) ? null : _cursor.getString(_cursorIndexOfClassName),
            _cursor.isNull(_cursorIndexOfLineNumber) ? null : _cursor.getString(_cursorIndexOfLineNumber),
            _cursor.getString(_cursorIndexOfTimeStamp),
            _cursor.isNull(_cursorIndexOfPriority) ? null : _cursor.getString(_cursorIndexOfPriority),
            _cursor.isNull(_cursorIndexOfError) ? null : _cursor.getString(_cursorIndexOfError),
            0));
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query whether reading succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
