/*
 * Converts CallConstants.BlockStatus to its name string and back.
 */
package app.db

import androidx.room.TypeConverter

internal class BlockStatusConverter {
    @TypeConverter
    fun blockStatusToName(blockStatus: CallConstants.BlockStatus): String {
        return blockStatus.name
    }

    @TypeConverter
    fun nameToBlockStatus(blockStatus: String): CallConstants.BlockStatus {
        // valueOf throws IllegalArgumentException for text naming no constant, so renaming a
        // constant breaks reading older rows.
        return CallConstants.BlockStatus.valueOf(blockStatus)
    }
}
