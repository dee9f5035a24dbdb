package payment.gateway

import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Wallet
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.WalletUserCredential
import util.AsyncResult

/** The customer's wallet: login and the cards it holds. */
interface WalletGateway {
    val isLoggedIn: Boolean
    val wallet: Wallet
    fun login(credential: WalletUserCredential, handler: (Wallet?, Throwable?) -> Unit): AsyncResult
}
