/*
 * Holds the SMS list a screen shows, and each instance starts with its own empty mutable list.
 */
package com.obderen.arch.model.sms

import app.otp.model.ViewState

data class SmsViewState(
    var smsList: MutableList<SmsAggregateModel> = mutableListOf()
) : ViewState()
