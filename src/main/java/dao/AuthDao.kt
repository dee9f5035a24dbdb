package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.smile.common.models.BalanceDetailWrapper

/**
 * The balances kept by SmileDatabase: the last BalanceDetailWrapper the balance screen stored.
 */
@Dao
abstract class AuthDao {
    @Query("SELECT * FROM BalanceDetailWrapper")
    abstract fun getBalanceDetail(): BalanceDetailWrapper?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(balanceDetailWrapper: BalanceDetailWrapper)
}
