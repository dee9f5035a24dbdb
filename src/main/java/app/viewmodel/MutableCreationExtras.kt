package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Implementation of [CreationExtras] that allows changes to the extras
 */
class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.Empty
): CreationExtras() {

    init {
        // Entries are copied once here; later changes to initialExtras are not reflected.
        map.putAll(initialExtras.map)
    }

    override fun <T : Any?> get(key: Key<T>): T? = map[key] as? T

    /**
     * Add [value] by [key]
     */
    operator fun <T : Any?> set(key: Key<T>, value: T) {
        // Setting a key again replaces its earlier value.
        map[key] = value
    }
}
