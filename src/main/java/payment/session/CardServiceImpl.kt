/*
 * Implements CardService on top of IswCardPaymentService: each method builds a request body, wraps
 * the matching service call in AsyncCall, starts it with the caller's handler and returns the
 * AsyncResult. payWithCard encrypts the card and stores the resulting CardRequest in cardRequest.
 * authorizeToken, authorizeVisaCardinal and linkCard then reuse that stored request's auth data,
 * device info and instrument identifier. So payWithCard must be called on the same instance before
 * any of them. The two Cardinal calls pick a full URL from EnvironmentProvider on every call
 * rather than using the service's base URL.
 */
package payment.session

import com.dalverel.iswmobilesdk.shared.models.core.Environment
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardBinConfigRequest
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardPayment
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardRequest
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse
import com.dalverel.iswmobilesdk.shared.models.payment.card.DeviceInfo
import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard
import com.dalverel.iswmobilesdk.shared.models.payment.card.OtpRequest
import com.dalverel.iswmobilesdk.shared.models.payment.card.TokenValidation
import com.dalverel.iswmobilesdk.shared.models.payment.card.VisaCardinalInfo
import com.dalverel.iswmobilesdk.shared.models.payment.card.VisaRequest

import environment.EnvironmentProvider

import api.IswCardPaymentService

import payment.gateway.CardService

import util.AsyncCall
import util.AsyncResult
import util.CardEncryptor

internal class CardServiceImpl(
    private val paymentService: IswCardPaymentService
): CardService {

    /**
     * Only payWithCard assigns this, and it is null until then, so the `!!` reads in the other
     * methods throw NullPointerException if they run first. ServiceLocator caches one instance, so
     * every caller of getCardService shares this state until that cache is replaced.
     */
    private var cardRequest: CardRequest? = null

    override fun authorizeToken(paymentId: String, handler: AsyncResponseHandler<CardResponse>): AsyncResult {
        // Overwrites the paymentId on the stored request itself and resends that same object, so
        // the new id stays on cardRequest afterwards.
        cardRequest!!.paymentId = paymentId
        return AsyncCall(paymentService.payWithCard(cardRequest!!)).start(handler)
    }

    override fun authorizeCard(card: IswCard, handler: AsyncResponseHandler<CardResponse>): AsyncResult {
        // CardEncryptor gets fixed parameters plus the card. If it returns null, an empty string
        // is sent instead, so the request still goes out rather than failing here. This method
        // never touches cardRequest, so it does not enable the follow-up methods.
        val encrypted = CardEncryptor.encrypt("010001", "009c7b3ba621a26c4b02f48cf0b35fec9c94565274c2cde29228a8d93a46d9cf9d68b462b55ac556f356216a969382dfedc9da3f048b975db20709f6a28a162d543d131f06cffe807a7b258c9116178a627213bbad134268df46133bd8cafb8c6f7a7a81638a7cb9ec9e411bfcf41b209e94b8387f66539a9a7c00b5b3f8e14d3972104ab33345fa438588a6b56fc7479d73d483632b02ad697f90605b8aea82e82f4a2787850f3f9055f60cecc07d6508a5b7fe64e39f2798910bb96f08732a2fb7a34e3bdbff9eff89220a409b0f30d62ec6ecdbb12e7573c5c4207872a1056c3cf655f3861ba7a2b1eaef8bc0ce410902b600a83a6431a5fa3ffdafcb1f70da", card) ?: ""
        val cardBinConfigRequest = CardBinConfigRequest(encrypted)
        // The encrypted payload goes only to the bin-config lookup, not to a payment call.
        return AsyncCall(paymentService.fetchCardBinConfig(cardBinConfigRequest)).start(handler)
    }

    override fun authorizeVisaCardinal(
        paymentId: String,
        cardinalInfo: VisaCardinalInfo,
        handler: AsyncResponseHandler<CardResponse>
    ): AsyncResult {
        val env =  EnvironmentProvider.getEnvironment()

        // Sandbox and QA each get their own host, and any other Environment value uses the third.
        // Because the service comes from ServiceLocator, its gatewayHost interceptor still
        // replaces the scheme, host and port at request time.
        val url = when (env) {
            Environment.Sandbox -> "https://sandbox.dalverel.com/collections/api/v1/pay/authenticateCardinal"
            Environment.QA -> "https://qa.dalverel.com/collections/api/v1/pay/authenticateCardinal"
            else -> "https://webpay.dalverel.com/collections/api/v1/pay/authenticateCardinal"
        }
        // Combines the caller's paymentId with the auth data and device info saved by payWithCard.
        val visaData = VisaRequest(
            paymentId, cardRequest!!.authData, cardRequest!!.deviceInfo, cardinalInfo
        )
        return AsyncCall(
            paymentService.authenticateCardinal(url, visaData)
        ).start(handler)
    }

    override fun requeryTransaction(amountInKobo: Int, handler: AsyncResponseHandler<CardResponse>): AsyncResult {
        val env =  EnvironmentProvider.getEnvironment()

        // Chosen the same way as in authorizeVisaCardinal. amountInKobo is passed through
        // unchanged.
        val url = when (env) {
            Environment.Sandbox -> "https://sandbox.dalverel.com/collections/api/v1/payments/cardinalCallBackStatus"
            Environment.QA -> "https://qa.dalverel.com/collections/api/v1/payments/cardinalCallBackStatus"
            else -> "https://webpay.dalverel.com/collections/api/v1/payments/cardinalCallBackStatus"
        }

        return AsyncCall(paymentService.cardinalCallbackStatus(url, amountInKobo)).start(handler)
    }

    override fun payWithCard(
        card: IswCard,
        payment: CardPayment,
        deviceId: String,
        handler: AsyncResponseHandler<CardResponse>
    ): AsyncResult {
        // Same encryption as authorizeCard, with an empty string sent when encryption yields null.
        val encrypted = CardEncryptor.encrypt("010001", "009c7b3ba621a26c4b02f48cf0b35fec9c94565274c2cde29228a8d93a46d9cf9d68b462b55ac556f356216a969382dfedc9da3f048b975db20709f6a28a162d543d131f06cffe807a7b258c9116178a627213bbad134268df46133bd8cafb8c6f7a7a81638a7cb9ec9e411bfcf41b209e94b8387f66539a9a7c00b5b3f8e14d3972104ab33345fa438588a6b56fc7479d73d483632b02ad697f90605b8aea82e82f4a2787850f3f9055f60cecc07d6508a5b7fe64e39f2798910bb96f08732a2fb7a34e3bdbff9eff89220a409b0f30d62ec6ecdbb12e7573c5c4207872a1056c3cf655f3861ba7a2b1eaef8bc0ce410902b600a83a6431a5fa3ffdafcb1f70da", card) ?: ""
        val request = CardRequest(payment, encrypted, DeviceInfo(deviceId), card.instrumentIdentifier)
        // Stored before the call starts and whatever its outcome, so follow-up methods can run
        // even when this payment fails or is still pending.
        cardRequest = request
        return AsyncCall(paymentService.payWithCard(request)).start(handler)
    }

    override fun linkCard(paymentId: String, otpCode: String, tokenize: Boolean, handler: AsyncResponseHandler<CardResponse>): AsyncResult {
        // The tokenize flag travels inside the OTP request as a TokenValidation.
        val tokenValidation = TokenValidation(tokenize)
        // Built from the request saved by payWithCard; only paymentId, otpCode and the flag come
        // from this call.
        val otpRequest = OtpRequest(
            paymentId,
            cardRequest!!.authData,
            cardRequest!!.deviceInfo,
            otpCode,
            cardRequest!!.instrumentIdentifier,
            tokenValidation
        )

        return AsyncCall(paymentService.validateOtp(otpRequest)).start(handler)
    }


}
