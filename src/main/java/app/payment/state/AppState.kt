/*
 * Immutable payment screen state; the public constructor takes only the payment info and starts
 * everything else idle, ongoing or empty.
 */
package app.payment.state

import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo

/**
 * The app state
 */
data class AppState private constructor(
    private val paymentInfo: IswPaymentInfo,
    val loading: LoadingState,
    val paymentState: PaymentStatus,
    val error: ValueHolder,
    private val options: ValueHolder,
    val currentView: ValueHolder,
) {
    constructor(paymentInfo: IswPaymentInfo) : this(
        paymentInfo = paymentInfo,
        loading = LoadingState.Idle,
        paymentState = PaymentStatus.ONGOING,
        error = ValueHolder.Empty(),
        options = ValueHolder.Empty(),
        currentView = ValueHolder.Empty()
    )

    /**
     * True only when currentView is a Value holding a PaymentState.OptionsState.
     */
    val isPaymentViewActive: Boolean
        get() = (currentView as? ValueHolder.Value<*>)?.value is PaymentState.OptionsState
}
