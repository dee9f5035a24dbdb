/*
 * Holds the checkout screen's state and turns each dispatched action into a new state plus an
 * optional follow-up callback. PaymentStore builds a StateManager whose reducer handles
 * OptionsAction cases. ProcessSelectedOption passes work to a per-method reducer (card, wallet,
 * QR, USSD, OTP or Visa); each one takes the current view's sub-state and returns a sub-state and
 * callback pair, which is then merged into the top-level loading, error and view fields. Loading
 * the options runs asynchronously and dispatches ChooseAnOption or ErrorLoadingOptions back into
 * the same store. Creating the store writes the access token into ServiceLocator.
 */
package app.payment.reducer

import app.payment.state.CardAction
import app.payment.state.LoadingState
import app.payment.state.OptionsAction
import app.payment.state.PaymentAction
import app.payment.state.PaymentEvent
import app.payment.state.PaymentState
import app.payment.state.PaymentStatus
import app.payment.state.ProcessingError
import app.payment.state.QrCodeAction
import app.payment.state.QrCodeState
import app.payment.state.UssdAction
import app.payment.state.UssdCodeState
import app.payment.state.ValueHolder
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo
import payment.gateway.PaymentCallback
import payment.session.MerchantServiceImpl
import payment.session.ServiceLocator
import util.AsyncResult

/**
 * Owns the reducer and the per-method managers. The managers receive `store` so that their
 * callbacks can dispatch back into this same state machine.
 */
class PaymentStore(internal val paymentInfo: IswPaymentInfo) {
    /**
     * Lazy is needed because properties initialise in declaration order. An eager initialiser here
     * would read `store` before it is assigned and pass null; with lazy, the manager is first
     * built inside the reducer, when `store` is set.
     */
    private val otpManager by lazy { OtpReducer(paymentInfo,store) }

    private val visaManager by lazy { VisaPaymentHandler(paymentInfo,store) }

    /**
     * WalletPaymentHandler backs the USSD flow (it is stored as ussdManager), while walletManager
     * below handles the Verve wallet.
     */
    private val ussdManager by lazy { WalletPaymentHandler(paymentInfo,store) }

    private val qrManager by lazy { QrReducer(paymentInfo,store) }

    private val cardManager by lazy { CardReducer(paymentInfo = paymentInfo,store) }

    private val walletManager by lazy { WalletReducer(paymentInfo = paymentInfo,store) }

    /**
     * The reducer maps (state, action) to a Pair whose second element is either null or a
     * callback, which goes back to StateManager with the new state.
     */
    val store: StateManager = StateManager(paymentInfo){ state, action ->
        when(action){
            OptionsAction.Idle ->{
                pendingJob?.cancel()
                pendingJob = null
                this.qrManager.cancel()
                this.ussdManager.cancel()
                // Idle marks the payment CANCELLED and leaves the current view, loading and error
                // as they were.
                state.copy(paymentState = PaymentStatus.CANCELLED) to null
            }
            OptionsAction.Retry ->{
                pendingJob?.cancel()
                pendingJob = null
                this.qrManager.cancel()
                this.ussdManager.cancel()
                // Retry takes the same cleanup steps as Idle and only changes paymentState.
                state.copy(paymentState = PaymentStatus.COMPLETED) to null
            }
            is OptionsAction.ErrorLoadingOptions -> {
                pendingJob?.cancel()
                pendingJob = null
                this.qrManager.cancel()
                this.ussdManager.cancel()
                // The spinner is cleared so that the error replaces the loading indicator. The
                // current view is left unchanged.
                state.copy(
                    loading = LoadingState.Idle,
                    error = ValueHolder.Value(action.error)
                ) to null
            }
            OptionsAction.LoadOptions -> {
                pendingJob?.cancel()
                pendingJob = null
                this.qrManager.cancel()
                this.ussdManager.cancel()
                // The new state shows the loading message at once. The lambda paired with it does
                // the actual fetch.
                state.copy(
                    loading = LoadingState.IsLoading("Retrieving payment options...")
                ) to {
                    val className = MerchantServiceImpl::class.java.name

                    // The `!!` throws a NullPointerException if serviceCache is null. The cast
                    // throws if another type is stored under this class name.
                    val merchantService = if (ServiceLocator.serviceCache!!.containsKey(className)) {
                        ServiceLocator.serviceCache!![className] as PaymentCallback
                    } else {
                        // On the first load, a MerchantServiceImpl is built over the payment
                        // service and cached under its class name. Later loads reuse that same
                        // instance.
                        val service = ServiceLocator.getPaymentService()

                        val callback = MerchantServiceImpl(paymentService = service)

                        ServiceLocator.serviceCache!!.put(className,callback)

                        callback
                    }

                    // The AsyncResult is kept so that the next action can cancel it. Because every
                    // branch cancels pendingJob, any action dispatched while options are loading
                    // drops this load.
                    pendingJob = merchantService.execute { options, exception ->
                        val msg = if (exception == null && options != null) {
                            // Success needs both a null exception and non-null options. For
                            // example, null options with no exception still produces the error
                            // branch below.
                            OptionsAction.ChooseAnOption(options)
                        } else {
                            // The error carries LoadOptions alongside its message.
                            OptionsAction.ErrorLoadingOptions(
                                ProcessingError(
                                    "Unable to Load Payment Options",
                                    OptionsAction.LoadOptions
                                )
                            )
                        }

                        // The result comes back through the normal dispatch path, so it reaches
                        // the ChooseAnOption or ErrorLoadingOptions branch of this reducer.
                        store.dispatch(msg)
                    }
                }
            }
            is OptionsAction.ProcessSelectedOption -> {
                pendingJob?.cancel()
                pendingJob = null
                this.qrManager.cancel()
                this.ussdManager.cancel()
                when (val option = action.option){
                    is PaymentAction.CardAction ->{
                        // The safe-cast chain yields null unless the current view holds a
                        // CardState.
                        val cardState = (state.currentView as? ValueHolder.Value<PaymentState>)?.value?.let { it as? PaymentState.CardState }?.state

                        // A card action other than ResetCard is dropped when no card view is
                        // showing: the state stays unchanged and no callback is returned. A stale
                        // card action that arrives after the user moves to QR is ignored this way.
                        if(option.action is CardAction.ResetCard || cardState != null){
                            val (newState, callback) = cardManager.reduceCard(cardState, option.action)

                            // Only loading, error and the view are taken from the card result.
                            // Other top-level fields keep their old values.
                            state.copy(
                                loading = newState.loading,
                                error = newState.error,
                                currentView = ValueHolder.Value(PaymentState.CardState(newState))
                            ) to callback
                        }else{
                            state to null
                        }
                    }
                    is PaymentAction.VerveWalletAction ->{
                        val walletState = (state.currentView as? ValueHolder.Value<PaymentState>)?.value?.let { it as? PaymentState.WalletState }?.state

                        // PaymentEvent.Idle is the only wallet action that can start from a null
                        // wallet state.
                        if(option.action is PaymentEvent.Idle || walletState != null){
                            val (newState, callback) = walletManager.reduce(walletState, option.action)

                            // Unlike the card branch, the wallet error is not copied. The
                            // top-level error keeps whatever it held before.
                            state.copy(
                                loading = newState.loading,
                                currentView = ValueHolder.Value(PaymentState.WalletState(newState))
                            ) to callback
                        }else{
                            state to null
                        }
                    }
                    is PaymentAction.QrCodeAction -> {
                        val qrCodeState = (state.currentView as? ValueHolder.Value<PaymentState>)?.value?.let { it as? PaymentState.QrCodeState }?.state

                        // Reset is the only QR action allowed through with a null qrCodeState.
                        // This is what keeps the `!!` uses in the other branches from throwing.
                        if(option.action is QrCodeAction.Reset || qrCodeState != null){
                            val (newState, callback) =  when(val action = option.action){
                                QrCodeAction.Reset -> {
                                    val service = ServiceLocator.getUssdQrService()

                                    // When the service is enabled, its QR data is shown at once
                                    // with no callback. Otherwise an empty state is paired with a
                                    // QrRequestBuilder callback.
                                    if(service.isEnabled){
                                        QrCodeState(
                                            qrCode = ValueHolder.Value(service.getQrData()),
                                            loadingQr = LoadingState.Idle,
                                            polling = false
                                        ) to null
                                    }else{
                                        QrCodeState() to QrReducer.QrRequestBuilder(this.qrManager)
                                    }
                                }
                                is QrCodeAction.GenerateQr -> {
                                    // The whole QR state is rebuilt from defaults with only the
                                    // loading message set, so any earlier qrCode is not carried
                                    // over.
                                    val qrCodeRequest = action.code

                                    ServiceLocator.getUssdQrService().let { service ->
                                        QrCodeState(
                                            loadingQr = LoadingState.IsLoading("Generating QR Code...")
                                        ) to QrReducer.QrCodeRequester(this.qrManager,service,qrCodeRequest)
                                    }
                                }
                                is QrCodeAction.PollQrStatus -> {
                                    val qrCodePollRequestBuilder = action.confirmRequest

                                    // A fresh QrCodeState keeps only the existing qrCode. Its
                                    // error comes from the constructor default, so a previous
                                    // error is not carried into the polling state.
                                    val newState = QrCodeState(
                                        qrCode = qrCodeState!!.qrCode,
                                        loadingQr = LoadingState.Idle,
                                        polling = true,
                                        wasManualPoll = action.userTriggered,
                                        pollMessage = ValueHolder.Empty()
                                    )

                                    // A user-triggered poll uses startConfirmation, and any other
                                    // poll uses startConfirmationPolling. Both return the state
                                    // and callback pair that is merged below.
                                    if(action.userTriggered){
                                        this.qrManager.startConfirmation(newState,qrCodePollRequestBuilder)
                                    }else{
                                        this.qrManager.startConfirmationPolling(newState,qrCodePollRequestBuilder)
                                    }
                                }
                                is QrCodeAction.QrStatusResult -> {
                                    val result = action.result

                                    // handlePollStatus chooses the next QR state and callback from
                                    // the poll result.
                                    this.qrManager.handlePollStatus(qrCodeState!!,result)
                                }
                                is QrCodeAction.PollStatusMessage -> {
                                    val pollMessage = action.message

                                    // Setting wasManualPoll to false marks that the manual poll
                                    // has produced its message.
                                    val newState = qrCodeState!!.copy(wasManualPoll = false,pollMessage = ValueHolder.Value(pollMessage))

                                    (newState to null)
                                }
                                is QrCodeAction.ShowQrCode -> {
                                    val qrCodeData = action.qrData

                                    val newState = qrCodeState!!.copy(
                                        qrCode = ValueHolder.Value(qrCodeData),
                                        loadingQr = LoadingState.Idle,
                                        polling = false
                                    )

                                    (newState to null)
                                }
                                is QrCodeAction.ShowQrCodeError -> {
                                    // Both the spinner and polling are turned off, so the error is
                                    // the only active indicator.
                                    val error = action.error

                                    val newState = qrCodeState!!.copy(
                                        loadingQr = LoadingState.Idle,
                                        polling = false,
                                        error = ValueHolder.Value(error)
                                    )

                                    (newState to null)
                                }
                            }

                            // The QR loading indicator becomes the top-level one, so "Generating
                            // QR Code..." appears as the screen's spinner.
                            state.copy(
                                loading = newState.loadingQr,
                                error = newState.error,
                                currentView = ValueHolder.Value(PaymentState.QrCodeState(newState))
                            ) to callback
                        }else{
                            state to null
                        }
                    }
                    is PaymentAction.UssdCodeAction -> {
                        val ussdCodeState = (state.currentView as? ValueHolder.Value<PaymentState>)?.value?.let { it as? PaymentState.UssdCodeState }?.state

                        // Initial is the only USSD action that can run with a null ussdCodeState,
                        // which guards the `!!` uses below.
                        if(option.action is UssdAction.Initial || ussdCodeState != null){
                            val (newState, callback) = when(val action = option.action){
                                UssdAction.Initial -> {
                                    ServiceLocator.getUssdQrService().let { service ->
                                        if(service.isAvailable){
                                            val bankList = service.getIssuers()

                                            UssdCodeState(
                                                banks = ValueHolder.Value(bankList)
                                            ) to null
                                        }else{
                                            UssdCodeState() to WalletPaymentHandler.BankErrorReload(this.ussdManager)
                                        }
                                    }
                                }
                                UssdAction.Refresh -> {
                                    // Refresh replaces the USSD state with a new one. Apart from
                                    // the cleared error and the bank-loading message, every field
                                    // takes its default.
                                    ServiceLocator.getUssdQrService().let { service ->
                                        UssdCodeState(
                                            error = ValueHolder.Empty(),
                                            loadingBanks = LoadingState.IsLoading("Retrieving Issuers...")
                                        ) to WalletPaymentHandler.BankListFetcher(this.ussdManager,service)
                                    }
                                }
                                is UssdAction.GetUssd -> {
                                    val issuer = action.issuer

                                    val request = action.request

                                    // Any earlier error is cleared and the USSD spinner is shown,
                                    // while the bank list and other fields are kept.
                                    ServiceLocator.getUssdQrService().let { service ->
                                        ussdCodeState!!.copy(
                                            error = ValueHolder.Empty(),
                                            loadingUssd = LoadingState.IsLoading("Generating USSD Code...")
                                        ) to WalletPaymentHandler.UssdCodeRequester(this.ussdManager,service,issuer = issuer,request = request)
                                    }
                                }
                                is UssdAction.UssdStatusResult -> {
                                    val result = action.result

                                    // handlePollStatus decides the next USSD state and callback
                                    // from the poll result.
                                    this.ussdManager.handlePollStatus(ussdCodeState!!,result)
                                }
                                is UssdAction.PollStatusMessage -> {
                                    ussdCodeState!!.copy(
                                        wasManualPoll = false,
                                        pollMessage = ValueHolder.Value(action.message)
                                    ) to null
                                }
                                is UssdAction.ShowBanks -> {
                                    ussdCodeState!!.copy(
                                        banks = ValueHolder.Value(action.banks),
                                        loadingBanks = LoadingState.Idle
                                    ) to null
                                }
                                is UssdAction.ShowUssd -> {
                                    ussdCodeState!!.copy(
                                        ussd = ValueHolder.Value(action.ussd),
                                        loadingUssd = LoadingState.Idle
                                    ) to null
                                }
                                is UssdAction.ShowUssdError -> {
                                    // Both spinners are reset and polling stops, so with the
                                    // precedence rule below the top-level loading becomes Idle.
                                    ussdCodeState!!.copy(
                                        error = ValueHolder.Value(action.error),
                                        polling = false,
                                        loadingBanks = LoadingState.Idle,
                                        loadingUssd = LoadingState.Idle
                                    ) to null
                                }
                                is UssdAction.PollUssdStatus -> {
                                    val pollRequestBuilder = action.confirmRequest

                                    // The error and poll message are cleared, and both spinners
                                    // are reset before polling begins. With that, the top-level
                                    // loading stays Idle during polling.
                                    val newState = ussdCodeState!!.copy(
                                        error = ValueHolder.Empty(),
                                        polling = true,
                                        wasManualPoll = action.userTriggered,
                                        pollMessage = ValueHolder.Empty(),
                                        loadingBanks = LoadingState.Idle,
                                        loadingUssd = LoadingState.Idle
                                    )

                                    // This picks between startConfirmation and
                                    // startConfirmationPolling in the same way as the QR branch.
                                    if(action.userTriggered){
                                        this.ussdManager.startConfirmation(newState,pollRequestBuilder)
                                    }else{
                                        this.ussdManager.startConfirmationPolling(newState,pollRequestBuilder)
                                    }
                                }
                            }

                            // The bank-list spinner takes precedence over the USSD one while it is loading
                            state.copy(
                                loading = if(newState.loadingBanks is LoadingState.IsLoading) newState.loadingBanks else newState.loadingUssd,
                                error = newState.error,
                                currentView = ValueHolder.Value(PaymentState.UssdCodeState(newState))
                            ) to callback
                        }else{
                            state to null
                        }
                    }
                    is PaymentAction.OtpStepAction -> {
                        // There is no guard here, so reduceOtp receives null whenever the OTP view
                        // is not showing, and any OTP action can open the OTP view.
                        val otpViewState =  (state.currentView as? ValueHolder.Value<PaymentState>)?.value?.let { it as? PaymentState.OtpState }?.state

                        val (newState, callback) = this.otpManager.reduceOtp(otpViewState,option.action)

                        // The OTP error is not propagated. Only loading and the view change.
                        state.copy(
                            loading = newState.loading,
                            currentView = ValueHolder.Value(PaymentState.OtpState(newState))
                        ) to callback
                    }
                    is PaymentAction.VisaAction -> {
                        val visaState = (state.currentView as? ValueHolder.Value<PaymentState>)?.value?.let { it as? PaymentState.VisaState }?.state

                        // As with OTP, the Visa reducer runs even when the current view is not a
                        // Visa view; in that case it gets a null state.
                        val (newState, callback) = visaManager.reduce(visaState,option.action)

                        state.copy(
                            loading = newState.loading,
                            currentView = ValueHolder.Value(PaymentState.VisaState(newState))
                        ) to callback
                    }
                }
            }
            is OptionsAction.ChooseAnOption -> {
                pendingJob?.cancel()
                pendingJob = null
                this.qrManager.cancel()
                this.ussdManager.cancel()
                // This is reached from the LoadOptions callback. The options list replaces the
                // view, and both loading and error are cleared.
                state.copy(
                    loading = LoadingState.Idle,
                    error = ValueHolder.Empty(),
                    currentView = ValueHolder.Value(PaymentState.OptionsState(action.options))
                ) to null
            }
            is OptionsAction.ShowPaymentResult -> {
                pendingJob?.cancel()
                pendingJob = null
                this.qrManager.cancel()
                this.ussdManager.cancel()
                // The result view replaces whatever screen was active and clears any pending
                // loading or error.
                state.copy(
                    loading = LoadingState.Idle,
                    error = ValueHolder.Empty(),
                    currentView = ValueHolder.Value(PaymentState.ResultState(action.result))
                ) to null
            }
        }
    }

    /**
     * Only the LoadOptions callback assigns this field. Every reducer branch cancels it and resets
     * it to null.
     */
    private var pendingJob: AsyncResult? = null

    init {
        // This runs when the store is constructed, so the token is set before any action is
        // dispatched.
        ServiceLocator.setAccessToken(paymentInfo.accessToken)
    }

    companion object {
        /**
         * This resets the process-wide ServiceLocator, so it affects every PaymentStore that
         * shares it.
         */
        fun initSdk(){
            ServiceLocator.reset()
        }
    }
}
