/*
 * Holds optional audio preferences read by CoreConfigurator.applyAudioSettings, where a null echo
 * flag counts as off and a null gain changes nothing.
 */
package app.sip

data class AudioSettings(
    val echoCancellation: Boolean?,
    val adaptiveRateControl: Boolean?,
    val enableLowCpuUsage: Boolean?,
    val speakerGain: Int?
){
    override fun toString(): String {
        return "SIPAudioSettings(echoCancellation=$echoCancellation, " +
                "adaptiveRateControl=$adaptiveRateControl, " +
                "enableLowCpuUsage=$enableLowCpuUsage, " +
                "speakerGain=$speakerGain)"
    }
}
