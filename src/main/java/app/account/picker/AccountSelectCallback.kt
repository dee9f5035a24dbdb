package app.account.picker

import com.smile.common.models.AccountsDto

/** Told the account picked in the account picker sheet. */
interface AccountSelectCallback {
    fun onAccountSelected(selectedAccount: AccountsDto)
}
