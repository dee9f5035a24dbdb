/*
 * Pairs a view model class with the function that creates it.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializer(
    val clazz: Class<*>,
    val initializer: (extras: CreationExtras) -> Any?
)
