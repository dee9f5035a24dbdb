package com.smile.arch.intent.base

import app.otp.model.ViewState

/** The state a presenter starts from before its first action is reduced into it. */
open class BaseViewState : ViewState()
