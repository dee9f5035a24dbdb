package com.smile.common.network;

import Hb.o_2;

import okhttp3.ResponseBody;

import pd.F_2;

import td.f_2;
import td.s_2;

public interface SimDeviceInfoApi {
    /**
     * Same accountId path form as HistoryApi, ending in products.
     */
    @f_2(value = "selfcare/2/accounts/{accountId}/products")
    o_2<F_2<ResponseBody>> getProducts(@s_2(value = "accountId") String accountId);
}
