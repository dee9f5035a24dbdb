package app.keyboard

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupWindow

/**
 * The chat screen's attachment panel, shown where the soft keyboard would be: a popup at the bottom
 * of rootView holding content. Showing it hides the keyboard of editText; dismissing it gives the
 * focus back to focusView.
 */
class KeyboardPopup(
    context: Context,
    private val rootView: View,
    private val editText: EditText,
    private val focusView: View,
    content: View
) : PopupWindow(context) {

    init {
        (content.parent as? ViewGroup)?.removeView(content)
        contentView = content
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
        isOutsideTouchable = true
        setOnDismissListener { focusView.requestFocus() }
    }

    fun show() {
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
    }
}
