/*
 * Stores and reads back the cached balance snapshot. insert writes one row inside its own
 * transaction and replaces any row with the same id. getBalanceDetail builds a
 * BalanceDetailWrapper from the first row of the table. Both calls assert that they are not inside
 * a suspending transaction before touching the database.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.smile.common.database.converters.Converters;
import com.smile.common.models.AccountsDto;
import com.smile.common.models.BalanceDetailWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * AuthDao over SmileDatabase's BalanceDetailWrapper table; the account list is kept as JSON
 * through Converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthDaoImpl extends AuthDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BalanceDetailWrapper> __insertionAdapterOfBalanceDetailWrapper;

  private final Converters __converters = new Converters();

  public AuthDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBalanceDetailWrapper = new EntityInsertionAdapter<BalanceDetailWrapper>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BalanceDetailWrapper` (`id`,`account`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BalanceDetailWrapper value) {
        stmt.bindLong(1, value.getId());
        // A null account list is stored as SQL NULL and read back as null, not as an empty list.
        if (value.getAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, __converters.toJson(value.getAccount()));
        }
      }
    };
  }

  @Override
  public void insert(final BalanceDetailWrapper balanceDetailWrapper) {
    __db.assertNotSuspendingTransaction();
    // The row is committed only if setTransactionSuccessful is reached. An exception skips that
    // call, so endTransaction in finally rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBalanceDetailWrapper.insert(balanceDetailWrapper);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public BalanceDetailWrapper getBalanceDetail() {
    final String _sql = "SELECT * FROM BalanceDetailWrapper";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Both lookups throw if the table lacks the column, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final BalanceDetailWrapper _result;
      // Only the first row the cursor returns is used, and an empty table gives null.
      if (_cursor.moveToFirst()) {
        _result = new BalanceDetailWrapper();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<AccountsDto> _tmpAccount;
        // NULL in the column skips the converter, which mirrors how insert binds a null list.
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = __converters.fromString(_cursor.getString(_cursorIndexOfAccount));
        }
        _result.setAccount(_tmpAccount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released even when the conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO declares no type converters as required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
