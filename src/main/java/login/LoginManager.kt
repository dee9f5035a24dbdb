package login

import com.smile.common.preferences.SmilePreferences

/** The signed-in session: logout (AppUtils.logout, SettingsFragment) ends it by dropping the token login stored. */
object LoginManager {

    @JvmStatic
    fun clearSession() {
        val preferences = SmilePreferences.getSharedInstance()
        preferences.remove("tokenUUID")
        preferences.remove("smileTokenExpiry")
        preferences.remove("is_login_customer")
    }
}
