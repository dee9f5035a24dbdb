/*
 * Retrofit GET that looks up a customer by the identity query, sending a No-Authorization header
 * and a form content type.
 */
package com.smile.common.network.userdetails_without_token;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface GetUserDetailsApi {
    @GET(value = "auth/1/smilecustomer")
    @Headers({"No-Authorization: true", "Content-Type: application/x-www-form-urlencoded"})
    Observable<Response<ResponseBody>> getSmileCustomer(@Query(value = "identity") String identity);
}
