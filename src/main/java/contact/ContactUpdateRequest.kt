/*
 * Answers every contact report with a fixed successful HTTP response built in memory, with a JSON
 * body saying done is true, and passes it through the base class's prepareObservable.
 */
package contact

import io.reactivex.rxjava3.core.Observable
import contactactions.ContactActionBase
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

class ContactUpdateRequest : ContactActionBase() {

    override fun reportContact(contact: ContactDetail): Observable<Response<ResponseBody>> {

        return prepareObservable(Observable.just(Response.success("{\"done\": true}".toResponseBody("application/json".toMediaTypeOrNull()))))

    }
}
