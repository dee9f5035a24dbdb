/*
 * Builds the database implementation for a single LogsKeeper table. It lazily creates one
 * LogsKeeperDao per instance, and its invalidation tracker watches only LogsKeeper. j wires an
 * open helper whose callback object creates the schema, drops it, and validates it against an
 * expected column map. That callback also forwards create, destructive-drop and open events to
 * every callback in the inherited list h. The remaining overrides return empty migration and spec
 * collections and register LogsStore for lookup.
 */
package com.smile.logger.data.local;

import E0.q_2;
import E0.s_2;

import I0.g_2;
import I0.h_2;

import androidx.room.InvalidationTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import log.store.LogsKeeperDao;
import log.store.LogsStore;

public final class LogDatabase_Impl extends LogDatabase {
    /**
     * volatile lets the unsynchronized first read in getDao see a fully published DAO, which the
     * double-checked locking below relies on.
     */
    private volatile LogsStore logDao;

    @Override
    protected LogsStore getDao() {
        if(this.logDao != null) {
            return this.logDao;
        } else {
            // The second null check inside the lock stops two threads that both saw null from
            // building two DAOs.
            synchronized (this) {
                if(this.logDao == null) {
                    this.logDao = new LogsKeeperDao(this);
                }

                return this.logDao;
            }
        }
    }

    @Override
    protected InvalidationTracker i() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Both maps are empty, so no shadow or view tables are tracked, only LogsKeeper.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"LogsKeeper"});
    }

    @Override
    protected h_2 j(E0.f_2 configuration) {
        s_2 openHelper = new s_2(configuration, new s_2.b_2(1) {
            @Override
            public void a(g_2 db) {
                // NOT NULL here must match the boolean flags in g, or validation fails. log_tag,
                // log_body, time_stamp and id are required, and the other five columns may be
                // null.
                db.r("CREATE TABLE IF NOT EXISTS `LogsKeeper` (`log_tag` TEXT NOT NULL, `log_body` TEXT NOT NULL, `log_function_name` TEXT, `log_class_name` TEXT, `log_line_number` TEXT, `time_stamp` TEXT NOT NULL, `log_priority` TEXT, `log_error` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here is the same as the first hash string passed to s_2 below.
                db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fdafdd4a48edf67911d6c6d37a94929e')");
            }

            @Override
            public void b(g_2 db) {
                // Drops only LogsKeeper, then gives each registered callback its b hook with the
                // same db.
                db.r("DROP TABLE IF EXISTS `LogsKeeper`");
                // h may be null, and then the loop is skipped.
                List callbacks = LogDatabase_Impl.this.h;
                if(callbacks != null) {
                    Iterator iterator = callbacks.iterator();

                    while(iterator.hasNext()) {
                        q_2.b_2 callback = (q_2.b_2)iterator.next();
                        callback.b(db);
                    }
                }

            }

            @Override
            public void c(g_2 db) {
                List callbacks = LogDatabase_Impl.this.h;
                if(callbacks != null) {
                    Iterator iterator = callbacks.iterator();

                    while(iterator.hasNext()) {
                        q_2.b_2 callback = (q_2.b_2)iterator.next();
                        callback.a(db);
                    }
                }

            }

            @Override
            public void d(g_2 db) {
                // Stores db in field a before x(db) and the callbacks run, so they see the open
                // database already assigned.
                LogDatabase_Impl.this.a = db;
                LogDatabase_Impl.this.x(db);
                List callbacks = LogDatabase_Impl.this.h;
                if(callbacks != null) {
                    Iterator iterator = callbacks.iterator();

                    while(iterator.hasNext()) {
                        q_2.b_2 callback = (q_2.b_2)iterator.next();
                        callback.c(db);
                    }
                }

            }

            @Override
            public void e(g_2 db) {
            }

            @Override
            public void f(g_2 db) {
                G0.b_2.a(db);
            }

            @Override
            public s_2.c_2 g(g_2 db) {
                // Lists all nine columns, with the same names and TEXT or INTEGER types as the
                // CREATE statement. The boolean is true for the four NOT NULL columns, and only id
                // carries 1 in the fourth argument, matching its PRIMARY KEY.
                HashMap columns = new HashMap(9);
                columns.put("log_tag", new G0.d_2.a_2("log_tag", "TEXT", true, 0, (String) null, 1));
                columns.put("log_body", new G0.d_2.a_2("log_body", "TEXT", true, 0, (String) null, 1));
                columns.put("log_function_name", new G0.d_2.a_2("log_function_name", "TEXT", false, 0, (String) null, 1));
                columns.put("log_class_name", new G0.d_2.a_2("log_class_name", "TEXT", false, 0, (String) null, 1));
                columns.put("log_line_number", new G0.d_2.a_2("log_line_number", "TEXT", false, 0, (String) null, 1));
                columns.put("time_stamp", new G0.d_2.a_2("time_stamp", "TEXT", true, 0, (String) null, 1));
                columns.put("log_priority", new G0.d_2.a_2("log_priority", "TEXT", false, 0, (String) null, 1));
                columns.put("log_error", new G0.d_2.a_2("log_error", "TEXT", false, 0, (String) null, 1));
                columns.put("id", new G0.d_2.a_2("id", "INTEGER", true, 1, (String) null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                G0.d_2 expected = new G0.d_2("LogsKeeper", columns, foreignKeys, indices);
                // Reads the table's actual structure from db so it can be compared with the
                // expected description.
                G0.d_2 existing = G0.d_2.a(db, "LogsKeeper");
                // On any mismatch, returns false with a message that prints both descriptions. A
                // match returns true with a null message.
                if(!expected.equals(existing)) {
                    return new s_2.c_2(false, "LogsKeeper(com.smile.logger.data.models.LogDataModel).\n Expected:\n" + expected + "\n Found:\n" + existing);
                } else {
                    return new s_2.c_2(true, (String)null);
                }
            }
        }, "fdafdd4a48edf67911d6c6d37a94929e", "a650f2f9a9e0af6ad3a4011aeb380a24");
        // Builds the helper configuration from configuration.a, configuration.b and openHelper,
        // then has configuration.c create the helper from it.
        h_2.b_2 helperConfiguration = h_2.b_2.a(configuration.a).d(configuration.b).c(openHelper).b();
        return configuration.c.a(helperConfiguration);
    }

    @Override
    public List l(Map map) {
        // Returns a new empty list for every map passed in.
        return new ArrayList();
    }

    @Override
    public Set q() {
        return new HashSet();
    }

    @Override
    protected Map r() {
        HashMap converters = new HashMap();
        // Registers LogsStore.class against the value from LogsKeeperDao.emptyList(), the only
        // entry in the map.
        converters.put(LogsStore.class, LogsKeeperDao.emptyList());
        return converters;
    }
}
