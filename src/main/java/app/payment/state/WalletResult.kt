/*
 * Outcome of wallet credential processing: nothing yet, cancelled, or the wallet on success.
 */
package app.payment.state

import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Wallet

sealed class WalletResult {
	object Empty : WalletResult()
	object Cancelled : WalletResult()
	data class Success(val wallet: Wallet) : WalletResult()
}
