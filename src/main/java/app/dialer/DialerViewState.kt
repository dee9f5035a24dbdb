package app.dialer

import app.otp.model.ViewState
import com.smile.arch.model.voip.Contact2

data class DialerViewState(
    var ContactList: List<Contact2> = ArrayList()
) : ViewState()
