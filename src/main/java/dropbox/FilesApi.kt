package dropbox

import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The log upload target's files API (DropboxClient): the log file's text goes up as the request body. */
interface FilesApi {
    @POST("upload")
    fun upload(@Body body: RequestBody): Observable<Response<ResponseBody>>
}
