/*
 * Login and initialization contract, in which the one-argument login calls the two-argument form
 * with a null token.
 */
package app.services

import android.content.Context

interface LoginService {
    fun login(externalId: String) {
        login(externalId, null)
    }

    fun initWithContext(context: Context?, appId: String?): Boolean
    fun login(externalId: String, jwtToken: String?)

    val debug: com.onesignal.debug.IDebugManager
}
