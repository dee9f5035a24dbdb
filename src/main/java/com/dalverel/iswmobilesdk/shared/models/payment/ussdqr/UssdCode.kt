/*
 * Holds the fields of a USSD payment code; each field is nullable and defaults to null.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.ussdqr

data class UssdCode(
    var reference: String? = null,
    var bankShortCode: String? = null,
    var transactionReference: String? = null,
    var responseCode: String? = null,
    var defaultShortCode: String? = null
)
