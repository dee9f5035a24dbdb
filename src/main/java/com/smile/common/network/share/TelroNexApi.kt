/*
 * Declares the Retrofit call that sends airtime from one account to a single target account, with
 * the amount given in cents.
 */
package com.smile.common.network.share

import io.reactivex.rxjava3.core.Observable
import com.google.gson.annotations.SerializedName
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * API call to share airtime to others
 */
interface TelroNexApi {

    /**
     * The targetAccounts property is sent under the singular key targetAccountId and holds one id,
     * unlike the data-share body.
     */
    data class TelroNexRequestBody(
            @SerializedName("sourceAccountId") private val sourceAccountId: Long?,
            @SerializedName("targetAccountId") private val targetAccounts: Long?,
            @SerializedName("amountInCents") private val amountInCents: Double?)

    @POST("selfcare/1/accounts/shareairtime")
    fun shareAirtime(@Body telroNexRequestBody: TelroNexRequestBody) : Observable<Response<ResponseBody>>
}
