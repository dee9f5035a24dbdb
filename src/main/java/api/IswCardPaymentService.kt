/*
 * Describes the card payment calls as Retrofit requests, each answering with a CardResponse. Each
 * is returned as a Call that does nothing until the caller executes or enqueues it.
 */
package api

import com.dalverel.iswmobilesdk.shared.models.payment.card.CardBinConfigRequest
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardRequest
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse
import com.dalverel.iswmobilesdk.shared.models.payment.card.OtpRequest
import com.dalverel.iswmobilesdk.shared.models.payment.card.VisaRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/** The collections API (v2) for cards: range config, payment, OTP, Visa Cardinal (absolute URLs). */
interface IswCardPaymentService {
    @POST("pay/cardBinConfig")
    fun fetchCardBinConfig(@Body request: CardBinConfigRequest): Call<CardResponse>

    @POST("pay")
    fun payWithCard(@Body request: CardRequest): Call<CardResponse>

    @POST("pay/otp")
    fun validateOtp(@Body request: OtpRequest): Call<CardResponse>

    @POST
    fun authenticateCardinal(@Url url: String, @Body request: VisaRequest): Call<CardResponse>

    @GET
    fun cardinalCallbackStatus(@Url url: String, @Query("paymentId") paymentId: Int): Call<CardResponse>
}
