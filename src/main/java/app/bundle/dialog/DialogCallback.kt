package app.bundle.dialog

/**
 * What a dialog tells the screen that opened it. The dialogs use different pairs of buttons, so each
 * answer has a default that does nothing and a screen overrides the ones its dialog has.
 */
interface DialogCallback {
    fun onConfirm() {}
    fun onCancel() {}
    fun onPositive() {}
    fun onNegative() {}
    fun onPositiveClick() {}
    fun onNegativeClick() {}
    fun onDismiss() {}
    fun onCallSupport() {}
    fun onContactSupport() {}
    fun onPrimaryButtonClick() {}
    fun onSecondaryButtonClick() {}
    fun onPrimaryClick() {}
    fun onSecondaryClick() {}
    fun onSent() {}
}
