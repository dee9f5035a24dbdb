package app.contact2

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.auth.AuthInfo as AuthInfo2
import app.contacts2.PermissionFragment
import app.binding.ToolbarFormBinding
import app.bundle.dialog.DialogCallback
import app.crypto.AesCipher
import app.dialog2.DialogLauncher
import app.dialog2.KeyboardUtils
import app.dialog2.MemoryCache
import app.otp.OtpFlowProcessor
import app.otp.OtpView
import app.otp.model.ViewState
import app.otp3.OtpVerificationViewState
import app.logging3.PrefsStore
import app.smile.repository.SmileBalanceRepository
import app.sms.SmsOtpRetriever
import app.ui.navigation.FragmentUtil
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import com.smile.common.database.SmileDatabase
import com.smile.main.R
import com.smile.main.SmileApp
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.TimeUnit

class PinVerificationFragment : PermissionFragment(),
    OtpView {
    private var countDownTimer: CountDownTimer? = null
    private var syncDisposable: Disposable? = null
    private lateinit var binding: ToolbarFormBinding

    private lateinit var phoneNumber: String
    private lateinit var gsmNumber: String
    private var resendPending = false
    private val scope = CoroutineScope(Dispatchers.Main)
    private val database: SmileDatabase = SmileApp.database!!
    /**
     * Lazy because requireContext() throws before the fragment is attached; first used in
     * onViewCreated.
     */
    private val serviceLazy = lazy {
        OtpFlowProcessor(SmsOtpRetriever(requireContext()))
    }

    /**
     * skipInitialValue keeps the current text from being emitted on subscribe.
     */
    override fun pinCodeChanges(): Observable<String> =
        binding.nameInput
            .textChanges()
            .skipInitialValue()
            .map { it.toString() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments both lateinit numbers stay unset and reading them later throws.
        arguments?.run {
            phoneNumber = getString(phoneNumberKey, "")
            gsmNumber = getString(gsmNumberKey, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, collection: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ToolbarFormBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.saveButton.isEnabled = true
        binding.errorText.text =
            String.format(getString(R.string.otp_description), phoneNumber, gsmNumber)
        authService.attachView(this)
        KeyboardUtils.showKeyboard(requireActivity(), binding.nameInput)
        try {
            startCountdown()
        } catch (ex: Exception) {
        }
        setupButtonListener()
    }

    override fun onDestroy() {
        syncDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Each call makes a new subject and replaces the click listener, so only the latest returned
     * stream gets submits.
     */
    override fun otpSubmitEvents(): Observable<Pair<String, String?>> =
        PublishSubject.create<Pair<String, String?>>().also { otpSubmitEventBridge ->
            var otpCode = ""
            binding.saveButton.setOnClickListener {
                binding.titleText.text = ""
                // The length is checked after whitespace is stripped from the code.
                if (binding.nameInput.text.toString().replace("\\s".toRegex(), "").length < 6) {
                    binding.titleText.text = getString(R.string.invalid_code)
                } else {
                    // Stays disabled until a successful view state enables it again, which blocks
                    // repeated submits.
                    binding.saveButton.isEnabled = false
                    otpCode = binding.nameInput.text.toString().replace("\\s".toRegex(), "")
                    otpSubmitEventBridge.onNext(PrefsStore.getInstance().getString("accounts", "")!! to otpCode)
                }
            }
        }
            .map { Pair(it.first, it.second) }

    /**
     * The account is read once, when this is called; every click emits that same value.
     */
    override fun resendClicks(): Observable<String> =
        PrefsStore.getInstance().getString("accounts", "")!!.run {
            binding.hintText.clicks()
                .doOnNext {
                    // Set before the click is emitted, so the code 0 reply to this resend goes to
                    // the "code sent" branch rather than the account sync.
                    setResendPending(true)
                    binding.hintText.isEnabled = false
                }
                .map { this@run }
        }

    /**
     * SMS retrieval is stopped before leaving so it does not outlive this screen.
     */
    private fun onCancelClicked(view: View) {
        var smsOtpRetriever =
            SmsOtpRetriever.getInstance(requireContext())
        smsOtpRetriever.stop()
        FragmentUtil(requireActivity() as AppCompatActivity).popOne()
    }

    private fun showAccountDialog() {
        var smsOtpRetriever =
            SmsOtpRetriever.getInstance(requireContext())
        smsOtpRetriever.stop()
        FragmentUtil(activity as AppCompatActivity).replaceFragment(
            VoiceAccountFragment.newInstance(buildPinAccount()!!),
            R.id.contact_details_fragment_layout
        )
    }

    private fun startCountdown() {
        try {
            // Runs 30 seconds, ticking each second; at 29000 ms left the label reads "29 SECOND".
            // Starting again cancels the previous timer before replacing it.
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(30000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.hintText.text =
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                            .toString() + " SECOND"
                }

                // The fragment may be detached by the time the timer ends; context!! then throws
                // and the update is skipped.
                override fun onFinish() {
                    try {
                        binding.hintText.isEnabled = true
                        binding.hintText.text = context!!.getString(R.string.resend_code)
                    } catch (e: Exception) {
                    }
                }
            }
            countDownTimer!!.start()
        } catch (e: java.lang.Exception) {
        }
    }

    private fun resetResendButton() {
        // Cancelled first so a running timer cannot overwrite the label afterwards.
        countDownTimer?.cancel()
        binding.hintText.isEnabled = true
        binding.hintText.text = getString(R.string.resend_code)
    }

    /**
     * Pairs the stored account with the encrypted PIN typed in the field.
     */
    private fun buildPinAccount(): AuthInfo2? {
        val account = PrefsStore.getInstance().getString("accounts", "accounts")
        return account?.let {
            AuthInfo2(
                it,
                AesCipher.encrypt(binding.nameInput.text.toString())
            )
        }
    }

    /**
     * Code 0 means two things depending on resendPending: without a pending resend the PIN was
     * accepted, so the account is synced and the voice account screen opens; with one, a new code
     * was sent.
     */
    override fun renderViewState(viewState: ViewState) {
        // check syncAuthInfo
        if (viewState.code == 0 && !resendPending) {
            syncDisposable = SmileBalanceRepository(requireContext())
                .syncAuthInfo(buildPinAccount()!!)
                .subscribe { showAccountDialog() }
        } else if (viewState.code == 0 && resendPending) {
            // Cleared so that the next code 0 is taken as a successful verification.
            resendPending = false
            binding.progressBar.visibility = View.GONE
            Toast.makeText(context, getString(R.string.code_sent), Toast.LENGTH_SHORT).show()
            try {
                startCountdown()
            } catch (ex: Exception) {
            }
        } else {
            binding.setPresenter(viewState as OtpVerificationViewState)
            binding.executePendingBindings()

            // 10 restarts the resend countdown, 11 stops it and re-enables resending
            when {
                viewState.code == 10 -> {
                    try {
                        startCountdown()
                    } catch (e: Exception) {
                    }
                }
                viewState.code == 11 -> {
                    resetResendButton()
                }
            }

            if (viewState.success) {
                binding.saveButton.isEnabled = true
                // Code 7 ends the flow: confirming stops SMS retrieval, clears the cache and
                // finishes the activity.
                if (viewState.code == 7) {
                    DialogLauncher.showErrorDialog(
                        requireContext(),
                        viewState.errorMessage,
                        object : DialogCallback {
                            override fun onDismiss() {}
                            override fun onConfirm() {
                                var smsOtpRetriever =
                                    SmsOtpRetriever.getInstance(activity!!)
                                smsOtpRetriever.stop()
                                MemoryCache.getInstance().clear()
                                activity?.finish()
                            }
                        })
                } else {
                    resendPending = false
                    DialogLauncher.showErrorDialog(requireContext(), viewState.errorMessage)
                }
            }
        }
        // Marks this state as handled, so rendering the same object again never repeats the sync,
        // the countdown restart or the code 7 dialog.
        viewState.code = 1
    }

    private val authService: OtpFlowProcessor
        get() = serviceLazy.value

    fun setResendPending(resendPending: Boolean) {
        this.resendPending = resendPending
    }

    private fun setupButtonListener() {
        binding.backButton.setOnClickListener {
            onCancelClicked(it)
        }
    }

    companion object {
        val phoneNumberKey = "PHONE_NUMBER"
        val gsmNumberKey = "GSM_NUMBER"
        fun newInstance(phoneNumber: String, gsmNumber: String) =
            PinVerificationFragment().apply {
                arguments = Bundle().apply {
                    putString(phoneNumberKey, phoneNumber)
                    putString(gsmNumberKey, gsmNumber)
                }
            }
    }
}
