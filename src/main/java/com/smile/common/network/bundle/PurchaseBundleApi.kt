/*
 * Declares a Retrofit endpoint for buying a bundle that posts to the same path as the airtime call
 * but also sends customer, gateway, recipient and wallet values as query parameters. The body goes
 * out as Gson-serialised JSON, and the result is an RxJava Observable of the raw response.
 */
package com.smile.common.network.bundle

import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface PurchaseBundleApi {

    /**
     * The parameter types are non-null, so Kotlin callers must supply every query value; Retrofit
     * URL-encodes each one.
     */
    @POST("selfcare/2/sales/bundle")
    fun purchaseBundle(@Query("customerId")customerId : Long,
                       @Query("gatewayCode")gatewayCode : String,
                       @Query("extraUccId") uccId: Int,
                       @Query("recipientPhoneNumber") recipient: String,
                       @Query("walletProvider")walletProvider : String,
                       @Body body: BundlePurchaseRequestBody): Observable<Response<ResponseBody>>

    /**
     * Unlike the airtime body, this one has no paidByAccountId, and Gson by default drops fields
     * left null from the JSON.
     */
    data class BundlePurchaseRequestBody(
            @SerializedName("accountId")
            private var accountId: Long?,
            @SerializedName("unitCreditSpecificationId")
            private var unitCreditSpecificationId: Int?,
            @SerializedName("unitCreditName")
            private var unitCreditName: String?,
            @SerializedName("itemNumber")
            private var itemNumber: String?,
            @SerializedName("productInstanceId")
            private var productInstanceId: Int?,
            @SerializedName("numberToPurchase")
            private var numberToPurchase: Int?,
            @SerializedName("paymentMethod")
            private var paymentMethod: String?,
            @SerializedName("creditAccountNumber")
            private var creditAccountNumber: String?)

}
