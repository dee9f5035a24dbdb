/*
 * Creates view models by matching the requested class exactly against its initializers and calling
 * the match with the creation extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerViewModelFactory(
    private vararg val initializers: ViewModelInitializer
): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var vm: T? = null

        // every matching initializer is invoked; the last match wins
        for (initializer in initializers) {
            if (initializer.clazz == modelClass) {
                vm = initializer.initializer.invoke(extras) as? T
            }
        }

        // No match leads to this exception, and so does a null from the last match, even after an
        // earlier match returned a view model.
        if (vm == null) {
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        }

        return vm
    }
}
