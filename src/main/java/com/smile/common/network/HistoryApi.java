/*
 * Declares a Retrofit GET for an account's full history, filtered by dates and record type, with a
 * result limit and paging offset.
 */
package com.smile.common.network;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HistoryApi {
    /**
     * recordType goes out without URL-encoding, so callers must pass it already encoded; the int
     * offset is sent as decimal text.
     */
    @GET(value = "selfcare/2/accounts/{accountId}/allhistory")
    Observable<Response<ResponseBody>> getAccountHistory(
            @Path(value = "accountId") String accountId,
            @Query(value = "dateFrom") String dateFrom,
            @Query(value = "dateTo") String dateTo,
            @Query(value = "resultLimit") String resultLimit,
            @Query(value = "recordType", encoded = true) String recordType,
            @Query(value = "offset") int offset);
}
