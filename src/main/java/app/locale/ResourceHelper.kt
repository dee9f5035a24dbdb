package app.locale

import android.content.Context

/** Reads string resources for code that holds only a Context (repositories, the call notifier). */
object ResourceHelper {

    @JvmStatic
    fun getString(context: Context, resId: Int): String = context.getString(resId)
}
