package app.payment.util

import network.ResponseCodes

fun successCode() = ResponseCodes.success()

/** A card payment waiting for the customer: OTP or Visa authentication. */
fun pendingCode() = ResponseCodes.otpCode()
