package com.smile.logging.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.log.LogEntry;

import java.util.List;

/**
 * The LogsKeeper table: every log entry written, oldest first.
 */
@Dao
public interface LogDao {
    @Query("SELECT * FROM LogsKeeper ORDER BY id")
    List<LogEntry> getAll();

    @Insert
    void insert(LogEntry logEntry);

    @Query("DELETE FROM LogsKeeper")
    void clearAll();
}
