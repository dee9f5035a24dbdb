/*
 * Logs a user into a wallet through the payment service and caches the returned wallet for later
 * reads. Only a response with a user counts as logged in, and its payment methods are reordered so
 * that a VERVE ECASH card, if present, comes first. The wallet getter requires a prior successful
 * login.
 */
package payment.session

import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Wallet
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.WalletPaymentMethod
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.WalletUserCredential
import util.AsyncCall as AsyncRequest
import util.AsyncResult
import payment.gateway.WalletGateway
import api.IswPaymentService as PaymentService

class WalletSession(private val service: PaymentService) : WalletGateway {

    private var walletLoaded = false
    private var currentWallet: Wallet? = null

    override val isLoggedIn: Boolean
        get() = walletLoaded

    /**
     * The non-null assertion throws until login has stored a wallet.
     */
    override val wallet: Wallet
        get() = currentWallet!!

    override fun login(
        credential: WalletUserCredential,
        handler: (Wallet?, Throwable?) -> Unit
    ): AsyncResult {
        val async = AsyncRequest(service.login(credential))
        return async.start { result, error ->
            // if user is logged in
            if (result?.user != null) {
                // find verve card
                var verveCard: WalletPaymentMethod? = null
                // Only the first match is taken; with no match the order is left unchanged.
                for (pm in result.paymentMethods) {
                    if (pm.cardTypeName.equals("VERVE ECASH", ignoreCase = true)) {
                        verveCard = pm
                        break
                    }
                }

                verveCard?.let {
                    // remove & insert verve card as first item
                    result.paymentMethods.remove(it)
                    // Removing and then inserting at 0 moves the card without duplicating it; e.g.
                    // [A, Verve, B] becomes [Verve, A, B].
                    result.paymentMethods.add(0, it)
                }

                // store result
                currentWallet = result
                // loaded wallet
                walletLoaded = true
            }
            // handler callback
            handler(result, error)
        }
    }
}
