/*
 * Retrofit GET listing the products on an account; the account id string fills the path, and the
 * raw response is returned.
 */
package com.smile.common.network;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SimDeviceInfoApi {
    @GET(value = "selfcare/2/accounts/{accountId}/products")
    Observable<Response<ResponseBody>> getProducts(@Path(value = "accountId") String accountId);
}
