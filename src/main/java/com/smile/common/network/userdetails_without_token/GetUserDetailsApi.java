package com.smile.common.network.userdetails_without_token;

import Hb.o_2;

import okhttp3.ResponseBody;

import pd.F_2;

import td.f_2;
import td.k_2;
import td.t_2;

public interface GetUserDetailsApi {
    /**
     * Sends No-Authorization like requestAuthToken; identity is the only input.
     */
    @f_2(value = "auth/1/smilecustomer")
    @k_2({"No-Authorization: true", "Content-Type: application/x-www-form-urlencoded"})
    o_2<F_2<ResponseBody>> getSmileCustomer(@t_2(value = "identity") String identity);
}
