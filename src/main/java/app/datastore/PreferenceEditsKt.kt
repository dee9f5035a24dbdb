package app.datastore

import androidx.datastore.core.DataStore

/**
 * Updates the preferences by applying [transform] to a mutable copy of them.
 */
suspend fun DataStore<Preferences>.editPreferences(
    transform: suspend (MutablePreferences) -> Unit
): Preferences {
    // transform works on a copy made with toMutableMap, so prefs itself is never changed.
    return updateData { prefs ->
        val new = prefs.toMutablePreferences()
        transform(new)
        new
    }
}
