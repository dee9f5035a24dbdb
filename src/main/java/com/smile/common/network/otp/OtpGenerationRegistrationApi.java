package com.smile.common.network.otp;

import okhttp3.ResponseBody;

import pd.F_2;

import td.k_2;
import td.o_2;
import td.t_2;

/**
 * Api for sending otp generation push
 */
public interface OtpGenerationRegistrationApi {
    /**
     * Hb.o_2 is spelled out because the simple name o_2 refers to the imported td.o_2.
     */
    @o_2(value = "auth/1/sip/sendactivationcode")
    @k_2("Content-Type:application/x-www-form-urlencoded")
    Hb.o_2<F_2<ResponseBody>> sendActivationCode(@t_2(value = "identifier") String mobileNumber);
}
