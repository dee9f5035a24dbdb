package com.obderen.arch.model.sms

import app.otp.model.ViewAction
import response.getResponseIntent

/** The error action the SMS use cases emit in place of a failed result. */
fun getErrorResponse(code: Int): ViewAction = getResponseIntent(code)
