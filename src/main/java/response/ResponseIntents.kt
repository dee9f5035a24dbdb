package response

import app.otp.model.ViewAction

/** The error action a use case emits in place of a failed load, tagged with its code. */
fun getResponseIntent(code: Int): ViewAction = ViewAction.ViewError(code = code)
