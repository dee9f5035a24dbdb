package com.smile.common.network.auth;

import Hb.o_2;

import okhttp3.ResponseBody;

import pd.F_2;

import td.f_2;
import td.k_2;
import td.t_2;

public interface AuthApi {


    /**
     * Carries the same No-Authorization header as GetUserDetailsApi; isSimAttached is sent under
     * the name srav.
     */
    @f_2(value = "auth/1/tokens")
    @k_2({"No-Authorization: true", "Content-Type: application/x-www-form-urlencoded"})
    o_2<F_2<ResponseBody>> requestAuthToken(
            @t_2(value = "username") String username,
            @t_2(value = "password", encoded = true) String password,
            @t_2(value = "srav") String isSimAttached
    );
}
