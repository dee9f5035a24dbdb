package app.voice

import com.smile.common.models.VoiceMinDto

/**
 * What VoiceMinuteCalculator reports the voice minutes to. AccountBalanceFragment imports the pair as
 * GsmNumberLoader/GsmNumberListener (one class under two names) and shows the result in its voice panel.
 */
interface VoiceMinuteListener {
    fun showVoiceBalances(voiceMinDto: VoiceMinDto)
}
