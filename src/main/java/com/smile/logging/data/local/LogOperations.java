package com.smile.logging.data.local;

import app.log.LogEntry;

import java.util.List;

/**
 * The operations on the stored logs that LogDatabase offers its callers.
 */
public interface LogOperations {
    List<LogEntry> getAll();

    void insert(LogEntry logEntry);

    void clearAll();
}
