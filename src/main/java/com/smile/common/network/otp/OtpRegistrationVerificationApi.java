/*
 * Two Retrofit GETs on one login path: one sends a user and code, the other a user and password
 * plus a fixed API key header.
 */
package com.smile.common.network.otp;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Api for the SIP login that verifies a registration
 */
public interface OtpRegistrationVerificationApi {


    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segments of the base URL.
     */
    @GET(value = "/auth/1/sip/login")
    Observable<Response<ResponseBody>> login(
            @Query(value = "u") String operatorIdOrPhoneNo,
            @Query(value = "c") String code);

    @GET(value = "/auth/1/sip/login")
    @Headers("X-API-KEY: abc")
    Observable<Response<ResponseBody>> loginWithApiKey(
            @Query(value = "u") String operatorIdOrPhoneNo,
            @Query(value = "p") String password);

}
