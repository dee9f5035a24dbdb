package app.logger

/** What LogBatcher is handed to report to (LogStore); the batcher calls nothing on it. */
abstract class BaseLogger
