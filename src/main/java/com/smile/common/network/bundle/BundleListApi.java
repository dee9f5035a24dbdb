package com.smile.common.network.bundle;

import Hb.o_2;

import okhttp3.ResponseBody;

import pd.F_2;

import td.f_2;
import td.s_2;

public interface BundleListApi {

    /**
     * accountNumber is a long while the ucID path value is an int; getBundles takes no input.
     */
    @SuppressWarnings("SpellCheckingInspection")
    @f_2(value = "selfcare/2/catalogs/accountbundles/{accountNumber}")
    o_2<F_2<ResponseBody>> getAccountBundles(@s_2(value = "accountNumber") long accountNumber);

    @f_2(value = "selfcare/2/catalogs/extrabundles/{ucID}")
    o_2<F_2<ResponseBody>> getExtraBundles(@s_2(value = "ucID") int ucid);

    @f_2(value = "selfcare/2/catalogs/bundles")
    o_2<F_2<ResponseBody>> getBundles();

}
