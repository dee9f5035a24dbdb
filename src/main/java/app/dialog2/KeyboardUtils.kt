package app.dialog2

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard for the screens' input fields. */
object KeyboardUtils {
    private fun inputMethods(activity: Activity) =
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /** Hides the keyboard from whichever view of the activity has focus. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: View(activity)
        inputMethods(activity).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Focuses the field and opens the keyboard on it. */
    @JvmStatic
    fun showKeyboard(activity: Activity, view: View) {
        view.requestFocus()
        inputMethods(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Takes the focus off the field and closes the keyboard. */
    @JvmStatic
    fun clearFocusAndHide(activity: Activity, view: View) {
        view.clearFocus()
        inputMethods(activity).hideSoftInputFromWindow(view.windowToken, 0)
    }
}
