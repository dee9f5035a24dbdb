/*
 * Stores the time of the last location update as a long in a PreferencesStore, under the
 * "OneSignal" group and the "OS_LAST_LOCATION_TIME" key.
 */
package location

import locationapi.LocationTimeStore
import prefs.PreferencesStore

class LocationPrefs(private val _prefs: PreferencesStore) : LocationTimeStore {



    /**
     * Before anything is saved, reads give -600000. The !! throws if the store returns null.
     */
    override var lastLocationTime: Long
        get() = _prefs.getLong("OneSignal", "OS_LAST_LOCATION_TIME", -600000L)!!
        set(newValue) = _prefs.saveLong("OneSignal", "OS_LAST_LOCATION_TIME", newValue)


}
