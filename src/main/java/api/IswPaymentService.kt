/*
 * Describes the merchant, USSD, QR and wallet calls as Retrofit requests whose paths resolve
 * against the client's base URL. Nothing is sent until the caller executes or enqueues the
 * returned Call.
 */
package api

import com.dalverel.iswmobilesdk.shared.models.payment.merchant.MerchantResponse
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.CodeRequest
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.ConfirmResponse
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.QrData
import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.UssdCode
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Issuer
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Wallet
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.WalletUserCredential
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The collections API (v1): merchant options, USSD banks and codes, QR codes and their status, wallet login. */
interface IswPaymentService {
    @GET("merchant/details")
    fun fetchMerchant(): Call<MerchantResponse>

    @GET("ussd/banks")
    fun getBanks(): Call<MutableList<Issuer>>

    @POST("ussd/generate")
    fun ussdCode(@Body request: CodeRequest): Call<UssdCode>

    @POST("qr/generate")
    fun qrCode(@Body request: CodeRequest): Call<QrData>

    /**
     * The three values go as query parameters. For example, amount 5000 becomes
     * transactions/status?amount=5000&merchantCode=…&transactionReference=…, with the Long written
     * as its decimal digits and no unit conversion.
     */
    @GET("transactions/status")
    fun confirmQrPayment(
        @Query("amount") amount: Long,
        @Query("merchantCode") merchantCode: String,
        @Query("transactionReference") transactionReference: String
    ): Call<ConfirmResponse>

    /**
     * The credential object is sent as the request body, serialized by the client's converter.
     */
    @POST("wallet/login")
    fun login(@Body credential: WalletUserCredential): Call<Wallet>
}
