/*
 * Passes authentication operations through to a SmileRepository and returns its Rx types
 * unchanged.
 */
package auth

import app.auth.AuthInfo
import app.db.AuthInfo2
import app.smiles.SmileRepository
import app.activation.SmileInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

class AuthRepository(private val authDAO: SmileRepository) {

    /**
     * Despite the name, this returns the repository's clearAsync operation and reads nothing.
     */
    fun getAuth(): Completable = authDAO.clearAsync()

    /**
     * The !! checks run when this method is called, before any Completable exists, so a missing
     * smile number or activation number throws here and not on subscription.
     */
    fun saveAuth(authInfo: AuthInfo): Completable {

        val smileNumber = authInfo.smileNumber!!
        val activationCode = authInfo.activationNumber!!
         return authDAO.insertAuthInfoAsync(
            AuthInfo2(smileNumber = smileNumber, activationCode = activationCode))
    }

    fun findBySmileNumber(smileNumber: String) : Observable<SmileInfo> = authDAO.observeSmileInfo(smileNumber)



}
