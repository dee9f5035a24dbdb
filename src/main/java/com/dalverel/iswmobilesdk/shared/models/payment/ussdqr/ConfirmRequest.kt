/*
 * Mutable request carrying an amount, merchant code and transaction reference.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.ussdqr

data class ConfirmRequest(
    var amount: Long,
    var merchantCode: String,
    var transactionReference: String
)
