package app.startup

import app.di.Container

class ServiceLauncher(private val services: Container) {
    fun scheduleStart() {
        // services are started on a separate thread
        Thread {
            services.getAllServices(StartableService::class.java)
                .forEach {
                    it.start()
                }
        }.start()
    }

    /**
     * Runs on the caller's thread, unlike scheduleStart, and returns only after every bootstrap()
     * call has finished.
     */
    fun bootstrap() {
        services.getAllServices(BootstrapService::class.java)
            .forEach {
                it.bootstrap()
            }
    }
}
