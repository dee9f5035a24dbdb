/*
 * Fetches the SIM device list for a mobile number and maps the result to ViewAction items for the
 * presenter. fetchSimDeviceInfo sends the number as a string and emits ViewReset before any
 * result. handleResponse routes a status of 200 to parseDeviceList and any other status to
 * parseErrorResponse with code 3. Stream exceptions become ViewError through parseErrorResponse as
 * well, so the observable delivers actions rather than failing.
 */
package com.smile.arch.model.profile

import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.dialog2.JsonUtils
import app.locale.LocalizedText
import android.util.Log
import app.otp.model.SimDeviceAction
import app.otp.model.ViewAction
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.smile.R
import com.smile.common.models.ErrorDto
import com.smile.common.models.SimDeviceDto
import com.smile.common.network.NetworkUtils
import com.smile.common.network.SimDeviceInfoApi
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.main.SmileApp
import okhttp3.ResponseBody
import profile.presenter.SimDeviceRepository
import retrofit2.Response
import java.lang.reflect.Type

class SimDeviceInteractor : SimDeviceRepository
{
    private fun parseDeviceList(response: String?): ViewAction
    {
        return try
        {
            val deviceInfoJson = response ?: ""
            if (deviceInfoJson.isEmpty())
            {
                ViewAction.ViewError(code = 1)
            } else
            {
                // A TypeToken keeps the generic list element type, which a plain class literal
                // would lose to erasure, so Gson builds SimDeviceDto entries.
                val type: Type = object : TypeToken<List<SimDeviceDto?>?>()
                {}.type
                val gson = GsonBuilder().create()
                var deviceList = gson.fromJson<ArrayList<SimDeviceDto>>(deviceInfoJson, type)
                // A null result, as from the literal null, and an empty array [] both count as
                // failures with code 1. So success always carries at least one device.
                if (deviceList == null || deviceList.isEmpty()) ViewAction.ViewError(code = 1)
                else
                {
                    when
                    {
                        // Three or more entries shrink to the first two, while one or two
                        // pass unchanged. For example, 3 devices give 2.
                        deviceList.size > 2 ->
                        {
                            deviceList = ArrayList(deviceList.subList(0, 2))
                        }
                    }
                    // Hands over one or two devices, after trimming, with result code 0.
                    SimDeviceAction.SimDeviceSuccess(0, deviceList)
                }
            }
        } catch (e : Exception)
        {
            Log.d("SimDeviceInteractor", "Invalid JSON", e)
            ViewAction.ViewError(code = 1)
        }
    }

    private fun parseErrorResponse(response: String?, type: Int): ViewAction
    {
        return try
        {
            // A null error body makes the !! throw. The catch then returns the localized
            // unknown-error text with the same type.
            val errorResponse = JsonUtils.getNestedObject(response!!, "SRAError")
            val gson = GsonBuilder().create()
            val errorDtoResponse = gson.fromJson(errorResponse.toString(), ErrorDto::class.java)
            // Unlike the KYC interactor, no error code gets special treatment here. The caller's
            // type always passes through.
            ViewAction.ViewError((errorDtoResponse.errorDesc ?: ""), type)
        } catch (ex: java.lang.Exception)
        {
            ViewAction.ViewError(
                LocalizedText.getLocalizedString(SmileApp.appContext, R.string.alert_error_unknown),
                type
            )
        }
    }

    private fun handleResponse(dataset: Response<*>): ViewAction
    {
        return when (dataset.code())
        {
            200 ->
            {
                // The cast assumes the service declares a ResponseBody payload, and string()
                // consumes that body.
                parseDeviceList((dataset.body() as ResponseBody?)?.string())
            }
            else ->
            {
                parseErrorResponse(
                    (dataset.errorBody())?.string(),
                    3
                )
            }
        }
    }

    override fun fetchSimDeviceInfo(mobileNumber: Long): o_2<ViewAction>
    {
        // observeOn precedes map, so parsing in handleResponse happens on the main thread while
        // the request runs on io.
        return NetworkApiClient
            .createService(SimDeviceInfoApi::class.java)
            .getProducts(mobileNumber.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { dataset ->
                handleResponse(dataset)
            }
            .cast(ViewAction::class.java)
            .onErrorReturn { e: Throwable ->
                when (NetworkUtils.isNetworkError(e))
                {
                    // Passes no body text, so the type, 9 for network errors or 1 otherwise, is
                    // what separates the two failure kinds.
                    true -> parseErrorResponse("", 9)
                    else -> parseErrorResponse("", 1)
                }
            }
            .startWithItem(ViewAction.ViewReset)
    }
}
