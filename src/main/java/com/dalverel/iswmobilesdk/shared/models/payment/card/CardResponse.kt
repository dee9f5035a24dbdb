package com.dalverel.iswmobilesdk.shared.models.payment.card

/** The collections API's answer to card, OTP and Visa calls; a failed call becomes CardResponse(code, description). */
class CardResponse(
    val responseCode: String?,
    val responseDescription: String?,
    val paymentId: Int = 0,
    val requiresToken: Boolean = false,
    val requiresCentinelAuthorization: Boolean = false,
    val cardinalInfo: VisaCardinalInfo? = null,
    val email: String? = null,
    val mobilePhoneNumber: String? = null,
    val fingerPrintData: FingerPrintData? = null,
    val cardTypeGatewayConfiguration: BinConfig? = null
)
