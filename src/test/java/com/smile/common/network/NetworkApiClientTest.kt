/*
 * Exercises NetworkApiClient against the local SelfcareServer, whose start returns the base URL
 * passed to init. Each test builds a service from an API interface with createService and blocks
 * on the first emission of the call's observable. setUp seeds the server and clears the
 * preferences, so a test has a token only if it calls logIn, which stores tokenUUID where the
 * client reads it for the x-token header. The last test swaps the base URL for a socket that drops
 * each connection, to check how NetworkUtils.isNetworkError classifies that failure.
 */
package com.smile.common.network

import com.google.gson.Gson
import com.smile.common.models.ErrorDto
import com.smile.common.network.apiclient.NetworkApiClient
import com.smile.common.network.auth.AuthApi
import com.smile.common.network.balance.BalanceApi
import com.smile.common.network.otp.OtpGenerationApi
import com.smile.common.network.otp.OtpVerificationApi
import com.smile.common.preferences.SmilePreferences
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.selfcare.SelfcareServer
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class NetworkApiClientTest {

    private lateinit var prefs: SmilePreferences

    @Before
    fun setUp() {
        // init must come before any createService call, since services are built on the base URL
        // it sets.
        NetworkApiClient.init(SelfcareServer.start())
        SelfcareServer.seed()
        prefs = SmilePreferences.getSharedInstance()
        // Clearing drops any token or country stored by an earlier test, so a test that skips
        // logIn sends no token.
        prefs.clearAll()
    }

    /**
     * Requests a token, parses the JSON body, stores tokenUUID in the preferences and returns
     * customerId for the calls that need it.
     */
    private fun logIn(): Long {
        val response = NetworkApiClient.createService(AuthApi::class.java).requestAuthToken("ada@example.com", "secret123", "3.0").blockingFirst()
        // The token object holds both the tokenUUID and the customerId read below.
        val token = JSONObject(response.body()!!.string()).getJSONObject("token")
        prefs.putString("tokenUUID", token.getString("tokenUUID"))
        return token.getLong("customerId")
    }

    @Test
    fun requestCarriesTokenAndCountryToTheConfiguredServer() {
        val customerId = logIn()
        // The country is set after login but before the request, so the request carries it even
        // though login ran without it.
        prefs.putInt("selected_country", 2)

        val response = NetworkApiClient.createService(BalanceApi::class.java).getBalanceAccounts(customerId).blockingFirst()

        assertEquals(200, response.code())
        assertEquals(2, JSONObject(response.body()!!.string()).getJSONArray("accounts").length())
        // lastHeaders holds the headers of the most recent request the server saw, which here is
        // the balance call, not the login.
        assertEquals(prefs.getString("tokenUUID", ""), SelfcareServer.lastHeaders["x-token"])
        assertEquals("co.ug", SelfcareServer.lastHeaders["country"])
    }

    @Test
    fun errorBodyBecomesTheSraErrorCallersRead() {
        // setUp cleared the preferences, so this request goes without a token and the server
        // refuses it.
        val response = NetworkApiClient.createService(BalanceApi::class.java).getBalanceAccounts(1001).blockingFirst()

        // The error body wraps the error under an SRAError key, and only that inner object is
        // mapped onto ErrorDto, which Gson fills by field name.
        val error = Gson().fromJson(JSONObject(response.errorBody()!!.string()).getJSONObject("SRAError").toString(), ErrorDto::class.java)
        assertEquals(401, response.code())
        assertEquals("SRA-0027", error.errorCode)
    }

    @Test
    fun otpServiceUrlIsSentToTheStandInAndTheSentCodeVerifies() {
        NetworkApiClient.createService(OtpGenerationApi::class.java)
            .sendOtp(OtpGenerationApi.resentOTP("Smile", "2348012345678")).blockingFirst()
        val otp = SelfcareServer.otps.getValue("2348012345678")

        // The right code is tried after a wrong one, so the check also covers a retry after a
        // failed attempt.
        val wrong = NetworkApiClient.createService(OtpVerificationApi::class.java)
            .verifyOtp(OtpVerificationApi.OTPKey("2348012345678", "000000")).blockingFirst()
        val right = NetworkApiClient.createService(OtpVerificationApi::class.java)
            .verifyOtp(OtpVerificationApi.OTPKey("2348012345678", otp)).blockingFirst()

        assertEquals(400, wrong.code())
        assertEquals(100, JSONObject(right.body()!!.string()).getInt("otp_status"))
    }

    @Test
    fun droppedConnectionIsANetworkError() {
        // Port 0 lets the system pick a free port, and a backlog of 1 covers the single connection
        // this test makes.
        val socket = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        // Accepts one connection and closes it at once, so the client's call fails instead of
        // yielding a response.
        thread { socket.accept().close() }
        NetworkApiClient.init("http://127.0.0.1:${socket.localPort}/")

        val error = NetworkApiClient.createService(BalanceApi::class.java).getBannerUpdates()
            .map { it.code() }.onErrorReturn { if (NetworkUtils.isNetworkError(it)) -9 else -1 }.blockingFirst()

        socket.close()
        assertEquals(-9, error)
    }
}
