/*
 * Declares a Retrofit endpoint that posts a bundle purchase as a Gson-serialised JSON body, with
 * one extra id sent as a query parameter. The call returns an RxJava Observable that emits the raw
 * HTTP response, so the caller subscribes to send the request and reads the status and body
 * itself.
 */
package com.smile.common.network.bundle

import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface PurchaseBundleAirtimeApi {

    @POST("selfcare/2/sales/bundle")
    fun purchaseAirtimeBundle( @Query("extraUccId") uccId: Int,
                               @Body body: BundleAirtimeRequestBody): Observable<Response<ResponseBody>>

    /**
     * All fields are private and nullable; Gson reads them by reflection under the annotated
     * names, and by default a null field is left out of the JSON.
     */
    data class BundleAirtimeRequestBody(
            @SerializedName("accountId") private var accountId: Long?,
            @SerializedName("paidByAccountId") private var paidByAccountId: Long?,
            @SerializedName("unitCreditSpecificationId") private var unitCreditSpecificationId: Int?,
            @SerializedName("unitCreditName") private var unitCreditName: String?,
            @SerializedName("itemNumber") private var itemNumber: String?,
            @SerializedName("productInstanceId") private var productInstanceId: Int?,
            @SerializedName("numberToPurchase") private var numberToPurchase: Int?,
            @SerializedName("paymentMethod") private var paymentMethod: String?,
            @SerializedName("creditAccountNumber") private var creditAccountNumber: String?
    )
}
