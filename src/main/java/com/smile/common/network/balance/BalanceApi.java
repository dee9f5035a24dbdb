package com.smile.common.network.balance;

import Hb.o_2;

import okhttp3.ResponseBody;

import pd.F_2;

import td.f_2;
import td.s_2;

public interface BalanceApi {
    @f_2(value = "auth/1/customers/{customerId}/smilevoiceaccounts")
    o_2<F_2<ResponseBody>> getBalanceAccounts(@s_2(value = "customerId") long customerId);

    /**
     * Takes no arguments, unlike the customer-scoped call above.
     */
    @f_2(value = "selfcare/1/banners/updates")
    o_2<F_2<ResponseBody>> getBannerUpdates();
}
