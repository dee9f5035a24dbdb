/*
 * Drives a PIN-entry screen that checks a one-time code sent to a phone number. It passes user
 * input to an OtpVerifyViewModel and reacts to the states that view model renders back. The view
 * model is attached in onViewCreated and detached in onDestroyView, and it reads three streams:
 * PIN edits, submit clicks that pass the length check, and resend clicks. A state with code 0
 * routes onward by host activity; any other state is bound to the layout and may restart or reset
 * the resend countdown or show a dialog.
 */
package app.otp2

import io.reactivex.rxjava3.core.Observable
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import app.logging.Logger
import io.reactivex.rxjava3.subjects.PublishSubject
import app.sms.SmsOtpRetriever
import app.dialog2.MemoryCache
import app.dialog2.KeyboardUtils
import app.dialog2.DialogLauncher
import app.bundle.dialog.DialogCallback
import app.ui.navigation.FragmentUtil
import app.contacts2.PermissionFragment
import app.binding.PinCodeBindingBase
import app.otp3.OtpVerificationViewState
import app.otp4.OtpVerifyView
import app.otp4.OtpVerifyViewModel
import app.otp.model.ViewState
import app.signup.RecoverPasswordFragment
import app.congrats.CongratsFragment
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.smile.R
import com.smile.common.preferences.SmilePreferences
import com.smile.ui.auth.GuestActivity
import com.smile.ui.dashboard.DashboardActivity
import com.smile.ui.passwordrecovery.PasswordRecoveryActivity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.TimeUnit

class OtpVerificationFragment : PermissionFragment(), OtpVerifyView {
  companion object {
    private val phoneNumberKey = "PHONE_NUMBER"
    fun getArgumentKey() = phoneNumberKey
    /**
     * Stores the number under the same key that onCreate reads back.
     */
    fun newInstance(phoneNumber: String): OtpVerificationFragment {
      val bundle = Bundle()
      bundle.putString(getArgumentKey(), phoneNumber)
      val otpVerificationFragment = OtpVerificationFragment()
      otpVerificationFragment.arguments = bundle
      return otpVerificationFragment
    }
  }

  private lateinit var phoneNumber: String
  private lateinit var binding: PinCodeBindingBase


  /**
   * Lazy, so the activity is first needed at attachView in onViewCreated.
   */
  private val presenter: OtpVerifyViewModel by lazy { OtpVerifyViewModel(requireActivity()) }
  /**
   * Kept so a restart or onDestroyView can cancel the running countdown; null until the first
   * start.
   */
  private var resendTimer: CountDownTimer? = null

  override fun onCreate(inst: Bundle?) {
    super.onCreate(inst)
    val bundle = arguments
    if (bundle != null) {
      // A missing key yields an empty string; absent arguments leave phoneNumber uninitialised, so
      // reading it would throw.
      phoneNumber = bundle.getString(getArgumentKey(), "")
    }

  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, inst: Bundle?): View {
    binding = DataBindingUtil.inflate(inflater, R.layout.otp_fragment, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    Logger.log("onDestroy", Throwable(), "onDestroyView called in OtpVerificationFragment")
    // Unbinds state, cancels the countdown and detaches the view model before the view is torn
    // down, so no tick or render touches a destroyed binding.
    binding.viewModel = null
    resetResendButton()
    presenter.detachView()
    System.runFinalization()
    System.gc()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.submitButton.isEnabled = true
    try {
      // For "0123456789", indices 3 to 6 become "***", giving "012***6789". A number shorter than
      // seven characters makes replaceRange throw, and the empty catch keeps the title from the
      // layout.
      if (getString(R.string.code_sent_to).length > 7) {
        // Mask the middle digits of the phone number
        binding.pinCodeTitleTV.text =
            getString(R.string.code_sent_to) + " " + phoneNumber.replaceRange(phoneNumber.length - 7, phoneNumber.length - 4, "***")
      }
    } catch (e: Exception) {
    }

    presenter.attachView(this@OtpVerificationFragment)

    KeyboardUtils.showKeyboard(requireActivity(), binding.pinCodeView)

    startResendTimer()
    setupBackButton()
  }

  private fun resetResendButton() {
    resendTimer?.cancel()
    binding.pinCodeTV.isEnabled = true
    binding.pinCodeTV.text = getString(R.string.resend_code)
  }

  private fun startResendTimer() {
    resendTimer?.cancel()
    // Runs for 30 seconds and ticks each second; 29999 ms shows "29 SECOND" because toSeconds
    // truncates. resendClicks disables the label, and onFinish enables it again.
    resendTimer = object : CountDownTimer(30000, 1000) {
      override fun onTick(millisUntilFinished: Long) {
        binding.pinCodeTV.text = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
            .toString() + " SECOND"
      }

      override fun onFinish() {
        binding.pinCodeTV.isEnabled = true
        binding.pinCodeTV.text = getString(R.string.resend_code)
      }
    }
    resendTimer?.start()
  }

  private fun setupBackButton() {
    binding.backButton.setOnClickListener {
      // Stops SMS retrieval before leaving, as render does on code 0.
      SmsOtpRetriever.getInstance(requireContext()).stop()
      FragmentUtil(requireActivity() as AppCompatActivity).popOne()
    }
  }

  override fun render(viewState: ViewState) {
    // The screen shown next depends on the host activity; the guest branch writes guest
    // preferences, opens the dashboard and finishes this activity.
    if (viewState.code == 0) {
      SmsOtpRetriever.getInstance(requireContext()).stop()
      if (activity is PasswordRecoveryActivity) {
        FragmentUtil(activity as AppCompatActivity).replaceFragment(RecoverPasswordFragment(), R.id.container)
      } else if (activity is GuestActivity) {
        SmilePreferences.requireInstance().putString("customer_name", "Guest");
        SmilePreferences.requireInstance().putString("CUSTOMER_ID_KEY", "0");
        SmilePreferences.requireInstance().putBoolean("is_guest", true)
        SmilePreferences.requireInstance().putString("guesttokenUUID", "00000000-0000-0000-0000-000000000000")
        startActivity(Intent(requireActivity(), DashboardActivity::class.java));
        activity?.finish()
      } else {
        FragmentUtil(activity as AppCompatActivity).replaceFragment(CongratsFragment(), R.id.container)
      }
    } else {
      // The cast throws for any other ViewState type. Binding happens first so that submitClicks
      // reads back this state.
      binding.viewModel = viewState as OtpVerificationViewState
      binding.executePendingBindings()
      // Code 10 restarts the countdown; code 11 cancels it and enables the resend label.
      if (viewState.code == 10) {
        startResendTimer()
      } else if (viewState.code == 11) {
        resetResendButton()
      }
      // This branch re-enables submit and shows errorMessage. Code 7 gets a dialog whose positive
      // button stops SMS retrieval, clears MemoryCache and finishes the activity.
      if (viewState.success) {
        binding.submitButton.isEnabled = true
        if (viewState.code == 7) {
          DialogLauncher.showErrorDialog(requireContext(), viewState.errorMessage, object : DialogCallback {
            override fun onNegative() {
            }

            override fun onPositive() {
              SmsOtpRetriever.getInstance(activity!!)
                  .stop()
              MemoryCache.getInstance()
                  .clear()
              activity?.finish()
            }
          })
        } else {
          DialogLauncher.showErrorDialog(requireContext(), viewState.errorMessage)
        }
      }
    }
  }

  /**
   * skipInitialValue drops the text present at subscription, so only edits are emitted.
   */
  override fun pinCodeChanges(): Observable<out String> = binding.pinCodeView.textChanges().skipInitialValue().map { it.toString() }

  override fun submitClicks(): Observable<OtpVerificationViewState> {
    // A subject bridges the listener, so codes under six characters show a hint and emit nothing.
    val submitClicks = PublishSubject.create<Boolean>()
    binding.submitButton.setOnClickListener { view ->
      binding.codeDescriptionTV.setText("")
      if (binding.pinCodeView.text.toString().length < 6) {
        binding.codeDescriptionTV.setText(getString(R.string.pin_code_charters))
      } else {
        // Stays disabled until a render with success true, which blocks repeat submits.
        binding.submitButton.isEnabled = false
        submitClicks.onNext(true)
      }
    }

    // Hides the keyboard and emits the state currently bound to the layout.
    return submitClicks.map {
      KeyboardUtils.hideKeyboard(requireActivity())
      binding.viewModel as OtpVerificationViewState
    }
  }

  /**
   * Disabled until the countdown ends or code 11 resets it.
   */
  override fun resendClicks() = binding.pinCodeTV.clicks()
      .doOnNext { binding.pinCodeTV.isEnabled = false }

}
