/*
 * Hosts the payment bottom sheet and passes state from the current payment's store to it. onCreate
 * reads the IswPaymentInfo extra, places the sheet in its container and registers the activity as
 * an observer of the store held by IswMobileSdk.instance.paymentManager, which must already exist.
 * Each state change is kept in state but is handed to the sheet only while the activity is in the
 * foreground, and onResume replays the last one. Completion or cancellation unregisters the
 * observer, closes the screen and then reports back to the SDK.
 */
package com.dalverel.iswmobilesdk.modules

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalverel.iswmobilesdk.IswMobileSdk
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentResult
import com.smile.R.anim as AnimIds
import com.smile.R.layout as LayoutIds
import com.smile.R.id as ResIds
import payment.sheet.IswPaymentBottomSheetFragment
import app.payment.state.AppState
import app.payment.reducer.StateObserver

class IswPaymentActivity : AppCompatActivity(),
        StateObserver,
        IswMobileSdk.IswPaymentCallback {

    companion object {
        var paymentInfoKey = "kye_payment_info"
    }

    private var isInForeground: Boolean = false
    private lateinit var state: AppState
    /**
     * Resolved on first use, in onCreate; paymentManager is non-null only between processPayment
     * and finishPayment, so that first access must fall in this window.
     */
    private val stateManager by lazy { IswMobileSdk.instance.paymentManager!!.store }
    private lateinit var bottomSheet: IswPaymentBottomSheetFragment

    override fun isActive(): Boolean = !isFinishing
    override fun onStateChanged(newState: AppState) = updateState(newState)

    private fun updateState(newState: AppState) {
        state = newState
        if (isInForeground) bottomSheet.onAppStateUpdated(newState)
    }

    /**
     * super is not called, so a back press never closes the screen by itself.
     */
    override fun onBackPressed() {
        // collapse the payment sheet while a payment view is active
        if (state.isPaymentViewActive) bottomSheet.collapseSheet()
    }

    override fun finish() {
        super.finish()
        // 0 means no enter animation, and the closing screen slides out.
        overridePendingTransition(0, AnimIds.slide_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.iswmobilesdk_activity_container)
        isInForeground = true

        intent.apply {
            // get the passed payment info
            val info = getParcelableExtra<IswPaymentInfo>(paymentInfoKey)

            // show payment sheet
            bottomSheet = IswPaymentBottomSheetFragment.newInstance(info)
            supportFragmentManager
                    .beginTransaction()
                    .replace(ResIds.payment_container, bottomSheet)
                    .commit()
        }
        stateManager.addObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        stateManager.removeObserver(this)
    }

    override fun onResume() {
        super.onResume()
        isInForeground = true
        updateState(state)
    }

    override fun onStop() {
        super.onStop()
        isInForeground = false
    }

    // payment lifecycle observer
    override fun onPaymentCompleted(result: IswPaymentResult) {
        stateManager.removeObserver(this)
        // finish runs before setResult, which then clears the SDK's callback and store.
        finish()
        IswMobileSdk.instance.setResult(result)
    }

    override fun onUserCancel() {
        stateManager.removeObserver(this)
        finish()
        IswMobileSdk.instance.cancelPayment()
    }
}
