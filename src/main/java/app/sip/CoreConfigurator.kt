/*
 * Pushes values from a SipConfig or an AudioSettings onto a Linphone Core, one concern per method,
 * each writing directly into the core or its IM and NAT policy objects. The methods share no state
 * and none calls another, so the caller picks which to run and in what order, and a later call
 * overwrites whatever an earlier one set on the same core property. The codec methods dereference
 * nullable lists with !!, so the config must carry both codec lists before they run.
 */
package app.sip

import android.content.Context
import app.cert.CertAssets
import org.linphone.core.Account
import org.linphone.core.Core

object CoreConfigurator {

    // 1. Video Calls
    fun disableVideo(core : Core) {
        // The policy is read, changed and then assigned back to the core, rather than relying on
        // the in-place change alone.
        val videoActivationPolicy = core.videoActivationPolicy
        videoActivationPolicy.automaticallyAccept = false
        videoActivationPolicy.automaticallyInitiate = false
        core.videoActivationPolicy = videoActivationPolicy
        // Capture, display and preview are all switched off, so no local camera stream is opened
        // even if a peer offers video.
        core.isVideoCaptureEnabled = false
        core.isVideoDisplayEnabled = false
        core.isVideoPreviewEnabled = false
    }

    // 2. Keep-Alive
    fun applyKeepAlive(sipConfig: SipConfig, core : Core) {
        core.isKeepAliveEnabled = sipConfig.isKeepAliveEnabled
    }

    // 3. Push Notifications
    fun applyPushNotification(sipConfig: SipConfig, core : Core) {
        core.setPushNotificationEnabled(sipConfig.isPushNotificationEnabled)
    }

    // 4. Audio Codecs
    fun applyAudioCodecs(sipConfig: SipConfig,core: Core) {
        // This throws a NullPointerException if the config was built without an audio codec list.
        val audioCodecs = sipConfig.audioCodecs!!
        for (codec in core.audioPayloadTypes) {
            // The exact, case-sensitive mime type must appear in the list. For example, with the
            // list ["opus", "PCMU"], a payload type named "PCMA" is disabled. An empty list
            // disables every audio payload type.
            val enabled = audioCodecs.contains(codec.mimeType)
            codec.enable(enabled)
        }
    }

    // 5. Audio Settings
    fun applyAudioSettings(audioSettings : AudioSettings,core: Core) {
        val audioPayloadTypes = core.audioPayloadTypes
        // The gain level maps to 0, 5 or 10 dB for the values 0, 1 and 2. A null value or any
        // other number leaves the current playback gain unchanged.
        when (audioSettings.speakerGain) {
       0 -> core.setPlaybackGainDb(0f)
        1 -> core.setPlaybackGainDb(5f)
        2 -> core.setPlaybackGainDb(10f)
    }

        core.setAdaptiveRateControlEnabled(true)

        core.setAdaptiveRateAlgorithm("advanced")

        // Comparing with true turns a null echoCancellation into false instead of failing.
        core.isEchoCancellationEnabled = audioSettings.echoCancellation == true
        core.isEchoLimiterEnabled = false
        core.isAudioAdaptiveJittcompEnabled = true
    }

    // 6. User-Agent
    fun applyUserAgent(sipConfig: SipConfig,core: Core) {
        core.setUserAgent(sipConfig.userAgent, null)
    }

    // 7. Default Account
    fun applyDefaultAccount(account : Account,core: Core) {
        core.defaultAccount = account
    }

    // 8. IM Notification Policy
    fun applyImPolicy(sipConfig: SipConfig,core: Core) {
        // The single messageStatusPolicy flag drives all five IMDN and is-composing switches
        // together. If the core has no IM notification policy, every line is skipped.
        core.imNotifPolicy?.setSendImdnDisplayed(sipConfig.messageStatusPolicy)
        core.imNotifPolicy?.setRecvImdnDisplayed(sipConfig.messageStatusPolicy)
        core.imNotifPolicy?.isRecvIsComposing = sipConfig.messageStatusPolicy
        core.imNotifPolicy?.isRecvImdnDelivered = sipConfig.messageStatusPolicy
        core.imNotifPolicy?.isSendImdnDelivered = sipConfig.messageStatusPolicy
    }

    // 9. NAT Policy
    fun applyNatPolicy(sipConfig: SipConfig,core: Core) {
        // If the core has no NAT policy, none of these settings is applied.
        core.natPolicy?.stunServer = sipConfig.stunServer
        core.natPolicy?.stunServerUsername = sipConfig.stunUsername
        // The TURN flag also enables TCP transport for TURN, so the two always match.
        core.natPolicy?.isTurnEnabled = sipConfig.isTurnEnabled
        core.natPolicy?.isTcpTurnTransportEnabled = sipConfig.isTurnEnabled
        core.natPolicy?.isStunEnabled = sipConfig.isStunEnabled
        core.natPolicy?.isIceEnabled = sipConfig.isIceEnabled
    }

    // 10. TLS Certificates
    fun applyTlsCertificates(sipConfig: SipConfig, core: Core, context: Context) {
        // The transport must equal "TLS" exactly, so "tls" or a null transport installs no
        // certificate.
        if (sipConfig.transport == "TLS") {
            // Each matched country value loads its own bundled PEM file and turns on certificate
            // and CN checks. Any other value sets no certificate path.
            when (sipConfig.selectedCountry) {
                1 -> {
                    core.setTlsCertPath(CertAssets.getCertFile(context, "rootca.pem").absolutePath)
                    core.verifyServerCertificates(true)
                    core.verifyServerCn(true)
                }
                3 -> { // Tanzania
                    core.setTlsCertPath(CertAssets.getCertFile(context, "rootca_TZ.pem").absolutePath)
                    core.verifyServerCertificates(true)
                    core.verifyServerCn(true)
                }
            }
        }
    }

    // 11. Video Codecs
    fun applyVideoCodecs(sipConfig: SipConfig,core: Core) {
        // This throws if the video codec list is null, and it enables only the payload types whose
        // mime types appear in the list.
        val videoCodecs = sipConfig.videoCodecs!!
        for (codec in core.videoPayloadTypes) {
            val enabled = videoCodecs.contains(codec.mimeType)
            codec.enable(enabled)
        }
    }
}
