/*
 * Retrofit POST that triggers sending an activation code to the number passed as the identifier
 * query.
 */
package com.smile.common.network.otp;

import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Api for sending otp generation push
 */
public interface OtpGenerationRegistrationApi {
    /**
     * No body parameter is declared; only the header sets the form content type.
     */
    @POST(value = "auth/1/sip/sendactivationcode")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    io.reactivex.rxjava3.core.Observable<Response<ResponseBody>> sendActivationCode(@Query(value = "identifier") String mobileNumber);
}
