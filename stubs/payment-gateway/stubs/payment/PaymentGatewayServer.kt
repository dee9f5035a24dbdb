package stubs.payment

/*
 * STAND-IN, not the payment provider: a small billing server on this machine (127.0.0.1) for the payment SDK's
 * passport (/passport/oauth/token, client credentials by Basic auth), Flutterwave's charge (/flutterwave/v3/charges, for the
 * RaveUiManager stand-in, setting flutterwave.url), Paystack's charge (/paystack/charge, for the PaystackSdk stand-in,
 * setting paystack.url), Pesapal's orders and status (/pesapal/orders, /pesapal/status, for
 * the SytanixPayActivity stand-in and SytanixStatusActivity, setting pesapal.url), Cellulant's checkout page (/cellulant/checkout,
 * the order in its query, its address written by the self-care stand-in; it redirects to the order's successRedirectUrl when
 * paid, else to Cellulant's express page, the two addresses CellulantPaymentActivity reads) and collections API (/collections/api/v1|v2/...:
 * merchant options, USSD banks and codes, QR codes and their status, wallet login, card range config, card payment,
 * OTP, Visa Cardinal and its status). The app reaches it through the setting isw.gateway.url (ServiceLocator).
 * It is billing: every payment is declined (card) or stays pending (USSD/QR) unless a test sets paid = true.
 * Collections calls need a Bearer token that the passport issued. State (tokens, payments) lives in memory.
 * Each payment that becomes paid is told to the merchants listening (as a gateway's payment notification: the
 * self-care stand-in credits the sale of that reference).
 * Start: PaymentGatewayServer.start() returns the base URL (http://127.0.0.1:<port>/).
 */

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

object PaymentGatewayServer {

    /** One payment the gateway has seen: its reference, amount, channel and status (PENDING, PAID, DECLINED). */
    class Payment(val id: Int, val reference: String, val amount: Long, val channel: String, status: String) {
        var status = ""
            set(value) { if (value == "PAID" && field != "PAID") merchants.forEach { it(reference) }; field = value }
        init { this.status = status }
    }

    private val gson = Gson()
    private val ids = AtomicInteger(7000)
    private var server: HttpServer? = null

    val tokens = mutableSetOf<String>()
    val payments = mutableListOf<Payment>()
    /** Wallet users: username to password. */
    val walletUsers = mutableMapOf("ada@example.com" to "wallet123")
    /** Merchants told the reference of each payment that is paid. */
    val merchants = mutableListOf<(String) -> Unit>()
    /** The gateway declines (card) or keeps pending (USSD/QR) every payment unless a test sets this. */
    @Volatile var paid = false

    @JvmStatic
    @Synchronized
    fun start(): String {
        server?.let { return url(it) }
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        return url(s)
    }

    @JvmStatic
    @Synchronized
    fun reset() { tokens.clear(); payments.clear(); paid = false }

    private fun url(s: HttpServer) = "http://127.0.0.1:${s.address.port}/"

    private fun handle(ex: HttpExchange) {
        val (code, body) = try {
            synchronized(this) { route(ex) }
        } catch (e: Exception) {
            500 to gson.toJson(mapOf("responseCode" to "10500", "responseDescription" to (e.message ?: "error")))
        }
        val bytes = body.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(ex: HttpExchange): Pair<Int, String> {
        val path = ex.requestURI.path
        val query = (ex.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val auth = ex.requestHeaders.getFirst("Authorization") ?: ""

        if (path == "/passport/oauth/token") {
            val pair = runCatching { String(Base64.getDecoder().decode(auth.removePrefix("Basic "))) }.getOrNull()
            if (pair == null || !auth.startsWith("Basic ") || pair.substringBefore(":").isEmpty() || pair.substringAfter(":").isEmpty())
                return 401 to gson.toJson(mapOf("error" to "invalid_client"))
            val token = UUID.randomUUID().toString()
            tokens += token
            return 200 to gson.toJson(mapOf("access_token" to token, "token_type" to "bearer"))
        }
        if (path == "/flutterwave/v3/charges") {
            if (auth.removePrefix("Bearer ").isBlank()) return 401 to gson.toJson(mapOf("status" to "error", "message" to "Invalid public key"))
            val charge: JsonObject = JsonParser.parseString(text.ifBlank { "{}" }).asJsonObject
            val p = Payment(ids.incrementAndGet(), charge.get("tx_ref")?.asString ?: "", charge.get("amount")?.asString?.toDouble()?.toLong() ?: 0, "FLUTTERWAVE", if (paid) "PAID" else "DECLINED")
            payments += p
            return if (paid) 200 to gson.toJson(mapOf("status" to "success", "message" to "Approved", "data" to mapOf("id" to p.id, "tx_ref" to p.reference, "amount" to p.amount)))
            else 402 to gson.toJson(mapOf("status" to "error", "message" to "Declined", "data" to mapOf("id" to p.id, "tx_ref" to p.reference)))
        }
        if (path == "/paystack/charge") {
            val charge: JsonObject = JsonParser.parseString(text.ifBlank { "{}" }).asJsonObject
            val p = Payment(ids.incrementAndGet(), charge.get("reference")?.takeUnless { it.isJsonNull }?.asString ?: "", charge.get("amount")?.asLong ?: 0, "PAYSTACK", if (paid) "PAID" else "DECLINED")
            payments += p
            return if (paid) 200 to gson.toJson(mapOf("status" to true, "message" to "Approved", "reference" to p.reference))
            else 402 to gson.toJson(mapOf("status" to false, "message" to "Declined"))
        }
        if (path == "/pesapal/orders") {
            val order: JsonObject = JsonParser.parseString(text.ifBlank { "{}" }).asJsonObject
            val p = Payment(ids.incrementAndGet(), order.get("reference")?.asString ?: "", order.get("amount")?.asDouble?.toLong() ?: 0, "PESAPAL", "PENDING")
            payments += p
            return 200 to gson.toJson(mapOf("tracking_id" to "PP${p.id}"))
        }
        if (path == "/pesapal/status") {
            val p = payments.lastOrNull { "PP${it.id}" == query["tracking_id"] } ?: return 200 to gson.toJson(mapOf("error" to 1, "message" to "Unknown tracking id"))
            p.status = if (paid) "PAID" else "DECLINED"
            return 200 to gson.toJson(if (paid) mapOf("error" to 0, "message" to "COMPLETED") else mapOf("error" to 1, "message" to "Payment declined"))
        }
        if (path == "/cellulant/checkout") {
            val p = Payment(ids.incrementAndGet(), query["merchantTransactionID"] ?: "", query["amount"]?.toDouble()?.toLong() ?: 0, "CELLULANT", if (paid) "PAID" else "DECLINED")
            payments += p
            ex.responseHeaders.add("Location", if (paid) query["successRedirectUrl"] else "https://online.tingg.africa/v2/express/?merchantTransactionID=${p.reference}")
            return 302 to ""
        }
        if (!path.startsWith("/collections/api/")) return 404 to "{}"
        if (auth.removePrefix("Bearer ") !in tokens) return 401 to gson.toJson(mapOf("responseCode" to "10401", "responseDescription" to "Unauthorized"))
        val op = path.removePrefix("/collections/api/").substringAfter("/")
        val body: JsonObject = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject

        return when (op) {
            "merchant/details" -> 200 to gson.toJson(mapOf(
                "merchant" to mapOf("name" to "Smile Communications", "logoUrl" to "", "corporateApprovalStatus" to "APPROVED", "settlementType" to "INSTANT"),
                "paymentOptions" to listOf("CARD", "WALLET", "QR", "USSD").map { mapOf("payableCode" to it, "providerCode" to it, "enabled" to true) }))
            "ussd/banks" -> 200 to gson.toJson(listOf(mapOf("name" to "First Bank", "code" to "011"), mapOf("name" to "GTBank", "code" to "058")))
            "ussd/generate", "qr/generate" -> {
                val ref = body.get("merchantTransactionReference").asString
                payments += Payment(ids.incrementAndGet(), ref, body.get("amount").asLong, if (op.startsWith("qr")) "QR" else "USSD", "PENDING")
                if (op.startsWith("qr")) 200 to gson.toJson(mapOf("qrCodeId" to "QR$ref", "rawQRData" to "pay:$ref:${body.get("amount").asLong}", "transactionReference" to ref))
                else 200 to gson.toJson(mapOf("reference" to ref, "bankShortCode" to "*894*000*${ids.get()}#", "transactionReference" to ref, "responseCode" to "00", "defaultShortCode" to "*894#"))
            }
            "transactions/status" -> {
                val p = payments.lastOrNull { it.reference == query["transactionReference"] }
                    ?: return 200 to confirm(query, "10400", "Transaction not found")
                if (paid) p.status = "PAID"
                if (p.status == "PAID") 200 to confirm(query, "00", "Approved") else 200 to confirm(query, "Z0", "Transaction pending")
            }
            "wallet/login" -> {
                val user = body.get("username")?.asString
                if (walletUsers[user] != body.get("password")?.asString) return 401 to gson.toJson(mapOf("responseCode" to "10401", "responseDescription" to "Invalid credentials"))
                val card = mapOf("cardTypeName" to "VERVE ECASH", "maskedPan" to "506099******1234", "cardIdentifier" to "c1", "cardHash" to "h1",
                    "walletInstrumentIdentifier" to "w1", "expiryMonth" to "12", "expiryYear" to "30", "issuer" to mapOf("name" to "Verve", "code" to "VRV"),
                    "cardTypeGatewayConfiguration" to mapOf("supportsPin" to false, "supportsCvv2" to false))
                200 to gson.toJson(mapOf("user" to mapOf("email" to user, "firstName" to "Ada", "lastName" to "Obi"), "paymentMethods" to listOf(card)))
            }
            "pay/cardBinConfig" -> 200 to gson.toJson(mapOf("responseCode" to "00", "responseDescription" to "OK",
                "cardTypeGatewayConfiguration" to mapOf("supportsPin" to false, "supportsCvv2" to true)))
            "pay" -> {
                val payment = body.getAsJsonObject("payment")
                val p = Payment(ids.incrementAndGet(), payment.get("transactionReference").asString, payment.get("amount").asLong, "CARD", "PENDING")
                payments += p
                settle(p)
            }
            "pay/otp", "pay/authenticateCardinal" -> {
                val p = payments.lastOrNull { it.id.toString() == body.get("paymentId")?.asString } ?: return 404 to card("Z6", "Payment not found", 0)
                settle(p)
            }
            "payments/cardinalCallBackStatus" -> {
                val p = payments.lastOrNull { it.id.toString() == query["paymentId"] } ?: return 404 to card("Z6", "Payment not found", 0)
                settle(p)
            }
            else -> 404 to "{}"
        }
    }

    private fun settle(p: Payment): Pair<Int, String> {
        p.status = if (paid) "PAID" else "DECLINED"
        return if (paid) 200 to card("00", "Approved by Financial Institution", p.id)
        else 400 to card("20051", "Insufficient Funds", p.id)
    }

    private fun card(code: String, description: String, id: Int) =
        gson.toJson(mapOf("responseCode" to code, "responseDescription" to description, "paymentId" to id))

    private fun confirm(query: Map<String, String>, code: String, description: String) = gson.toJson(mapOf(
        "Amount" to query["amount"], "CardNumber" to "", "MerchantReference" to query["transactionReference"],
        "TransactionDate" to "", "ResponseCode" to code, "ResponseDescription" to description, "BankCode" to ""))
}
