/*
 * Retrofit GET that requests an auth token, sending username, password and a srav value as query
 * parameters.
 */
package com.smile.common.network.auth;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface AuthApi {


    /**
     * The request carries a No-Authorization header; Retrofit leaves the password unencoded, so
     * callers must pass it pre-encoded.
     */
    @GET(value = "auth/1/tokens")
    @Headers({"No-Authorization: true", "Content-Type: application/x-www-form-urlencoded"})
    Observable<Response<ResponseBody>> requestAuthToken(
            @Query(value = "username") String username,
            @Query(value = "password", encoded = true) String password,
            @Query(value = "srav") String isSimAttached
    );
}
