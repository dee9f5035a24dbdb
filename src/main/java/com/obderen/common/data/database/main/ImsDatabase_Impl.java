/*
 * Builds, checks and hands out the SQLite schema behind the ImsDatabase Room database, plus its
 * two DAO objects. createOpenHelper wires a RoomOpenHelper delegate. Its hooks create the fourteen
 * tables on a new file, drop them on destructive migration, turn on foreign keys at every open,
 * and compare each table on disk with the expected layout. The same fourteen table names appear in
 * createAllTables, dropAllTables, onValidateSchema, clearAllTables and createInvalidationTracker,
 * so adding or renaming a table means editing all five in step. The DAO getters create their
 * instances lazily and share them through volatile fields with double-checked locking.
 */
package com.obderen.common.data.database.main;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.sms.db.ContactCallDao;
import app.sms.db.ContactDao;
import app.sms.db.SmsContactDao;
import app.sms.db.SmsDataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete ImsDatabase that Room instantiates. It supplies the open helper, the invalidation
 * tracker, the migration metadata and the DAO instances that the abstract base class declares.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImsDatabase_Impl extends ImsDatabase {
  // ContactDao created on the first getImsDao call and null until then. It is volatile so that a
  // thread reading it outside the lock sees a fully constructed object.
  private volatile ContactDao chatDao;

  // SmsDataSource created on the first getSmsDao call. It is volatile for the same double-checked
  // locking as the ContactDao field.
  private volatile SmsDataSource contactDao;

  // Room calls this while building the database. It returns the open helper made by the configured
  // factory, with the RoomOpenHelper callback driving table creation, upgrades, opening and schema
  // checks.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // 16 is the schema version. RoomOpenHelper compares it with the version stored in the file and
    // runs migrations when they differ. Together with the two hash strings passed after the
    // delegate, it also checks that the stored identity matches this schema. Any table change
    // therefore needs a new version and a migration, or a builder that allows destructive
    // migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(16) {
      // Runs on a fresh file, and again after dropAllTables during a destructive migration. IF NOT
      // EXISTS only guards against re-creation: an existing table with an old layout is left
      // untouched and is then rejected by onValidateSchema.
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // date falls back to SQLite's CURRENT_TIMESTAMP text, in UTC 'YYYY-MM-DD HH:MM:SS' form,
        // but only for inserts that leave the column out. AUTOINCREMENT keeps ids of deleted calls
        // from being handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `call` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `callCategory` TEXT NOT NULL, `call_type` TEXT NOT NULL, `call_status` TEXT NOT NULL, `date` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, `duration` INTEGER NOT NULL)");
        // Plain index on the primary key column. onValidateSchema expects it under exactly this
        // name, so dropping or renaming it here alone makes every open fail validation.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_call_id` ON `call` (`id`)");
        // call_id is the whole primary key, so each call has at most one history row. Deleting the
        // call or the group removes the row. contact_id has no foreign key, so deleting a contact
        // leaves these rows in place. group_id may be NULL, and a NULL value skips the group
        // reference check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `call_history` (`call_id` INTEGER NOT NULL, `contact_id` TEXT NOT NULL, `group_id` INTEGER, PRIMARY KEY(`call_id`), FOREIGN KEY(`call_id`) REFERENCES `call`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `group`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The composite key (contact_id, chat_message_id) lets one message be linked to several
        // contacts, but to each contact only once. Deleting any of the three parents cascades
        // here. group_id is NOT NULL, so every row must point at an existing group while foreign
        // keys are on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_history` (`contact_id` TEXT NOT NULL, `chat_message_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, PRIMARY KEY(`contact_id`, `chat_message_id`), FOREIGN KEY(`contact_id`) REFERENCES `contact`(`primaryPhoneNumber`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`chat_message_id`) REFERENCES `chat_message`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `group`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique index over the same pair as the primary key. It must stay because validation
        // compares the index set by name as well as columns.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chat_history_contact_id_chat_message_id` ON `chat_history` (`contact_id`, `chat_message_id`)");
        // Several media rows may reference one chat_message. Deleting that message deletes all of
        // its media rows through the cascade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `path` TEXT NOT NULL, `chat_message_id` INTEGER NOT NULL, FOREIGN KEY(`chat_message_id`) REFERENCES `chat_message`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chat_media_id` ON `chat_media` (`id`)");
        // Parent of chat_history and chat_media. Removing a message here removes its rows in both
        // of those tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT NOT NULL, `date` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_message_id` ON `chat_message` (`id`)");
        // primaryPhoneNumber is the text key that favorite_contact, group_contact_join,
        // secondary_phone_number, chat_history and block_contact all reference. The avator column
        // holds raw bytes as a BLOB and may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact` (`primaryPhoneNumber` TEXT NOT NULL, `name` TEXT, `emailAddress` TEXT, `webSiteUrl` TEXT, `avator` BLOB, PRIMARY KEY(`primaryPhoneNumber`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contact_primaryPhoneNumber` ON `contact` (`primaryPhoneNumber`)");
        // contact_id alone is the key, so a contact is a favorite at most once, and the row
        // disappears with the contact.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_contact` (`contact_id` TEXT NOT NULL, PRIMARY KEY(`contact_id`), FOREIGN KEY(`contact_id`) REFERENCES `contact`(`primaryPhoneNumber`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_favorite_contact_contact_id` ON `favorite_contact` (`contact_id`)");
        // group is an SQL keyword, so every statement that names this table must keep the
        // backticks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `avator` BLOB)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_group_id` ON `group` (`id`)");
        // Many-to-many link between contacts and groups. A second insert of the same (contact_id,
        // group_id) pair violates the primary key. Deleting either the contact or the group
        // removes the link.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_contact_join` (`contact_id` TEXT NOT NULL, `group_id` INTEGER NOT NULL, PRIMARY KEY(`contact_id`, `group_id`), FOREIGN KEY(`contact_id`) REFERENCES `contact`(`primaryPhoneNumber`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `group`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_group_contact_join_contact_id_group_id` ON `group_contact_join` (`contact_id`, `group_id`)");
        // Holds any number of extra numbers per contact. Each one is deleted together with its
        // contact.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `secondary_phone_number` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phoneNumber` TEXT NOT NULL, `label` TEXT, `emailAddress` TEXT, `contact_id` TEXT NOT NULL, FOREIGN KEY(`contact_id`) REFERENCES `contact`(`primaryPhoneNumber`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_secondary_phone_number_id` ON `secondary_phone_number` (`id`)");
        // Every column except date needs an explicit value on insert, because only date has a
        // default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sms_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT NOT NULL, `smsType` TEXT NOT NULL, `date` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, `messageCount` INTEGER NOT NULL, `messageStatus` TEXT NOT NULL, `deliveryStatus` TEXT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sms_message_id` ON `sms_message` (`id`)");
        // One history row per SMS message. ON UPDATE CASCADE makes message_id follow a changed
        // sms_message id, and ON DELETE CASCADE removes the row with the message. contact_id has
        // no foreign key and no index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_history` (`message_id` INTEGER NOT NULL, `contact_id` TEXT NOT NULL, PRIMARY KEY(`message_id`), FOREIGN KEY(`message_id`) REFERENCES `sms_message`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // id has no AUTOINCREMENT, and no other table references sms_group.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sms_group` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sms_group_id` ON `sms_group` (`id`)");
        // A number can be blocked only if it exists as a contact key. ON UPDATE CASCADE follows a
        // changed primaryPhoneNumber. Under ON DELETE NO ACTION, deleting a contact that still has
        // a block row fails with a constraint error while foreign keys are enforced.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `block_contact` (`phoneNumber` TEXT NOT NULL, `blockStatus` TEXT NOT NULL, PRIMARY KEY(`phoneNumber`), FOREIGN KEY(`phoneNumber`) REFERENCES `contact`(`primaryPhoneNumber`) ON UPDATE CASCADE ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_block_contact_phoneNumber` ON `block_contact` (`phoneNumber`)");
        // room_master_table holds a single row with the identity hash. RoomOpenHelper reads it
        // back on open and compares it with the first hash string passed to its constructor, so
        // the two strings must be identical.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '165c6142307c386c402f5a9c2da0dbb7')");
      }

      // Used for destructive migration: all fourteen tables and their data are dropped, then each
      // registered callback is told.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `call`");
        _db.execSQL("DROP TABLE IF EXISTS `call_history`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_history`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_media`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_message`");
        _db.execSQL("DROP TABLE IF EXISTS `contact`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite_contact`");
        _db.execSQL("DROP TABLE IF EXISTS `group`");
        _db.execSQL("DROP TABLE IF EXISTS `group_contact_join`");
        _db.execSQL("DROP TABLE IF EXISTS `secondary_phone_number`");
        _db.execSQL("DROP TABLE IF EXISTS `sms_message`");
        _db.execSQL("DROP TABLE IF EXISTS `message_history`");
        _db.execSQL("DROP TABLE IF EXISTS `sms_group`");
        _db.execSQL("DROP TABLE IF EXISTS `block_contact`");
        // mCallbacks is null when no callbacks were added on the builder. The loop walks the list
        // by index.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called once a new file has its tables. It only forwards the event to the registered
      // callbacks.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the database connection is opened, after any create or migration step.
      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // Stores the open connection in the base-class field that later queries and transactions
        // use.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection, so observers of the tracked tables are
        // notified when rows change.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations and removes the full-text-search sync triggers so that migrations
      // can alter tables. No table in this schema is created as a virtual FTS table.
      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is needed after migrations finish; validation happens in onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      // For each of the fourteen tables in turn, builds the expected columns, foreign keys and
      // indices, reads the live layout, and compares them. It returns on the first mismatch with a
      // message naming the table, its entity class, and the expected and found layouts. A failed
      // result stops the open with that text. Only when every table matches does it report
      // success.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase _db) {
        // Column arguments are: name, SQL type, not-null flag, 1-based position in the primary key
        // (0 when the column is not part of it), default value text, and origin. Here id is the
        // sole key column, so its position is 1.
        final HashMap<String, TableInfo.Column> _columnsCall = new HashMap<String, TableInfo.Column>(6);
        _columnsCall.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCall.put("callCategory", new TableInfo.Column("callCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCall.put("call_type", new TableInfo.Column("call_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCall.put("call_status", new TableInfo.Column("call_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default must read exactly CURRENT_TIMESTAMP to match the DEFAULT clause. A migration
        // that rebuilds call without that default fails validation here.
        _columnsCall.put("date", new TableInfo.Column("date", "TEXT", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsCall.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCall = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCall = new HashSet<TableInfo.Index>(1);
        _indicesCall.add(new TableInfo.Index("index_call_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoCall = new TableInfo("call", _columnsCall, _foreignKeysCall, _indicesCall);
        // Reads the table as it exists on disk. A missing table yields an empty description, which
        // then fails the comparison.
        final TableInfo _existingCall = TableInfo.read(_db, "call");
        // Example: if a migration left call.duration nullable, the expected not-null flag true
        // differs from the found false, equals fails, and the open is rejected with the message
        // below.
        if (! _infoCall.equals(_existingCall)) {
          return new RoomOpenHelper.ValidationResult(false, "call(com.obderen.common.data.database.dto.DbCall).\n"
                  + " Expected:\n" + _infoCall + "\n"
                  + " Found:\n" + _existingCall);
        }
        final HashMap<String, TableInfo.Column> _columnsCallHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsCallHistory.put("call_id", new TableInfo.Column("call_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallHistory.put("contact_id", new TableInfo.Column("contact_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // group_id is the only nullable column in call_history (flag false). This matches the
        // missing NOT NULL in the CREATE statement.
        _columnsCallHistory.put("group_id", new TableInfo.Column("group_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallHistory = new HashSet<TableInfo.ForeignKey>(2);
        // ForeignKey arguments are: parent table, on-delete action, on-update action, child
        // columns, parent columns. This entry therefore reads as ON DELETE CASCADE ON UPDATE NO
        // ACTION.
        _foreignKeysCallHistory.add(new TableInfo.ForeignKey("call", "CASCADE", "NO ACTION", Arrays.asList("call_id"), Arrays.asList("id")));
        _foreignKeysCallHistory.add(new TableInfo.ForeignKey("group", "CASCADE", "NO ACTION", Arrays.asList("group_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCallHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallHistory = new TableInfo("call_history", _columnsCallHistory, _foreignKeysCallHistory, _indicesCallHistory);
        final TableInfo _existingCallHistory = TableInfo.read(_db, "call_history");
        if (! _infoCallHistory.equals(_existingCallHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "call_history(com.obderen.common.data.database.dto.DbCallHistory).\n"
                  + " Expected:\n" + _infoCallHistory + "\n"
                  + " Found:\n" + _existingCallHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsChatHistory = new HashMap<String, TableInfo.Column>(3);
        // Positions 1 and 2 record the key order (contact_id, chat_message_id). Reordering the
        // PRIMARY KEY clause in the SQL would break validation unless these positions change too.
        _columnsChatHistory.put("contact_id", new TableInfo.Column("contact_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatHistory.put("chat_message_id", new TableInfo.Column("chat_message_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // group_id has position 0 because it is not part of the key, yet it is still not-null.
        _columnsChatHistory.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatHistory = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysChatHistory.add(new TableInfo.ForeignKey("contact", "CASCADE", "NO ACTION", Arrays.asList("contact_id"), Arrays.asList("primaryPhoneNumber")));
        _foreignKeysChatHistory.add(new TableInfo.ForeignKey("chat_message", "CASCADE", "NO ACTION", Arrays.asList("chat_message_id"), Arrays.asList("id")));
        _foreignKeysChatHistory.add(new TableInfo.ForeignKey("group", "CASCADE", "NO ACTION", Arrays.asList("group_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChatHistory = new HashSet<TableInfo.Index>(1);
        // true marks the index unique, and each key column is sorted ascending.
        _indicesChatHistory.add(new TableInfo.Index("index_chat_history_contact_id_chat_message_id", true, Arrays.asList("contact_id", "chat_message_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoChatHistory = new TableInfo("chat_history", _columnsChatHistory, _foreignKeysChatHistory, _indicesChatHistory);
        final TableInfo _existingChatHistory = TableInfo.read(_db, "chat_history");
        if (! _infoChatHistory.equals(_existingChatHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_history(com.obderen.common.data.database.dto.DbChatHistory).\n"
                  + " Expected:\n" + _infoChatHistory + "\n"
                  + " Found:\n" + _existingChatHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsChatMedia = new HashMap<String, TableInfo.Column>(4);
        _columnsChatMedia.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMedia.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMedia.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMedia.put("chat_message_id", new TableInfo.Column("chat_message_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMedia = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysChatMedia.add(new TableInfo.ForeignKey("chat_message", "CASCADE", "NO ACTION", Arrays.asList("chat_message_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChatMedia = new HashSet<TableInfo.Index>(1);
        // Unique index on id, which matches the CREATE UNIQUE INDEX statement for chat_media.
        _indicesChatMedia.add(new TableInfo.Index("index_chat_media_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoChatMedia = new TableInfo("chat_media", _columnsChatMedia, _foreignKeysChatMedia, _indicesChatMedia);
        final TableInfo _existingChatMedia = TableInfo.read(_db, "chat_media");
        if (! _infoChatMedia.equals(_existingChatMedia)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_media(com.obderen.common.data.database.dto.DbChatMedia).\n"
                  + " Expected:\n" + _infoChatMedia + "\n"
                  + " Found:\n" + _existingChatMedia);
        }
        final HashMap<String, TableInfo.Column> _columnsChatMessage = new HashMap<String, TableInfo.Column>(3);
        _columnsChatMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("date", new TableInfo.Column("date", "TEXT", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMessage = new HashSet<TableInfo.Index>(1);
        _indicesChatMessage.add(new TableInfo.Index("index_chat_message_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoChatMessage = new TableInfo("chat_message", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
        final TableInfo _existingChatMessage = TableInfo.read(_db, "chat_message");
        if (! _infoChatMessage.equals(_existingChatMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_message(com.obderen.common.data.database.dto.DbChatMessage).\n"
                  + " Expected:\n" + _infoChatMessage + "\n"
                  + " Found:\n" + _existingChatMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(5);
        // The text primary key is also the parent column for the five tables that reference
        // contacts.
        _columnsContact.put("primaryPhoneNumber", new TableInfo.Column("primaryPhoneNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("emailAddress", new TableInfo.Column("emailAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("webSiteUrl", new TableInfo.Column("webSiteUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("avator", new TableInfo.Column("avator", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(1);
        // Must stay unique to match the CREATE UNIQUE INDEX on the contact key.
        _indicesContact.add(new TableInfo.Index("index_contact_primaryPhoneNumber", true, Arrays.asList("primaryPhoneNumber"), Arrays.asList("ASC")));
        final TableInfo _infoContact = new TableInfo("contact", _columnsContact, _foreignKeysContact, _indicesContact);
        final TableInfo _existingContact = TableInfo.read(_db, "contact");
        if (! _infoContact.equals(_existingContact)) {
          return new RoomOpenHelper.ValidationResult(false, "contact(com.obderen.common.data.database.dto.DbContact).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoriteContact = new HashMap<String, TableInfo.Column>(1);
        _columnsFavoriteContact.put("contact_id", new TableInfo.Column("contact_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteContact = new HashSet<TableInfo.ForeignKey>(1);
        // Favorite rows cascade on delete but not on update of the contact key.
        _foreignKeysFavoriteContact.add(new TableInfo.ForeignKey("contact", "CASCADE", "NO ACTION", Arrays.asList("contact_id"), Arrays.asList("primaryPhoneNumber")));
        final HashSet<TableInfo.Index> _indicesFavoriteContact = new HashSet<TableInfo.Index>(1);
        _indicesFavoriteContact.add(new TableInfo.Index("index_favorite_contact_contact_id", false, Arrays.asList("contact_id"), Arrays.asList("ASC")));
        final TableInfo _infoFavoriteContact = new TableInfo("favorite_contact", _columnsFavoriteContact, _foreignKeysFavoriteContact, _indicesFavoriteContact);
        final TableInfo _existingFavoriteContact = TableInfo.read(_db, "favorite_contact");
        if (! _infoFavoriteContact.equals(_existingFavoriteContact)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_contact(com.obderen.common.data.database.dto.DbFavoriteContact).\n"
                  + " Expected:\n" + _infoFavoriteContact + "\n"
                  + " Found:\n" + _existingFavoriteContact);
        }
        final HashMap<String, TableInfo.Column> _columnsGroup = new HashMap<String, TableInfo.Column>(3);
        _columnsGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("avator", new TableInfo.Column("avator", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroup = new HashSet<TableInfo.Index>(1);
        // Non-unique index on the group id, as in the CREATE INDEX statement.
        _indicesGroup.add(new TableInfo.Index("index_group_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoGroup = new TableInfo("group", _columnsGroup, _foreignKeysGroup, _indicesGroup);
        final TableInfo _existingGroup = TableInfo.read(_db, "group");
        if (! _infoGroup.equals(_existingGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "group(com.obderen.common.data.database.dto.DbGroup).\n"
                  + " Expected:\n" + _infoGroup + "\n"
                  + " Found:\n" + _existingGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsGroupContactJoin = new HashMap<String, TableInfo.Column>(2);
        // contact_id and group_id carry positions 1 and 2 of the composite key.
        _columnsGroupContactJoin.put("contact_id", new TableInfo.Column("contact_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupContactJoin.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupContactJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysGroupContactJoin.add(new TableInfo.ForeignKey("contact", "CASCADE", "NO ACTION", Arrays.asList("contact_id"), Arrays.asList("primaryPhoneNumber")));
        _foreignKeysGroupContactJoin.add(new TableInfo.ForeignKey("group", "CASCADE", "NO ACTION", Arrays.asList("group_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesGroupContactJoin = new HashSet<TableInfo.Index>(1);
        _indicesGroupContactJoin.add(new TableInfo.Index("index_group_contact_join_contact_id_group_id", true, Arrays.asList("contact_id", "group_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoGroupContactJoin = new TableInfo("group_contact_join", _columnsGroupContactJoin, _foreignKeysGroupContactJoin, _indicesGroupContactJoin);
        final TableInfo _existingGroupContactJoin = TableInfo.read(_db, "group_contact_join");
        if (! _infoGroupContactJoin.equals(_existingGroupContactJoin)) {
          return new RoomOpenHelper.ValidationResult(false, "group_contact_join(com.obderen.common.data.database.dto.GroupContactJoin).\n"
                  + " Expected:\n" + _infoGroupContactJoin + "\n"
                  + " Found:\n" + _existingGroupContactJoin);
        }
        final HashMap<String, TableInfo.Column> _columnsSecondaryPhoneNumber = new HashMap<String, TableInfo.Column>(5);
        _columnsSecondaryPhoneNumber.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecondaryPhoneNumber.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecondaryPhoneNumber.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecondaryPhoneNumber.put("emailAddress", new TableInfo.Column("emailAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecondaryPhoneNumber.put("contact_id", new TableInfo.Column("contact_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSecondaryPhoneNumber = new HashSet<TableInfo.ForeignKey>(1);
        // Each extra number is tied to its contact by contact_id and cascades on delete.
        _foreignKeysSecondaryPhoneNumber.add(new TableInfo.ForeignKey("contact", "CASCADE", "NO ACTION", Arrays.asList("contact_id"), Arrays.asList("primaryPhoneNumber")));
        final HashSet<TableInfo.Index> _indicesSecondaryPhoneNumber = new HashSet<TableInfo.Index>(1);
        _indicesSecondaryPhoneNumber.add(new TableInfo.Index("index_secondary_phone_number_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoSecondaryPhoneNumber = new TableInfo("secondary_phone_number", _columnsSecondaryPhoneNumber, _foreignKeysSecondaryPhoneNumber, _indicesSecondaryPhoneNumber);
        final TableInfo _existingSecondaryPhoneNumber = TableInfo.read(_db, "secondary_phone_number");
        if (! _infoSecondaryPhoneNumber.equals(_existingSecondaryPhoneNumber)) {
          return new RoomOpenHelper.ValidationResult(false, "secondary_phone_number(com.obderen.common.data.database.dto.DbSecondaryPhoneNumber).\n"
                  + " Expected:\n" + _infoSecondaryPhoneNumber + "\n"
                  + " Found:\n" + _existingSecondaryPhoneNumber);
        }
        final HashMap<String, TableInfo.Column> _columnsSmsMessage = new HashMap<String, TableInfo.Column>(7);
        _columnsSmsMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessage.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessage.put("smsType", new TableInfo.Column("smsType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The same CURRENT_TIMESTAMP default as call.date and chat_message.date must be present.
        _columnsSmsMessage.put("date", new TableInfo.Column("date", "TEXT", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessage.put("messageCount", new TableInfo.Column("messageCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessage.put("messageStatus", new TableInfo.Column("messageStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessage.put("deliveryStatus", new TableInfo.Column("deliveryStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSmsMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSmsMessage = new HashSet<TableInfo.Index>(1);
        _indicesSmsMessage.add(new TableInfo.Index("index_sms_message_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoSmsMessage = new TableInfo("sms_message", _columnsSmsMessage, _foreignKeysSmsMessage, _indicesSmsMessage);
        final TableInfo _existingSmsMessage = TableInfo.read(_db, "sms_message");
        if (! _infoSmsMessage.equals(_existingSmsMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "sms_message(com.obderen.common.data.database.dto.DbSMSMessage).\n"
                  + " Expected:\n" + _infoSmsMessage + "\n"
                  + " Found:\n" + _existingSmsMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageHistory = new HashMap<String, TableInfo.Column>(2);
        _columnsMessageHistory.put("message_id", new TableInfo.Column("message_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageHistory.put("contact_id", new TableInfo.Column("contact_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageHistory = new HashSet<TableInfo.ForeignKey>(1);
        // This is the only foreign key with CASCADE for both delete and update, mirroring ON
        // UPDATE CASCADE ON DELETE CASCADE in the SQL.
        _foreignKeysMessageHistory.add(new TableInfo.ForeignKey("sms_message", "CASCADE", "CASCADE", Arrays.asList("message_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMessageHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageHistory = new TableInfo("message_history", _columnsMessageHistory, _foreignKeysMessageHistory, _indicesMessageHistory);
        final TableInfo _existingMessageHistory = TableInfo.read(_db, "message_history");
        if (! _infoMessageHistory.equals(_existingMessageHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "message_history(com.obderen.common.data.database.dto.DbMessageHistory).\n"
                  + " Expected:\n" + _infoMessageHistory + "\n"
                  + " Found:\n" + _existingMessageHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsSmsGroup = new HashMap<String, TableInfo.Column>(2);
        _columnsSmsGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSmsGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSmsGroup = new HashSet<TableInfo.Index>(1);
        // Unique index on the key column, as created for sms_group.
        _indicesSmsGroup.add(new TableInfo.Index("index_sms_group_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoSmsGroup = new TableInfo("sms_group", _columnsSmsGroup, _foreignKeysSmsGroup, _indicesSmsGroup);
        final TableInfo _existingSmsGroup = TableInfo.read(_db, "sms_group");
        if (! _infoSmsGroup.equals(_existingSmsGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "sms_group(com.obderen.common.data.database.dto.DbSmsGroup).\n"
                  + " Expected:\n" + _infoSmsGroup + "\n"
                  + " Found:\n" + _existingSmsGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsBlockContact = new HashMap<String, TableInfo.Column>(2);
        _columnsBlockContact.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockContact.put("blockStatus", new TableInfo.Column("blockStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlockContact = new HashSet<TableInfo.ForeignKey>(1);
        // The order here is on-delete NO ACTION, then on-update CASCADE, which matches the
        // block_contact SQL.
        _foreignKeysBlockContact.add(new TableInfo.ForeignKey("contact", "NO ACTION", "CASCADE", Arrays.asList("phoneNumber"), Arrays.asList("primaryPhoneNumber")));
        final HashSet<TableInfo.Index> _indicesBlockContact = new HashSet<TableInfo.Index>(1);
        _indicesBlockContact.add(new TableInfo.Index("index_block_contact_phoneNumber", false, Arrays.asList("phoneNumber"), Arrays.asList("ASC")));
        final TableInfo _infoBlockContact = new TableInfo("block_contact", _columnsBlockContact, _foreignKeysBlockContact, _indicesBlockContact);
        final TableInfo _existingBlockContact = TableInfo.read(_db, "block_contact");
        if (! _infoBlockContact.equals(_existingBlockContact)) {
          return new RoomOpenHelper.ValidationResult(false, "block_contact(com.obderen.common.data.database.dto.DbBlockContact).\n"
                  + " Expected:\n" + _infoBlockContact + "\n"
                  + " Found:\n" + _existingBlockContact);
        }
        // Reached only after all fourteen tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "165c6142307c386c402f5a9c2da0dbb7", "1a303f5ec6e9339de9ef0d4cd8ef8e7f");
    // Passes the database name and the RoomOpenHelper callback into the helper configuration. A
    // null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory set on the builder decides which SQLite implementation backs the helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Deletes every row from all fourteen tables in one transaction, keeping the schema and the
  // identity row. It then checkpoints the log and compacts the file.
  @Override
  public void clearAllTables() {
    // Rejects calls made on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From API 21 onward, foreign key checks can be deferred to commit. Older versions switch
    // enforcement off for the whole clear instead.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // With deferral, deleting a parent before its children does not fail partway through. The
        // checks run at commit, when every table is already empty.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // The order does not matter for correctness: cascades may empty some child tables early, and
      // the later DELETE statements then find nothing to remove.
      _db.execSQL("DELETE FROM `call`");
      _db.execSQL("DELETE FROM `call_history`");
      _db.execSQL("DELETE FROM `chat_history`");
      _db.execSQL("DELETE FROM `chat_media`");
      _db.execSQL("DELETE FROM `chat_message`");
      _db.execSQL("DELETE FROM `contact`");
      _db.execSQL("DELETE FROM `favorite_contact`");
      _db.execSQL("DELETE FROM `group`");
      _db.execSQL("DELETE FROM `group_contact_join`");
      _db.execSQL("DELETE FROM `secondary_phone_number`");
      _db.execSQL("DELETE FROM `sms_message`");
      _db.execSQL("DELETE FROM `message_history`");
      _db.execSQL("DELETE FROM `sms_group`");
      _db.execSQL("DELETE FROM `block_contact`");
      // Without this call, endTransaction rolls back every delete above.
      super.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction ends even when a DELETE throws. Enforcement on older
      // devices is restored on both success and failure.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Runs a full write-ahead-log checkpoint so the emptied pages reach the main file. The
      // cursor is closed at once because its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // There are no full-text shadow tables and no views, so both maps are empty. The names passed
  // afterwards must match the real table names exactly, or changes to them go unnoticed.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "call","call_history","chat_history","chat_media","chat_message","contact","favorite_contact","group","group_contact_join","secondary_phone_number","sms_message","message_history","sms_group","block_contact");
  }

  // No automatic migrations are declared, so every schema step has to come from migrations added
  // on the builder.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  // No AutoMigrationSpec classes are needed, so the builder is not required to supply any.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the list returned by the static method on its implementing class.
  // Room checks this map against the converters given to the builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _daoMap = new HashMap<Class<?>, List<Class<?>>>();
    _daoMap.put(ContactDao.class, ContactCallDao.emptyContactList());
    _daoMap.put(SmsDataSource.class, SmsContactDao.createEmptyList());
    return _daoMap;
  }

  // After the first call, returns the cached ContactCallDao without locking. On a race, the check
  // inside the lock ensures only one instance is built, and every later call returns that same
  // object.
  @Override
  public ContactDao getImsDao() {
    if (chatDao != null) {
      return chatDao;
    } else {
      synchronized(this) {
        if(chatDao == null) {
          chatDao = new ContactCallDao(this);
        }
        return chatDao;
      }
    }
  }

  // Uses the same double-checked pattern to build a single SmsContactDao on first use and return
  // it on every later call.
  @Override
  public SmsDataSource getSmsDao() {
    if (contactDao != null) {
      return contactDao;
    } else {
      synchronized(this) {
        if(contactDao == null) {
          contactDao = new SmsContactDao(this);
        }
        return contactDao;
      }
    }
  }
}
