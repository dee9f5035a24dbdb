package login

import app.sip.AudioSettings
import app.sip.SipConfig
import com.smile.common.preferences.PreferenceUtils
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

    /** The SIP account that voice activation stored (OtpRegistrationRepository), for the selected country. */
    @JvmStatic
    fun settingsForCountry(countryCode: String): SipConfig {
        val preferences = SmilePreferences.requireInstance()
        val builder = SipConfig.Builder()
            .setUsername(preferences.getString("sip_username", "") ?: "")
            .setPassword(preferences.getString("sip_password", "") ?: "")
            .setDomain(preferences.getString("SIP_domain", "") ?: "")
            .setProxy(preferences.getString("SIP_outbound_proxy", "") ?: "")
            .setOutboundProxy(preferences.getString("SIP_use_outbound_proxy", "false").toBoolean())
            .setTransport(preferences.getString("SIP_transport_type", "UDP") ?: "UDP")
            .setKeepAlive((preferences.getString("SIP_keep_alive_timeout", "0")?.toIntOrNull() ?: 0) > 0)
            .setSelectedCountry(PreferenceUtils.getSelectedCountry() ?: 1)
            // The account carries no port or codecs: the SIP port of its transport, and the audio codecs
            // CoreConfigurator enables (video stays off, see CoreConfigurator.disableVideo).
            .setPort(if (preferences.getString("SIP_transport_type", "UDP").equals("TLS", true)) 5061 else 5060)
            .setAudioCodecs(listOf("opus", "PCMU", "PCMA"))
            .setVideoCodecs(emptyList())
        return builder.build()
    }

    /** The audio options the user set in AudioSettingsFragment. */
    @JvmStatic
    fun defaultSettings(): AudioSettings {
        val preferences = SmilePreferences.requireInstance()
        return AudioSettings(
            preferences.getBoolean("sip_audio_echo_cancellation", false),
            preferences.getBoolean("sip_audio_adaptive_control", false),
            preferences.getBoolean("sip_audio_low_cpu", false),
            preferences.getInt("sip_audio_speaker_gain", 0)
        )
    }
}
