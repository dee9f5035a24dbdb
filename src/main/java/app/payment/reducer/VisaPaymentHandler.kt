/*
 * Reduces Visa card events into a new VisaState plus an optional side effect, driving a Cardinal
 * authentication flow. An OTP entry builds the starting state, ProcessVisa authorizes, and
 * CheckVisaStatus polls with a requery every five seconds on its own handler thread until the
 * timeout budget runs out. Network callbacks never change state themselves: they wrap their reply
 * in a VisaEvent and send it back through StateManager.dispatch, so each reply is reduced again on
 * the manager's executor thread.
 */
package app.payment.reducer

import android.os.Handler
import android.os.HandlerThread
import network.ResponseCodes
import app.payment.state.LoadingState
import app.payment.state.OptionsAction
import app.payment.state.PaymentAction
import app.payment.state.ValueHolder
import app.payment.state.VisaEvent
import app.payment.state.VisaState
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse
import payment.session.ServiceLocator

class VisaPaymentHandler(
  paymentInfo: IswPaymentInfo,
  stateManager: StateManager,
) : BaseReducer(paymentInfo, stateManager) {

  /**
   * The thread is started only when visaHandler is first read, so it exists only once a status
   * requery has been scheduled.
   */
  private val handlerThread by lazy { HandlerThread("VisaAuth") }

  private val visaHandler by lazy {
    handlerThread.start()
    Handler(handlerThread.looper)
  }

  /**
   * Every branch except EnterVisaOTP needs a non-null state, and the !! throws if it is null.
   */
  fun reduce(
    state: VisaState?,
    visaAction: VisaEvent
  ): Pair<VisaState, (() -> Unit)?> = when (visaAction) {
    is VisaEvent.EnterVisaOTP -> {
      val currState = visaAction.let {
        val loadingState = LoadingState.IsLoading("Processing...")

        // The event is destructured by position, so the VisaState constructor arguments below must
        // follow the event's component order.
        val (channel, paymentId, cardinalInfo) = it

        VisaState(
          channel,
          loadingState,
          paymentId,
          cardinalInfo,
        )
      }

      Pair(currState, null)
    }
    is VisaEvent.Idle -> {
      val currState = state!!.copy(loading = LoadingState.Idle)
      Pair(currState, null)
    }
    is VisaEvent.Reset -> {
      val currState = state!!.copy(
        error = ValueHolder.Value("Error loading view"),
        loading = LoadingState.Idle,
      )
      Pair(currState, null)
    }
    is VisaEvent.CheckVisaStatus -> {
      val currState = state!!
      // Builds a failure reply with the cardinal code and runs resultFor's side effect directly,
      // because this path has no network reply to dispatch.
      val defaultResponse: () -> Unit = {
        val response = CardResponse(
          ResponseCodes.cardinalCode(),
          "Unable to process payment.",
        )

        // dispatch result
        val (_, sideEffect) = resultFor(
          currState.channel, currState, response
        )

        sideEffect?.invoke()
      }
      // Waits five seconds on the VisaAuth thread before requerying. A failed or empty reply goes
      // straight to the auth-result path, and a real reply goes back through the check-result
      // step.
      val sendRequest: () -> Unit = {
        visaHandler.postDelayed({
          pendingJob = ServiceLocator.getCardService()
            .requeryTransaction(
              paymentId = currState.paymentId,
              cardinalCallback = { response, error ->

                val action = if (error != null || response == null) {
                  val errorRes = errorResponse(error)
                  OptionsAction.ProcessSelectedOption(
                    PaymentAction.VisaAction(
                      VisaEvent.ProcessedVisaAuthResult(errorRes)
                    )
                  )
                } else {
                  OptionsAction.ProcessSelectedOption(
                    PaymentAction.VisaAction(
                      VisaEvent.ProcessedVisaCheckResult(response)
                    )
                  )
                }

                stateManager.dispatch(action)

              }
            )
        }, 5_000)
      }


      // The check uses the budget before it is reduced. Starting at 15000, it requeries at 15000
      // and at 10000, then at 5000 it falls to defaultResponse, which reports a failure without
      // sending another request.
      val sideEffect: () -> Unit = when {
        currState.visaTimeout > 5_000L -> sendRequest
        else -> defaultResponse
      }

      // Each check spends five seconds of budget. The value can reach zero or go below it, and
      // later checks treat that as used up.
      val timeout = currState.visaTimeout - 5_000L
      val updateState = currState.copy(
        checkingStatus = true,
        confirmedStatus = false,
        visaTimeout = timeout,
        loading = LoadingState.IsLoading("Authenticating...")
      )

      Pair(updateState, sideEffect)
    }
    is VisaEvent.ProcessVisa -> {
      val currState = state!!

      // visa is being processed
      val id = visaAction.paymentId
      // Runs later as the side effect on the executor, and the call's job is stored in pendingJob.
      val sendRequest = {
        pendingJob = ServiceLocator.getCardService()
          .authorizeVisaCardinal(
            paymentId = "$id",
            authInformation = currState.cardinalInfo,
            cardinalCallback = { response, error ->
              val action = if (error != null || response == null) {
                val errorResponse = errorResponse(error)
                OptionsAction.ProcessSelectedOption(
                  PaymentAction.VisaAction(
                    VisaEvent.ProcessedVisaAuthResult(errorResponse)
                  )
                )
              } else {
                OptionsAction.ProcessSelectedOption(
                  PaymentAction.VisaAction(
                    VisaEvent.ProcessedVisaAuthResult(response)
                  )
                )
              }

              // dispatch visa result action
              stateManager.dispatch(action)
            }
          )
      }

      // Setting checkingStatus to false stops ProcessedVisaCheckResult from looping back into more
      // status checks or into another authorization.
      val updatedState = currState.copy(
        checkingStatus = false,
        confirmedStatus = true,
        loading = LoadingState.IsLoading("Authenticating...")
      )

      Pair(updatedState, sendRequest)
    }
    is VisaEvent.ProcessedVisaCheckResult -> {
      val currState = state!!
      val checkResponse = visaAction.result

      val isCardinal =
        checkResponse.responseCode == ResponseCodes.cardinalCode()
      val isOtp = checkResponse.responseCode == ResponseCodes.otpCode()

      // dispatch side effect result
      val action = when {
        // A cardinal code while still checking means authentication is still pending, so another
        // CheckVisaStatus round starts and spends more budget. An OTP code switches to
        // authorization.
        isCardinal && currState.checkingStatus -> OptionsAction.ProcessSelectedOption(
          PaymentAction.VisaAction(
            VisaEvent.CheckVisaStatus(currState.cardinalInfo)
          )
        )
        isOtp && currState.checkingStatus -> OptionsAction.ProcessSelectedOption(
          PaymentAction.VisaAction(
            VisaEvent.ProcessVisa(currState.paymentId)
          )
        )
        else -> OptionsAction.ProcessSelectedOption(
          PaymentAction.VisaAction(
            VisaEvent.ProcessedVisaAuthResult(checkResponse)
          )
        )
      }

      val dispatchAction = { stateManager.dispatch(action) }

      // The state is returned unchanged, so StateManager skips the observer update and only
      // dispatches the follow-up action.
      Pair(currState, dispatchAction)
    }
    is VisaEvent.ProcessedVisaAuthResult -> {
      val currState = state!!
      // The pair from resultFor becomes this reducer's result as it is.
      resultFor(currState.channel, currState, visaAction.result)
    }
  }

}
