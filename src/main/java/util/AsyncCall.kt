package util

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/** Runs a Retrofit call and hands (body, null) on success or (null, error) to the handler; a cancelled call hands nothing. */
class AsyncCall<T>(private val call: Call<T>) : AsyncResult {

    fun start(handler: (T?, Throwable?) -> Unit): AsyncResult {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) handler(response.body(), null) else handler(null, HttpException(response))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                if (!call.isCanceled) handler(null, t)
            }
        })
        return this
    }

    override fun cancel() = call.cancel()
}
