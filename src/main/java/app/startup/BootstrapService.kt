package app.startup

/** A service ServiceLauncher.bootstrap() runs on the caller's thread (OneSignal's own IBootstrapService is internal to its module). */
interface BootstrapService {
    fun bootstrap()
}
