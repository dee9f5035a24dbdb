/*
 * Base type for registrations: each one records the service types it answers for, and subclasses
 * define how an instance comes from a provider.
 */
package app.di

import com.onesignal.common.services.IServiceProvider
import java.lang.reflect.InvocationTargetException

abstract class Registration {
    /**
     * A set, so naming the same service twice records it once.
     */
    val services = mutableSetOf<Class<*>>()

    inline fun <reified TService> provides(): Registration {
        return provides(TService::class.java)
    }

    fun <TService> provides(c: Class<TService>): Registration {
        services.add(c)

        return this
    }

    /**
     * Declared so Java callers see the reflection exceptions that subclasses may throw.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    abstract fun resolve(provider: IServiceProvider): Any?

}
