/*
 * Starts a Linphone Core, and disables an account's registration by editing a clone of its params
 * and assigning it back.
 */
package app.sip2

import org.linphone.core.Account
import org.linphone.core.AccountParams
import org.linphone.core.Core

object SipCoreHelper {


    fun start(core: Core){
        core.start()
    }

    fun disableRegistration(core: Core, account: Account){
        val params: AccountParams = account.params.clone()
        params.setRegisterEnabled(false)
        account.params = params
    }
}
