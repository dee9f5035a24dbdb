/*
 * Turns USSD bank-list and code requests into callable side effects that a reducer can hand to
 * StateManager. Each requester class starts a gateway call, stores the returned job in the
 * handler's pendingJob, and passes a callback. That callback wraps the result or the failure in a
 * UssdAction and dispatches it back through the handler's stateManager. Each failure carries a
 * ProcessingError whose action repeats the same request, so the screen can send it again
 * unchanged.
 */
package app.payment.reducer

import app.payment.state.OptionsAction
import app.payment.state.PaymentAction
import app.payment.state.ProcessingError
import app.payment.state.UssdAction
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.CodeRequest
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.UssdCode
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Issuer
import payment.gateway.UssdQrGateway

class WalletPaymentHandler(
  paymentInfo: IswPaymentInfo,
  stateManager: StateManager,
) : ConfirmPollingHandler(paymentInfo, stateManager) {

  /**
   * Dispatches Refresh, the same action the bank-list failure uses as its retry.
   */
  class BankErrorReload(
    private val handler: WalletPaymentHandler
  ) : () -> (Unit) {
    override fun invoke() {
      handler.stateManager.dispatch(
        OptionsAction.ProcessSelectedOption(
          PaymentAction.UssdCodeAction(
            UssdAction.Refresh
          )
        )
      )
    }
  }

  // fetches the ussd bank list and set action on response
  class BankListFetcher(
    private val handler: WalletPaymentHandler,
    private val gateway: UssdQrGateway
  ) : () -> (Unit) {
    override fun invoke() {
      // Replaces any job stored earlier in pendingJob.
      handler.pendingJob =
        gateway.generateUssdCode(BankListCallback(this))
    }

    private class BankListCallback(
      private val fetcher: BankListFetcher
    ) : KResponse<List<Issuer>> {
      override fun invoke(issuers: List<Issuer>?, error: Throwable?) {

        // A null list counts as a failure even when no error is given.
        val ussdAction = if (error != null || issuers == null) {
          UssdAction.ShowUssdError(
            ProcessingError(
              "Unable to retrieve banks, please try again",
              OptionsAction.ProcessSelectedOption(
                PaymentAction.UssdCodeAction(
                  UssdAction.Refresh
                )
              ),
            )
          )
        } else {
          UssdAction.ShowBanks(issuers)
        }

        val action = OptionsAction.ProcessSelectedOption(
          PaymentAction.UssdCodeAction(ussdAction)
        )
        fetcher.handler.stateManager.dispatch(action)
      }
    }
  }

  // pays with ussd and set action on response
  class UssdCodeRequester(
    private val handler: WalletPaymentHandler,
    private val gateway: UssdQrGateway,
    private val issuer: Issuer,
    private val request: CodeRequest
  ) : () -> (Unit) {
    override fun invoke() {
      handler.pendingJob =
        gateway.payWithUssd(issuer, request, UssdCodeCallback(this))
    }

    private class UssdCodeCallback(
      private val requester: UssdCodeRequester
    ) : KResponse<UssdCode> {
      override fun invoke(code: UssdCode?, error: Throwable?) {
        // The retry action keeps the original issuer and request, so a retry repeats exactly the
        // same code request.
        val ussdAction = if (error != null || code == null) {
          UssdAction.ShowUssdError(
            ProcessingError(
              "An error occurred while generating code, please try again",
              OptionsAction.ProcessSelectedOption(
                PaymentAction.UssdCodeAction(
                  UssdAction.GetUssd(
                    requester.issuer,
                    requester.request
                  )
                )
              ),
            )
          )
        } else {
          UssdAction.ShowUssd(code)
        }

        val action = OptionsAction.ProcessSelectedOption(
          PaymentAction.UssdCodeAction(ussdAction)
        )
        requester.handler.stateManager.dispatch(action)
      }
    }

  }

}
