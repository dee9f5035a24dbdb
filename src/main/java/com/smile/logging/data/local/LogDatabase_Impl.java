package com.smile.logging.data.local;

import androidx.room.a1.g_2;
import androidx.room.b0;
import androidx.room.i0;
import androidx.room.s0;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class LogDatabase_Impl extends LogDatabase {

    private volatile LogDao logDao;

    @Override
    protected LogDao getLogDao() {
        // The volatile field lets the lock be skipped once the DAO exists; the second check under
        // the lock stops two threads from each creating a LogDaoImpl.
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
    protected i0 h() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Both maps are empty, so LogsKeeper is the only table passed with no shadow tables or
        // views.
        return new i0(this, _shadowTablesMap, _viewTables, "LogsKeeper");
    }

    @Override
    protected g.t.a.c i(b0 config) {
        // The first string passed with this callback is the same value inserted into
        // room_master_table in a; keep them equal.
        final s0 _openCallback = new s0(config, new s0.a(1) {
            @Override
            public void a(g.t.a.b db) {
                // Columns, types and NOT NULL flags must match the nine entries built in g, or g
                // reports a mismatch.
                db.q("CREATE TABLE IF NOT EXISTS `LogsKeeper` (`log_tag` TEXT NOT NULL, `log_body` TEXT NOT NULL, `log_function_name` TEXT, `log_class_name` TEXT, `log_line_number` TEXT, `time_stamp` TEXT NOT NULL, `log_priority` TEXT, `log_error` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps room_master_table at one row.
                db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fdafdd4a48edf67911d6c6d37a94929e')");
            }

            @Override
            public void b(g.t.a.b db) {
                // Drops LogsKeeper and every stored log before calling b on each registered
                // callback.
                db.q("DROP TABLE IF EXISTS `LogsKeeper`");
                if (LogDatabase_Impl.this.h != null) {
                    int _size = LogDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        LogDatabase_Impl.this.h.get(_i).b(db);
                    }
                }
            }

            @Override
            protected void c(g.t.a.b db) {
                if (LogDatabase_Impl.this.h != null) {
                    int _size = LogDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        LogDatabase_Impl.this.h.get(_i).a(db);
                    }
                }
            }

            @Override
            public void d(g.t.a.b db) {
                LogDatabase_Impl.this.a_4 = db;
                LogDatabase_Impl.this.u(db);
                if (LogDatabase_Impl.this.h != null) {
                    int _size = LogDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        LogDatabase_Impl.this.h.get(_i).c(db);
                    }
                }
            }

            @Override
            public void e(g.t.a.b db) {
            }

            @Override
            public void f(g.t.a.b db) {
                androidx.room.a1.c.a(db);
            }

            @Override
            protected s0.b g(g.t.a.b db) {
                // Capacity 9 matches the nine columns; the fourth argument is 1 only for id, the
                // PRIMARY KEY column.
                final HashMap<String, g_2.a> _columnsLogsKeeper = new HashMap<String, g_2.a>(9);
                _columnsLogsKeeper.put("log_tag", new g_2.a("log_tag", "TEXT", true, 0, null, 1));
                _columnsLogsKeeper.put("log_body", new g_2.a("log_body", "TEXT", true, 0, null, 1));
                _columnsLogsKeeper.put("log_function_name", new g_2.a("log_function_name", "TEXT", false, 0, null, 1));
                _columnsLogsKeeper.put("log_class_name", new g_2.a("log_class_name", "TEXT", false, 0, null, 1));
                _columnsLogsKeeper.put("log_line_number", new g_2.a("log_line_number", "TEXT", false, 0, null, 1));
                _columnsLogsKeeper.put("time_stamp", new g_2.a("time_stamp", "TEXT", true, 0, null, 1));
                _columnsLogsKeeper.put("log_priority", new g_2.a("log_priority", "TEXT", false, 0, null, 1));
                _columnsLogsKeeper.put("log_error", new g_2.a("log_error", "TEXT", false, 0, null, 1));
                _columnsLogsKeeper.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
                final HashSet<g_2.b> _foreignKeysLogsKeeper = new HashSet<g_2.b>(0);
                final HashSet<g_2.d> _indicesLogsKeeper = new HashSet<g_2.d>(0);
                final g_2 _infoLogsKeeper = new g_2("LogsKeeper", _columnsLogsKeeper, _foreignKeysLogsKeeper, _indicesLogsKeeper);
                final g_2 _existingLogsKeeper = g_2.a(db, "LogsKeeper");
                // On a mismatch returns false with the expected and found descriptions in the
                // message.
                if (! _infoLogsKeeper.equals(_existingLogsKeeper)) {
                    return new s0.b(false, "LogsKeeper(com.smile.logging.data.models.LogDataModel).\n"
                            + " Expected:\n" + _infoLogsKeeper + "\n"
                            + " Found:\n" + _existingLogsKeeper);
                }
                return new s0.b(true, null);
            }
        }, "fdafdd4a48edf67911d6c6d37a94929e", "a650f2f9a9e0af6ad3a4011aeb380a24");
        // The helper is built from config.b, config.c and the open callback above, then returned.
        final g.t.a.c.b.a _sqliteConfigBuilder = g.t.a.c.b.a(config.b);
        _sqliteConfigBuilder.c(config.c);
        _sqliteConfigBuilder.b(_openCallback);
        final g.t.a.c _helper = config.a.a(_sqliteConfigBuilder.a());
        return _helper;
    }
}
