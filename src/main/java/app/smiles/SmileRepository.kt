/*
 * Repository interface whose default methods wrap its abstract synchronous database calls in
 * RxJava sources. querySmile feeds a one-item SmileInfo stream, while insertAuthInfo and the two
 * clear calls back Completables. Nothing runs until subscription, and each subscription repeats
 * the query or action.
 */
package app.smiles

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import android.database.Cursor
import app.activation.SmileInfo
import app.db.AuthInfo2

interface SmileRepository {
    fun observeSmileInfo(smileNumber: String): Observable<SmileInfo> {
        val querySmileSource = {
            querySmile(smileNumber)
        }
        // fromCallable calls querySmile on each subscription and emits the cursor once; a thrown
        // exception becomes an error signal.
        val cursorSource = Observable.fromCallable(querySmileSource)
        // Reads every row; the last row's values win
        val mapCursor = { cursor: Cursor ->
            val smileInfo = SmileInfo()
            while (cursor.moveToNext()) {
                val reader = CursorReader
                smileInfo.smileNumber = reader.getStringColumn(cursor, "smileNumber")
                smileInfo.activationCode = reader.getBlobColumnNonNull(cursor, "activationCode")
            }
            smileInfo
        }
        // If the cursor has no rows, a SmileInfo with only its default values is emitted.
        return cursorSource.map(mapCursor)
    }

    fun insertAuthInfo(authInfo: AuthInfo2)

    fun insertAuthInfoAsync(authInfo: AuthInfo2): Completable {
        // The lambda returns Unit so fromCallable gets a non-null value; if insertAuthInfo throws,
        // the Completable fails.
        val insertAction = {
            insertAuthInfo(authInfo)
            Unit
        }
        return Completable.fromCallable(insertAction)
    }

    fun clearAll()

    fun clearAsync(): Completable {
        // clearCache runs before clearAll, and if clearCache throws, clearAll is never reached.
        val clearAction = {
            clearCache()
            clearAll()
            Unit
        }
        return Completable.fromCallable(clearAction)
    }

    fun clearCache()
    fun querySmile(smileNumber: String): Cursor
}
