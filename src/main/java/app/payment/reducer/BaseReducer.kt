package app.payment.reducer

import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentResult
import com.dalverel.iswmobilesdk.shared.models.core.PaymentChannel
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse

import app.payment.state.OptionsAction

import org.json.JSONObject

import retrofit2.HttpException

import util.AsyncResult
import network.ResponseCodes

/** Base [Reducer] for every payment action **/
abstract class BaseReducer(
    protected val paymentInfo: IswPaymentInfo,
    protected val stateManager: StateManager
) {

    // async job, this contains reference to the pending network task
    protected var pendingJob: AsyncResult? = null

    /**
     * Gets an [CardResponse] from the exception [e]
     *
     * @param e exception thrown
     * @return result from the error
     */
    protected fun errorResponse(e: Throwable?): CardResponse {

        // check error is type HttpError
        var code = ""
        // Fallback text used when the error is not an r_2 or its body cannot be read; the code
        // then stays blank.
        var description = "Unable to process transaction"
        if (e is HttpException) {

            // get code
            code = e.code().toString()

            // attempt to get response from error body
            try {
                // The body may be absent. Any read or JSON failure lands in the catch below, so
                // the defaults stay, apart from a code already taken from e.a().
                val message = e.response()?.errorBody()?.string()
                if (message != null) {
                    val json = JSONObject(message)

                    // get response code and response description
                    val responseCode = json.getString("responseCode")
                    // getString throws if a key is missing, so a body without both keys changes
                    // neither field; code keeps the value from e.a().
                    val responseDescription = json.getString("responseDescription")
                    responseCode?.let { code = it }
                    responseDescription?.let { description = it }
                }
            } catch (e: Exception) {
                // keep the default code and description
            }
        }

        // return error result
        return CardResponse(code, description)
    }

    /**
     * The returned state is always the given one; only the task differs. An invalid OTP always
     * yields an unsuccessful result. Otherwise success requires exactly ResponseCodes.success(),
     * and a null code becomes "-1".
     */
    protected fun <S> resultFor(
        paymentChannel: PaymentChannel,
        state: S,
        response: CardResponse
    ): Pair<S, (() -> Unit)?> {

        // make a payment result callback
        return if (response.responseCode == ResponseCodes.invalidOtp()) {
            // get next task
            val task: () -> Unit = {
                val description = response.responseDescription
                    ?: "Error occurred while processing transaction"

                // get response code
                val codeValue = response.responseCode
                    ?: "-1"

                val result =
                    IswPaymentResult(codeValue, description, false, paymentInfo.reference, paymentInfo.amount, paymentChannel)

                // update screen with payment result
                stateManager.dispatch(OptionsAction.ShowPaymentResult(result))
            }

            // don't update state, then run invalid OTP error task
            Pair(state, task)

        } else {

            // convert response to payment result
            val successful = response.responseCode == ResponseCodes.success()

            // parse output for failure reasons
            val message = response.responseDescription ?: ""

            // convert to payment result
            val responseCode = response.responseCode ?: "-1"
            val result =
                IswPaymentResult(responseCode, message, successful, paymentInfo.reference, paymentInfo.amount, paymentChannel)

            val task: () -> Unit = {
                // update screen with payment result
                stateManager.dispatch(OptionsAction.ShowPaymentResult(result))
            }

            Pair(state, task)
        }
    }


    /**
     * Cancel network requests on dispose
     */
    open fun cancel() {
        // cancel pending job
        pendingJob?.cancel()
        // Dropping the reference means a second cancel() is a no-op.
        pendingJob = null
    }
}
