package com.smile.common.network.auth;

import Hb.o_2;

import okhttp3.ResponseBody;

import pd.F_2;

import td.f_2;
import td.k_2;
import td.s_2;
import td.t_2;

public interface UserDetailApi {
    /**
     * operatorID fills {identifier}, and type is sent under the name by.
     */
    @f_2(value = "auth/1/customers/{identifier}")
    @k_2({"Content-Type: application/x-www-form-urlencoded"})
    o_2<F_2<ResponseBody>> getUserDetail(@s_2(value = "identifier") String operatorID,
                                         @t_2(value = "by") String type);
}
