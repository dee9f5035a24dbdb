package com.dalverel.iswmobilesdk.shared.models.payment.card

/** A card payment: the payment, the encrypted card (authData) and the device; paymentId is set for a token retry. */
class CardRequest(
    val payment: CardPayment,
    val authData: String,
    val deviceInfo: DeviceInfo,
    val instrumentIdentifier: String?,
    var paymentId: String? = null
)
