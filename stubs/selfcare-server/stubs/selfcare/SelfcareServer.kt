/*
 * Every request goes through handle, which decodes the path, the query and the lower-cased
 * headers, then, holding the object's lock, tries the routes in the order init added them. The
 * first route whose method matches and whose pattern matches the whole path answers. If none
 * matches, the reply is a 404 SRAError, and if a handler throws, it is a 500 one. Each {} in a
 * pattern captures one path segment, which the handler receives in groups. A handler wrapped by
 * secured runs only when the request carries an unexpired x-token, and it receives that token's
 * customer id. paid takes the same lock, so gateway credits never interleave with a handler.
 */
package stubs.selfcare

/*
 * STAND-IN, not the operator's server: a small self-care API server for this machine (127.0.0.1), serving the
 * endpoints the app's Retrofit interfaces declare (com.smile.common.network.**): auth/1/..., selfcare/1|2/...,
 * notification/1/..., auth/1/sip/..., and the OTP service's /sra/sendotp and /sra/verifyotp. State lives in memory,
 * seeded with a few customers, accounts, bundles and vouchers, and changes as requests act on it. Errors come as
 * {"SRAError": {errorType, errorCode, errorDesc}}. A sale paid through a gateway answers with the order the app
 * hands the gateway (purchaseBundle: paymentData, postData, description, by the gateway code) and stays pending: the
 * payment-gateway stand-in decides (unpaid unless a test sets it paid) and tells this server of each paid reference,
 * which then credits the sale. The profile photo (appserver.example:9090 in the code) is served at
 * auth/1/customers/{id}/downloadprofilephoto, stored by a multipart POST to .../uploadprofilephoto. The log upload target
 * (content.dropboxapi.com/2/files/ in the code, setting smile.logupload.url) is 2/files/upload here: it keeps each uploaded log in logUploads. Start: SelfcareServer.start() returns the base URL (http://127.0.0.1:<port>/).
 */

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import stubs.payment.PaymentGatewayServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

object SelfcareServer {

    class Customer(val id: Long, var firstName: String, var lastName: String, var email: String, var phone: String,
                   var password: String, var nin: String, var kycStatus: String = "V")
    class Account(val id: Long, val customerId: Long, val voiceNo: String, var balanceCents: Double,
                  val unitCredits: MutableList<MutableMap<String, Any?>> = mutableListOf(),
                  val devices: MutableList<Map<String, Any?>> = mutableListOf())
    class Voucher(val pin: String, val valueInCents: Long, val specId: Int?, var used: Boolean = false)
    class Token(val uuid: String, val customerId: Long, val username: String, val expires: Long)
    class Req(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>,
              val body: String, val groups: List<String>, val bytes: ByteArray = body.toByteArray(Charsets.ISO_8859_1))
    class Resp(val code: Int, val body: String, val bytes: ByteArray = body.toByteArray(), val type: String = "application/json")

    private val gson = Gson()
    private val ids = AtomicLong(5000)
    private var server: HttpServer? = null
    /** Cellulant's checkout page on the payment-gateway stand-in (the order goes in its query). */
    private var cellulantPage = ""
    private val routes = mutableListOf<Triple<String, Regex, (Req) -> Resp>>()

    val customers = mutableListOf<Customer>()
    val accounts = mutableListOf<Account>()
    val vouchers = mutableMapOf<String, Voucher>()
    val tokens = mutableMapOf<String, Token>()
    val catalogue = mutableListOf<Map<String, Any?>>()
    val sales = mutableListOf<MutableMap<String, Any?>>()
    /** What each pending gateway sale credits once the gateway reports its reference paid. */
    private val pendingCredits = mutableMapOf<String, () -> Unit>()
    val history = mutableListOf<MutableMap<String, Any?>>()
    val notifications = mutableListOf<MutableMap<String, Any?>>()
    val appIds = mutableMapOf<Long, String>()
    val otps = mutableMapOf<String, String>()
    val sipCodes = mutableMapOf<String, String>()
    val photos = mutableMapOf<Long, ByteArray>()
    /** Log files the app uploaded (the log upload target, content.dropboxapi.com in the code: setting smile.logupload.url). */
    val logUploads = mutableListOf<String>()
    /** Headers of the last request served, for tests. */
    @Volatile var lastHeaders: Map<String, String> = emptyMap()

    /** Starts the server on a free loopback port (once) and returns its base URL. */
    @JvmStatic
    @Synchronized
    fun start(): String {
        server?.let { return url(it) }
        seed()
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        PaymentGatewayServer.merchants += { reference -> paid(reference) }
        cellulantPage = PaymentGatewayServer.start() + "cellulant/checkout"
        return url(s)
    }

    @JvmStatic
    @Synchronized
    fun stop() { server?.stop(0); server = null }

    private fun url(s: HttpServer) = "http://127.0.0.1:${s.address.port}/"

    @Synchronized
    fun seed() {
        listOf(customers, accounts, vouchers, tokens, catalogue, sales, pendingCredits, history, notifications, appIds, otps, sipCodes, photos, logUploads)
            .forEach { (it as? MutableCollection<*>)?.clear() ?: (it as MutableMap<*, *>).clear() }
        customers += Customer(1001, "Ada", "Obi", "ada@example.com", "2348012345678", "secret123", "12345678901")
        customers += Customer(1002, "Ben", "Eze", "ben@example.com", "2348098765432", "secret456", "10987654321", "P")
        accounts += Account(1502000001, 1001, "2347020000001", 500000.0)
        accounts += Account(1502000002, 1001, "2347020000002", 10000.0)
        accounts += Account(1502000003, 1002, "2347020000003", 0.0)
        catalogue += bundle(101, "1GB Monthly", "BUN1GB", 100000.0, 1073741824.0, "Byte", 30, null)
        catalogue += bundle(102, "5GB Monthly", "BUN5GB", 400000.0, 5368709120.0, "Byte", 30, null)
        catalogue += bundle(201, "100 Voice Minutes", "VOI100", 50000.0, 6000.0, "Second", 7, null)
        catalogue += bundle(301, "Night 2GB Extra", "EXT2GB", 30000.0, 2147483648.0, "Byte", 1, 101)
        catalogue += bundle(401, "50 SMS Weekly", "SMS50", 20000.0, 50.0, "SMS", 7, null)
        addUnitCredit(accounts[0], catalogue[0])
        vouchers["1234567890"] = Voucher("1234567890", 50000, 0)
        vouchers["1111222233"] = Voucher("1111222233", 100000, 101)
        notifications += mutableMapOf("notificationId" to "n1", "type" to "INFO", "date" to now(), "info" to "welcome",
            "customerId" to 1001L, "message" to "Welcome to self-care", "title" to "Welcome", "status" to "UNREAD")
        addHistory(accounts[0].id, "Airtime", -10000.0, "Airtime recharge")
    }

    /** A catalogue entry; data bundles are of the data unit credit class (DustUnitCredit), which the data tab lists by default. */
    private fun bundle(spec: Int, name: String, item: String, price: Double, units: Double, type: String, days: Int, extraOf: Int?) =
        mapOf("unitCreditSpecificationId" to spec, "name" to name, "description" to name, "itemNumber" to item,
            "priceInCents" to price, "units" to units.toLong().toString(), "unitType" to type, "validityDays" to days,
            "usableDays" to days, "wrapperClass" to if (extraOf != null) "Extra" else if (type == "Byte") "DustUnitCredit" else "Bundle", "configuration" to "",
            "availableFrom" to 0L, "availableTo" to 4102444800000L, "extraOf" to extraOf)

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    /** The rate card (unitCreditConfig) of a bundle: data is rated in group 1 and may be split (shared), voice in 2 and 3, SMS in 3. */
    private fun rateCard(spec: Map<String, Any?>) = mapOf("ID" to spec["unitCreditSpecificationId"].toString(),
        "WhiteListRatingGroupRegex" to when (spec["unitType"]) { "Byte" -> "[1]"; "Second" -> "[2,3]"; else -> "[3]" },
        "AllowSplitting" to (spec["unitType"] == "Byte").toString())

    fun addUnitCredit(account: Account, spec: Map<String, Any?>, units: Double = (spec["units"] as String).toDouble(), info: String = ""): MutableMap<String, Any?> {
        val days = spec["validityDays"] as Int
        val uc = mutableMapOf<String, Any?>("unitCreditInstanceId" to ids.incrementAndGet(), "accountId" to account.id,
            "unitCreditSpecificationId" to spec["unitCreditSpecificationId"], "name" to spec["name"],
            "unitCreditDescription" to spec["description"], "unitType" to spec["unitType"], "unitsAtStart" to units,
            "availableUnitsRemaining" to units, "currentUnitsRemaining" to units, "priceInCents" to spec["priceInCents"],
            "startDate" to System.currentTimeMillis(), "purchaseDate" to System.currentTimeMillis(), "info" to info,
            "endDate" to System.currentTimeMillis() + days * 86400000L, "expiryDate" to System.currentTimeMillis() + days * 86400000L)
        account.unitCredits += uc
        return uc
    }

    private fun addHistory(accountId: Long, type: String, cents: Double, description: String) {
        val balance = accounts.first { it.id == accountId }.balanceCents
        history += mutableMapOf("transactionRecordId" to ids.incrementAndGet(), "accountId" to accountId, "transactionType" to type,
            "amountInCents" to cents, "description" to description, "startDate" to now(), "endDate" to now(),
            "accountBalanceRemainingInCents" to balance, "status" to "SUCCESS", "source" to "", "destination" to "")
    }

    private fun ok(body: Any) = Resp(200, gson.toJson(body))
    private fun error(code: Int, errorCode: String, desc: String) =
        Resp(code, gson.toJson(mapOf("SRAError" to mapOf("errorType" to "BusinessError", "errorCode" to errorCode, "errorDesc" to desc))))
    private val done get() = ok(mapOf("done" to true))

    private fun json(req: Req): JsonObject = JsonParser.parseString(req.body.ifEmpty { "{}" }).asJsonObject
    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString
    private fun JsonObject.num(key: String): Double? = get(key)?.takeIf { !it.isJsonNull }?.asDouble

    /** A phone number in one form for the OTP service: digits only, a local 0XXXXXXXXXX or XXXXXXXXXX with 234 in front. */
    fun msisdn(number: String): String = number.filter { it.isDigit() }.let {
        when { it.length == 11 && it.startsWith("0") -> "234" + it.drop(1); it.length == 10 -> "234$it"; else -> it }
    }

    private fun customerFor(identity: String?) = customers.firstOrNull {
        identity != null && (it.email.equals(identity, true) || it.phone == identity || it.id.toString() == identity ||
            accounts.any { a -> a.customerId == it.id && a.voiceNo == identity })
    }

    private fun customerJson(c: Customer) = mapOf("customerId" to c.id, "firstName" to c.firstName, "lastName" to c.lastName,
        "middleName" to "", "SSOIdentity" to c.email, "emailAddress" to c.email, "alternativeContact1" to c.phone,
        "alternativeContact2" to "", "kycStatus" to c.kycStatus, "nationalIdentityNumber" to c.nin, "createdDateTime" to 1600000000000L)

    /** The KYC checks (kycdetail): every check passes ("Y") once the customer is verified; otherwise they fail and compliance says so. */
    private fun kycJson(c: Customer): Map<String, Any?> {
        val f = if (c.kycStatus == "V") "Y" else "N"
        return mapOf("status" to f, "complianceStatus" to if (f == "Y") "Y" else "Does not comply", "nameFlag" to "Y", "dateFlag" to "Y",
            "emailFlag" to if (c.email.isEmpty()) "N" else "Y", "panCheck" to f, "aadhaarCheck" to f, "addressCheck" to f,
            "sanctionsCheck" to f, "pepCheck" to f, "bankCheck" to f)
    }

    private fun accountJson(a: Account) = mapOf("smileVoiceNo" to a.voiceNo, "friendlyName" to a.voiceNo,
        "unitCreditConfig" to a.unitCredits.map { it["unitCreditSpecificationId"] }.distinct()
            .mapNotNull { id -> catalogue.firstOrNull { it["unitCreditSpecificationId"] == id } }.map { rateCard(it) },
        "account" to mapOf("accountId" to a.id, "availableBalanceInCents" to a.balanceCents, "currentBalanceInCents" to a.balanceCents,
            "unitCredits" to a.unitCredits, "reservations" to emptyList<Any>(), "status" to 0))

    private fun issueToken(c: Customer, username: String): Resp {
        val t = Token(UUID.randomUUID().toString(), c.id, username, System.currentTimeMillis() + 3600000L)
        tokens[t.uuid] = t
        return ok(mapOf("token" to mapOf("username" to username, "customerId" to c.id, "tokenUUID" to t.uuid,
            "expires" to t.expires, "groups" to listOf("Customer"))))
    }

    /** The customer the request's x-token belongs to, or null. */
    private fun caller(req: Req): Long? = tokens[req.headers["x-token"]]?.takeIf { it.expires > System.currentTimeMillis() }?.customerId

    private fun secured(handler: (Req, Long) -> Resp): (Req) -> Resp = { req ->
        caller(req)?.let { handler(req, it) } ?: error(401, "SRA-0027", "Your session has expired, please log in again")
    }

    private fun account(id: String?) = accounts.firstOrNull { it.id.toString() == id }

    /** Takes the price from the paying account's airtime; null once paid. */
    private fun payWithAirtime(payer: Account, cents: Double): Resp? =
        if (payer.balanceCents < cents) error(400, "SRA-0021", "Insufficient airtime balance") else { payer.balanceCents -= cents; null }

    /**
     * A sale paid through a gateway: kept pending under its reference and answered with the order the app hands that
     * gateway (paymentData in the form its screen parses: Flutterwave "Access" and Pesapal "Sytanix" as a query,
     * Interswitch and the rest as k=v pairs; the Paystack form reads the description; Cellulant's WebView loads postData,
     * the address of the gateway stand-in's page holding the order), in the currency of the country the app sends.
     * [credit] runs once the gateway reports the reference paid.
     */
    private fun gatewaySale(gateway: String?, country: String?, payer: Account, cents: Double, sale: MutableMap<String, Any?>, credit: () -> Unit): Resp {
        val ref = "SALE-${sale["saleId"]}"
        val c = customers.first { it.id == payer.customerId }
        val cur = mapOf("co.ug" to "UGX", "co.tz" to "TZS")[country] ?: "NGN"
        fun enc(v: String) = URLEncoder.encode(v, "UTF-8")
        val data = when (gateway) {
            "Access" -> "flutterwave: amount=${cents / 100}&tx_ref=$ref&currency=$cur&customer[name]=${enc(c.firstName + " " + c.lastName)}" +
                "&customer[phone_number]=${c.phone}&customer[email]=${enc(c.email)}"
            "Sytanix" -> "pesapal: jdata[reference]=$ref&jdata[amount]=${cents / 100}&jdata[currency]=$cur&jdata[description]=$ref" +
                "&jdata[email]=${enc(c.email)}&jdata[first_name]=${enc(c.firstName)}&jdata[last_name]=${enc(c.lastName)}&jdata[phone]=${c.phone}"
            else -> "webpay: cust_id=${c.id},cust_name=${c.firstName} ${c.lastName},txn_ref=$ref,amount=${cents.toLong()}"
        }
        sale += mapOf("reference" to ref, "paymentGatewayCode" to gateway, "status" to "PENDING")
        sales += sale
        pendingCredits[ref] = { credit(); sale["status"] = "PAID" }
        return ok(mapOf("purchaseBundle" to mapOf("paymentData" to data,
            "postData" to "$cellulantPage?merchantTransactionID=$ref&amount=${cents / 100}&currencyCode=$cur" +
                "&MSISDN=${c.phone}&customerEmail=${enc(c.email)}&successRedirectUrl=${enc("https://selfcare.example/scp/Login.action")}",
            "description" to "paystack: email=${c.email},amount=${cents.toLong()},reference=$ref")))
    }

    /** The payment-gateway stand-in's notice that [reference] is paid: its pending sale is credited, once. */
    @Synchronized
    private fun paid(reference: String) { pendingCredits.remove(reference)?.invoke() }

    private fun route(method: String, pattern: String, handler: (Req) -> Resp) {
        routes += Triple(method, Regex(pattern.replace("{}", "([^/]+)")), handler)
    }

    init {
        // auth
        route("GET", "auth/1/tokens") { req ->
            val c = customerFor(req.query["username"])
            if (c == null || c.password != req.query["password"]) error(401, "SRA-0001", "Invalid username or password")
            else issueToken(c, req.query["username"]!!)
        }
        route("GET", "auth/1/tokens/refresh") { req ->
            val old = tokens[req.query["token"]]
            if (old == null || old.username != req.query["username"]) error(401, "SRA-0027", "Token is not valid")
            else { tokens.remove(old.uuid); issueToken(customers.first { it.id == old.customerId }, old.username) }
        }
        route("GET", "auth/1/smilecustomer") { req ->
            customerFor(req.query["identity"])?.let { ok(customerJson(it)) } ?: error(404, "SRA-0004", "Customer not found")
        }
        route("GET", "auth/1/customers/smilevoiceaccounts") { req ->
            // The screens send the number in the local form the app normalises to ("07020000001" for "2347020000001").
            accounts.firstOrNull { it.voiceNo == req.query["smileVoiceNo"] || "0" + it.voiceNo.drop(3) == req.query["smileVoiceNo"] }
                ?.let { ok(mapOf("account_id" to it.id.toString(), "customer_id" to it.customerId.toString())) }
                ?: error(404, "SRA-0010", "No Smile Voice account with this number")
        }
        route("GET", "auth/1/customers/{}/smilevoiceaccounts", secured { req, _ ->
            val cid = req.groups[0].toLong()
            ok(mapOf("accounts" to accounts.filter { it.customerId == cid }.map { accountJson(it) },
                "notifications" to notifications.count { it["customerId"] == cid && it["status"] == "UNREAD" }))
        })
        route("GET", "auth/1/customers/{}/kycdetail", secured { req, _ ->
            customerFor(req.groups[0])?.let { ok(customerJson(it) + kycJson(it)) } ?: error(404, "SRA-0004", "Customer not found")
        })
        route("PUT", "auth/1/customers/{}/nin/{}", secured { req, _ ->
            val c = customerFor(req.groups[0]) ?: return@secured error(404, "SRA-0004", "Customer not found")
            if (!req.groups[1].matches(Regex("\\d{11}"))) error(400, "SRA-0030", "NIN must be 11 digits")
            else { c.nin = req.groups[1]; c.kycStatus = "P"; ok(mapOf("customer" to customerJson(c))) }
        })
        route("POST", "2/files/upload") { req -> logUploads += req.body; ok(mapOf("name" to "log.txt", "size" to req.bytes.size)) }
        route("GET", "auth/1/customers/{}/downloadprofilephoto", secured { req, _ ->
            photos[req.groups[0].toLongOrNull()]?.let { Resp(200, "", it, "image/jpeg") } ?: error(404, "SRA-0005", "No profile photo")
        })
        route("POST", "auth/1/customers/{}/uploadprofilephoto", secured { req, cid ->
            // multipart/form-data: the first part's content, between its blank line and the next boundary
            val boundary = ("\r\n" + String(req.bytes, Charsets.ISO_8859_1).substringBefore("\r\n")).toByteArray(Charsets.ISO_8859_1)
            val text = String(req.bytes, Charsets.ISO_8859_1)
            val start = text.indexOf("\r\n\r\n") + 4
            val end = text.indexOf(String(boundary, Charsets.ISO_8859_1), start)
            if (start < 4 || end < 0) return@secured error(400, "SRA-0006", "No photo in the request")
            photos[req.groups[0].toLongOrNull() ?: cid] = req.bytes.copyOfRange(start, end); done
        })
        route("GET", "auth/1/customers/{}", secured { req, _ ->
            customerFor(req.groups[0])?.let { ok(mapOf("customer" to customerJson(it))) } ?: error(404, "SRA-0004", "Customer not found")
        })
        route("POST", "auth/1/(?:registerbyotp|changepwdbyotp)") { req ->
            val b = json(req)
            val c = customerFor(b.str("customerId")) ?: customerFor(b.str("identity"))
            when {
                c == null -> error(404, "SRA-0004", "Customer not found")
                b.str("key") == null || otps[msisdn(c.phone)] != b.str("key") -> error(400, "SRA-0031", "The code does not match")
                b.str("newPassword").isNullOrEmpty() || b.str("newPassword") != b.str("confirmPassword") ->
                    error(400, "SRA-0032", "Passwords do not match")
                else -> { c.password = b.str("newPassword")!!; otps.remove(msisdn(c.phone)); ok(mapOf("done" to true, "customerId" to c.id)) }
            }
        }
        // voice (SIP) accounts
        route("POST", "auth/1/sip/sendactivationcode") { req ->
            val id = req.query["identifier"] ?: ""
            // The app reads a body holding "SUCCESS" as sent, any other as a number not registered for voice.
            if (customerFor(id) == null) ok(mapOf("status" to "NOT_REGISTERED"))
            else { sipCodes[id] = (100000 + Math.random() * 900000).toInt().toString(); ok(mapOf("status" to "SUCCESS")) }
        }
        route("GET", "auth/1/sip/login") { req ->
            val u = req.query["u"] ?: ""
            val c = customerFor(u)
            // The activation code sent to the number (under c, or under p with the API key) stays the account's login.
            val code = req.query["c"] ?: req.query["p"]
            val good = c != null && code != null && (code == sipCodes[u] || code == c.password)
            if (!good) ok(mapOf("error" to "The code or password does not match"))
            else {
                val voice = accounts.firstOrNull { it.voiceNo == u } ?: accounts.first { it.customerId == c!!.id }
                ok(mapOf("options" to mapOf("accounts" to mapOf("account" to mapOf("username" to voice.voiceNo,
                    "password" to UUID.randomUUID().toString().take(12), "SIP_domain" to "127.0.0.1", "SIP_outbound_proxy" to "",
                    "SIP_use_outbound_proxy" to "false", "SIP_transport_type" to "udp", "SIP_keep_alive_timeout" to "30")))))
            }
        }
        // OTP service
        route("POST", "sra/sendotp") { req ->
            val to = json(req).str("to")
            if (to.isNullOrEmpty()) error(400, "SRA-0033", "A phone number is required")
            else { otps[msisdn(to)] = (100000 + Math.random() * 900000).toInt().toString(); ok(mapOf("status" to "sent", "to" to to)) }
        }
        route("POST", "sra/verifyotp") { req ->
            val b = json(req)
            val otp = otps[msisdn(b.str("mobileNumber") ?: "")]
            if (otp == null || otp != b.str("otp")) error(400, "SRA-0031", "The code does not match")
            else ok(mapOf("otp" to otp.toInt(), "otp_status" to 100))
        }
        // catalogue, banners
        route("GET", "selfcare/2/catalogs/bundles") { ok(catalogue.filter { it["extraOf"] == null }) }
        route("GET", "selfcare/2/catalogs/accountbundles/{}") { req ->
            if (account(req.groups[0]) == null) error(404, "SRA-0010", "Account not found") else ok(catalogue.filter { it["extraOf"] == null })
        }
        route("GET", "selfcare/2/catalogs/extrabundles/{}") { req -> ok(catalogue.filter { it["extraOf"]?.toString() == req.groups[0] }) }
        // home banners: the stand-in's own, each a placeholder image of one solid colour (blue, green, orange: one per
        // banner, so each shows on the white home) and a page of its own, both served here
        val banners = listOf("Data deals", "Voice minutes", "Refer a friend")
        val colours = listOf(0x1565C0, 0x2E7D32, 0xE65100)
        val images = colours.map { rgb ->
            java.io.ByteArrayOutputStream().also { out ->
                val image = java.awt.image.BufferedImage(32, 18, java.awt.image.BufferedImage.TYPE_INT_RGB)
                image.createGraphics().apply { color = java.awt.Color(rgb); fillRect(0, 0, 32, 18) }
                javax.imageio.ImageIO.write(image, "png", out)
            }.toByteArray()
        }
        route("GET", "selfcare/1/banners/updates") { req ->
            val base = "http://${req.headers["host"]}/selfcare/1/banners/"
            ok(banners.mapIndexed { i, name -> mapOf("category" to "promotion", "image" to "$base$i.png", "img_position" to "$i", "link" to "$base$i", "sub_category" to name) })
        }
        route("GET", "selfcare/1/banners/(\\d+)\\.png") { req ->
            images.getOrNull(req.groups[0].toInt())?.let { Resp(200, "", it, "image/png") } ?: error(404, "SRA-0070", "No such banner")
        }
        route("GET", "selfcare/1/banners/(\\d+)") { req ->
            banners.getOrNull(req.groups[0].toInt())?.let { Resp(200, "<html><body><h1>$it</h1></body></html>", type = "text/html") }
                ?: error(404, "SRA-0070", "No such banner")
        }
        // account data
        route("GET", "selfcare/2/accounts/{}/products", secured { req, _ ->
            val a = account(req.groups[0]) ?: return@secured error(404, "SRA-0010", "Account not found")
            ok(listOf(mapOf("serialNumber" to "SIM${a.id}", "deviceName" to "SIM card", "smileNumber" to a.voiceNo,
                "description" to "Smile SIM", "activationDate" to "2024-01-15", "purchageDate" to "2024-01-10", "lastUsedDate" to now())) + a.devices)
        })
        route("GET", "selfcare/2/accounts/{}/allhistory", secured { req, _ ->
            // offset: the place, from 1, of the page's first record (the app asks 0 for the first page, then loaded + 1)
            val types = req.query["recordType"]?.split(",")?.filter { it.isNotEmpty() }.orEmpty()
            val rows = history.filter { it["accountId"].toString() == req.groups[0] }
                .filter { types.isEmpty() || it["transactionType"] in types }
                .filter { req.query["dateFrom"].isNullOrEmpty() || (it["startDate"] as String).filter(Char::isDigit) >= req.query["dateFrom"]!!.filter(Char::isDigit) }
                .filter { req.query["dateTo"].isNullOrEmpty() || (it["startDate"] as String).filter(Char::isDigit).take(8) <= req.query["dateTo"]!!.filter(Char::isDigit) }
                .reversed().drop(((req.query["offset"]?.toIntOrNull() ?: 0) - 1).coerceAtLeast(0)).take(req.query["resultLimit"]?.toIntOrNull() ?: 50)
            ok(mapOf("resultsReturned" to rows.size, "transactionRecords" to rows))
        })
        route("POST", "selfcare/2/accounts/{}/redeemvoucher/{}", secured { req, _ ->
            val a = account(req.groups[0]) ?: return@secured error(404, "SRA-0010", "Account not found")
            val v = vouchers[req.groups[1]] ?: return@secured error(404, "SRA-0040", "Voucher not found")
            if (v.used) return@secured error(400, "SRA-0041", "Voucher has already been used")
            v.used = true
            val spec = catalogue.firstOrNull { it["unitCreditSpecificationId"] == v.specId }
            if (spec != null) addUnitCredit(a, spec) else a.balanceCents += v.valueInCents
            addHistory(a.id, "Voucher", v.valueInCents.toDouble(), "Voucher ${v.pin} redeemed")
            ok(mapOf("prepaidStripId" to v.pin.toLong(), "valueInCents" to v.valueInCents, "unitCreditSpecificationId" to v.specId,
                "unitCreditName" to spec?.get("name"), "units" to (spec?.get("units") as String?)?.toLong(),
                "usableDays" to spec?.get("usableDays"), "status" to "RE"))
        })
        // sales
        route("POST", "selfcare/2/sales/bundle") { req ->
            val b = json(req)
            val spec = catalogue.firstOrNull { it["unitCreditSpecificationId"] == b.num("unitCreditSpecificationId")?.toInt() }
                ?: return@route error(404, "SRA-0020", "Bundle not found")
            // credited: the account the bundle was bought for (creditAccountNumber), else accountId; charged: the payer
            val target = account(b.str("creditAccountNumber")) ?: account(b.num("accountId")?.toLong()?.toString())
                ?: accounts.firstOrNull { it.voiceNo == req.query["recipientPhoneNumber"] }
                ?: return@route error(404, "SRA-0010", "Account not found")
            val count = b.num("numberToPurchase")?.toInt()?.coerceAtLeast(1) ?: 1
            val price = (spec["priceInCents"] as Double) * count
            val payer = account((b.num("paidByAccountId") ?: b.num("accountId"))?.toLong()?.toString()) ?: target
            val sale = mutableMapOf<String, Any?>("saleId" to ids.incrementAndGet(), "accountId" to target.id,
                "unitCreditSpecificationId" to spec["unitCreditSpecificationId"], "saleTotalCentsIncl" to price, "paymentMethod" to b.str("paymentMethod"))
            val credit = {
                repeat(count) { addUnitCredit(target, spec) }
                addHistory(payer.id, "Bundle", -price, "Bought ${spec["name"]} for ${target.voiceNo}")
            }
            val method = b.str("paymentMethod")
            if (!method.isNullOrEmpty() && !method.equals("Airtime", true)) return@route gatewaySale(req.query["gatewayCode"], req.headers["country"], payer, price, sale, credit)
            payWithAirtime(payer, price)?.let { return@route it }
            credit()
            sale["status"] = "PAID"
            sales += sale
            ok(sale + ("done" to true))
        }
        route("POST", "selfcare/2/sales/airtime") { req ->
            val sale = json(req).getAsJsonObject("sale") ?: return@route error(400, "SRA-0022", "No sale given")
            val target = account(sale.num("recipientAccountId")?.toLong()?.toString())
                ?: accounts.firstOrNull { it.voiceNo == req.query["recipientPhoneNumber"] }
                ?: return@route error(404, "SRA-0010", "Account not found")
            // The airtime bought is in the sale lines (quantity of the airtime item at its unit price).
            val total = sale.getAsJsonArray("saleLines")?.sumOf {
                val line = it.asJsonObject
                (line.num("quantity") ?: 0.0) * (line.getAsJsonObject("inventoryItem")?.num("priceInCentsIncl") ?: 0.0)
            } ?: 0.0
            if (total <= 0) return@route error(400, "SRA-0022", "The amount must be above zero")
            if (sale.str("paymentMethod").equals("Airtime", true)) return@route error(400, "SRA-0023", "Airtime cannot pay for airtime")
            val record = mutableMapOf<String, Any?>("saleId" to ids.incrementAndGet(), "accountId" to target.id, "saleTotalCentsIncl" to total,
                "paymentMethod" to sale.str("paymentMethod"))
            gatewaySale(sale.str("paymentGatewayCode"), req.headers["country"], target, total, record) {
                target.balanceCents += total
                addHistory(target.id, "Airtime", total, "Airtime recharge")
            }
        }
        route("POST", "selfcare/1/accounts/shareairtime", secured { req, cid ->
            val b = json(req)
            val from = account(b.num("sourceAccountId")?.toLong()?.toString())?.takeIf { it.customerId == cid }
                ?: return@secured error(404, "SRA-0010", "Account not found")
            val to = account(b.num("targetAccountId")?.toLong()?.toString()) ?: return@secured error(404, "SRA-0010", "Account not found")
            val cents = b.num("amountInCents") ?: 0.0
            if (cents <= 0 || from.balanceCents < cents) return@secured error(400, "SRA-0021", "Insufficient airtime balance")
            from.balanceCents -= cents; to.balanceCents += cents
            addHistory(from.id, "Share", -cents, "Shared airtime to ${to.voiceNo}")
            addHistory(to.id, "Share", cents, "Airtime from ${from.voiceNo}")
            done
        })
        route("POST", "selfcare/1/accounts/sharedata", secured { req, cid ->
            val b = json(req)
            val from = account(b.num("sourceAccountId")?.toLong()?.toString())?.takeIf { it.customerId == cid }
                ?: return@secured error(404, "SRA-0010", "Account not found")
            val uc = from.unitCredits.firstOrNull { it["unitCreditInstanceId"].toString() == b.num("unitCreditInstanceId")?.toLong().toString() }
                ?: return@secured error(404, "SRA-0024", "Bundle not found on this account")
            val targets = b.getAsJsonArray("targetAccounts")?.mapNotNull { account(it.asLong.toString()) }.orEmpty()
            val units = b.num("units") ?: 0.0
            if (targets.isEmpty()) return@secured error(404, "SRA-0010", "Account not found")
            if (units <= 0 || (uc["availableUnitsRemaining"] as Double) < units * targets.size) return@secured error(400, "SRA-0025", "Not enough data to share")
            uc["availableUnitsRemaining"] = (uc["availableUnitsRemaining"] as Double) - units * targets.size
            uc["currentUnitsRemaining"] = uc["availableUnitsRemaining"]
            val spec = catalogue.first { it["unitCreditSpecificationId"] == uc["unitCreditSpecificationId"] }
            val given = targets.map { addUnitCredit(it, spec, units, "Split=true") }
            ok(mapOf("unitCreditInstances" to given, "extraInfo" to ""))
        })
        // notifications
        route("GET", "notification/1/customers/{}/notification", secured { req, _ ->
            ok(notifications.filter { it["customerId"].toString() == req.groups[0] })
        })
        route("PUT", "notification/1/customers/{}/notification", secured { req, _ ->
            val b = json(req)
            val n = notifications.firstOrNull { it["customerId"].toString() == req.groups[0] && it["notificationId"] == b.str("notificationId") }
                ?: return@secured error(404, "SRA-0060", "Notification not found")
            n["status"] = b.str("status"); done
        })
        route("POST", "notification/1/customers/appnotification") { req ->
            val b = json(req)
            val cid = b.num("customerId")?.toLong() ?: return@route error(400, "SRA-0061", "No customer given")
            appIds[cid] = b.str("appId") ?: ""; done
        }
    }

    private fun handle(ex: HttpExchange) {
        val resp = try {
            val path = ex.requestURI.path.trimStart('/')
            val query = ex.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split("=", limit = 2) + "")
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            lastHeaders = headers
            val raw = ex.requestBody.readBytes()
            val body = raw.toString(Charsets.UTF_8)
            synchronized(this) {
                routes.firstNotNullOfOrNull { (m, re, h) ->
                    if (m != ex.requestMethod) null
                    else re.matchEntire(path)?.let { h(Req(m, path, query, headers, body, it.groupValues.drop(1), raw)) }
                } ?: error(404, "SRA-0404", "No such endpoint: ${ex.requestMethod} /$path")
            }
        } catch (e: Exception) {
            error(500, "SRA-0500", e.toString())
        }
        ex.responseHeaders.add("Content-Type", resp.type)
        ex.sendResponseHeaders(resp.code, resp.bytes.size.toLong())
        ex.responseBody.use { it.write(resp.bytes) }
    }
}
