/*
 * Collects class-to-initializer pairs and builds a factory from them; build copies the current
 * list, so later additions don't reach an earlier factory.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class InitializerBuilder {
    private val initializers = mutableListOf<ViewModelInitializer>()

    fun addInitializer(clazz: KClass<*>, initializer: (extras: CreationExtras) -> Any?) {
        initializers.add(ViewModelInitializer(clazz.java, initializer))
    }

    fun build(): ViewModelProvider.Factory {
        return InitializerViewModelFactory(
            *initializers.toTypedArray()
        )
    }
}
