/*
 * Starts the provider's services. scheduleStart calls start on every IStartableService from one
 * new thread, while bootstrap calls each BootstrapService's bootstrap on the caller's thread.
 */
package app.startup

import com.onesignal.common.services.ServiceProvider
import com.onesignal.core.internal.startup.IStartableService

class ServiceLauncher(private val services: ServiceProvider) {
    fun scheduleStart() {
        // services are started on a separate thread
        Thread {
            services.getAllServices(IStartableService::class.java)
                .forEach {
                    it.start()
                }
        }.start()
    }

    fun bootstrap() {
        services.getAllServices(BootstrapService::class.java)
            .forEach {
                it.bootstrap()
            }
    }
}
