package app.dialog2

import android.app.Activity
import com.google.android.material.snackbar.Snackbar
import com.smile.R

/** Short messages at the bottom of a screen. */
object SnackbarUtils {
    /** Shows message over the activity's content; an error shows on red. A null activity shows nothing. */
    @JvmStatic
    fun showSnackbar(activity: Activity?, message: String, isError: Boolean) {
        val content = activity?.findViewById<android.view.View>(android.R.id.content) ?: return
        val snackbar = Snackbar.make(content, message, Snackbar.LENGTH_LONG)
        if (isError) snackbar.view.setBackgroundColor(content.context.getColor(R.color.red))
        snackbar.show()
    }
}
