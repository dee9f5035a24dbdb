/*
 * Declares one Retrofit GET that looks up voice accounts by number, sent as the smileVoiceNo
 * query, and returns the raw response.
 */
package com.smile.common.network;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AccountApi {

    @GET(value = "auth/1/customers/smilevoiceaccounts")
    Observable<Response<ResponseBody>> getSmileVoiceAccount(@Query(value = "smileVoiceNo") String smileVoiceNumber);
}
