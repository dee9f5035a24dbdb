/*
 * Retrofit call that sets a customer's NIN with a PUT, putting both values in the URL path. If the
 * caller omits customerId, it is read from stored preferences at call time.
 */
package com.smile.common.network

import com.smile.common.preferences.SmilePreferences as AppPreferences
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response
import retrofit2.http.PUT
import retrofit2.http.Path

interface UpdateNinInfoAPI {

    @PUT("auth/1/customers/{customerId}/nin/{nin}")
    fun updateInfo(@Path("nin") nin: String,
                   @Path("customerId") customerId: Long = AppPreferences.getInstance().getLong("customerId", 1L)!!
    ):Observable<Response<okhttp3.ResponseBody>>
}
