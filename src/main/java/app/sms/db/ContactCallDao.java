/*
 * Data access for contacts, calls, the call_history table that links them, and favourite links.
 * The constructor builds one insertion adapter per table plus a shared UPDATE statement, and each
 * insert method runs one of these inside its own transaction. Reads come in three forms:
 * Observables from RxRoom that rerun their query whenever a listed table changes, Cursors handed
 * to the caller, and one plain list. Enum columns pass through typeConverters as names in both
 * directions, so the write and read converters must agree on the same text.
 */
package app.sms.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import CallConstants.CallCategory;
import CallConstants.CallDirection;
import CallConstants.CallStatus;

import io.reactivex.rxjava3.core.Observable;

import app.db.CallEnumConverter;
import app.db.Call2;
import app.db.CallHistory;
import app.db.Contact;
import app.db.FavoriteContactEntity;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.rxjava3.RxRoom;

public final class ContactCallDao extends ContactDao {
  /**
   * Used on the write side in bindCall and on the read side in getContactBySmileNumber; a
   * converter that returns null stores SQL NULL, and a NULL column reaches the nameTo converters
   * as null.
   */
  private final CallEnumConverter typeConverters =new CallEnumConverter();

  /**
   * Every statement, transaction and change notification in this class goes through this one
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Each adapter holds an INSERT OR REPLACE for its table; on a key conflict SQLite deletes the
   * old row and inserts the new one, so a repeated insert overwrites instead of failing.
   */
  private final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;

  private final EntityInsertionAdapter<FavoriteContactEntity> __insertionAdapterOfFavoriteContactEntity;

  private final EntityInsertionAdapter<Call2> __insertionAdapterOfCall;

  private final EntityInsertionAdapter<CallHistory> __insertionAdapterOfCallHistory;

  /**
   * One reusable UPDATE statement; each caller must acquire it, bind every index, and release it
   * in finally so the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpsertContact;

  /**
   * Only builds the statement holders; no SQL is run here, only later in the insert and query
   * methods.
   */
  public ContactCallDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      protected String createQuery() {
        // This column order fixes the bind indexes in bindContact: 1 number, 2 name, 3 email, 4
        // url, 5 avator.
        return "INSERT OR REPLACE INTO `contact` (`primaryPhoneNumber`,`name`,`emailAddress`,`webSiteUrl`,`avator`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Contact value) {
        bindContact(statement, value);
      }

        // Android's bindString and bindBlob reject null, so each nullable field goes through
        // bindNull instead.
        protected void bindContact(SupportSQLiteStatement statement,
                                   Contact value) {
            if (value.getPrimaryPhoneNumber() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, value.getPrimaryPhoneNumber());
            }
            if (value.getName() == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, value.getName());
            }
            if (value.getEmailAddress() == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, value.getEmailAddress());
            }
            if (value.getWebSiteUrl() == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, value.getWebSiteUrl());
            }
            if (value.getAvator() == null) {
                statement.bindNull(5);
            } else {
                // The avatar bytes are stored as a BLOB, not as text.
                statement.bindBlob(5, value.getAvator());
            }
        }
    };
    this.__insertionAdapterOfFavoriteContactEntity = new EntityInsertionAdapter<FavoriteContactEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only the contact id is written; getAllContacts matches it against
        // contact.primaryPhoneNumber.
        return "INSERT OR REPLACE INTO `favorite_contact` (`contact_id`) VALUES (?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, FavoriteContactEntity value) {
        bindFavorite(statement, value);
      }

        protected void bindFavorite(SupportSQLiteStatement statement,
                                    FavoriteContactEntity value) {
            if (value.getContactId() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, value.getContactId());
            }
        }
    };
    this.__insertionAdapterOfCall = new EntityInsertionAdapter<Call2>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite picks the key when id is the table's
        // integer primary key; any other id is written as given and replaces an existing row with
        // that id.
        return "INSERT OR REPLACE INTO `call` (`id`,`callCategory`,`call_type`,`call_status`,`date`,`duration`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Call2 value) {
        bindCall(statement, value);
      }

      protected void bindCall(SupportSQLiteStatement statement,
                              Call2 value) {
        // The id is a primitive and is always bound; 0 is the value that nullif maps to NULL.
        statement.bindLong(1, value.getId());
        // Category, direction and status are stored by name through the shared converter.
        final String _tmp = typeConverters.callCategoryToName(value.getCallCategory());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = typeConverters.callTypeToName(value.getCall_type());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final String _tmp_2 = typeConverters.callStatusToName(value.getCall_status());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        // The date is stored as text, so ORDER BY date and MAX(date) in the queries below compare
        // strings; its format decides whether that matches time order.
        if (value.getDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDate());
        }
        // Duration is a primitive and is always bound, with no NULL case.
        statement.bindLong(6, value.getDuration());
      }
    };
    this.__insertionAdapterOfCallHistory = new EntityInsertionAdapter<CallHistory>(__db) {
      @Override
      protected String createQuery() {
        // Links one call row to one contact number and an optional group.
        return "INSERT OR REPLACE INTO `call_history` (`call_id`,`contact_id`,`group_id`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, CallHistory value) {
        bindCallHistory(statement, value);
      }

      protected void bindCallHistory(SupportSQLiteStatement statement,
                                     CallHistory value) {
        // call_id is always bound; contact_id must equal contact.primaryPhoneNumber for the join
        // queries below to find the call.
        statement.bindLong(1, value.getCall_id());
        if (value.getContact_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getContact_id());
        }
        // group_id is a nullable Long, bound as a long only when present.
        if (value.getGroup_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getGroup_id());
        }
      }
    };
    this.__preparedStmtOfUpsertContact = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only existing rows: it matches on the old number (index 6) and may rewrite the
        // number itself (index 2). If no row has that number, nothing is written.
        final String _query = "\n        UPDATE contact\n        SET name=?  , \n            primaryPhoneNumber=? ,\n            emailAddress=?,\n            webSiteUrl=?,\n            avator=?\n        WHERE primaryPhoneNumber=?";
        return _query;
      }
    };
  }

  /**
   * Returns the shared immutable empty list; adding to it throws UnsupportedOperationException.
   */
  public static List emptyContactList() {
    return Collections.<Contact>emptyList();
  }

  @Override
  protected void insertCallHistory(final Call2 call, Contact contact) {
    __db.beginTransaction();
    try {
      super.insertCallHistory(call, contact);
      __db.setTransactionSuccessful();;
    } finally {
      __db.endTransaction();;
    }
  }

  @Override
  public void insertContact(final String phoneNumber, final String name,
                            final String primaryPhoneNumber, final String emailAddress, final String webSiteUrl,
                            final byte[] avator) {
    // Room's guard that throws if this blocking method is called while a suspending transaction is
    // active.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement statement = __preparedStmtOfUpsertContact.acquire();
    if (name == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, name);
    }
    if (primaryPhoneNumber == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, primaryPhoneNumber);
    }
    if (emailAddress == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, emailAddress);
    }
    if (webSiteUrl == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, webSiteUrl);
    }
    if (avator == null) {
      statement.bindNull(5);
    } else {
      statement.bindBlob(5, avator);
    }
    // The lookup number is bound last because its placeholder in the WHERE clause follows the five
    // SET placeholders.
    if (phoneNumber == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, phoneNumber);
    }
    // Release sits in the outer finally so the statement returns to the holder even if the update
    // or the transaction throws.
    try {
      __db.beginTransaction();
      try {
        statement.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpsertContact.release(statement);
    }
  }


  @Override
  public Observable getContactBySmileNumber(String phoneNumber) {
    final String _sql = "SELECT call.*\n" +
            "                    FROM contact\n" +
            "                    JOIN call_history\n" +
            "                    ON contact.primaryPhoneNumber = call_history.contact_id\n" +
            "                    JOIN call\n" +
            "                    ON call_history.call_id = call.id\n" +
            "                    WHERE  contact.primaryPhoneNumber=?\n" +
            "                    ";
    // The query is bound once here and reused on every rerun of the callable, so it is released
    // only in finalize rather than after each run.
    final RoomSQLiteQuery query2 = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phoneNumber == null) {
      query2.bindNull(_argIndex);
    } else {
      query2.bindString(_argIndex, phoneNumber);;
    }

    return RxRoom.createObservable(__db, true, new String[]{"contact","call_history","call"}, new Callable<List<Call2>>() {

      @Override
      public List<Call2> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, query2, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCallCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "callCategory");
            final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_type");
            final int _cursorIndexOfCallStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "call_status");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            // Sized from the row count; an empty cursor gives an empty list.
            final List<Call2> _result = new ArrayList<Call2>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Call2 _item;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final CallCategory _tmpCallCategory;
              final String _tmp;
              // Each nullable text column is checked with isNull first, so a NULL reaches the
              // converter as a null String.
              if (_cursor.isNull(_cursorIndexOfCallCategory)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCallCategory);
              }
              _tmpCallCategory = typeConverters.nameToCallCategory(_tmp);
              final CallDirection _tmpCallType;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCallType)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfCallType);
              }
              _tmpCallType = typeConverters.nameToCallType(_tmp_1);
              final CallStatus _tmpCallStatus;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCallStatus)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfCallStatus);
              }
              _tmpCallStatus = typeConverters.nameToCallStatus(_tmp_2);
              final String _tmpDate;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmpDate = null;
              } else {
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
              }
              final long _tmpDuration;
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
              // Argument order must match the Call2 constructor: id, category, direction, status,
              // date, duration.
              _item = new Call2(_tmpId,_tmpCallCategory,_tmpCallType,_tmpCallStatus,_tmpDate,_tmpDuration);
              _result.add(_item);
            }
            // Reached only after every row maps; if a converter throws, the transaction is left
            // unmarked and the exception goes out through the Observable.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();;
        }
      }

      @Override
      protected void finalize() {
        query2.release();
      }
    });
  }

  @Override
  public Cursor queryContacts() {
    final String _sql = "\n" +
            "        SELECT contact.name,contact.primaryPhoneNumber,contact.emailAddress,contact.webSiteUrl,contact.avator,call.id,call.callCategory,call.call_type,call.call_status,call.date,call.duration\n" +
            "                    FROM contact\n" +
            "                    JOIN call_history\n" +
            "                    ON contact.primaryPhoneNumber = call_history.contact_id\n" +
            "                    JOIN call\n" +
            "                    ON call_history.call_id = call.id\n" +
            "                    GROUP BY contact.primaryPhoneNumber\n" +
            "                    HAVING date = MAX(date)\n" +
            "                    ORDER BY date DESC\n" +
            "    ";
    final RoomSQLiteQuery viewSql = RoomSQLiteQuery.acquire(_sql, 0);
    __db.beginTransaction();
    try {
      final Cursor _result = __db.query(viewSql);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();;
    }
  }

  @Override
  public List<Contact> getStoredContacts() {
    final RoomSQLiteQuery query2 = RoomSQLiteQuery.acquire("SELECT * FROM contact", 0);
    final Cursor _cursor = DBUtil.query(__db, query2, false, null);
    try {
      final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Column indexes are looked up by name on each row, so the table's column order does not
        // matter; a missing column throws IllegalArgumentException.
        _result.add(new Contact(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPhoneNumber")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "webSiteUrl")),
            _cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "avator"))));
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both released even when mapping throws.
      _cursor.close();
      query2.release();
    }
  }

  @Override
  public Observable getAllContacts() {
    final String _sql = "SELECT contact.*\n" +
            "                    FROM contact\n" +
            "                    JOIN favorite_contact\n" +
            "                    ON contact.primaryPhoneNumber = favorite_contact.contact_id";
    final RoomSQLiteQuery query2 = RoomSQLiteQuery.acquire(_sql, 0);

    return RxRoom.createObservable(__db, false, new String[]{"contact","favorite_contact"}, new Callable<List<Contact>>() {

      @Override
      public List<Contact> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query2, false, null);
        try {
          final int _cursorIndexOfPrimaryPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPhoneNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
          final int _cursorIndexOfWebSiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webSiteUrl");
          final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "avator");
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Contact _item;
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPrimaryPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPrimaryPhoneNumber);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmailAddress);
            }
            final String _tmpWebSiteUrl;
            if (_cursor.isNull(_cursorIndexOfWebSiteUrl)) {
              _tmpWebSiteUrl = null;
            } else {
              _tmpWebSiteUrl = _cursor.getString(_cursorIndexOfWebSiteUrl);
            }
            final byte[] _tmpProfilePicture;
            if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
              _tmpProfilePicture = null;
            } else {
              _tmpProfilePicture = _cursor.getBlob(_cursorIndexOfProfilePicture);
            }
            _item = new Contact(_tmpPhoneNumber,_tmpName,_tmpEmail,_tmpWebSiteUrl,_tmpProfilePicture);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();;
        }
      }

      @Override
      protected void finalize() {
        query2.release();
      }
    });
  }

  @Override
  public Observable getFavourites() {
    final String _sql = "SELECT count(contact.primaryPhoneNumber) as frequency, contact.*\n" +
            "                    FROM contact\n" +
            "                    JOIN call_history\n" +
            "                    ON contact.primaryPhoneNumber = call_history.contact_id\n" +
            "                    JOIN call\n" +
            "                    ON call_history.call_id = call.id\n" +
            "                    group by   contact.primaryPhoneNumber\n" +
            "\t\t\t\t\thaving frequency >= 1\n" +
            "                    ";
    final RoomSQLiteQuery query2 = RoomSQLiteQuery.acquire(_sql, 0);

    return RxRoom.createObservable(__db, true, new String[]{"contact","call_history","call"}, new Callable<List<Contact>>() {

      @Override
      public List<Contact> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, query2, false, null);
          try {
            final int _cursorIndexOfPrimaryPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPhoneNumber");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
            final int _cursorIndexOfWebSiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webSiteUrl");
            final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "avator");
            final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Contact _item;
              final String _tmpPhoneNumber;
              if (_cursor.isNull(_cursorIndexOfPrimaryPhoneNumber)) {
                _tmpPhoneNumber = null;
              } else {
                _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPrimaryPhoneNumber);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmailAddress);
              }
              final String _tmpWebSiteUrl;
              if (_cursor.isNull(_cursorIndexOfWebSiteUrl)) {
                _tmpWebSiteUrl = null;
              } else {
                _tmpWebSiteUrl = _cursor.getString(_cursorIndexOfWebSiteUrl);
              }
              final byte[] _tmpProfilePicture;
              if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
                _tmpProfilePicture = null;
              } else {
                _tmpProfilePicture = _cursor.getBlob(_cursorIndexOfProfilePicture);
              }
              _item = new Contact(_tmpPhoneNumber,_tmpName,_tmpEmail,_tmpWebSiteUrl,_tmpProfilePicture);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();;
        }
      }

      @Override
      protected void finalize() {
        query2.release();
      }
    });
  }

  @Override
  public Cursor queryRecentContacts() {
    final String _sql = "SELECT contact.name,contact.primaryPhoneNumber,contact.emailAddress,contact.webSiteUrl,contact.avator,call.id,call.callCategory,call.call_type,call.call_status,call.date,call.duration\n" +
            "                    FROM contact\n" +
            "                    JOIN call_history\n" +
            "                    ON contact.primaryPhoneNumber = call_history.contact_id\n" +
            "                    JOIN call\n" +
            "                    ON call_history.call_id = call.id\n" +
            "                    ORDER BY date DESC\n" +
            "                    ";
    final RoomSQLiteQuery viewSql = RoomSQLiteQuery.acquire(_sql, 0);
    __db.beginTransaction();
    try {
      final Cursor _result = __db.query(viewSql);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();;
    }
  }

  @Override
  protected long insertCallHistoryRow(final Call2 call) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCall.insertAndReturnId(call);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();;
    }
  }

  @Override
  protected void insertContactRows(final Contact... contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContact.insert(contacts);
      __db.setTransactionSuccessful();;
    } finally {
      __db.endTransaction();;
    }
  }

  @Override
  protected void insertContactLink(final FavoriteContactEntity favoriteContact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteContactEntity.insert(favoriteContact);
      __db.setTransactionSuccessful();;
    } finally {
      __db.endTransaction();;
    }
  }

  @Override
  protected void insertContacts(final Contact... contacts) {
    __db.beginTransaction();
    try {
      super.insertContacts(contacts);
      __db.setTransactionSuccessful();;
    } finally {
      __db.endTransaction();;
    }
  }

  @Override
  protected long insertCallRecord(final CallHistory callHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCallHistory.insertAndReturnId(callHistory);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();;
    }
  }


}
