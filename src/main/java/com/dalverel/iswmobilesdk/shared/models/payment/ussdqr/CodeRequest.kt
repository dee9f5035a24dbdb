/*
 * Mutable request with a Long amount, string surcharge and optional bankCode, null when omitted.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.ussdqr

data class CodeRequest(
    var amount: Long,
    var surcharge: String,
    var currencyCode: String,
    var merchantTransactionReference: String,
    var bankCode: String? = null
)
