/*
 * Groups one merchant's details with its list of payment options.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.merchant

data class MerchantResponse(
    var merchant: MerchantInfo,
    var paymentOptions: List<MerchantPaymentOption>
)
