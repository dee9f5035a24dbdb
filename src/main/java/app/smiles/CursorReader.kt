/*
 * Holds static helpers that switch phone numbers between a 00 prefix and a + prefix and read typed
 * values from a cursor by column name. Each read looks up the column index on every call and reads
 * the cursor's current row, so the caller must have moved onto a row first.
 */
package app.smiles

import android.database.Cursor

/**
 * Utility object for reading values from Android SQLite Cursor.
 */
object CursorReader {

    /**
     * Only a leading 00 is rewritten, e.g. 0044123 becomes +44123. Other numbers are returned
     * unchanged.
     */
    fun toInternationalNumber(string: String): String {
        if (string.startsWith("00")) {
            return string.replaceFirst("00", "+")
        }
        return string
    }

    /**
     * Replaces every +, not just a leading one, e.g. +44+1 becomes 0044001.
     */
    fun toLocalNumber(string: String): String {
        return string.replace("+", "00")
    }

    /**
     * A null column value is returned as an empty string.
     */
    fun getStringColumn(cursor: Cursor, columnName: String): String {
        val value = cursor.getString(cursor.getColumnIndex(columnName))
        return value ?: ""
    }

    fun getIntColumn(cursor: Cursor, columnName: String): Int {
        return cursor.getInt(cursor.getColumnIndex(columnName))
    }

    fun getLongColumn(cursor: Cursor, index: String): Long {
        return cursor.getLong(cursor.getColumnIndex(index))
    }

    fun getBlobColumnNonNull(cursor: Cursor, index: String): ByteArray {
        return cursor.getBlob(cursor.getColumnIndex(index))
    }

    fun getBlobColumn(cursor: Cursor, index: String): ByteArray? {
        return cursor.getBlob(cursor.getColumnIndex(index))
    }
}
