/*
 * Requests an OAuth access token with a form-encoded POST to oauth/token, resolved against the
 * Retrofit base URL, sending the grant type and scope as form fields.
 */
package api

import com.dalverel.iswmobilesdk.shared.models.core.AuthToken
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The payment SDK's passport: client-credentials token. */
interface IswAuthService {
    @FormUrlEncoded
    @POST("oauth/token")
    fun requestToken(@Field("grant_type") grantType: String, @Field("scope") scope: String): Call<AuthToken>
}
