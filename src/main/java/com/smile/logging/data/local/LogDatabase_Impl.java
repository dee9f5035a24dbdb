/*
 * Room's concrete database for the single LogsKeeper table at schema version 1. getLogDao hands
 * out one lazily made LogDaoImpl, and clearAllTables empties the table and compacts the file.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, validates and opens the
 * schema. When Room opens the file, the delegate either creates the table on a fresh database or
 * checks the existing columns against the expected layout. It then stores the open handle and
 * starts the invalidation tracker, which watches LogsKeeper for changes.
 */
package com.smile.logging.data.local;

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

public final class LogDatabase_Impl extends LogDatabase {

    /**
     * Volatile so a DAO published by one thread is seen fully built by others that read it outside
     * the lock.
     */
    private volatile LogDao logDao;

    @Override
    protected LogDao getLogDao() {
        // Fast path without locking once the DAO exists; the second null check inside the lock
        // stops two racing callers from each building one.
        if (logDao != null) {
            return logDao;
        } else {
            synchronized(this) {
                if (logDao == null) {
                    logDao = new LogDaoImpl(this);
                }
                return logDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread, since the delete and VACUUM below block
        // on disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a Room transaction; if execSQL throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `LogsKeeper`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpointing the write-ahead log pushes the deletion into the main file before
            // compacting; the returned cursor is closed at once because only the side effect
            // matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside an open transaction, so compaction is skipped when the
            // caller holds an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views are mapped, so the tracker watches LogsKeeper alone.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LogsKeeper");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) fixes the schema version at 1; the two strings passed after the delegate are
        // the identity hashes Room compares with room_master_table to detect a changed schema.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id is the autoincrementing primary key; tag, body and timestamp are NOT NULL,
                // and the other five text columns may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LogsKeeper` (`log_tag` TEXT NOT NULL, `log_body` TEXT NOT NULL, `log_function_name` TEXT, `log_class_name` TEXT, `log_line_number` TEXT, `time_stamp` TEXT NOT NULL, `log_priority` TEXT, `log_error` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The master row records the identity hash that must match the one given to
                // RoomOpenHelper, or Room treats the file as holding a different schema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fdafdd4a48edf67911d6c6d37a94929e')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `LogsKeeper`");
                // Callbacks registered on the builder are told after the table is dropped; with
                // none registered the list can be null, hence the check.
                if (LogDatabase_Impl.this.mCallbacks != null) {
                    int _size = LogDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        LogDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (LogDatabase_Impl.this.mCallbacks != null) {
                    int _size = LogDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        LogDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the open handle and sets up change tracking before user callbacks run, so
                // those callbacks see a ready database.
                LogDatabase_Impl.this.mDatabase = db;
                LogDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (LogDatabase_Impl.this.mCallbacks != null) {
                    int _size = LogDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        LogDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Clears full-text sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Builds the expected layout column by column. Each Column takes a name, type,
                // not-null flag, primary-key position, default and origin, so id (true, 1) is the
                // non-null first key column, while log_error (false, 0) is nullable and outside
                // the key.
                final HashMap<String, TableInfo.Column> _columnsLogsKeeper = new HashMap<String, TableInfo.Column>(9);
                _columnsLogsKeeper.put("log_tag", new TableInfo.Column("log_tag", "TEXT", true, 0, null, 1));
                _columnsLogsKeeper.put("log_body", new TableInfo.Column("log_body", "TEXT", true, 0, null, 1));
                _columnsLogsKeeper.put("log_function_name", new TableInfo.Column("log_function_name", "TEXT", false, 0, null, 1));
                _columnsLogsKeeper.put("log_class_name", new TableInfo.Column("log_class_name", "TEXT", false, 0, null, 1));
                _columnsLogsKeeper.put("log_line_number", new TableInfo.Column("log_line_number", "TEXT", false, 0, null, 1));
                _columnsLogsKeeper.put("time_stamp", new TableInfo.Column("time_stamp", "TEXT", true, 0, null, 1));
                _columnsLogsKeeper.put("log_priority", new TableInfo.Column("log_priority", "TEXT", false, 0, null, 1));
                _columnsLogsKeeper.put("log_error", new TableInfo.Column("log_error", "TEXT", false, 0, null, 1));
                _columnsLogsKeeper.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLogsKeeper = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLogsKeeper = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLogsKeeper = new TableInfo("LogsKeeper", _columnsLogsKeeper, _foreignKeysLogsKeeper, _indicesLogsKeeper);
                // Reads the table's actual layout from the file; any difference in columns,
                // foreign keys or indices fails validation.
                final TableInfo _existingLogsKeeper = TableInfo.read(db, "LogsKeeper");
                if (! _infoLogsKeeper.equals(_existingLogsKeeper)) {
                    // The failure text shows both the expected and the found layout so the
                    // mismatch can be traced; Room raises it as an error when opening.
                    return new RoomOpenHelper.ValidationResult(false, "LogsKeeper(com.smile.logging.data.models.LogDataModel).\n"
                            + " Expected:\n" + _infoLogsKeeper + "\n"
                            + " Found:\n" + _existingLogsKeeper);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "fdafdd4a48edf67911d6c6d37a94929e", "a650f2f9a9e0af6ad3a4011aeb380a24");
        // The helper receives the configured file name and this callback, so the lifecycle methods
        // above run when the factory's helper opens the database.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqliteConfigBuilder.name(config.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfigBuilder.build());
        return _helper;
    }
}
