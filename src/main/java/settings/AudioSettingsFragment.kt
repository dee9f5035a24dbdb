/*
 * Shows the audio call settings and keeps each control in step with a SmilePreferences key. On
 * view creation the speaker-gain spinner gets its listener and resource list, stored values are
 * read into the spinner and switches, and then each switch gets a click listener that writes its
 * new state back. The spinner stores the selected position, not the label.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import app.binding.SwitchSettingsBinding
import app.contacts2.PermissionFragment
import app.util.AppUtil
import com.smile.common.preferences.SmilePreferences

class AudioSettingsFragment : PermissionFragment() {

    /**
     * Set in onCreateView; every later method reads it, so none may run before that call.
     */
    private lateinit var binding: SwitchSettingsBinding
    private var items: ArrayList<out String?>? = null

    companion object Factory {
        fun create(): AudioSettingsFragment {
            val fragment = AudioSettingsFragment()
            val args = Bundle(1)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Writes the selected position to sip_audio_speaker_gain; the value is an index into
     * audio_decibel_speaker_gain, so reordering that array changes what saved values select.
     */
    class SpeakerGainListener : AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {

        override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {

        }

        override fun onItemSelected(adapter: AdapterView<*>?, view: View?, pos: Int, l: Long) {
            SmilePreferences.getInstance().putInt("sip_audio_speaker_gain", pos)
        }

        override fun onNothingSelected(p0: AdapterView<*>?) {
        }
    }

    private fun setupSpeakerGainSpinner() {
        binding.spinner.onItemSelectedListener = SpeakerGainListener()
        val adapter = ArrayAdapter.createFromResource(requireContext(), R.array.audio_decibel_speaker_gain, android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinner.setAdapter(adapter)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?):
            View {

        binding = DataBindingUtil.inflate(inflater, R.layout.layout_audio_call_settings, parent, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        items = AppUtil.getItems() as ArrayList<out String?>?
        setupSpeakerGainSpinner()
        // Runs after the spinner has its adapter, so setSelection can pick the stored index; that
        // selection may be reported to SpeakerGainListener, which saves the same index again.
        loadAudioSettings()
        bindClickListeners()
    }

    private fun loadAudioSettings() {
        // Any exception stops the remaining reads, so controls after the failing one keep their
        // layout state; it is printed and not rethrown.
        try {
            val sharedPrefs = SmilePreferences.getInstance()
            // Each elvis fallback repeats the default passed to getBoolean, so a null result gives
            // the same state as a missing key, e.g. no keypad_vibration leaves the switch checked.
            binding.vibrateSwitch?.isChecked = sharedPrefs.getBoolean("keypad_vibration", true)?: true
            binding.soundSwitch?.isChecked = sharedPrefs.getBoolean("keypad_tones", true)?: true
            binding.notifySwitch?.isChecked = sharedPrefs.getBoolean("sip_audio_echo_cancellation", false)?: false
            binding.autoSwitch?.isChecked = sharedPrefs.getBoolean("sip_audio_adaptive_control", false)?: false
            binding.darkSwitch?.isChecked = sharedPrefs.getBoolean("incoming_call_vibration", false)?: false
            binding.spinner?.setSelection(sharedPrefs.getInt("sip_audio_speaker_gain", 0)?: 0)
            binding.wifiSwitch?.isChecked = sharedPrefs.getBoolean("switch_proximity_sensor", true)?: true
            binding.syncSwitch?.isChecked = sharedPrefs.getBoolean("sip_audio_low_cpu", false)?: false
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    /**
     * CompoundButton toggles its checked state before the click listener runs, so each handler
     * stores the new state; setting isChecked in code does not call these handlers.
     */
    private fun bindClickListeners() {
        val sharedPrefs: SmilePreferences = SmilePreferences.getInstance()
        binding.vibrateSwitch?.setOnClickListener {
            sharedPrefs.putBoolean("keypad_vibration", binding.vibrateSwitch.isChecked)
        }
        binding.soundSwitch?.setOnClickListener {
            sharedPrefs.putBoolean("keypad_tones", binding.soundSwitch.isChecked)
        }
        binding.notifySwitch?.setOnClickListener {
            sharedPrefs.putBoolean("sip_audio_echo_cancellation", binding.notifySwitch.isChecked)
        }
        binding.autoSwitch?.setOnClickListener {
            sharedPrefs.putBoolean("sip_audio_adaptive_control", binding.autoSwitch.isChecked)
        }
        // Each key here must match the one read for the same switch in loadAudioSettings, or the
        // switch would show a different value from the one it saved.
        binding.darkSwitch?.setOnClickListener {
            sharedPrefs.putBoolean("incoming_call_vibration", binding.darkSwitch.isChecked)
        }
        binding.wifiSwitch?.setOnClickListener {
            sharedPrefs.putBoolean("switch_proximity_sensor", binding.wifiSwitch.isChecked)
        }
        binding.syncSwitch?.setOnClickListener {
            sharedPrefs.putBoolean("sip_audio_low_cpu", binding.syncSwitch.isChecked)
        }
    }


}
