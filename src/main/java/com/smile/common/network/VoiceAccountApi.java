/*
 * Retrofit GET for voice accounts by number, sent as smileVoiceNo; the path and query match
 * AccountApi.getSmileVoiceAccount.
 */
package com.smile.common.network;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VoiceAccountApi {
    @GET(value = "auth/1/customers/smilevoiceaccounts")
    Observable<Response<ResponseBody>> getVoiceAccount(@Query(value = "smileVoiceNo") String smileVoiceNumber);
}
