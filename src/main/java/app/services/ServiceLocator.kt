/*
 * Static access to one lazily created LoginService. Every member delegates to it, with init
 * passing the app id and initWithContext passing null.
 */
package app.services

import android.content.Context

object ServiceLocator {
    private val service: LoginService by lazy { com.onesignal.internal.a_2() }

    @JvmStatic
    val debug: o6.a_2
        get() = service.debug


    @JvmStatic
    fun init(context: Context, appId: String) {
        service.initWithContext(context, appId)
    }

    @JvmStatic
    fun initWithContext(context: Context): Boolean {
        return service.initWithContext(context, null)
    }

    val provider: W5.b_2
        get() = (service as W5.b_2)

}
