/*
 * Reads the language from the properties model held by the store, falling back to the device
 * language when that value is null; writes set the value on the model.
 */
package language.provider

import com.onesignal.user.internal.properties.PropertiesModel
import com.onesignal.user.internal.properties.PropertiesModelStore

class PropertiesLanguageProvider(
    private val _propertiesModelStore: PropertiesModelStore
) : LanguageProvider {

    private var deviceLanguageProvider = DeviceLanguageProvider()

    override var language: String
        get() {
            // The model is cast on every read and write, so a store holding another model type
            // throws ClassCastException here.
            val language = (_propertiesModelStore.model as PropertiesModel).language

            if (language != null) {
                return language
            } else {
                // Return device's language
                return deviceLanguageProvider.language
            }
        }

        set(value) {
            (_propertiesModelStore.model as PropertiesModel).language = value
        }
}
