package app.datastore

/** Returns an empty, frozen [Preferences]. */
fun emptyPreferences(): Preferences = MutablePreferences(frozen = true)

/**
 * Returns a new [MutablePreferences] holding the given [Preferences.PreferencePair]s.
 */
fun preferencesOf(vararg pairs: Preferences.PreferencePair<*>): MutablePreferences =
    MutablePreferences(frozen = false).apply {
        // Unlike emptyPreferences, this result is created with frozen set to false.
        addPairs(*pairs)
    }
