package app.account.ui

import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Uploads the signed-in customer's profile photo (the caller's token names the customer; the photo
 * is read back from auth/1/customers/{id}/downloadprofilephoto).
 */
interface ProfilePhotoApi {
    @Multipart
    @POST("auth/1/customers/self/uploadprofilephoto")
    fun uploadPhoto(@Part file: MultipartBody.Part): Observable<Response<ResponseBody>>
}
