package com.smile.common.network;

import Hb.o_2;

import okhttp3.ResponseBody;

import pd.F_2;

import td.f_2;
import td.t_2;

public interface VoiceAccountApi {
    /**
     * Identical path and query name to AccountApi.getSmileVoiceAccount.
     */
    @f_2(value = "auth/1/customers/smilevoiceaccounts")
    o_2<F_2<ResponseBody>> getVoiceAccount(@t_2(value = "smileVoiceNo") String smileVoiceNumber);
}
