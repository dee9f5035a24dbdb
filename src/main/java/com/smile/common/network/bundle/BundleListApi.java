/*
 * Retrofit GETs for bundle catalogs: bundles for a long account number, extra bundles for an int
 * id, and the general list.
 */
package com.smile.common.network.bundle;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface BundleListApi {

    /**
     * The annotation only silences an IDE spell check on the path text.
     */
    @SuppressWarnings("SpellCheckingInspection")
    @GET(value = "selfcare/2/catalogs/accountbundles/{accountNumber}")
    Observable<Response<ResponseBody>> getAccountBundles(@Path(value = "accountNumber") long accountNumber);

    @GET(value = "selfcare/2/catalogs/extrabundles/{ucID}")
    Observable<Response<ResponseBody>> getExtraBundles(@Path(value = "ucID") int ucid);

    @GET(value = "selfcare/2/catalogs/bundles")
    Observable<Response<ResponseBody>> getBundles();

}
