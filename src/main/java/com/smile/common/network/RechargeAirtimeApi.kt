/*
 * Retrofit interface for buying airtime. The nested data classes are serialized by Gson into the
 * JSON request body: a sale holds sale lines, and each line holds an inventory item. The call
 * returns the raw Response inside an RxJava Observable, so callers check the HTTP status and read
 * the body themselves.
 */
package com.smile.common.network

import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface RechargeAirtimeApi {

    /**
     * The wallet provider and the recipient's phone number go in the URL query string. The sale
     * goes in the request body.
     */
    @POST("selfcare/2/sales/airtime")
    fun purchaseAirtime(
            @Query("walletProvider") provider: String,
            @Query("recipientPhoneNumber") phoneNumber:String,
            @Body body: AirtimePurchaseRequestBody): Observable<Response<ResponseBody>>

    /**
     * The field has no SerializedName, so Gson uses the property name "sale" as the JSON key.
     */
    data class AirtimePurchaseRequestBody(
            var sale: Sale?
    )

    data class Sale(

            @SerializedName("saleLines")
            var saleLines: ArrayList<SaleLines>?,

            @SerializedName("saleTotalCentsIncl")
            var saleTotalCentsIncl: Double?,

            @SerializedName("paymentMethod")
            var paymentMethod: String?,

            @SerializedName("paymentGatewayCode")
            var paymentGatewayCode: String?,

            @SerializedName("recipientCustomerId")
            var recipientCustomerId: Long?,

            @SerializedName("recipientAccountId")
            var recipientAccountId: Long?,

            @SerializedName("warehouseId")
            var warehouseId: String?
    )

    data class SaleLines(
            @SerializedName("inventoryItem")
            var inventoryItem: InventoryItem?,

            @SerializedName("quantity")
            var quantity: Double?
    )

    /**
     * When a caller passes no arguments, the item describes airtime priced at 100 cents per unit.
     * SaleLines.quantity sets how many units the line holds.
     */
    data class InventoryItem(
            @SerializedName("serialNumber")
            var serialNumber: String = "AIRTIME",

            @SerializedName("description")
            var description: String = "AIRTIME",

            @SerializedName("itemNumber")
            var itemNumber: String = "AIR1004",

            @SerializedName("warehouseId")
            var warehouseId: String = "",

            @SerializedName("priceInCentsIncl")
            var priceInCentsIncl: Double = 100.0
    )
}
