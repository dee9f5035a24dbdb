package payment.util

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

/** Hides a form's error label as soon as the customer edits a field. */
class ErrorLabelWatcher(private val errorLabel: TextView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        errorLabel.visibility = View.GONE
    }
}
