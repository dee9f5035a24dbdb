/*
 * View state carrying the inbox list of contact-and-message items.
 */
package com.obderen.arch.model.sms

import app.otp.model.ViewState

class SmsInboxResult(var SmsInboxList: List<SmsAggregateModel> = ArrayList()) : ViewState()
