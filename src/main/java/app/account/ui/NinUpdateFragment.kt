/*
 * Lets the user submit a national identity number and saves the customer record the server
 * returns. onViewCreated binds the presenter to this view, which supplies NIN text changes and
 * validated submit clicks and gets states back through render. A state with code 0 and customer
 * JSON writes the NIN and the customer object to preferences, then shows a dialog whose confirm
 * button pops this screen. Other states with the success flag set show an error dialog once. The
 * presenter is detached on each view teardown and cleared only when the fragment itself is
 * destroyed.
 */
package app.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.ActionBinding
import app.bundle.dialog.DialogCallback
import checkout.CheckoutViewModel
import app.contacts2.PresenterFragment
import app.dialog2.DialogLauncher
import app.dialog2.KeyboardUtils
import app.otp.model.ViewState
import app.ui.navigation.FragmentUtil
import com.google.gson.GsonBuilder
import com.smile.common.models.CustomerDto
import com.smile.common.preferences.PreferenceUtils
import com.smile.common.preferences.SmilePreferences
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.json.JSONObject
import presenter.IntentPresenter
import presenter.IntentPresenterBase
import presenter.IntentView

/**
 * The constructor is public so the framework can recreate the fragment; create instances with newInstance.
 */
class NinUpdateFragment : PresenterFragment(), IntentView {
    private lateinit var binding: ActionBinding

    /**
     * Created on first use and kept across view recreation, so detach and bind can pair up on each
     * view.
     */
    private val viewModel: IntentPresenterBase by lazy {
        IntentPresenter()
    }

    /**
     * One subject serves every subscriber of submitClicks; it emits only after the input passes
     * validation.
     */
    private val ninSubject: PublishSubject<CheckoutViewModel> = PublishSubject.create()

    override fun render(viewState: ViewState) {
        // The bound model is set before any branch, because submitClicks later emits
        // binding.viewModel. Any other ViewState type throws ClassCastException.
        binding.viewModel = viewState as CheckoutViewModel
        if (viewState.code == 0) {
            val model = viewState as CheckoutViewModel
            if (!model.customerJson.isNullOrEmpty()) {
                // Throws JSONException if the text is malformed or lacks a "customer" object or
                // its nationalIdentityNumber field.
                val obj = JSONObject(model.customerJson!!)
                val customerObject = obj.getJSONObject("customer")
                SmilePreferences.getInstance().putString("customer_nin", customerObject.getString("nationalIdentityNumber"))
                // The whole customer object replaces the saved details that loadSavedCustomer
                // reads.
                PreferenceUtils.setCustomerDetails(customerObject.toString())
                DialogLauncher.showTextDialog(requireContext(), "Your NIN information has been updated successfully", object : DialogCallback {
                    override fun onConfirm() {
                        FragmentUtil(requireActivity() as AppCompatActivity).popOne()
                    }

                    override fun onCancel() {
                    }

                })
            }

        } else if (viewState.success) {

            // requireContext would throw once the fragment is detached, so no dialog is shown
            // then.
            if (!isAdded) {
                return
            }
            // Clearing the flag means rendering the same state again skips this branch and shows
            // no second dialog.
            viewState.success = false
            // Code 9 shows the generic bundle_error text; any other code shows the server's
            // message.
            if (viewState.code == 9) {
                DialogLauncher.showErrorDialog(requireContext(), requireContext().resources.getString(R.string.bundle_error))
            } else {
                DialogLauncher.showErrorDialog(requireContext(), viewState.errorMessage)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_update_nin_information, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Fragments run onDestroyView before onDestroy, so detach has already happened by the time
        // clear runs.
        viewModel.clear()
    }

    override fun onDestroyView() {
        viewModel.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must be inflated before bind, because the presenter subscribes to streams that
        // read binding views.
        viewModel.bind(this)
        loadSavedCustomer()
    }

    /**
     * Shows the saved customer's email and mobile number
     */

    private fun loadSavedCustomer() {
        try {
            val details = PreferenceUtils.getCustomerDetails()
            // Gson returns null for null input, which let skips. Any exception leaves both fields
            // empty.
            val gson = GsonBuilder().create().fromJson(details, CustomerDto::class.java)
            gson?.let {
                binding.emailText.setText(it.email)
                binding.mobileText.setText(it.registeredMobileNumber)

            }
        } catch (e: Exception) {
        }
    }

    override fun getScreenName(): String {
        return "Update NIN information"
    }

    override fun ninChanges(): Observable<String> {
        // skipInitialValue drops the current text on subscription, so only user edits reach the
        // presenter.
        return binding.ninInput.textChanges().skipInitialValue().map { it.toString() }
    }

    override fun submitClicks(): Observable<CheckoutViewModel> {

        // Each call replaces the earlier click listener, and every call returns the same subject.
        binding.submitButton.setOnClickListener {
            KeyboardUtils.clearFocusAndHide(requireActivity(), binding.ninInput)
            // Empty input, or input under 11 characters such as "1234567890", sets an error and
            // emits nothing. Eleven or more characters emit the model.
            if(binding.ninInput.text.toString().isEmpty()){
                binding.ninInput.error = "NIN is required"
            }else if(binding.ninInput.text.toString().length < 11){
                binding.ninInput.error = "Enter valid NIN"
            }else{
                // binding.viewModel is non-null only after render has run at least once.
                ninSubject.onNext(binding.viewModel!!)
            }
        }
        return ninSubject

    }

    companion object Factory {

        fun newInstance(): NinUpdateFragment {
            return NinUpdateFragment()
        }
    }

}
