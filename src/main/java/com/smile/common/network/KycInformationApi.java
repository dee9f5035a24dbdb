/*
 * Retrofit GET for a customer's KYC detail; the long customer id fills the path and the raw
 * response comes back.
 */
package com.smile.common.network;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface KycInformationApi {
    @GET(value = "auth/1/customers/{customerId}/kycdetail")
    Observable<Response<ResponseBody>> getKycDetail(@Path("customerId") long customerId);
}
