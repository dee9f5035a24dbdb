/*
 * Retrofit GET for customer details: the identifier fills the path, a type string goes in the by
 * query, and a form content type is set.
 */
package com.smile.common.network.auth;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserDetailApi {
    @GET(value = "auth/1/customers/{identifier}")
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    Observable<Response<ResponseBody>> getUserDetail(@Path(value = "identifier") String operatorID,
                                         @Query(value = "by") String type);
}
