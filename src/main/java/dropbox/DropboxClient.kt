package dropbox

import pd.G_2
import qd.h_2
import rd.a_2

object DropboxClient {

    private const val BASE_URL = "https://content.dropboxapi.com/2/files/"

    /**
     * Runs the whole builder chain on every call, so keep the returned FilesApi rather than
     * calling this per request.
     */
    fun createFilesApi(): FilesApi =
        G_2.b_2()
            .c(BASE_URL)
            .b(a_2.f())
            .a(h_2.d())
            .e()
            .b(FilesApi::class.java)
}
