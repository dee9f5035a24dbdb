package app.datastore

/** Returns a [Preferences.Key] with the given [name]. */
fun stringPreferencesKey(name: String): Preferences.Key<String> = Preferences.Key(name)

/** Returns a [Preferences.Key] with the given [name]. */
fun intPreferencesKey(name: String): Preferences.Key<Int> = Preferences.Key(name)

/** Returns a [Preferences.Key] with the given [name]. */
fun longPreferencesKey(name: String): Preferences.Key<Long> = Preferences.Key(name)

/** Returns a [Preferences.Key] with the given [name]. */
fun floatPreferencesKey(name: String): Preferences.Key<Float> = Preferences.Key(name)

/** Returns a [Preferences.Key] with the given [name]. */
fun doublePreferencesKey(name: String): Preferences.Key<Double> = Preferences.Key(name)

/** Returns a [Preferences.Key] with the given [name]. */
fun booleanPreferencesKey(name: String): Preferences.Key<Boolean> = Preferences.Key(name)

/** Returns a [Preferences.Key] with the given [name]. */
fun stringSetPreferencesKey(name: String): Preferences.Key<Set<String>> = Preferences.Key(name)
