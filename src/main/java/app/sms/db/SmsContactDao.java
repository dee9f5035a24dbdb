/*
 * Maps SMS, contact and block-list records between Java objects and the Room tables contact,
 * sms_message, message_history and block_contact. Inserts go through EntityInsertionAdapter
 * objects, each pairing a fixed INSERT statement with a bind method that fills its placeholders in
 * column order. A message_history row links a message id to a contact's primaryPhoneNumber, and
 * the read queries join across that link. Fixed updates and deletes are SharedSQLiteStatement
 * objects that are acquired, bound, executed and released on each call. Each overridden method
 * runs its work between beginTransaction and endTransaction and marks success only after the work
 * returns, so a thrown exception rolls the writes back.
 */
package app.sms.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import CallConstants.BlockStatus;
import CallConstants.MessageStatus;

import app.db.BlockContact;
import app.db.BlockStatusConverter;
import app.db.Contact;
import app.db.MessageHistory;
import app.db.SmsEnumConverter;
import app.db.SmsMessage;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SmsContactDao extends SmsDataSource {
  // Room database that every adapter and statement below is built on; also the source of each
  // transaction opened in this class.
  private final RoomDatabase database;

  // Writes contact rows with INSERT OR REPLACE, so saving a contact whose unique key already
  // exists replaces the old row instead of failing.
  private final EntityInsertionAdapter contactInsertAdapter;

  // Writes sms_message rows with INSERT OR ABORT: a conflicting row raises an exception, and the
  // surrounding transaction then rolls back.
  private final EntityInsertionAdapter smsMessageInsertAdapter;

  private final EntityInsertionAdapter blockContactInsertAdapter;

  private final EntityInsertionAdapter messageHistoryInsertAdapter;

  // Second sms_message writer with INSERT OR IGNORE: a conflicting row is skipped rather than
  // raising, and insertSms uses this one.
  private final EntityInsertionAdapter smsMessageIgnoreInsertAdapter;

  // Turns smsType and deliveryStatus values into the names stored in sms_message; a null name is
  // bound as SQL NULL.
  private final SmsEnumConverter messageConverter = new SmsEnumConverter();

  private final BlockStatusConverter blockConverter = new BlockStatusConverter();

  // Rewrites a block_contact row matched by its phone number; used by saveBlockRecord.
  private final EntityDeletionOrUpdateAdapter blockContactUpdateAdapter;

  // Compiled statements below are shared by all callers: each use must pair acquire() with
  // release(), as the finally blocks in the methods do.
  private final SharedSQLiteStatement deleteMessagesStatement;

  private final SharedSQLiteStatement updateStatusStatement;

  private final SharedSQLiteStatement deleteMessageStatement;

  private final SharedSQLiteStatement deleteHistoryStatement;

  private final SharedSQLiteStatement updateDeliveryStatusStatement;

  public SmsContactDao(RoomDatabase __db) {
    this.database = __db;
        this.contactInsertAdapter = new EntityInsertionAdapter<Contact>(__db) {
          @Override
          protected String createQuery() {
            // Placeholders 1 to 5 follow this column order, and bindContact fills them in the same
            // order.
            return "INSERT OR REPLACE INTO `contact` (`primaryPhoneNumber`,`name`,`emailAddress`,`webSiteUrl`,`avator`) VALUES (?,?,?,?,?)";
          }

          @Override
          protected void bind(SupportSQLiteStatement stmt, Contact value) {
            bindContact(stmt, value);
          }

          // Each nullable field is bound as NULL when absent, since the statement has no default
          // for a skipped slot; avator is binary, so it is bound as a blob rather than a string.
          protected void bindContact(SupportSQLiteStatement stmt, Contact value) {
            if (value.getPrimaryPhoneNumber() == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.getPrimaryPhoneNumber());
            }
            if (value.getName() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getName());
            }
            if (value.getEmailAddress() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.getEmailAddress());
            }
            if (value.getWebSiteUrl() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.getWebSiteUrl());
            }
            if (value.getAvator() == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindBlob(5, value.getAvator());
            }
          }
        };
        this.smsMessageInsertAdapter = new EntityInsertionAdapter<SmsMessage>(__db) {
          @Override
          protected String createQuery() {
            // nullif(?, 0) turns a bound id of 0 into NULL, so a message whose id is still 0 is
            // inserted without an explicit id, while any other id is written as given: id 0 gives
            // NULL, id 42 gives 42.
            return "INSERT OR ABORT INTO `sms_message` (`id`,`message`,`smsType`,`date`,`messageCount`,`messageStatus`,`deliveryStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
          }

          @Override
          protected void bind(SupportSQLiteStatement stmt, SmsMessage value) {
            bindSmsMessage(stmt, value);
          }

          // Fills seven slots in column order; id and messageCount are primitive longs and so are
          // never NULL here.
          protected void bindSmsMessage(SupportSQLiteStatement stmt, SmsMessage value) {
            stmt.bindLong(1, value.getId());
            if (value.getMessage() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getMessage());
            }
            final String _tmp;
            // The converter result can be null, so the slot is bound as NULL in that case rather
            // than passing null to bindString.
            _tmp = messageConverter.smsTypeToName(value.getSmsType());
            if (_tmp == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, _tmp);
            }
            if (value.getDate() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.getDate());
            }
            stmt.bindLong(5, value.getMessageCount());
            // messageStatus never goes through a null check: messageStatusToString returns a
            // string for READ and UNREAD and throws for anything else, so column 6 always receives
            // text.
            stmt.bindString(6, messageStatusToString(value.getMessageStatus()));
            final String _tmp_1;
            _tmp_1 = messageConverter.deliveryStatusToName(value.getDeliveryStatus());
            if (_tmp_1 == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, _tmp_1);
            }
          }
        };
        this.blockContactInsertAdapter = new EntityInsertionAdapter<BlockContact>(__db) {
          @Override
          protected String createQuery() {
            // Replaces any existing row with the same key, so re-blocking a number overwrites its
            // previous blockStatus.
            return "INSERT OR REPLACE INTO `block_contact` (`phoneNumber`,`blockStatus`) VALUES (?,?)";
          }

          @Override
          protected void bind(SupportSQLiteStatement stmt, BlockContact value) {
            bindBlockContact(stmt, value);
          }

          protected void bindBlockContact(SupportSQLiteStatement stmt, BlockContact value) {
            if (value.getPhoneNumber() == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.getPhoneNumber());
            }
            final String _tmp;
            _tmp = blockConverter.blockStatusToName(value.getBlockStatus());
            if (_tmp == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, _tmp);
            }
          }
        };
        this.messageHistoryInsertAdapter = new EntityInsertionAdapter<MessageHistory>(__db) {
          @Override
          protected String createQuery() {
            // Link row from a message id to a contact id; OR ABORT makes a conflicting link throw
            // instead of being silently dropped.
            return "INSERT OR ABORT INTO `message_history` (`message_id`,`contact_id`) VALUES (?,?)";
          }

          @Override
          protected void bind(SupportSQLiteStatement stmt, MessageHistory value) {
            bindMessageHistory(stmt, value);
          }

          // message_id is a primitive and always bound; contact_id may be NULL when the object
          // carries none.
          protected void bindMessageHistory(SupportSQLiteStatement stmt, MessageHistory value) {
            stmt.bindLong(1, value.getMessage_id());
            if (value.getContact_id() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getContact_id());
            }
          }
        };
        this.smsMessageIgnoreInsertAdapter = new EntityInsertionAdapter<SmsMessage>(__db) {
          @Override
          protected String createQuery() {
            // Same columns and binding as the ABORT variant; with OR IGNORE a conflict inserts
            // nothing and insertAndReturnId then returns -1 instead of a row id.
            return "INSERT OR IGNORE INTO `sms_message` (`id`,`message`,`smsType`,`date`,`messageCount`,`messageStatus`,`deliveryStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
          }

          @Override
          protected void bind(SupportSQLiteStatement stmt, SmsMessage value) {
            bindSmsMessageIgnore(stmt, value);
          }

          protected void bindSmsMessageIgnore(SupportSQLiteStatement stmt, SmsMessage value) {
            stmt.bindLong(1, value.getId());
            if (value.getMessage() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getMessage());
            }
            final String _tmp;
            _tmp = messageConverter.smsTypeToName(value.getSmsType());
            if (_tmp == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, _tmp);
            }
            if (value.getDate() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.getDate());
            }
            stmt.bindLong(5, value.getMessageCount());
            stmt.bindString(6, messageStatusToString(value.getMessageStatus()));
            final String _tmp_1;
            _tmp_1 = messageConverter.deliveryStatusToName(value.getDeliveryStatus());
            if (_tmp_1 == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, _tmp_1);
            }
          }
        };
        this.blockContactUpdateAdapter = new EntityDeletionOrUpdateAdapter<BlockContact>(__db) {
          @Override
          protected String createQuery() {
            // The phone number fills both the SET slot and the WHERE slot, so the key stays the
            // same and only blockStatus changes.
            return "UPDATE OR REPLACE `block_contact` SET `phoneNumber` = ?,`blockStatus` = ? WHERE `phoneNumber` = ?";
          }

          @Override
          protected void bind(SupportSQLiteStatement stmt, BlockContact value) {
            bindBlockContactUpdate(stmt, value);
          }

          protected void bindBlockContactUpdate(SupportSQLiteStatement stmt, BlockContact value) {
            if (value.getPhoneNumber() == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.getPhoneNumber());
            }
            final String _tmp;
            _tmp = blockConverter.blockStatusToName(value.getBlockStatus());
            if (_tmp == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, _tmp);
            }
            // Slot 3 repeats the value bound in slot 1, so the WHERE clause matches the row being
            // rewritten.
            if (value.getPhoneNumber() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.getPhoneNumber());
            }
          }
        };
        this.deleteMessagesStatement = new SharedSQLiteStatement(__db) {
          @Override
          public String createQuery() {
            // Removes every sms_message row linked through message_history to the given contact
            // id; the link rows themselves are left in message_history.
            final String _query = "\n"
                    + "        DELETE\n"
                    + "        FROM sms_message\n"
                    + "        WHERE sms_message.id IN (\n"
                    + "        SELECT message_history.message_id \n"
                    + "        FROM message_history \n"
                    + "        WHERE message_history.contact_id =?)\n"
                    + "    ";
            return _query;
          }
        };
        this.updateStatusStatement = new SharedSQLiteStatement(__db) {
          @Override
          public String createQuery() {
            // The subquery picks ids of messages linked to one contact's number that currently
            // have a given status, and the outer UPDATE sets a new status on exactly those rows.
            final String _query = "\n"
                    + "\t\tUPDATE sms_message\n"
                    + "\t\tSET messageStatus =?\n"
                    + "        WHERE sms_message.id IN\n"
                    + "        (SELECT sms_message.id\n"
                    + "        FROM contact  \n"
                    + "        JOIN message_history\n"
                    + "\t\tON message_history.contact_id = contact.primaryPhoneNumber\n"
                    + "\t\tJOIN sms_message\n"
                    + "        ON message_history.message_id = sms_message.id\n"
                    + "        WHERE contact.primaryPhoneNumber=? AND messageStatus =?)\n"
                    + "    ";
            return _query;
          }
        };
        this.deleteMessageStatement = new SharedSQLiteStatement(__db) {
          @Override
          public String createQuery() {
            // Deletes a single sms_message row by id; getMessageCount runs it and returns the
            // number of rows removed.
            final String _query = "\n"
                    + "        DELETE FROM sms_message WHERE sms_message.id=?\n"
                    + "    ";
            return _query;
          }
        };
        this.deleteHistoryStatement = new SharedSQLiteStatement(__db) {
          @Override
          public String createQuery() {
            // Deletes only the link rows for a message id, not the sms_message row itself.
            final String _query = "DELETE FROM message_history WHERE message_history.message_id=?";
            return _query;
          }
        };
        this.updateDeliveryStatusStatement = new SharedSQLiteStatement(__db) {
          @Override
          public String createQuery() {
            // Placeholder 1 is the new status and placeholder 2 the message id, matching the bind
            // order in setDeliveryStatus.
            final String _query = "\n"
                    + "        UPDATE sms_message SET deliveryStatus=? WHERE id=?\n"
                    + "    ";
            return _query;
          }
        };
  }

  // Returns the shared immutable empty list from Collections, so callers must not add to it.
  public static List createEmptyList() {
    return Collections.emptyList();
  }

  @Override
  public Cursor queryByPhoneNumber(final String phoneNumber) {
    // Returns one row per message linked to the given number, joined with that contact's details;
    // DISTINCT collapses duplicate rows that repeated link entries would produce.
    final String _sql = "\n"
            + "       SELECT DISTINCT contact.name,contact.primaryPhoneNumber,contact.avator,contact.emailAddress,contact.webSiteUrl ,sms_message.id,sms_message.message,sms_message.date,sms_message.smsType,sms_message.messageStatus,sms_message.deliveryStatus\n"
            + "        FROM contact  \n"
            + "        JOIN message_history\n"
            + "\t\tON message_history.contact_id = contact.primaryPhoneNumber\n"
            + "\t\tJOIN sms_message\n"
            + "        ON message_history.message_id = sms_message.id\n"
            + "        WHERE contact.primaryPhoneNumber=?\n"
            + "        ";
    // The second argument sizes the query's bind slots and must match the number of placeholders,
    // here 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    // The query runs inside a short transaction and the Cursor is handed back after the
    // transaction ends; the caller owns the Cursor and must close it.
    database.beginTransaction();
    try {
      final Cursor _result = database.query(_statement);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  protected long insertMessage(final SmsMessage message, final Contact contact) {
    // Runs the inherited insert logic inside one transaction, so its database writes either all
    // commit or all roll back if it throws.
    database.beginTransaction();
    try {
      final long _result = super.insertMessage(message, contact);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Cursor queryAllMessages() {
    // Builds the conversation list: one row per contact number, ordered by that contact's greatest
    // message date. date is stored as text, so max() and the DESC order compare strings, and
    // newest-first holds only when the date format sorts lexically.
    final String _sql = "\n"
            + "    SELECT contact.name,contact.primaryPhoneNumber,contact.avator,contact.emailAddress,contact.webSiteUrl,sms_message.message,sms_message.smsType,sms_message.date,sms_message.messageCount,sms_message.messageStatus,sms_message.deliveryStatus  FROM contact \n"
            + "    JOIN message_history  \n"
            + "    ON message_history.contact_id = contact.primaryPhoneNumber\n"
            + "    JOIN sms_message \n"
            + "    ON  message_history.message_id = sms_message.id\n"
            + "\tGROUP BY contact.primaryPhoneNumber\n"
            + "\tORDER BY max(sms_message.date) DESC\n"
            + "    ";
    // No placeholders, so zero bind slots are requested.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.beginTransaction();
    try {
      final Cursor _result = database.query(_statement);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Cursor queryByPhoneAndStatus(final String phoneNumber, final String messageStatus) {
    // Returns only the ids of the matching messages, for example to find a contact's messages that
    // still have a given status.
    final String _sql = "\n"
            + "       SELECT DISTINCT sms_message.id\n"
            + "        FROM contact  \n"
            + "        JOIN message_history\n"
            + "\t\tON message_history.contact_id = contact.primaryPhoneNumber\n"
            + "\t\tJOIN sms_message\n"
            + "        ON message_history.message_id = sms_message.id\n"
            + "        WHERE contact.primaryPhoneNumber=? AND sms_message.messageStatus=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    // Slot 2 carries the status string, compared against the stored messageStatus text such as
    // READ or UNREAD.
    _argIndex = 2;
    if (messageStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageStatus);
    }
    database.beginTransaction();
    try {
      final Cursor _result = database.query(_statement);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Cursor queryByNumber(final String phoneNumber) {
    // Reads the stored block status for one number; the Cursor is empty when the number has never
    // been recorded.
    final String _sql = "SELECT blockStatus  from block_contact where phoneNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    database.beginTransaction();
    try {
      final Cursor _result = database.query(_statement);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertBlockRecord(final BlockContact blockContact) {
    // Room check that this blocking call is not made from inside a coroutine-based transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new row id; because this adapter uses INSERT OR REPLACE, an existing number's
      // row is replaced and a row id is still returned.
      final long _result = blockContactInsertAdapter.insertAndReturnId(blockContact);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  protected void saveContact(final Contact... contact) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The varargs array is inserted in one transaction, so a failure partway leaves none of the
      // contacts saved; an empty array inserts nothing.
      contactInsertAdapter.insert(contact);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertContactMessageLink(final MessageHistory messageHistory) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // With OR ABORT a conflicting link throws, skipping setTransactionSuccessful so
      // endTransaction rolls the transaction back.
      final long _result = messageHistoryInsertAdapter.insertAndReturnId(messageHistory);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  protected void saveMessage(final SmsMessage message, final Contact contact) {
    // Wraps the inherited save logic in a transaction so its writes commit together or not at all.
    database.beginTransaction();
    try {
      super.saveMessage(message, contact);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  protected long insertSms(final SmsMessage message) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Uses the IGNORE adapter: a result of -1 means the message conflicted with an existing row
      // and was not stored.
      final long _result = smsMessageIgnoreInsertAdapter.insertAndReturnId(message);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateSmsRecord(final String status, final String id, final String number) {
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released in the outer finally, so it is
    // returned even when the update throws.
    final SupportSQLiteStatement _stmt = updateStatusStatement.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 3;
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    // The transaction is opened only after binding, and the inner finally always ends it; success
    // is marked only after executeUpdateDelete returns.
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      updateStatusStatement.release(_stmt);
    }
  }

  @Override
  protected void setBlockStatus(final String phoneNumber, final BlockStatus blockStatus) {
    // Runs the inherited block-status logic in one transaction so its steps commit or roll back
    // together.
    database.beginTransaction();
    try {
      super.setBlockStatus(phoneNumber, blockStatus);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void setDeliveryStatus(final long id, final String status) {
    database.assertNotSuspendingTransaction();
    // Binds status first and id second to follow the statement's placeholder order; a null status
    // is written as NULL.
    final SupportSQLiteStatement _stmt = updateDeliveryStatusStatement.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      updateDeliveryStatusStatement.release(_stmt);
    }
  }

  @Override
  public void saveBlockRecord(final BlockContact blockContact) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle runs the UPDATE OR REPLACE for this record; a number with no existing row matches
      // nothing, and the affected-row count is discarded.
      blockContactUpdateAdapter.handle(blockContact);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  protected long setContactBlockStatus(final Contact contact, final BlockStatus blockStatus) {
    // Inherited logic runs in a transaction and its returned long is passed through unchanged.
    database.beginTransaction();
    try {
      final long _result = super.setContactBlockStatus(contact, blockStatus);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteMessages(final String id) {
    database.assertNotSuspendingTransaction();
    // Deletes all messages linked to one contact id in a single statement; the message_history
    // rows pointing to them remain.
    final SupportSQLiteStatement _stmt = deleteMessagesStatement.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteMessagesStatement.release(_stmt);
    }
  }

  @Override
  public void deleteMessage(final int id) {
    database.assertNotSuspendingTransaction();
    // Removes the message_history links for this message id; the sms_message row stays until the
    // single-message delete statement runs.
    final SupportSQLiteStatement _stmt = deleteHistoryStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteHistoryStatement.release(_stmt);
    }
  }

  @Override
  public int getMessageCount(final int id) {
    database.assertNotSuspendingTransaction();
    // Runs the single-message delete and returns executeUpdateDelete's count of rows removed, 0
    // when no message has that id.
    final SupportSQLiteStatement _stmt = deleteMessageStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      database.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteMessageStatement.release(_stmt);
    }
  }

  @Override
  protected int popMessageCount(final int id) {
    // Inherited logic runs in a transaction and its int result is returned unchanged.
    database.beginTransaction();
    try {
      final int _result = super.popMessageCount(id);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

// Converts the status to the text stored in the messageStatus column; an unknown value throws
// IllegalArgumentException, and a null status throws NullPointerException from the switch itself.
private String messageStatusToString(MessageStatus status) {
	switch (status) {
	case UNREAD:
		return "UNREAD";
	case READ:
		return "READ";
	default:
		throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + status);
	}
}

}
