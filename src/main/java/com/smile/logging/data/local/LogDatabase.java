/*
 * Room database for log entries. It answers getAll, insert and clearAll by passing each call to
 * the DAO that a concrete subclass supplies through getLogDao. One shared instance is kept in a
 * static field. Companion.getDatabase fills that field on first use with a Room build of the
 * database file "db_logs" and returns the same object on later calls. It does the null check and
 * the build under the static lock, so concurrent first callers end up sharing one instance.
 */
package com.smile.logging.data.local;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.log.LogEntry;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LogDatabase extends RoomDatabase implements LogOperations {
    private static final Object lock=new Object();

    /**
     * Supplied by the Room-built subclass; every operation below goes through it.
     */
    protected abstract LogDao getLogDao();

    /**
     * Null until getDatabase or setInstance assigns it.
     */
    private static LogDatabase instance;


    /*******************************************************************************************
     *                                                                                         *
     *                               Database Operations                                       *
     *                                                                                         *
     *******************************************************************************************/

    @Override
    public List<LogEntry> getAll() {
        return getLogDao().getAll();
    }

    @Override
    public void insert(LogEntry logEntry) {
        getLogDao().insert(logEntry);
    }

    @Override
    public void clearAll() {
        getLogDao().clearAll();
    }




    /***********************************************************************************************
     *                                                                                             *
     *                                  Singleton Database                                         *
     *                                                                                             *
     ***********************************************************************************************/
    public static final LogDatabase getInstance() {
        return instance;
    }

    public static final Object getLock() {
        return lock;
    }

    /**
     * Sets the singleton instance of {@link LogDatabase} to the passed
     * @param database to be set as a singleton instance.
     */
    public static final void setInstance(LogDatabase database) {
        instance = database;
    }

    /**
     * Single shared Companion; the marker argument only selects the public constructor and is
     * passed as null.
     */
    public static final LogDatabase.Companion companion = new LogDatabase.Companion((DefaultConstructorMarker)null);

    public static final class Companion {

        private Companion() {
        }

        /**
         * Creates a new or returns an existing {@link LogDatabase} instance.
         * @return the database instance.
         */
        public LogDatabase getDatabase(Context context) {
            // Holding the lock across both the check and the build means two threads calling for
            // the first time cannot each create a database; the second sees the instance the first
            // stored.
            synchronized (lock) {
                if (LogDatabase.getInstance() == null) {
                    // Building only prepares the database object; Room opens the file on first
                    // use.
                    LogDatabase.setInstance(Room.databaseBuilder(context, LogDatabase.class, "db_logs").build());
                }
                return LogDatabase.getInstance();
            }
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
