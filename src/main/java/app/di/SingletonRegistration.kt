/*
 * Creates an instance with the factory on the first resolve and returns that same instance on
 * later calls.
 */
package app.di

import com.onesignal.common.services.IServiceProvider

class SingletonRegistration(private val create: (IServiceProvider) -> Any): Registration() {

    /**
     * Stays null until the first resolve, because create never returns null.
     */
    private var obj: Any? = null

    override fun resolve(provider: IServiceProvider): Any {
        return obj ?: create(provider).also { obj = it }
    }
}
