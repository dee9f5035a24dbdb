/*
 * Wraps AuthRepository calls in Rx streams that do their work on the IO scheduler and deliver
 * results on the Android main thread. The database comes from SmileApp at construction, and its
 * bundle DAO backs the remote repository. Nothing runs until a caller subscribes.
 */
package app.smile.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import android.content.Context
import app.activation.SmileInfo
import app.auth.AuthInfo
import auth.AuthRepository
import com.smile.common.database.SmileDatabase
import com.smile.common.models.BalanceDetailWrapper
import com.smile.main.SmileApp

class SmileBalanceRepository(private val context: Context) {
    private var database: SmileDatabase? = null
    private var remote: AuthRepository? = null

    init {
        database = SmileApp.database
        // SmileApp.database must already be set when this repository is constructed, or the
        // non-null assertion throws.
        remote = AuthRepository(database!!.bundleDao())
    }

    fun loadBalance(): Completable {
        // Completes on the main thread once getAuth finishes; errors arrive there too.
        return remote!!.getAuth().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun loadSmileProfile(smileNumber: String): Observable<SmileInfo> {
        return remote!!.findBySmileNumber(smileNumber).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same threading as loadBalance: the save runs on IO and completion is observed on the main
     * thread.
     */
    fun syncAuthInfo(authInfo: AuthInfo): Completable {
        return remote!!.saveAuth(authInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
