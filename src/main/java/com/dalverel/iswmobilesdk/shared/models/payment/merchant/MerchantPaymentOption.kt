/*
 * Immutable pairing of payable and provider codes with an enabled flag.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.merchant

data class MerchantPaymentOption(
    val payableCode: String,
    val providerCode: String,
    val enabled: Boolean
)
