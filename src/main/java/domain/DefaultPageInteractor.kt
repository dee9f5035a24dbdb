/*
 * Fetches one page of account history and parses a successful body into a HistorySuccess with code
 * 0.
 */
package domain

import api.response.ResponseHandler
import app.downloads.PageInteractor
import app.otp.model.HistoryAction
import app.otp.model.ViewAction
import com.google.gson.GsonBuilder
import com.smile.common.models.HistoryResponseDto
import com.smile.common.network.HistoryApi
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.preferences.PreferenceUtils
import io.reactivex.rxjava3.core.Observable

/** Reads a page of the history account's records (the account picked on the accounts screen) from selfcare allhistory. */
class DefaultPageInteractor : ResponseHandler(), PageInteractor {
    /**
     * The account id is read from preferences on every call, so a change of account applies from
     * the next page on. The limit is sent as text and the offset as a number.
     */
    override fun fetchPage(country: Int?, dateFrom: String, dateTo: String, limit: Int, recordType: String, offset: Int): Observable<ViewAction> =
        adaptResponse(NetworkApiClient.createService(HistoryApi::class.java).getAccountHistory(
            PreferenceUtils.getHistoryAccountId().toString(), dateFrom, dateTo, limit.toString(), recordType, offset))

    /**
     * A body that is not valid JSON for HistoryResponseDto makes Gson throw here.
     */
    override fun parseSuccess(success: String): ViewAction =
        HistoryAction.HistorySuccess(0, GsonBuilder().create().fromJson(success, HistoryResponseDto::class.java))
}
