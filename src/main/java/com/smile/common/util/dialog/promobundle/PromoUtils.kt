/*
 * Requests count extra bundles from BundleListApi on an IO thread and reports back on the main
 * thread. A 200 response is parsed into BundleDetail objects and passed to onBundlesLoaded; any
 * other status or a failed request calls onDismiss.
 */
package com.smile.common.util.dialog.promobundle

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.smile.common.models.BundleDetail
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.bundle.BundleListApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONArray

object PromoUtils {

    @JvmStatic
    fun getPromoBundles(count: Int,mListener: PromoBundleDismissListener) {
        (NetworkApiClient.createService(BundleListApi::class.java) as BundleListApi)
            .getExtraBundles(count)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->

                if (response.code() == 200) {
                    val responseBody = response.body()?.string()
                    val bundleListType =
                        object : TypeToken<List<BundleDetail>>() {}.type
                    // The body must be a JSON array; otherwise the parse throws, RxJava's lambda
                    // observer passes that to the error callback, and the listener gets onDismiss.
                    val list = GsonBuilder().create().fromJson(JSONArray(responseBody).toString(), bundleListType) as ArrayList<BundleDetail>
                    mListener.onBundlesLoaded(list)
                } else {
                    mListener.onDismiss()
                }
            }, {
                mListener.onDismiss()
            })
    }
}
