/*
 * Mutable name-and-code pair; data-class equality compares both fields.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.wallet

data class Issuer(
    var name : String,
    var code : String
)
