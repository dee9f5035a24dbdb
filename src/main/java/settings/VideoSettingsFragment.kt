/*
 * Shows the video call settings with three spinners for size, frame rate and bitrate, each backed
 * by an int key in SmilePreferences. Setup gives each spinner a listener and a resource-backed
 * adapter, then the stored positions are selected. Each listener writes the chosen position back,
 * so the preferences hold list indices rather than the displayed values.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import app.binding.VideoSettingsBinding
import app.contacts2.PermissionFragment
import com.smile.common.preferences.SmilePreferences

class VideoSettingsFragment : PermissionFragment() {

    /**
     * Set in onCreateView; the setup and load methods run from onViewCreated and rely on it.
     */
    private lateinit var binding: VideoSettingsBinding

    companion object Factory {
        fun create(): VideoSettingsFragment {
            val fragment = VideoSettingsFragment()
            val args = Bundle(1)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stores the selected index of video_resolutions under sip_video_size; reordering that array
     * changes what stored indices select.
     */
    class SizeSelectionListener : AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {

        override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {

        }

        override fun onItemSelected(adapter: AdapterView<*>?, view: View?, pos: Int, l: Long) {
            SmilePreferences.getInstance().putInt("sip_video_size", pos)
        }

        override fun onNothingSelected(p0: AdapterView<*>?) {
        }
    }

    /**
     * Same pattern for sip_video_fps, indexing video_resolution_framerates.
     */
    class FpsSelectionListener : AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {

        override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {

        }

        override fun onItemSelected(adapter: AdapterView<*>?, view: View?, pos: Int, l: Long) {
            SmilePreferences.getInstance().putInt("sip_video_fps", pos)
        }

        override fun onNothingSelected(p0: AdapterView<*>?) {
        }
    }

    /**
     * Same pattern for sip_video_bitrate, indexing video_bitrates.
     */
    class BitrateSelectionListener : AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {

        override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {

        }

        override fun onItemSelected(adapter: AdapterView<*>?, view: View?, pos: Int, l: Long) {
            SmilePreferences.getInstance().putInt("sip_video_bitrate", pos)
        }

        override fun onNothingSelected(p0: AdapterView<*>?) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?):
            View {

        binding = DataBindingUtil.inflate(inflater, R.layout.layout_video_call_settings, parent, false)

        return binding.root
    }

    private fun setupSizeSpinner() {
        binding.spinnerSize.onItemSelectedListener  = SizeSelectionListener()
        val adapter = ArrayAdapter.createFromResource(requireContext(), R.array.video_resolutions, android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerSize.setAdapter(adapter)
    }


    private fun setupFpsSpinner() {
        binding.spinnerFps.onItemSelectedListener  = FpsSelectionListener()
        val adapter = ArrayAdapter.createFromResource(requireContext(), R.array.video_resolution_framerates, android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerFps.setAdapter(adapter)
    }

    private fun setupBitrateSpinner() {
        binding.spinnerBitrate.onItemSelectedListener  = BitrateSelectionListener()
        val adapter = ArrayAdapter.createFromResource(requireContext(), R.array.video_bitrates, android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerBitrate.setAdapter(adapter)
    }

    private fun setupSpinners() {
        setupSizeSpinner()
        setupFpsSpinner()
        setupBitrateSpinner()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSpinners()
        // Runs after setupSpinners so each spinner already has its items when the stored index is
        // selected; the selection may be reported to its listener, which saves the same index
        // again.
        loadVideoSettings()
    }

    private fun loadVideoSettings() {
        // An exception from any read skips the remaining spinners, e.g. if the size read fails,
        // fps and bitrate keep their layout selection; the error is printed and not rethrown.
        try {
            val sharedPrefs = SmilePreferences.getInstance()
            // With nothing stored, size and fps select index 1 and bitrate index 2, the second and
            // third entries of their arrays; each elvis fallback repeats that default.
            binding.spinnerSize?.setSelection(sharedPrefs.getInt("sip_video_size", 1)?: 1)
            binding.spinnerFps?.setSelection(sharedPrefs.getInt("sip_video_fps", 1)?: 1)
            binding.spinnerBitrate?.setSelection(sharedPrefs.getInt("sip_video_bitrate", 2)?: 2)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }
}
