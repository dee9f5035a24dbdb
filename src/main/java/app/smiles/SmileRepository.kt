package app.smiles

import Hb.b_2
import Hb.o_2
import android.database.Cursor
import app.activation.SmileInfo
import app.auth.AuthInfo2

interface SmileRepository {
    /**
     * With no rows, the returned SmileInfo keeps its default field values.
     */
    fun observeSmileInfo(smileNumber: String): o_2<SmileInfo> {
        val querySmileSource = {
            querySmile(smileNumber)
        }
        val cursorSource = o_2.C(querySmileSource)
        // Reads every row; the last row's values win
        val mapCursor = { cursor: Cursor ->
            val smileInfo = SmileInfo()
            while (cursor.moveToNext()) {
                val reader = CursorReader
                smileInfo.smileNumber = reader.getStringColumn(cursor, "smileNumber")
                // Read on every row, so only the last row's blob is kept.
                smileInfo.activationCode = reader.getBlobColumnNonNull(cursor, "activationCode")
            }
            smileInfo
        }
        return cursorSource.G(mapCursor)
    }

    fun insertAuthInfo(authInfo: AuthInfo2)

    fun insertAuthInfoAsync(authInfo: AuthInfo2): b_2 {
        val insertAction = {
            insertAuthInfo(authInfo)
            Unit
        }
        return b_2.g(insertAction)
    }

    fun clearAll()

    fun clearAsync(): b_2 {
        // clearCache runs before clearAll, and both run inside the one action.
        val clearAction = {
            clearCache()
            clearAll()
            Unit
        }
        return b_2.g(clearAction)
    }

    fun clearCache()
    fun querySmile(smileNumber: String): Cursor
}
