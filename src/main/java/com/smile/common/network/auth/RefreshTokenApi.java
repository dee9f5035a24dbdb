/*
 * Retrofit GET that sends a username and the current token as query parameters to request a
 * refreshed token.
 */
package com.smile.common.network.auth;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RefreshTokenApi {
    @GET(value = "auth/1/tokens/refresh")
    Observable<Response<ResponseBody>> refreshToken(
            @Query(value = "username") String username,
            @Query(value = "token") String token
    );
}
