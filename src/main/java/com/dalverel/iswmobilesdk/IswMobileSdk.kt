/*
 * Keeps one process-wide SDK object and runs one payment at a time through it. initialize must
 * come first, and payWith throws IllegalStateException before it. A payment creates a PaymentStore
 * if none exists, keeps the caller's callback and launches IswPaymentActivity in a new task. The
 * activity then calls setResult or cancelPayment, which notify that callback and clear both the
 * callback and the store so a later payment can start.
 */
package com.dalverel.iswmobilesdk

import android.app.Application
import android.content.Intent
import androidx.annotation.Keep
import com.dalverel.iswmobilesdk.modules.IswPaymentActivity
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentResult
import com.dalverel.iswmobilesdk.shared.models.core.IswSdkConfig
import app.payment.reducer.PaymentStore

class IswMobileSdk private constructor(val config: IswSdkConfig) {
    @Keep
    companion object {
        private lateinit var _instance: IswMobileSdk
        private var initialized = false
        private lateinit var app: Application

        @JvmStatic
        val instance: IswMobileSdk
            get() = _instance

        @JvmStatic
        fun initialize(application: Application, config: IswSdkConfig): IswMobileSdk {
            // Later calls keep the first instance and its config, but still replace the stored
            // Application.
            if (!initialized) {
                synchronized(IswMobileSdk::class.java) {
                    _instance = IswMobileSdk(config)
                }
            }

            app = application
            initialized = true
            return instance
        }

        @JvmStatic
        fun payWith(paymentInfo: IswPaymentInfo, activityCallback: IswPaymentCallback) {
            if (!initialized)
                throw IllegalStateException("IswMobileSdk has not been initialized")

            instance.processPayment(paymentInfo, activityCallback)
        }
    }

    /**
     * Non-null while a payment screen is open; it is the gate processPayment checks before
     * launching another screen.
     */
    private var callback: IswPaymentCallback? = null
    internal var paymentManager: PaymentStore? = null

    private fun processPayment(paymentInfo: IswPaymentInfo, activityCallback: IswPaymentCallback) {
        // create payment store
        if (paymentManager == null) paymentManager = PaymentStore(paymentInfo)

        // only start the payment screen when no payment is in progress
        if (callback == null) {
            callback = activityCallback

            // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from an Application
            // context, not an Activity.
            val intent = Intent(app, IswPaymentActivity::class.java)
                    .putExtra(IswPaymentActivity.paymentInfoKey, paymentInfo)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            app.startActivity(intent)
        }
    }

    private fun finishPayment(cancelled: Boolean, result: IswPaymentResult?) {
        paymentManager?.apply { PaymentStore.initSdk() }
        callback?.apply {
            if (cancelled) onUserCancel() else onPaymentCompleted(result!!)
        }
        // Clearing both fields lets the next processPayment build a fresh store and open the
        // screen again.
        callback = null
        paymentManager = null
    }

    internal fun cancelPayment() = finishPayment(cancelled = true, result = null)
    internal fun setResult(result: IswPaymentResult) = finishPayment(cancelled = false, result = result)

    fun pay(paymentInfo: IswPaymentInfo, activityCallback: IswPaymentCallback) =
            payWith(paymentInfo, activityCallback)

    interface IswPaymentCallback {
        fun onPaymentCompleted(result: IswPaymentResult)
        fun onUserCancel()
    }
}
