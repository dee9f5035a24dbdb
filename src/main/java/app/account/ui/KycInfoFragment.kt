/*
 * Shows a user's KYC information in a data-binding layout and turns the flags in a
 * KycInformationDto into "Yes"/"No" labels. The presenter is attached in onViewCreated, and each
 * state it passes to renderViewState is bound to the layout. A state with code 0 fills the labels,
 * and other successful states open a dialog. Filling the labels also starts a coroutine that reads
 * balance details from the local database on the IO dispatcher and writes the account count on
 * Main. Those jobs are cancelled in onDestroyView.
 */
package app.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.ProfileBinding3
import app.bundle.dialog.DialogCallback
import app.contacts2.PresenterFragment
import app.dialog2.DialogLauncher
import app.otp.model.ViewState
import app.ui.navigation.FragmentUtil
import com.smile.arch.model.profile.KycInformationViewState
import com.smile.common.models.BalanceDetailWrapper
import com.smile.common.models.KycInformationDto
import com.smile.common.preferences.PreferenceUtils
import com.smile.main.SmileApp
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import profile.presenter.ProfileBasePresenter
import profile.presenter.ProfilePresenter
import profile.presenter.ProfileView

class KycInfoFragment : PresenterFragment(), ProfileView {

    companion object {

        fun newInstance() = KycInfoFragment()
    }

    /**
     * Built lazily on first access, which happens in onViewCreated.
     */
    private val presenter: ProfileBasePresenter by lazy {
        ProfilePresenter()
    }

    private lateinit var binding: ProfileBinding3

    /**
     * The scope is not tied to the fragment lifecycle. onDestroyView cancels only its children, so
     * the scope stays usable when the view is recreated.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * The database read runs on the IO dispatcher. The !! throws if SmileApp.database is still
     * null.
     */
    private suspend fun queryBalancesOnIo(): BalanceDetailWrapper? {
        return withContext(Dispatchers.IO) {
            val database = SmileApp.database!!
            database.authDao().getBalanceDetail()
        }
    }

    /**
     * A null dto leaves every label untouched. The checks use substring matching, so a value such
     * as "YES" counts as "Y". The address label is "Yes" only when all eight fields contain "Y";
     * otherwise it is "Does not comply" when complianceStatus contains that phrase, and "No" in
     * any other case.
     */
    private fun bindKycInfo(dto: KycInformationDto?) {
        dto?.let {
            if (dto.panCheck.contains("Y") && dto.aadhaarCheck.contains("Y") && dto.addressCheck.contains(
                    "Y"
                ) && dto.status.contains("Y") && dto.sanctionsCheck.contains("Y") && dto.pepCheck.contains(
                    "Y"
                ) && dto.bankCheck.contains("Y") && dto.complianceStatus.contains("Y")
            ) {
                binding.addressText.text = "Yes"
            } else if (dto.complianceStatus.contains("Does not comply")) {
                binding.addressText.text = "Does not comply"
            } else {
                binding.addressText.text = "No"
            }

            // "Y" is tested before "N", so a value containing both, such as "NY", shows "Yes". A
            // value containing neither is shown as it is.
            if (dto.emailFlag.contains("Y")) {
                binding.emailText.text = "Yes"
            } else if (dto.emailFlag.contains("N")) {
                binding.emailText.text = "No"
            } else {
                binding.emailText.text = dto.emailFlag
            }

            if (dto.dateFlag.contains("Y")) {
                binding.dateText.text = "Yes"
            } else if (dto.dateFlag.contains("N")) {
                binding.dateText.text = "No"
            } else {
                binding.dateText.text = dto.dateFlag
            }

            if (dto.nameFlag.contains("Y")) {
                binding.nameText.text = "Yes"
            } else if (dto.nameFlag.contains("N")) {
                binding.nameText.text = "No"
            } else {
                binding.nameText.text = dto.nameFlag
            }

            if (dto.status.contains("Y")) {
                binding.statusText.text = "Yes"
            } else if (dto.status.contains("N")) {
                binding.statusText.text = "No"
            } else {
                binding.statusText.text = dto.status
            }

            // This returns at once. The gender label is filled later, after the database read
            // finishes.
            loadBalanceCount()

            // These are read back from the labels set above, so the phone label depends on both
            // mappings.
            val address = binding.addressText.text
            val dateText = binding.dateText.text

            // If neither branch matches, the phone label keeps its previous text. For example,
            // this happens when the address is "Does not comply" and the date flag is a raw value
            // such as "P".
            if (address == "Yes" && dateText == "Yes") {
                binding.phoneText.text = "Yes"
            } else if (address == "No" || dateText == "No") {
                binding.phoneText.text = "Non-compliant"
            }

        }
    }

    private fun loadBalanceCount() {
        scope.launch {
            val wrapper = queryBalancesOnIo()
            withContext(Dispatchers.Main) {
                wrapper?.let {
                    // The gender label is set to the size of the account list, not a gender. The
                    // !! throws if account is null.
                    binding.genderText.text = wrapper.account!!.size.toString()
                }
            }
        }
    }

    /**
     * Emits the stored customer id once and then completes.
     */
    override fun countryChanges(): Observable<Long> {
        return Observable.just(PreferenceUtils.getCustomerId())
    }

    override fun renderViewState(viewState: ViewState) {
        // The cast throws if any other ViewState subtype arrives. The binding is updated before
        // the code is examined.
        binding.setProfile(viewState as KycInformationViewState)

        when (viewState.code) {
            0 -> {
                bindKycInfo(viewState.response)
            }

            else -> {
                // A state with a nonzero code and success false shows nothing.
                if (viewState.success) {
                    when (viewState.code) {
                        // On code 6, confirming the message dialog pops this fragment off the back
                        // stack.
                        6 -> {
                            DialogLauncher.showMessageDialog(
                                requireContext(),
                                viewState.errorMessage, "OK", null, object : DialogCallback {
                                    override fun onConfirm() {
                                        FragmentUtil(requireActivity() as AppCompatActivity).popOne()
                                    }

                                    override fun onCancel() {
                                    }
                                }
                            )
                        }

                        9 -> {
                            DialogLauncher.showTextDialog(
                                requireContext(),
                                SmileApp.appContext.resources.getString(R.string.user_not_found), null
                            )
                        }

                        else -> {
                            DialogLauncher.showTextDialog(
                                requireContext(),
                                viewState.errorMessage, null
                            )
                        }
                    }
                }
            }
        }
    }

    override fun getScreenName(): String {
        return "KYC Info"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view from super is discarded and replaced by the inflated binding root.
        super.onCreateView(inflater, container, savedInstanceState)

        // Use DataBindingUtil to inflate the layout
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_kyc_information,
            container,
            false
        )

        return binding.root
    }

    /**
     * Attaches the presenter once the fragment's view hierarchy has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        // Cancelling before super stops a pending balance job from writing into the binding of a
        // destroyed view.
        scope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }
}
