/*
 * A registration that returns the object it was given on every resolve, without using the
 * provider.
 */
package app.di

import com.onesignal.common.services.IServiceProvider

class InstanceRegistration(private var obj: Any?): Registration() {
    override fun resolve(provider: IServiceProvider): Any? {
        return obj
    }
}
