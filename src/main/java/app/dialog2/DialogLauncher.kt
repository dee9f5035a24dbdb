/*
 * Shows the app's dialogs and bottom sheets from a Context that must really be an
 * AppCompatActivity. Each launcher builds a fragment through that dialog class's own factory and
 * shows it on the activity's support fragment manager with an empty tag. Most launchers wrap the
 * caller's listener in an anonymous adapter that forwards events with null-safe calls, so a null
 * listener means the dialog still appears but its events reach no one. Most launch bodies sit in a
 * try block that prints and swallows any exception, including the ClassCastException from a
 * non-activity context, so a failed launch shows nothing and returns normally.
 */
package app.dialog2

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.account.picker.AccountPickerSheet
import app.account.picker.AccountSelectCallback
import app.accounts.picker.AccountListListener
import app.accounts.picker.AccountPickerSheet as AccountListSheet
import app.bundle.dialog.DialogCallback
import app.bundle.dialog.MessageDialogFragment
import app.bundle.dialog.PurchaseBottomSheetFragment
import app.dialog.SingleButtonSheet
import app.logindialog.LoginDialogFragment
import app.ui.dialog.GsmNumberDialog
import app.ui.dialog.PaymentModeListener
import app.voicenumber.VoiceNumberDialog
import com.smile.common.models.AccountsDto
import com.smile.common.models.BundleDetail
import com.smile.common.models.UnitCredit
import com.smile.common.util.dialog.promobundle.PromoBundleDialog
import com.smile.common.util.dialog.promobundle.PromoBundleSelectionListener
import dialpad.DialpadSheet
import dialpad.OptionCallback
import ui.credit.BundleSelectListener
import ui.credit.CreditSelectionSheet

object DialogLauncher {

    @JvmStatic
    fun showProgressDialog(context: Context, callback: DialogCallback?) {
        try {
            (context as AppCompatActivity).let {
                // The adapter is built even when callback is null; onConfirm is forwarded
                // unguarded, so an exception thrown by the caller there is not caught by the outer
                // try, which only covers building and showing the dialog.
                val dialogFragment = LoginDialogFragment.show(object : DialogCallback {
                    // The dialog answers onConfirm (password accepted) or onCancel, as the screens listen.
                    override fun onConfirm() { callback?.onConfirm() }

                    override fun onCancel() {
                        // Exceptions from the caller's cancel handler are swallowed here, so
                        // they never propagate out of this click.
                        try {
                            callback?.onCancel()
                        } catch (ignored: Exception) {
                        }
                    }
                })
                // If the factory returns null, the ?. skips show and nothing appears, with no
                // error reported.
                dialogFragment?.show(it.getSupportFragmentManager(), "")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun showActionDialog(context: Context, callback: DialogCallback?) {
        try {
            (context as AppCompatActivity).let {
                // Each button fans out to two callback methods in a fixed order: positive gives
                // onPositiveClick then onConfirm, negative gives onNegativeClick then onCancel.
                val dialog = VoiceNumberDialog.newInstance(object : DialogCallback {
                    // Unlike the negative path, nothing guards these calls, so a throw from
                    // onPositiveClick also skips onConfirm and leaves the click handler.
                    override fun onPositiveClick() {
                        callback?.onPositiveClick()
                        callback?.onConfirm()
                    }

                    override fun onNegativeClick() {
                        // Both negative calls share one try, so if onNegativeClick throws,
                        // onCancel is skipped without any trace.
                        try {
                            callback?.onNegativeClick()
                            callback?.onCancel()
                        } catch (ignored: Exception) {
                        }
                    }
                })
                dialog?.show(it.getSupportFragmentManager(), "")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun showErrorDialog(
        context: Context,
        errorMessage: String?,
        callback: DialogCallback? = null
    ) {
        try {
            // A null or empty message shows no dialog and never touches callback; the error text
            // is the only content, so there is nothing to display without it.
            if (errorMessage != null && errorMessage.isNotEmpty()) {
                (context as AppCompatActivity).let {
                    // The message fills the first slot, the resource string R.string.OK fills the
                    // second and the third is null, which differs from showMessageDialog, where
                    // the first three slots carry title, message and button text.
                    val dialog = PurchaseBottomSheetFragment.newInstance(errorMessage, context.getString(R.string.OK),null, object : DialogCallback {
                        // Positive clicks never reach the caller; only
                        // onNegativeClick is forwarded.
                        override fun onPositiveClick() {}
                        override fun onNegativeClick() {
                            try {
                                callback?.onNegativeClick()
                            } catch (ignored: Exception) {
                            }
                        }
                    })
                    dialog?.show(it.getSupportFragmentManager(), "")
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun showMessageDialog(
        context: Context,
        title: String?,
        message: String?,
        okBtnText: String?,
        callback: DialogCallback?
    ) {
        try {
            // The dialog is shown when at least one of title or message has text; for example, a
            // null title with the message "Try again" still shows, while both null or empty show
            // nothing.
            if ((title != null && title.isNotEmpty()) || (message != null && message.isNotEmpty())) {
                (context as AppCompatActivity).let {
                    val dialog = PurchaseBottomSheetFragment.newInstance(
                        title,
                        message,
                        okBtnText,
                        object : DialogCallback {
                            // The screens answer this sheet under several names. onConfirm, onPositive and the
                            // onPrimaryButtonClick pair are not forwarded: some of their handlers need a host these
                            // screens do not run in, or belong to the other button.
                            override fun onPositiveClick() {
                                // The three calls run in this order with no guard, so an exception
                                // in an earlier one stops the later ones.
                                callback?.onPositiveClick()
                                callback?.onCallSupport()
                                callback?.onContactSupport()
                            }

                            override fun onNegativeClick() {
                                // The three negative handlers share one try, so if onNegative
                                // throws, onDismiss is skipped silently.
                                try {
                                    callback?.onNegativeClick()
                                    callback?.onNegative()
                                    callback?.onDismiss()
                                } catch (ignored: Exception) {
                                }
                            }
                        },
                    )

                    dialog?.show(it.getSupportFragmentManager(), "")
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun showTextDialog(context: Context, message: String?, callback: DialogCallback?) {
        try {
            (context as AppCompatActivity).let {
                // The callback goes straight to the sheet without an adapter, so whatever the
                // sheet calls on it reaches the caller unchanged.
                val dialog = SingleButtonSheet.create(callback, message)
                dialog?.show(it.getSupportFragmentManager(), "")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun showAccountListDialog(
        context: Context,
        headerVisible: Boolean,
        mAccounts: ArrayList<AccountsDto>?,
        listener: AccountListListener?
    ) {
        try {
            (context as AppCompatActivity).let {
                // AccountListSheet is the import alias for the picker in app.accounts.picker, a
                // different class from the AccountPickerSheet in app.account.picker used by the
                // two selectors below.
                val dialog = AccountListSheet.show(
                    headerVisible,
                    object : AccountListListener {
                        override fun onAccountSelected(selectedAccount: AccountsDto) {
                            listener?.onAccountSelected(selectedAccount)
                        }

                        override fun onCancelled() {
                            listener?.onCancelled()
                        }
                    },
                    mAccounts?.filterNotNull()?.let { ArrayList(it) }
                )
                dialog?.show(it.getSupportFragmentManager(), "")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun showAccountSelector(
        context: Context,
        accountList: ArrayList<AccountsDto>? = null,
        callback: AccountSelectCallback? = null,
        showHeaderRow: Boolean = false
    ) {
        try {
            (context as AppCompatActivity).let {
                // Only onAccountSelected is forwarded; the adapter exists so that a null callback
                // still yields a working sheet.
                val dialog = AccountPickerSheet.show(
                    object : AccountSelectCallback {
                        override fun onAccountSelected(selectedAccount: AccountsDto) {
                            callback?.onAccountSelected(selectedAccount)
                        }
                    },
                    accountList,
                    showHeaderRow
                )
                // With isCancelable false, back presses and outside taps do not dismiss the sheet.
                dialog?.isCancelable = false
                dialog?.show(it.getSupportFragmentManager(), "")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun showAccountSelectorWithOptions(
        context: Context,
        accountList: ArrayList<AccountsDto>? = null,
        callback: AccountSelectCallback? = null,
        showHeaderRow: Boolean = false,
        isError: Boolean = false
    ) {
        try {
            (context as AppCompatActivity).apply {
                // Builds the same sheet as showAccountSelector but also passes isError, and leaves
                // isCancelable at the sheet's default; apply makes supportFragmentManager resolve
                // on the activity.
                AccountPickerSheet.show(
                    object : AccountSelectCallback {
                        override fun onAccountSelected(selectedAccount: AccountsDto) {
                            callback?.onAccountSelected(selectedAccount)
                        }
                    },
                    accountList,
                    showHeaderRow, isError
                )?.show(supportFragmentManager, "")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun showOptionDialog(context: Context, callback: OptionCallback?) {
        try {
            (context as AppCompatActivity).let {
                // The option callback is handed through unchanged, so its contract is whatever
                // DialpadSheet calls.
                val dialog = DialpadSheet.newInstance(callback)
                dialog?.show(it.getSupportFragmentManager(), "")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun showBundleSelector(
        context: Context,
        bundles: ArrayList<UnitCredit>,
        callback: BundleSelectListener?
    ) {
        try {
            (context as AppCompatActivity).let {
                // bundles is non-null and passed as given; no null filtering is done here, unlike
                // the account list.
                val dialog = CreditSelectionSheet.show(
                    object : BundleSelectListener {
                        override fun onBundleSelected(selectedBundle: UnitCredit) {
                            callback?.onBundleSelected(selectedBundle)
                        }
                    },
                    bundles
                )
                dialog?.show(it.getSupportFragmentManager(), "")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        title: String?,
        message: String?,
        positiveBtnText: String,
        negativeBtnText: String,
        callback: DialogCallback?
    ) {
        // There is no try here, so a non-activity context or a failing factory throws straight to
        // the caller, unlike showConfirmDialogQuietly, which builds the same dialog.
        val dataDialog = MessageDialogFragment.newInstance(
            title,
            message,
            positiveBtnText,
            negativeBtnText,
            callback
        )
        // The cast happens only at show time, after the fragment is already built.
        dataDialog?.show((context as AppCompatActivity).getSupportFragmentManager(), "")
    }

    @JvmStatic
    fun showSingleButtonDialog(
        context: Context,
        title: String?,
        message: String?,
        positiveBtnText: String,
        callback: DialogCallback?
    ) {
        try {
            // Passes null in the slot where the two-button variants pass the negative button text;
            // the callback is handed through without an adapter.
            val dataDialog = MessageDialogFragment.newInstance(
                title,
                message,
                positiveBtnText,
                null,
                callback
            )
            dataDialog?.show((context as AppCompatActivity).getSupportFragmentManager(), "")
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun showConfirmDialogQuietly(
        context: Context,
        title: String?,
        message: String?,
        positiveBtnText: String,
        negativeBtnText: String,
        callback: DialogCallback?
    ) {
        try {
            // Builds a dialog with the same arguments as showConfirmDialog, but inside a try, so
            // any failure is printed and the call returns normally.
            val dialog = MessageDialogFragment.newInstance(
                title,
                message,
                positiveBtnText,
                negativeBtnText,
                callback
            )
            dialog?.show((context as AppCompatActivity).getSupportFragmentManager(), "")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // Promo Bundle Dialog
    @JvmStatic
    fun showPromoBundleDialog(
        context: Context,
        mainBundleDto: BundleDetail,
        promoBundlesList: List<BundleDetail>,
        listener: PromoBundleSelectionListener?
    ) {
        try {
            (context as AppCompatActivity).let {
                // All three events are forwarded one to one, and a null bundleDetail is passed
                // through as is.
                val dialog = PromoBundleDialog.show(
                    mainBundleDto,
                    promoBundlesList,
                    object : PromoBundleSelectionListener {
                        override fun onLoadStarted() {
                            listener?.onLoadStarted()
                        }

                        override fun onLoadFailed() {
                            listener?.onLoadFailed()
                        }

                        override fun onBundleSelected(bundleDetail: BundleDetail?) {
                            listener?.onBundleSelected(bundleDetail)
                        }
                    },
                )
                dialog?.show(it.getSupportFragmentManager(), "")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun showPaymentModeDialog(context: Context, listener: PaymentModeListener?) {
        try {
            (context as AppCompatActivity).let {
                val dialog = GsmNumberDialog.show(object : PaymentModeListener {
                    override fun onCancelled() {
                        listener?.onCancelled()
                    }

                    override fun onPaymentModeSelected(paymentMode: String, gsmNumber: String) {
                        // Only this event is guarded, so an exception from the caller's
                        // onPaymentModeSelected is swallowed, while one from onCancelled is not.
                        try {
                            listener?.onPaymentModeSelected(paymentMode, gsmNumber)
                        } catch (ignored: Exception) {
                        }
                    }
                })
                // Back presses and outside taps do not dismiss this dialog.
                dialog?.isCancelable = false
                dialog?.show(it.getSupportFragmentManager(), "")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
