/*
 * Builds Retrofit services and session objects and caches them in one map keyed by class name.
 * Each getter returns the same instance until reset or setAccessToken installs a new map. Every
 * HTTP client shares a builder whose gatewayHost interceptor sends requests to the host in the
 * isw.gateway.url property. The payment clients add a bearer token fetched lazily through
 * IswAuthService, whose own client signs in with basic auth from the SDK config. Session getters
 * build their underlying API service first, so that service is cached and shared.
 */
package payment.session

import android.util.Base64

import com.dalverel.iswmobilesdk.IswMobileSdk
import com.dalverel.iswmobilesdk.shared.models.core.AuthToken
import com.dalverel.iswmobilesdk.shared.models.core.Environment

import environment.EnvironmentProvider

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import api.IswAuthService
import api.IswCardPaymentService
import api.IswPaymentService

import payment.gateway.CardService
import payment.gateway.UssdQrGateway as UssdQrService
import payment.gateway.WalletGateway as WalletService

import retrofit2.Retrofit

import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Collection of locators for APIs and payment services
 */
internal object ServiceLocator {

    @JvmField
    var serviceCache: HashMap<String, Any>? = HashMap()

    /**
     * A null value means the next getToken call will try to request a new token.
     */
    private var accessToken: String? = null

    private val authInterceptor: Interceptor =
        object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                // Runs on every request and may block while fetchAccessToken performs a
                // synchronous token request. When no token is available, the header becomes
                // "Bearer " with nothing after it.
                val accessToken = getToken()
                val authorization = "Bearer " + (accessToken ?: "")

                val originalRequest = chain.request()
                val newRequest = originalRequest.newBuilder()
                    .addHeader("Content-type", "application/json")
                    .addHeader("Authorization", authorization)
                    .build()

                return chain.proceed(newRequest)
            }
        }

    /**
     * clientId and clientSecret are read from the SDK config on each request, so config changes
     * apply without rebuilding the client. For example, clientId "a" and secret "b" give "a:b",
     * which becomes "Basic YTpi". NO_WRAP keeps the encoded value free of line breaks.
     */
    private val basicAuthInterceptor =
        Interceptor { chain ->
            val sdk = IswMobileSdk.instance
            val config = sdk.config
            val keyPair = "${config.clientId}:${config.clientSecret}"
            val keyPairInBase64 =
                Base64.encodeToString(keyPair.toByteArray(), Base64.NO_WRAP)
            val authorization = "Basic $keyPairInBase64"

            val originalRequest = chain.request()
            val newRequest = originalRequest.newBuilder()
                .addHeader("Authorization", authorization)
                .build()

            chain.proceed(newRequest)
        }

    /**
     * Singleton instance of the [IswPaymentService]
     */
    fun getPaymentService() : IswPaymentService {
        // The interface's class name is the cache key, so at most one instance is held at a time.
        val key = IswPaymentService::class.java.name

        // return from cache if available
        if (serviceCache!!.containsKey(key)) {
            return serviceCache!![key] as IswPaymentService
        }

        // Interceptors run in the order they are added: gatewayHost, then authInterceptor, then
        // logging. The logged request therefore already has the rewritten URL and the auth
        // headers.
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        val client = createHttpClientBuilder()
            .addInterceptor(authInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()

        val env =  EnvironmentProvider.getEnvironment()

        // The v1 base path depends on the environment. Retrofit requires a base URL ending in '/'.
        val url = when (env) {
            Environment.Sandbox -> "https://sandbox.dalverel.com/collections/api/v1/"
            Environment.QA -> "https://qa.dalverel.com/collections/api/v1/"
            else -> "https://webpay.dalverel.com/collections/api/v1/"
        }

        // The new service is cached before it is returned, so later calls reuse it.
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(IswPaymentService::class.java)
           .also { serviceCache!![key] = it }
    }

    /**
     * Singleton instance of the ussd qr service
     */
    fun getUssdQrService() : UssdQrService {
        // The key is the concrete UssdQrSession class rather than the gateway interface.
        val key = UssdQrSession::class.java.name

        // return from cache if available
        if (serviceCache!!.containsKey(key)) {
            return serviceCache!![key] as UssdQrService
        }

        // Reuses the cached IswPaymentService, so sessions and direct callers share one client.
        val paymentService = getPaymentService()

        return UssdQrSession(paymentService).also { serviceCache!![key] = it }
    }

    /**
     * Singleton instance of the wallet session service
     */
    fun getWalletService() : WalletService {
        val key = WalletSession::class.java.name

        // return from cache if available
        if (serviceCache!!.containsKey(key)) {
            return serviceCache!![key] as WalletService
        }

        val paymentService = getPaymentService()

        return WalletSession(paymentService).also { serviceCache!![key] = it }
    }

    /**
     * Singleton instance of the card session service
     */
    fun getCardService() : CardService {
        val key = CardServiceImpl::class.java.name

        // return from cache if available
        if (serviceCache!!.containsKey(key)) {
            return serviceCache!![key] as CardService
        }

        // ensure cached
        val cardService = getCardPaymentService()

        // Wraps the shared card API service, so the CardServiceImpl's stored request lives as long
        // as this cache entry does.
        return CardServiceImpl(cardService).also { serviceCache!![key] = it }
    }

    /**
     * Singleton instance of the [IswCardPaymentService]
     */
    private fun getCardPaymentService() : IswCardPaymentService {
        // This service is cached separately from IswPaymentService because it uses a different
        // base path.
        val key = IswCardPaymentService::class.java.name

        // return from cache if available
        if (serviceCache!!.containsKey(key)) {
            return serviceCache!![key] as IswCardPaymentService
        }

        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        val client = createHttpClientBuilder()
            .addInterceptor(authInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()

        val env =  EnvironmentProvider.getEnvironment()

        // Card calls use v2 paths, unlike the v1 paths in getPaymentService.
        val url = when (env) {
            Environment.Sandbox -> "https://sandbox.dalverel.com/collections/api/v2/"
            Environment.QA -> "https://qa.dalverel.com/collections/api/v2/"
            else -> "https://webpay.dalverel.com/collections/api/v2/"
        }

        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(IswCardPaymentService::class.java)
            .also { serviceCache!![key] = it }
    }

    /**
     * Setting: the gateway hosts named here are served at the system property isw.gateway.url (this machine).
     */
    private val gatewayHost = Interceptor { chain ->
        val target = System.getProperty("isw.gateway.url", "http://127.0.0.1:8090/").toHttpUrl()
        // The property is read on every request, falling back to the default in code. Only the
        // scheme, host and port are replaced, so a QA request for /collections/api/v2/x keeps that
        // path and query on the target host. toHttpUrl throws IllegalArgumentException if the
        // property is not a valid URL.
        val url = chain.request().url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        chain.proceed(chain.request().newBuilder().url(url).build())
    }

    /**
     * Gets a new instance of the default [OkHttpClient.Builder] for this application
     */
    private fun createHttpClientBuilder() = OkHttpClient.Builder()
        .addInterceptor(gatewayHost)
        .connectTimeout(40, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)

    /**
     * Returns the current access token, requesting a new [AuthToken] through the [IswAuthService] when none is available
     */
    private fun fetchAccessToken(): String? {
        // A cached token is returned without any network call.
        if (accessToken != null) {
            return accessToken
        }

        // Only IOException is caught: accessToken is left unchanged and the method returns it. Any
        // other exception reaches the caller.
        try {
            val key = IswAuthService::class.java.name

            // ensure authenticate service is cached
            val authService = if (serviceCache!!.containsKey(key)) {
                serviceCache!![key] as IswAuthService
            } else {
                val env =  EnvironmentProvider.getEnvironment()
                val url = when (env) {
                    Environment.Sandbox -> "https://sandbox.dalverel.com/passport/"
                    Environment.QA -> "https://apps.qa.dalverel.com/passport/"
                    else -> "https://passport.dalverel.com/passport/"
                }

                val builder = Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())

                // use different client builder
                val clientBuilder = createHttpClientBuilder()
                    .addInterceptor(basicAuthInterceptor)
                // This client gets basicAuthInterceptor but not authInterceptor. Adding
                // authInterceptor would make each token request call getToken again, recursing.
                builder.client(clientBuilder.build())

                // create service and cache it
                builder.build().create(IswAuthService::class.java)
                    .also { serviceCache!![key] = it }
            }

            // create request call for an auth token
            val grantType = "client_credentials"
            val scope = "profile"
            // execute() runs synchronously on the calling thread, which is the OkHttp thread when
            // this is reached through authInterceptor.
            val tokenResponse = authService.requestToken(grantType, scope).execute()

            // get token from response
            val token = tokenResponse.body()
            // A non-2xx response or an empty body leaves the token null, so the next request tries
            // again.
            accessToken = if (tokenResponse.isSuccessful && token != null) token.accessToken else null
        } catch (ignored: IOException) {}

        return accessToken
    }

    /**
     * Resets this service locator singleton
     */
    fun reset() {
        // A fresh map forces every service to be rebuilt on next use.
        serviceCache = HashMap()
        // Clearing the token makes the next authorized request fetch a fresh one.
        accessToken = null
    }

    /**
     * Fetches the current access token
     */
    fun getToken() : String? {
        // May perform a blocking network request when no token is cached.
        return fetchAccessToken()
    }

    /**
     * Sets the available access token and clears the service cache
     */
    fun setAccessToken(token: String?) {
        // The new map drops every cached client and session, including the stored CardServiceImpl
        // request, so the next getters build fresh ones. The given token is then sent by
        // authInterceptor, and passing null makes the next request fetch a token.
        serviceCache = HashMap()
        accessToken = token
    }
}
