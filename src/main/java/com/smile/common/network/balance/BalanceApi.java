/*
 * Two Retrofit GETs: one lists a customer's voice accounts by long customer id in the path, the
 * other fetches banner updates with no parameters.
 */
package com.smile.common.network.balance;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface BalanceApi {
    @GET(value = "auth/1/customers/{customerId}/smilevoiceaccounts")
    Observable<Response<ResponseBody>> getBalanceAccounts(@Path(value = "customerId") long customerId);

    @GET(value = "selfcare/1/banners/updates")
    Observable<Response<ResponseBody>> getBannerUpdates();
}
