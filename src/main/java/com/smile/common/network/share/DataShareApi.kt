/*
 * Declares the Retrofit call that shares data units from one account to one or more target
 * accounts, returning the raw HTTP response.
 */
package com.smile.common.network.share

import io.reactivex.rxjava3.core.Observable
import com.google.gson.annotations.SerializedName
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * API to allow share data to others
 */

interface DataShareApi {

    /**
     * targetAccounts is non-null and serializes as a JSON array, so an empty array is sent as an
     * empty list.
     */
    data class DataShareRequestBody(
            @SerializedName("sourceAccountId") private val sourceAccountId: Long?,
            @SerializedName("targetAccounts") private val targetAccounts: Array<Long>,
            @SerializedName("unitCreditInstanceId") private val unitCreditInstanceId: Long?,
            @SerializedName("units") private val units: Double?)

    @POST("selfcare/1/accounts/sharedata")
    fun shareData(@Body shareDataRequestBody: DataShareRequestBody) : Observable<Response<ResponseBody>>
}
