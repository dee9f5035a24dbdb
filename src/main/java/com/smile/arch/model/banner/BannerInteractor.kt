/*
 * Fetches banner updates from BalanceApi through the inherited adaptResponse. The parseSuccess
 * override turns a successful JSON body into a list of BannerDetail and wraps it in a
 * BalanceBanner action.
 */
package com.smile.arch.model.banner

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.smile.common.models.BannerDetail
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.balance.BalanceApi
import io.reactivex.rxjava3.core.Observable
import app.otp.model.BalanceAction
import app.otp.model.ViewAction
import api.response.ResponseHandler
import java.lang.reflect.Type

class BannerInteractor : ResponseHandler() {

    /**
     * Built once per instance, so every parse reuses the same generic List<BannerDetail> type.
     * Gson needs this because erasure hides the element type at runtime.
     */
    private val listType: Type = object : TypeToken<List<BannerDetail>>() {}.type

    fun loadBanners(): Observable<ViewAction> {
        val api = NetworkApiClient.createService(BalanceApi::class.java)
        return adaptResponse(api.bannerUpdates)
    }

    override fun parseSuccess(success: String): ViewAction {
        val gson = GsonBuilder().create()
        val mList = gson.fromJson<List<BannerDetail>>(success, listType)

        return BalanceAction.BalanceBanner(100, mList)
    }
}
