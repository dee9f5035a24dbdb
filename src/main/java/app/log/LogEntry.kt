/*
 * Holds one log record as nine values and gives it value semantics: equality and hashing cover
 * every constructor field, and toString renders the record as text.
 */
package app.log

class LogEntry(val logTag: String,
               val logBody: String,
               val category: String?,
               val source: String?,
               val detail: String?,
               val timeStamp: String,
               val threadName: String?,
               val stackTrace: String?,
               val level: Int = 0) : LogEntryBase() {

    /**
     * The first five fields are tab-separated and the rest newline-separated, ending in a newline;
     * a null field prints as the text null.
     */
    override fun toString(): String {
        return "$logTag\t" +
                "$logBody\t" +
                "$level\t" +
                "$category\t" +
                "$source\n" +
                "$detail\n" +
                "$timeStamp\n" +
                "$threadName\n" +
                "$stackTrace\n"

    }

    /**
     * Compares all nine fields, so two entries with identical text but different levels are
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogEntry) return false

        if (logTag != other.logTag) return false
        if (logBody != other.logBody) return false
        if (category != other.category) return false
        if (source != other.source) return false
        if (detail != other.detail) return false
        if (timeStamp != other.timeStamp) return false
        if (threadName != other.threadName) return false
        if (stackTrace != other.stackTrace) return false
        if (level != other.level) return false

        return true
    }

    /**
     * Folds the same nine fields with multiplier 31, each null field adding 0, so equal entries
     * always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = logTag.hashCode()
        result = 31 * result + logBody.hashCode()
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (detail?.hashCode() ?: 0)
        result = 31 * result + timeStamp.hashCode()
        result = 31 * result + (threadName?.hashCode() ?: 0)
        result = 31 * result + (stackTrace?.hashCode() ?: 0)
        result = 31 * result + level
        return result
    }
}
