package com.smile.common.network.auth;

import Hb.o_2;

import okhttp3.ResponseBody;

import pd.F_2;

import td.f_2;
import td.t_2;

public interface RefreshTokenApi {
    /**
     * Sends username and token under those same names.
     */
    @f_2(value = "auth/1/tokens/refresh")
    o_2<F_2<ResponseBody>> refreshToken(
            @t_2(value = "username") String username,
            @t_2(value = "token") String token
    );
}
