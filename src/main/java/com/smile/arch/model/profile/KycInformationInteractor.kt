/*
 * Fetches KYC details for a mobile number and turns the HTTP outcome into a stream of ViewAction
 * values for the presenter. fetchKycInformation emits ViewReset first, then passes the Retrofit
 * Response to handleResponse. A status of 200 goes to parseKycInformation and any other status
 * goes to parseErrorResponse with code 3. Exceptions thrown inside the stream also end in
 * parseErrorResponse, so subscribers get a ViewError item instead of an error signal.
 */
package com.smile.arch.model.profile

import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.locale.LocalizedText
import android.util.Log
import app.otp.model.KycAction
import app.otp.model.ViewAction
import com.google.gson.GsonBuilder
import com.smile.R
import com.smile.common.models.ErrorDto
import com.smile.common.models.KycInformationDto
import com.smile.common.network.KycInformationApi
import com.smile.common.network.NetworkUtils
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.main.SmileApp
import okhttp3.ResponseBody
import org.json.JSONObject
import profile.presenter.KycInformationRepository
import retrofit2.Response

class KycInformationInteractor: KycInformationRepository {
    private fun parseKycInformation(response: String?): ViewAction
    {
        return try
        {
            // A null body is treated like an empty one, so both give ViewError code 1 without
            // reaching Gson.
            val kycInformationJson = response ?: ""
            if (kycInformationJson.isEmpty())
            {
                ViewAction.ViewError(code = 1)
            } else
            {
                val gson = GsonBuilder().create()
                val kycInformationDto = gson.fromJson(kycInformationJson, KycInformationDto::class.java)
                // The !! throws if Gson yields null, for example when the body is the JSON literal
                // null. The catch below turns that into ViewError code 1 as well.
                KycAction.KycSuccess(
                    0,
                    response = kycInformationDto!!
                )
            }
        } catch (e : Exception)
        {
            Log.d("KycInformationInteractor", "Invalid JSON", e)
            ViewAction.ViewError(code = 1)
        }
    }
    private fun parseErrorResponse(response: String?, type: Int): ViewAction
    {
        return try
        {
            // Expects the error JSON to hold its details under an SRAError key. A missing key or
            // unparseable text throws and falls to the catch branch.
            val errorJson = JSONObject(response)
            val errorResponse = errorJson.getJSONObject("SRAError")
            val gson = GsonBuilder().create()
            val errorDtoResponse = gson.fromJson(errorResponse.toString(), ErrorDto::class.java)
            // Only the SRA-0451 error code overrides the caller's type, replacing it with 6. Every
            // other code keeps the passed type, such as 3 from handleResponse.
            when (errorDtoResponse.errorCode == "SRA-0451")
            {
                true -> ViewAction.ViewError(
                    (errorDtoResponse.errorDesc ?: ""),
                    6
                )

                else -> ViewAction.ViewError(
                    (errorDtoResponse.errorDesc ?: ""),
                    type
                )
            }
        } catch (ex: java.lang.Exception)
        {
            // Keeps the caller's type but swaps the server description for the localized
            // unknown-error text.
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
                parseKycInformation((dataset.body() as ResponseBody?)?.string())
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

    override fun fetchKycInformation(mobileNumber: Long): o_2<ViewAction>
    {
        // Because observeOn comes before map, handleResponse and its JSON parsing run on the main
        // thread. Only the request itself runs on the io scheduler.
        return NetworkApiClient
            .createService(KycInformationApi::class.java)
            .getKycDetail(mobileNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { dataset ->
                handleResponse(dataset)
            }
            .cast(ViewAction::class.java)
            .onErrorReturn { e: Throwable ->
                when (NetworkUtils.isNetworkError(e))
                {
                    // No body text is passed here, so only the type, 9 for network errors and 1
                    // otherwise, tells the two failure kinds apart.
                    true -> parseErrorResponse("", 9)
                    else -> parseErrorResponse("", 1)
                }
            }
            .startWithItem(ViewAction.ViewReset)
    }
}
