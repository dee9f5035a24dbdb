package dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.AuthInfo2
import app.smiles.SmileRepository

/**
 * The voice auth info (smile number and activation code) and the cached bundles of SmileDatabase;
 * AuthRepository reads and writes it as a SmileRepository.
 */
@Dao
abstract class BundleDao : SmileRepository {
    @Query("SELECT * FROM AuthInfo WHERE smileNumber = :smileNumber")
    abstract override fun querySmile(smileNumber: String): Cursor

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract override fun insertAuthInfo(authInfo: AuthInfo2)

    @Query("DELETE FROM AuthInfo")
    abstract override fun clearAll()

    @Query("DELETE FROM BundleSmallDto")
    abstract override fun clearCache()
}
