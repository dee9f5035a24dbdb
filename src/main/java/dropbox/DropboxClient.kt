/*
 * Builds a Retrofit client for the Dropbox files content endpoint, with Gson parsing bodies and
 * RxJava 3 adapting calls, and returns its FilesApi implementation.
 */
package dropbox

import com.smile.common.network.apiclient.NetworkApiClient
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object DropboxClient {

    private const val BASE_URL = "https://content.dropboxapi.com/2/files/"

    /**
     * Builds a new Retrofit instance on every call.
     */
    fun createFilesApi(): FilesApi =
        Retrofit.Builder()
            .baseUrl(NetworkApiClient.localUrl(BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(FilesApi::class.java)
}
