/*
 * Mutable username and password pair, both non-null, compared by value.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.wallet

data class WalletUserCredential(
    var username : String,
    var password : String
)
