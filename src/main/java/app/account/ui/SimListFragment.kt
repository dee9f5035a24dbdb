/*
 * Shows the SIM and device details of one profile. newInstance records the profile id, and
 * loadIntent hands it to the presenter bound in onViewCreated. render then fills the views from
 * the returned SimDeviceViewState. Code 0 shows the details layout. Other states with the success
 * flag show one of three results: the bundle error for code 9, a placeholder for an empty device
 * list, or a message dialog that pops the screen. bindSimDevices sorts each device into the SIM
 * fields or the header fields by its name.
 */
package app.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.ProfileDetailsBinding
import app.bundle.dialog.DialogCallback
import app.contacts2.PresenterFragment
import app.dialog2.DialogLauncher
import app.otp.model.ViewState
import app.ui.navigation.FragmentUtil
import com.smile.arch.model.profile.SimDeviceViewState
import com.smile.common.models.SimDeviceDto
import io.reactivex.rxjava3.core.Observable
import profile.presenter.DeviceProfilePresenter
import profile.presenter.DeviceProfileView
import profile.presenter.PresenterBase
import java.util.ArrayList

class SimListFragment : PresenterFragment(), DeviceProfileView {

    private lateinit var binding: ProfileDetailsBinding

    /**
     * Created lazily once per fragment instance and rebound with each new view.
     */
    private val viewModel: PresenterBase by lazy {
        DeviceProfilePresenter()
    }

    override fun getScreenName(): String {
        return getString(R.string.profile_header_details)
    }

    /**
     * profileId is held in the companion object, so every instance shares it and reads the value
     * from the most recent newInstance call; each instance's arguments hold its own, which
     * onViewCreated sets again.
     */
    companion object Factory {
        private var profileId = 0L
        private fun setProfileId(profileId: Long) {
            Factory.profileId = profileId
        }

        fun newInstance(profileId: Long): SimListFragment {
            setProfileId(profileId)
            val instance = SimListFragment()
            // The argument lets an instance the framework recreates without newInstance restore
            // its own id.
            instance.arguments = Bundle().apply { putLong("profileId", profileId) }
            return instance
        }
    }

    override fun loadIntent(): Observable<Long> {
        // Emits the shared id once, at subscription.
        return Observable.just(profileId)
    }

    override fun render(viewState: ViewState) {
        // Any state other than SimDeviceViewState throws ClassCastException.
        binding.setProfile(viewState as SimDeviceViewState)
        if (viewState.code == 0) {
            binding.nameText.visibility = View.GONE
            binding.detailsLayout.visibility = View.VISIBLE
            val deviceList: ArrayList<SimDeviceDto>? = viewState.deviceList
            // On code 0 the list must be non-null.
            bindSimDevices(deviceList!!)
        } else if (viewState.success) {
            if (viewState.code == 9) {
                DialogLauncher.showErrorDialog(requireContext(), requireContext().resources.getString(R.string.bundle_error))
            } else {
                val deviceList: ArrayList<SimDeviceDto>? = viewState.deviceList
                // An empty list shows the placeholder. INVISIBLE keeps the space of the details
                // layout.
                if (deviceList!!.isEmpty()) {
                    binding.nameText.visibility = View.VISIBLE
                    binding.detailsLayout.visibility = View.INVISIBLE
                } else {
                    DialogLauncher.showMessageDialog(requireContext(), viewState.errorMessage, getString(R.string.ok_btn), null, object: DialogCallback {

                        override fun onConfirm() {
                            FragmentUtil(requireActivity() as AppCompatActivity).popOne()
                        }

                        override fun onCancel() {

                        }

                    })
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The result of super is discarded; the inflated binding root is the view returned.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.sim_device_information_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before bind, so loadIntent reads this instance's id. A missing key yields 0.
        arguments?.let { setProfileId(it.getLong("profileId")) }
        viewModel.bind(this)
    }

    override fun onDestroyView() {
        // Detached before super, while the view still exists; onViewCreated binds again.
        viewModel.detach()
        super.onDestroyView()
    }

    private fun bindSimDevices(deviceList: ArrayList<SimDeviceDto>) {
        // Later devices overwrite earlier ones. For example, with SIM A, router B and SIM C, the
        // SIM fields show C and the header shows B.
        for(s in deviceList){
            // The device name must be non-null. The match is case-sensitive, so "sim card" goes to
            // the header branch.
            if (s.getDeviceName()!!.contains("SIM")) {
                binding.countryText.text = s.getSmileNumber()
                binding.zipText.text = s.getSerialNumber()
                binding.cityText.text = s.getPurchaseDate()
                binding.emailText.text = s.getActivationDate()
                binding.statusText.text = s.getLastUsedDate()
            } else {
                // The header is only ever made visible here and is never hidden again.
                binding.headerLayout.visibility = View.VISIBLE
                binding.phoneText.text = s.getDeviceName()
                binding.addressText.text = s.getSerialNumber()
            }
        }
    }

}
