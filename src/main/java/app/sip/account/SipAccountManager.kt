/*
 * Stateless helpers around a linphone Core for setting up and tearing down SIP accounts. A caller
 * builds params from a SipConfig, creates the account from them, then adds its auth info and the
 * account to the core. removeAccount takes out the matching auth info before the account itself.
 */
package app.sip.account

import app.sip.SipConfig
import org.linphone.core.Account
import org.linphone.core.AccountParams
import org.linphone.core.AuthInfo
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.tools.Log

object SipAccountManager {

    fun addAccount(account: Account, core: Core) {
        core.addAccount(account)
    }

    fun addAuthInfo(authInfo: AuthInfo, core: Core) {
        core.addAuthInfo(authInfo)
    }

    fun createAccount(accountParams: AccountParams, core: Core, sipConfig: SipConfig): Account {
        val account = core.createAccount(accountParams)
        // Every account created here sends this Accept header.
        account.setCustomHeader("Accept", "application/sdp")
        return account
    }


    /**
     * Identity uses the TCP address and the server uses buildAddress; the returned object is a
     * clone with both registration and the outbound proxy enabled.
     */
    fun buildAccountParams(sipConfig: SipConfig, core: Core): AccountParams {
        val params : AccountParams = core.createAccountParams()
        params.identityAddress = sipConfig.buildTcpAddress()
        params.serverAddress = sipConfig.buildAddress()
        params.registerEnabled = true
        val paramsCopy = params.clone()
        paramsCopy.registerEnabled = true
        paramsCopy.outboundProxyEnabled = true
        return paramsCopy
    }

    fun removeAccount(account: Account, core: Core) {
        // If no auth info matches, this is only logged and the account is still removed.
        val authInfo = account.findAuthInfo()
        if (authInfo != null) {
            Log.i("Found auth info " + authInfo + ", removing it.")
            core.removeAuthInfo(authInfo)
        } else {
            Log.w(" Couldn't find matching auth info")
        }
        core.removeAccount(account)
    }

    fun getDefaultAccount(core: Core): Account {
        // Throws if the core has no default account.
        return core.defaultAccount!!
    }

    fun addListener(coreListener: CoreListenerStub, core: Core) {
         core.addListener(coreListener)
    }
}
