/*
 * Shows a voice-service account confirmation screen and then hands off to Dashboard. onCreate
 * reads the auth info from the arguments, onCreateView inflates the binding, and onViewCreated
 * fills the views, in that order. The hint text depends on the selected country, and the message
 * shows the stored account name. The submit button records a login flag, then starts Dashboard
 * with the auth info and closes the host activity.
 */
package app.contact2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.auth.AuthInfo as AuthInfo2
import app.binding.ActionButtonBinding
import app.contacts2.PermissionFragment
import app.logging3.PrefsStore
import com.smile.common.preferences.PreferenceUtils
import com.obderen.ui.dashboard.Dashboard

class VoiceAccountFragment : PermissionFragment() {

    private lateinit var binding: ActionButtonBinding
    /**
     * Set only when arguments exist, and read later by the submit button's click listener.
     */
    private lateinit var authInfo: AuthInfo2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            authInfo = it.getSerializable("authInfo") as AuthInfo2
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.congrats_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        try {
            binding.progressBar.visibility = View.GONE

            // Codes 2 and 3 pick Portuguese and French, while 1 and any other value, such as 0,
            // fall back to English.
            when (PreferenceUtils.getSelectedCountry()) {
                1 -> {
                    binding.hintText.text =
                        requireContext().getString(R.string.english)
                }

                2 -> {
                    binding.hintText.text =
                        requireContext().getString(R.string.voice_selected_country_portuguese)
                }

                3 -> {
                    binding.hintText.text = requireContext().getString(R.string.french)
                }

                else -> {
                    binding.hintText.text =
                        requireContext().getString(R.string.english)
                }
            }
            // An empty default means the message shows an empty account name when nothing is
            // stored under "accounts".
            val voiceAccountName = PrefsStore.getInstance().getString("accounts","")
            binding.errorText.text = String.format(
                requireContext().getString(R.string.voice_service_account),
                voiceAccountName
            )
            binding.submitButton.setOnClickListener {
                // The flag is written before navigation, so it is already stored when Dashboard
                // starts.
                PrefsStore.getInstance().putBoolean("comLogin",true)
                openDashboard(authInfo)
            }
        } catch (e: Exception) {
            // View setup failures are ignored
        }
    }

    private fun openDashboard(authInfo: AuthInfo2) {
        val intent = Intent(requireContext(), Dashboard::class.java)
        val b = Bundle()
        // Dashboard receives a nested bundle: the "voice_account" extra holds the bundle, and the
        // auth info sits inside it under "auth_info".
        b.putSerializable("auth_info", authInfo)
        intent.putExtra("voice_account", b)
        startActivity(intent)
        // Finishing the host activity keeps Back on Dashboard from returning to this screen.
        activity?.finish()
    }

    companion object {
        /**
         * The intended way to build this fragment; it stores the
         * auth info under the "authInfo" key that onCreate reads back.
         */
        fun newInstance(authInfo: AuthInfo2): VoiceAccountFragment = VoiceAccountFragment().apply {
            arguments = Bundle().apply {
                putSerializable("authInfo", authInfo)
            }
        }
    }
}
