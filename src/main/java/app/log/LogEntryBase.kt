package app.log

/**
 * What the log writers take; LogEntry is the kind they store.
 */
abstract class LogEntryBase
