/*
 * Retrofit POST that redeems a voucher on an account, with both values placed in the path.
 */
package com.smile.common.network;

import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.POST;
import retrofit2.http.Path;

public interface VoucherApi {
    @POST(value = "selfcare/2/accounts/{accountId}/redeemvoucher/{voucher}")
    io.reactivex.rxjava3.core.Observable<Response<ResponseBody>> redeemVoucher(@Path(value = "voucher") String voucherCode, @Path(value = "accountId") String smileVoiceNumber);
}
