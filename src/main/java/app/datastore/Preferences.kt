package app.datastore

/**
 * Typesafe key-value storage for arbitrary data.
 */
abstract class Preferences {

    /** Key identified by its name; keys with the same name are equal. */
    class Key<T>(val name: String) {
        override fun equals(other: Any?): Boolean {
            // Only the name is compared, not T, so intPreferencesKey("a") equals
            // stringPreferencesKey("a") and both address the same entry.
            return (other as? Key<*>)?.name == name
        }

        /**
         * Hashing by name alone keeps hashCode consistent with the name-only equals.
         */
        override fun hashCode(): Int = name.hashCode()

        override fun toString(): String = name
    }

    /** Returns the value of the given key, or `null` if there is no mapping for the key. */
    abstract operator fun <T> get(key: Key<T>): T?

    /** Returns the key-value pairs held in this object. */
    internal abstract fun asMap(): Map<Key<*>, Any>

    /** Returns a mutable copy of this [Preferences]. */
    fun toMutablePreferences(): MutablePreferences =
        MutablePreferences(
            preferencesMap = asMap().toMutableMap(),
            frozen = false
        )

    /** Returns a frozen copy of this [Preferences]. */
    fun toPreferences(): Preferences =
        MutablePreferences(
            preferencesMap = asMap().toMutableMap(),
            frozen = true
        )

    /** Base type of the key-value pairs accepted by [preferencesOf]. */
    abstract class PreferencePair<T>
}
