package com.smile.common.network.apiclient

import com.smile.common.preferences.PreferenceUtils
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services of the self-care API (auth/1, selfcare/1|2, notification/1, the OTP service).
 *
 * Settings: the base URL is the system property smile.api.url (or init(url)); the hosts written as absolute
 * URLs in the code (otp.example for /sra/..., appserver.example for the profile photo) go to smile.otp.url and
 * smile.photo.url, each defaulting to the base URL. Every request carries the stored token as x-token (none
 * where the interface sets No-Authorization) and the selected country as country.
 */
object NetworkApiClient {

    private var baseUrl: String = System.getProperty("smile.api.url", "http://127.0.0.1:8080/")
    private var retrofit: Retrofit? = null
    private val namedHosts = mapOf("otp.example" to "smile.otp.url", "appserver.example" to "smile.photo.url",
        "content.dropboxapi.com" to "smile.logupload.url")

    @JvmStatic
    fun init(url: String) {
        baseUrl = if (url.endsWith("/")) url else "$url/"
        retrofit = null
    }

    @JvmStatic
    fun getBaseUrl(): String = baseUrl

    /** The URL to call for an absolute URL the code names: its host is replaced by the server its setting names. */
    @JvmStatic
    fun localUrl(url: String): String {
        val named = url.toHttpUrl()
        val setting = namedHosts[named.host] ?: return url
        val target = System.getProperty(setting, baseUrl).toHttpUrl()
        return named.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build().toString()
    }

    private fun countryDomain(country: Int?): String? = when (country) {
        1 -> "com.ng"
        2 -> "co.ug"
        3 -> "co.tz"
        else -> null
    }

    @JvmStatic
    @Synchronized
    fun getRetrofit(): Retrofit {
        retrofit?.let { return it }
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request()
                val builder = request.newBuilder().url(localUrl(request.url.toString()))
                if (request.header("No-Authorization") != null) {
                    builder.removeHeader("No-Authorization")
                } else if (request.header("x-token") == null) {
                    val token = if (PreferenceUtils.isGuest()) PreferenceUtils.getGuestTokenUuid() else PreferenceUtils.getTokenUuid()
                    if (!token.isNullOrEmpty()) builder.header("x-token", token)
                }
                countryDomain(PreferenceUtils.getSelectedCountry())?.let { builder.header("country", it) }
                chain.proceed(builder.build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .also { retrofit = it }
    }

    @JvmStatic
    fun <T> createService(service: Class<T>): T = getRetrofit().create(service)
}
