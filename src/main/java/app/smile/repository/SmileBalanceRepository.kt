package app.smile.repository

import Hb.b_2
import Hb.o_2
import android.content.Context
import app.auth.AuthInfo2
import auth.AuthRepository
import com.smile.common.database.SmileDatabase
import com.smile.common.models.BalanceDetailWrapper
import com.smile.main.SmileApp

class SmileBalanceRepository(private val context: Context) {
    private var database: SmileDatabase? = null
    private var remote: AuthRepository? = null

    init {
        // The database is fetched once, at construction. remote is always set here, so the later
        // non-null assertions on it hold.
        database = SmileApp.database
        remote = AuthRepository(database!!.bundleDao())
    }

    fun loadBalance(): b_2<BalanceDetailWrapper> {
        return remote!!.getAuth().i(Kb.a_2.a()).n(wc.a_2.c())
    }

    fun loadSmileProfile(smileNumber: String): o_2<LinkedAuth> {
        return remote!!.findBySmileNumber(smileNumber).L(
            Kb.a_2.a()
        ).X(wc.a_2.c())
    }

    /**
     * Returns the result of saving the given auth info through the same remote.
     */
    fun syncAuthInfo(authInfo: AuthInfo2): b_2<Int> {
        return remote!!.saveAuth(authInfo).i(Kb.a_2.a()).n(wc.a_2.c())
    }
}
