package com.smile.common.network.otp;

import Hb.o_2;

import okhttp3.ResponseBody;

import pd.F_2;

import td.f_2;
import td.k_2;
import td.t_2;

/**
 * Api for the SIP login that verifies a registration
 */
public interface OtpRegistrationVerificationApi {


    @f_2(value = "/auth/1/sip/login")
    o_2<F_2<ResponseBody>> login(
            @t_2(value = "u") String operatorIdOrPhoneNo,
            @t_2(value = "c") String code);

    /**
     * Same path as login, but sends a password under p instead of a code under c, plus a fixed key
     * header.
     */
    @f_2(value = "/auth/1/sip/login")
    @k_2("X-API-KEY: abc")
    o_2<F_2<ResponseBody>> loginWithApiKey(
            @t_2(value = "u") String operatorIdOrPhoneNo,
            @t_2(value = "p") String password);

}
