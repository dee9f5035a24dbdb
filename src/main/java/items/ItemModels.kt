/*
 * Each change copies SetPasswordViewState with its own field and re-derives the submit flag from
 * both fields.
 */
package items

import app.otp.model.ViewAction
import app.otp.model.ViewState
import app.password.SetPasswordViewState

/** Changes of the new-password form: the first field is the new password, the second its confirmation. */
sealed class ItemModels : ViewAction() {
    class FirstItem(val password: String) : ItemModels() {
        /**
         * The cast fails for any other state type; loading, code and errorMessage are reassigned
         * from the old state after copy, and submit needs both fields non-empty, so "abc" with an
         * empty confirmation stays disabled.
         */
        override fun reduce(state: ViewState): ViewState = (state as SetPasswordViewState).let { s ->
            s.copy(newPassword = password, submitButtonEnabled = password.isNotEmpty() && s.confirmPassword.isNotEmpty())
                .also { it.loading = s.loading; it.code = s.code; it.errorMessage = s.errorMessage }
        }
    }

    class SecondItem(val confirmPassword: String) : ItemModels() {
        override fun reduce(state: ViewState): ViewState = (state as SetPasswordViewState).let { s ->
            s.copy(confirmPassword = confirmPassword, submitButtonEnabled = confirmPassword.isNotEmpty() && s.newPassword.isNotEmpty())
                .also { it.loading = s.loading; it.code = s.code; it.errorMessage = s.errorMessage }
        }
    }
}
