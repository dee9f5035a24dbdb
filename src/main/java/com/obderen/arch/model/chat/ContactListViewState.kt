/*
 * View state wrapping a list of new-chat contacts, empty by default.
 */
package com.obderen.arch.model.chat

import app.otp.model.ViewState

class ContactListViewState(
    var contactList: List<NewChatModel> = arrayListOf()
) : ViewState()
