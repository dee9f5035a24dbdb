package app.locale

import android.content.Context
import android.content.res.Configuration
import app.logging3.PrefsStore
import java.util.Locale

fun Context.getLocalizedString(resourceId: Int): String {
    val prefs = PrefsStore.getInstance()
    // Defaults to "eng"; the !! throws if the store still returns null.
    val selectedLanguageCode = prefs.getString("selected_language", "eng")!!
    val locale = Locale(selectedLanguageCode)
    // A copy, so the app's own resources keep their locale.
    val config = Configuration(resources.configuration)
    config.setLocale(locale)
    // Use createConfigurationContext to get a resources object with the desired locale without mutating the app config
    val localizedContext = createConfigurationContext(config)
    return localizedContext.getText(resourceId).toString()
}

/** The form the callers use: LocalizedText.getLocalizedString(context, resourceId). */
object LocalizedText {
    @JvmStatic fun getLocalizedString(context: Context, resourceId: Int): String = context.getLocalizedString(resourceId)
}
