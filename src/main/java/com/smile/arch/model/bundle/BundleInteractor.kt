/*
 * Loads the bundle list, either for a guest or for the stored account, and parses the JSON array
 * into a BundleSuccess action. The class also acts as CacheImpl's BundleLoader.
 */
package com.smile.arch.model.bundle

import bundle.BundleSuccess
import state.cache.CacheImpl
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.smile.common.models.BundleDetail
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.bundle.BundleListApi
import com.smile.common.preferences.PreferenceUtils
import io.reactivex.rxjava3.core.Observable
import app.otp.model.ViewAction
import org.json.JSONArray
import api.response.ResponseHandler

class BundleInteractor : ResponseHandler(3), CacheImpl.BundleLoader {

    override fun loadBundles(): Observable<ViewAction> {
        // Guests use the endpoint that takes no account. Otherwise an account id must be stored,
        // because the !! throws before any request is built.
        val api = when (PreferenceUtils.isGuest()) {
            true -> { NetworkApiClient.createService(BundleListApi::class.java).bundles }
            false -> { NetworkApiClient.createService(BundleListApi::class.java).getAccountBundles(PreferenceUtils.getAccountId()!!) }
        }
        
        return adaptResponse(api)
    }

    override fun parseSuccess(success: String): ViewAction {
        //Get Bundle list
        val type = object : TypeToken<List<BundleDetail>>() {}.type

        val gson = GsonBuilder().create()
        // Parsing through JSONArray first makes any body that is not a JSON array throw here. For
        // example, "[]" yields an empty list, while "{}" throws.
        val mList = gson.fromJson<ArrayList<BundleDetail>>(JSONArray(success).toString(), type)

        return BundleSuccess(0, mList!!)
    }
}
