/*
 * Mutable user profile of email and names, all non-null.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.wallet

data class WalletUser(
    var email : String,
    var firstName : String,
    var lastName : String
)
