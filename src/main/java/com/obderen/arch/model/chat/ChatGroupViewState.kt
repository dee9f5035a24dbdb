/*
 * View state with selected and available group contacts, each empty by default.
 */
package com.obderen.arch.model.chat

import app.otp.model.ViewState

class ChatGroupViewState(
    var SelectedContacts: List<ChatGroupContact> = arrayListOf(),
    var ContactList: List<ChatGroupContact> = arrayListOf()
) : ViewState()
