package com.smile.common.network;

import okhttp3.ResponseBody;

import pd.F_2;

import td.o_2;
import td.s_2;

public interface VoucherApi {
    /**
     * Voucher comes first in the argument list, and smileVoiceNumber fills {accountId}.
     */
    @o_2(value = "selfcare/2/accounts/{accountId}/redeemvoucher/{voucher}")
    Hb.o_2<F_2<ResponseBody>> redeemVoucher(@s_2(value = "voucher") String voucherCode, @s_2(value = "accountId") String smileVoiceNumber);
}
