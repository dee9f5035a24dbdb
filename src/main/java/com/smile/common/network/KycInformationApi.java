package com.smile.common.network;

import Hb.o_2;

import okhttp3.ResponseBody;

import pd.F_2;

import td.f_2;
import td.s_2;

public interface KycInformationApi {
    /**
     * customerId is a long here, while the selfcare calls take account ids as Strings.
     */
    @f_2(value = "auth/1/customers/{customerId}/kycdetail")
    o_2<F_2<ResponseBody>> getKycDetail(@s_2("customerId") long customerId);
}
