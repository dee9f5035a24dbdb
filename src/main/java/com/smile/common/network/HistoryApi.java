package com.smile.common.network;

import Hb.o_2;

import okhttp3.ResponseBody;

import pd.F_2;

import td.f_2;
import td.s_2;
import td.t_2;

public interface HistoryApi {
    /**
     * accountId is part of the path; offset is the only numeric argument, and the rest travel as
     * Strings.
     */
    @f_2(value = "selfcare/2/accounts/{accountId}/allhistory")
    o_2<F_2<ResponseBody>> getAccountHistory(
            @s_2(value = "accountId") String accountId,
            @t_2(value = "dateFrom") String dateFrom,
            @t_2(value = "dateTo") String dateTo,
            @t_2(value = "resultLimit") String resultLimit,
            @t_2(value = "recordType", encoded = true) String recordType,
            @t_2(value = "offset") int offset);
}
