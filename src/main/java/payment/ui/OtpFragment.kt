/*
 * Shows the OTP step of a payment and sends the entered code, or a resend request, to the state
 * manager. It also runs a 30-second cooldown before resend becomes usable. render only stores the
 * state while the fragment is not added, and onViewCreated replays it, so render must run before
 * the view is created. The cooldown runs on a Timer thread: ResendTimerTask lowers the shared
 * counter and posts a ResendTick to the UI thread to update the button. onDestroy cancels the
 * timer.
 */
package payment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.payment.R
import app.payment.state.OptionsAction
import app.payment.state.OtpAction
import app.payment.state.OtpViewState
import app.payment.state.PaymentAction
import app.payment.state.ValueHolder
import java.util.Timer
import java.util.TimerTask
import payment.util.ErrorLabelWatcher

class OtpFragment : BasePaymentFragment(), View.OnClickListener {

    private lateinit var currentState: OtpViewState

    private lateinit var otpEditText: EditText
    private lateinit var submitOtp: CardView
    private lateinit var otpTitle: TextView
    private lateinit var errorLabel: TextView

    private lateinit var cancelBtn: CardView
    private lateinit var resendOtpBtn: Button

    private lateinit var disableOtp: CheckBox

    /**
     * Non-null only while a cooldown runs. It is cleared when the countdown ends or the fragment
     * is destroyed.
     */
    private var resendTimer: Timer? = null
    /**
     * Seconds left in the cooldown. The timer thread lowers it on each tick.
     */
    private var resendCountdown: Int = 0

    /**
     * Gates a new countdown: render sets it false on starting one, and a render with resending set
     * makes it true again.
     */
    private var canResend = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_otp, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        resendTimer?.cancel()
        resendTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        otpEditText = view.findViewById(R.id.pinInputEditText)
        submitOtp = view.findViewById(R.id.submitOtp)
        otpTitle = view.findViewById(R.id.otpSubTitle)
        errorLabel = view.findViewById(R.id.errorLabel)
        cancelBtn = view.findViewById(R.id.cancelBtn)
        resendOtpBtn = view.findViewById(R.id.retryBtn)
        disableOtp = view.findViewById(R.id.disableOtp)

        otpEditText.addTextChangedListener(ErrorLabelWatcher(errorLabel))

        cancelBtn.setOnClickListener(this)
        submitOtp.setOnClickListener(this)
        resendOtpBtn.setOnClickListener(this)

        render(currentState)
    }

    /**
     * Clears the typed code and re-enables submit so the user can retry.
     */
    private fun showError(message: String) {
        otpEditText.setText("")

        errorLabel.text = message
        errorLabel.visibility = View.VISIBLE

        submitOtp.isEnabled = true
        submitOtp.isClickable = true
    }

    fun render(state: OtpViewState) {
        currentState = state

        // Keeps the state but skips all view updates while the fragment is not added.
        if (!isAdded) return

        otpTitle.text = state.otpMessage
        disableOtp.visibility = if (state.canDisableOtp) View.VISIBLE else View.GONE

        when (val resendState = state.otpError) {
            is ValueHolder.Value<*> -> {
                showError(resendState.value as String)
            }
            else -> {}
        }

        // Starts at most one countdown per resend cycle. Repeated non-resending renders leave the
        // running timer alone because canResend is already false.
        if (canResend && !state.resending) {
            val noResendError = state.resendError is ValueHolder.Empty

            resendOtpBtn.isEnabled = false
            resendOtpBtn.isClickable = false

            // Uses muted color and wording after a normal send, and error color and wording when
            // the state carries a resend error.
            val color = ContextCompat.getColor(requireContext(), if (noResendError) R.color.mutedText else R.color.errorText)
            resendOtpBtn.setTextColor(color)

            val prefix = if (noResendError) "Didn't get it? Resend new code in" else "An error occurred. Try again in"
            var initialText = prefix
            initialText += if (noResendError) " 00:30" else " 00:30"

            resendOtpBtn.text = initialText

            val alternateLabel = if (noResendError) "Didn't get it? Resend new code" else "Resend new code"

            // Counts down once a second from 30 before the resend button is enabled again
            resendTimer = Timer("Waiting to resend").apply {
                val task = ResendTimerTask(prefix, alternateLabel)
                resendCountdown = 30
                // A delay of 0 makes the first tick run at once, so the label shows 00:29 right
                // away and then updates every second.
                schedule(task, 0, 1000)
            }
            canResend = false

        } else if (state.resending) {
            canResend = true
            val color = ContextCompat.getColor(requireContext(), R.color.mutedText)
            resendOtpBtn.setTextColor(color)
            resendOtpBtn.isEnabled = false
            resendOtpBtn.isClickable = false
            resendOtpBtn.text = "Resending OTP code..."
        }
    }

    override fun onClick(view: View) {
        view.isEnabled = false
        view.isClickable = false

        when (view.id) {
            R.id.submitOtp -> {
                val otp = otpEditText.text.toString().trim()
                // Needs at least five characters after trimming: "12345" is sent, "1234" shows the
                // error.
                if (otp.isNotEmpty() && otp.length > 4) {
                    // Asks to disable OTP only when the state allows it and the box is ticked.
                    val action = PaymentAction.OtpStepAction(OtpAction.ProcessOtp(otp, currentState.canDisableOtp && disableOtp.isChecked))
                    stateManager.dispatch(OptionsAction.ProcessSelectedOption(action))
                } else {
                    showError("Please enter a valid OTP")
                }
            }
            R.id.retryBtn -> {
                // The tapped resend button stays disabled until a later cooldown finishes and
                // re-enables it.
                val action = PaymentAction.OtpStepAction(OtpAction.ResendOtp(currentState.paymentId.toString()))
                stateManager.dispatch(OptionsAction.ProcessSelectedOption(action))
            }
            R.id.cancelBtn -> {
                notifyParentClick()
            }
        }
    }

    inner class ResendTimerTask(private val prefix: String, private val finalLabel: String) : TimerTask() {

        override fun run() {
            // Runs on the timer thread and skips the tick once the fragment is detached.
            if (isDetached) return

            resendCountdown -= 1
            val timeText = if (resendCountdown < 10) "0$resendCountdown" else resendCountdown.toString()
            // A count of 9 gives "09". From 30 the labels run 00:29 down to 00:00, and when the
            // count reaches -1 the countdown ends.
            val running = resendCountdown >= 0

            requireActivity().runOnUiThread(ResendTick(running, timeText))
        }

        inner class ResendTick(val running: Boolean, val timeText: String) : Runnable {

            override fun run() {
                val ticking = running

                // Uses values captured on the timer thread, not the shared counter, which may have
                // changed by the time this runs.
                if (ticking) {
                    val newText = "$prefix 00:$timeText"
                    resendOtpBtn.text = newText
                } else {
                    // Stops further ticks, then turns the button back on in the accent color with
                    // the final label.
                    resendTimer?.cancel()
                    resendCountdown = 0
                    resendTimer = null

                    val color = ContextCompat.getColor(requireContext(), R.color.accentText)
                    resendOtpBtn.setTextColor(color)

                    resendOtpBtn.isEnabled = true
                    resendOtpBtn.isClickable = true
                    resendOtpBtn.text = finalLabel
                }
            }
        }
    }
}
