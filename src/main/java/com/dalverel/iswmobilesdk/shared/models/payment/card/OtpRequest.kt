/*
 * Carries the payment id, auth data, device info and two-factor code, and the instrument
 * identifier and token validation are optional.
 */
package com.dalverel.iswmobilesdk.shared.models.payment.card

class OtpRequest(val paymentId: String,
                 val authData: String, val deviceInfo: DeviceInfo, val twoFactorAuthenticationCode: String,
                 var instrumentIdentifier: String?= null,
                 var tokenValidationParameters: TokenValidation? = null
)
