package app.call

import android.content.Context
import org.linphone.core.Config
import java.io.File

/** The SIP core's settings: its config files and the user's choices kept in shared preferences. */
class CorePreferences(private val context: Context) {
    private val prefs = context.getSharedPreferences("core_preferences", Context.MODE_PRIVATE)
    var config: Config? = null
        private set

    fun getConfigPath(): String = File(context.filesDir, ".linphonerc").absolutePath

    fun getFactoryConfigPath(): String = File(context.filesDir, "linphonerc_factory").absolutePath

    /** Creates the (empty) config files the core reads when they are missing. */
    fun prepareConfigFiles() {
        File(getConfigPath()).apply { if (!exists()) createNewFile() }
        File(getFactoryConfigPath()).apply { if (!exists()) createNewFile() }
    }

    fun setConfig(config: Config) {
        this.config = config
    }

    fun isBluetoothPreferred(): Boolean = prefs.getBoolean("bluetooth_preferred", false)

    fun setCoreEnabled(enabled: Boolean) = prefs.edit().putBoolean("core_enabled", enabled).apply()
}
