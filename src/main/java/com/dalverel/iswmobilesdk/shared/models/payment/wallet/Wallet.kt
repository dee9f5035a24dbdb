/*
 * Groups an optional user with a mutable list of payment methods.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.wallet

data class Wallet(var user: WalletUser?, var paymentMethods: MutableList<WalletPaymentMethod>)
