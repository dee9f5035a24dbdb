/*
 * Equality compares cardinalInfo by reference because VisaCardinalInfo is not a data class.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.card

data class VisaRequest (val paymentId: String,
                        val authData: String, val deviceInfo: DeviceInfo, var cardinalInfo: VisaCardinalInfo )
