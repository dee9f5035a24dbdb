/*
 * Data-class view state holding inbox entries, empty by default.
 */
package com.obderen.arch.model.chat

import app.otp.model.ViewState

data class ChatInboxViewState(
    var InboxList: List<ChatInboxModel> = arrayListOf()
) : ViewState()
