/*
 * Loads three logging settings from Firebase Remote Config and hands them to a
 * ConfigUpdateListener. start initialises Firebase, applies the settings and in-app defaults, then
 * fetches and activates with this object as completion listener. onComplete then reads the values
 * into a map for the listener.
 */
package remoteconfig

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import java.util.HashMap

class RemoteConfigManager(private val context: Context, private val callBackListener: ConfigUpdateListener) : OnCompleteListener<Boolean> {
    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
    /**
     * These values are returned by the getters when no fetched value is active, so their keys must
     * match the ones read in onComplete.
     */
    private val defaults: HashMap<String, Any> = hashMapOf(
        "log_close_interval_in_minutes" to 60L,
        "log_type" to "http",
        "log_batch_size" to 25L
    )

    private val configSettings = remoteConfigSettings {
        minimumFetchIntervalInSeconds = 1
    }

    companion object {

        private var instance: RemoteConfigManager? = null

        /**
         * Only the first call's context and listener are kept. Later calls return that instance
         * and ignore their arguments.
         */
        fun getInstance(context: Context, callBackListener: ConfigUpdateListener): RemoteConfigManager {
            if(instance == null) {
                RemoteConfigManager(context, callBackListener).also {
                    instance = it
                }
            }
            return instance!!
        }
    }

    fun start() {
        FirebaseApp.initializeApp(context)
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(defaults)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this)
    }

    /**
     * Runs whether or not the fetch succeeded, since the task result is not checked. The listener
     * then receives whichever values are active, or the defaults.
     */
    override fun onComplete(task: Task<Boolean>) {
        val configUpdates = hashMapOf<String, Any>()
        configUpdates["log_type"] = remoteConfig.getString("log_type")
        configUpdates["log_close_interval_in_minutes"] = remoteConfig.getLong("log_close_interval_in_minutes")
        configUpdates["log_batch_size"] = remoteConfig.getLong("log_batch_size")

        callBackListener.onConfigLoaded(configUpdates)
    }

}
