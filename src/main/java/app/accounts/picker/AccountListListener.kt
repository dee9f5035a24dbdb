package app.accounts.picker

import com.smile.common.models.AccountsDto

/** Told the account picked from the account list sheet, or that the sheet was closed. */
interface AccountListListener {
    fun onAccountSelected(selectedAccount: AccountsDto)
    fun onCancelled()
}
