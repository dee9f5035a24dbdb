/*
 * Treats a throwable as a network error when it is an IOException.
 */
package com.smile.common.network

import java.io.IOException
import java.io.InterruptedIOException

object NetworkUtils {
    fun isNetworkError(throwable: Throwable): Boolean {
        return throwable is IOException || throwable is InterruptedIOException
    }
}
