package auth

import app.auth.AuthInfo
import app.db.AuthInfo2
import app.smiles.SmileRepository
import reactive.RxSingle
import reactive.RxStream

class AuthRepository(private val authDAO: SmileRepository) {

    fun getAuth(): RxSingle = authDAO.clearAsync()

    fun saveAuth(authInfo: AuthInfo): RxSingle {

        // Both numbers are required; a null in either throws before anything is inserted.
        val smileNumber = authInfo.smileNumber!!
        val activationCode = authInfo.activationNumber!!
         return authDAO.insertAuthInfoAsync(
            AuthInfo2(smileNumber = smileNumber, activationCode = activationCode))
    }

    fun findBySmileNumber(smileNumber: String) : RxStream<AuthInfo2?> = authDAO.observeSmileInfo(smileNumber)



}
