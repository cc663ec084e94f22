package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import java.security.MessageDigest
import java.text.Normalizer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import java.util.Base64
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Stands for the app's backend (the REST API behind MetroApiClient and MetroAuthenticatedApiClient)
 * and the flyer service behind FlippApiClient: an HTTP server on 127.0.0.1 (an ephemeral port) that
 * computes every answer from its data file, backend.json (stores, banners, product families,
 * healthy products, coupons, flyers, personal offers, customers with their tokens, usual products and
 * linked card, and the loyalty cards with their balances, vouchers and AIR MILES accounts).
 * It also stands for the site's sign-in pages (login, create account, create card) that the app's
 * authenticated web view opens: plain pages whose scripts post the messages of the app's JS bridges.
 *
 * `System.setProperty("metro.api.url", BackendServer().start())` points the app at it.
 */
class BackendServer : Dispatcher() {

    private val data: JsonObject = javaClass.getResourceAsStream("/stubs/server/backend.json")!!
        .reader().use { JsonParser.parseReader(it).asJsonObject }
    private val gson = Gson()
    private val server = MockWebServer()

    /** Web-page authorizations not used yet: one-time code -> hash of the app's verification code. */
    private val authorizations = mutableMapOf<String, String>()

    /** Web pages served: page id -> its signed-in customer (null until the user signs in). */
    private val pages = mutableMapOf<String, JsonObject?>()

    /** The store a web page was opened for (query "storeId"): page id -> store id. */
    private val pageStores = mutableMapOf<String, Long>()
    private var cardsCreated = 0

    /** Starts the server and returns its base URL. */
    fun start(): String {
        server.setDispatcher(this)
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return server.url("/").toString()
    }

    fun stop() = server.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl
        val path = url.pathSegments().joinToString("/")
        val text = request.body.readUtf8()
        val body = text.takeIf { it.startsWith("{") }?.let { JsonParser.parseString(it).asJsonObject }
        val form = HttpUrl.parse("http://form/?$text")!!
        val webPage = Regex("(en|fr)/(login|create-account|create-card)").matchEntire(path)?.groupValues
        val french = request.getHeader("Accept-Language")?.startsWith("fr") == true
        val store = Regex("api/stores/(\\d+)(/\\w+)?").matchEntire(path)?.groupValues
        return when {
            path == "api/version" -> ok(data["version"])
            path == "api/stores" -> ok(stores(url.queryParameter("latitude")?.toDouble(), url.queryParameter("longitude")?.toDouble()))
            store != null && store[2].isEmpty() ->
                list("stores").firstOrNull { it["storeId"].asLong == store[1].toLong() }?.let { ok(it) }
                    ?: error(404, path, "StoreNotFound", "No store ${store[1]}")
            store != null && store[2] == "/banners" -> ok(forStore("banners", store[1].toLong()))
            store != null && store[2] == "/coupons" -> ok(forStore("coupons", store[1].toLong()))
            store != null && store[2] == "/promotions" -> ok(forStore("personalOffers", store[1].toLong()))
            store != null && store[2] == "/services" -> ok(serviceDetails(store[1].toLong()))
            store != null && store[2] == "/flyer" -> currentFlyer(store[1].toLong())?.let { ok(it) }
                ?: error(404, path, "FlyerNotFound", "No flyer this week for store ${store[1]}")
            path == "api/productfamilies" -> ok(data["productFamilies"])
            path == "api/productfamilies/search" -> ok(search(body!!["keywords"].asString, body["nbResultsPerPage"]?.asInt, french))
            path == "api/healthyproducts" -> ok(data["healthyProducts"])
            path == "api/relateditems" -> ok(related(body!!["storeId"].asLong, body["metroProductFamilyId"]?.asLong))
            path == "api/customer/usualproducts" -> customer("accessToken", request.getHeader("Authorization")?.removePrefix("Bearer "))
                ?.let { c -> ok(c.getAsJsonArray("usualProducts").sortedByDescending { it.asJsonObject["relevance"].asInt }) }
                ?: error(401, path, "Unauthorized", "Unknown or expired access token")
            path == "api/customer/store" -> setStore(body!!["storeId"].asLong, request.getHeader("Authorization"))?.let { ok(it) }
                ?: error(404, path, "StoreNotFound", "No open store ${body["storeId"]}")
            path == "api/token/refresh" -> customer("refreshToken", body?.get("refreshToken")?.asString)?.let { ok(refresh(it)) }
                ?: error(401, path, "Unauthorized", "Unknown refresh token")
            path == "api/cards/validation" -> ok(mapOf("valid" to (card(body!!["cardNumber"].asJsonObject["value"].asString)
                ?.let { it["loyaltyProgram"].asInt == body["loyaltyProgram"].asInt } ?: false)))
            path.startsWith("api/customer/") -> customer("accessToken", request.getHeader("Authorization")?.removePrefix("Bearer "))
                ?.let { customerCall(it, path.removePrefix("api/customer/"), body) }
                ?: error(401, path, "Unauthorized", "Unknown or expired access token")
            path == "api/webview/authorization" -> authorize(body!!)
            webPage != null -> webPage(webPage[2], request)
            path == "web/login" -> signIn(form)
            path == "web/account" -> createAccount(form)
            path == "web/card" -> createCard(form)
            path == "flipp/flyers" -> ok(flippFlyers(url.queryParameter("store_code")!!.toInt(), url.queryParameter("locale")!!))
            else -> error(404, path, "NotFound", "No endpoint ${request.method} /$path")
        }
    }

    private fun list(name: String) = data.getAsJsonArray(name).map { it.asJsonObject }

    private fun JsonObject.longs(name: String) = getAsJsonArray(name).map { it.asLong }

    /** Records whose storeIds name the store; an empty storeIds means every store. */
    private fun forStore(name: String, storeId: Long) =
        list(name).filter { it.longs("storeIds").let { ids -> ids.isEmpty() || storeId in ids } }

    /** Active stores, nearest first when a point is given. */
    private fun stores(latitude: Double?, longitude: Double?): List<JsonObject> {
        val active = list("stores").filter { it["active"].asBoolean }
        if (latitude == null || longitude == null) return active
        return active.sortedBy { distanceKm(latitude, longitude, it["latitude"].asDouble, it["longitude"].asDouble) }
    }

    /** The details of the services the store offers. */
    private fun serviceDetails(storeId: Long): List<JsonObject> {
        val ids = list("stores").firstOrNull { it["storeId"].asLong == storeId }?.getAsJsonArray("storeServices")
            ?.map { it.asJsonObject["metroServiceId"] }.orEmpty()
        return list("storeServiceDetails").filter { it["metroServiceId"] in ids }
    }

    /** This week's flyer of the store, its promotions running from the week's Thursday until the next one. */
    private fun currentFlyer(storeId: Long) = forStore("flyers", storeId).firstOrNull { it["weekOffset"].asInt == 0 }?.deepCopy()?.apply {
        val from = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.THURSDAY)).plusWeeks(get("weekOffset").asLong)
        getAsJsonArray("promotions").map { it.asJsonObject }.forEach {
            it.addProperty("promotionStartDate", from.toString())
            it.addProperty("promotionEndDate", from.plusWeeks(1).toString())
        }
    }

    /** Families whose English, French or category text holds every word, most popular first. */
    private fun search(keywords: String, limit: Int?, french: Boolean): List<Map<String, Any?>> {
        val words = normalize(keywords).split(Regex("\\s+")).filter { it.isNotEmpty() }
        val categories = list("productFamilyCategories").associateBy { it["customerCategoryId"].asLong }
        return list("productFamilies").filter { family ->
            val category = categories[family["customerCategoryId"].asLong]
            val text = normalize(listOfNotNull(family["descriptionEn"], family["descriptionFr"],
                category?.get("description"), category?.get("descriptionFr")).joinToString(" ") { it.asString })
            words.all { it in text }
        }.sortedByDescending { it["popularity"].asInt }.take(limit ?: Int.MAX_VALUE).map {
            mapOf("id" to it["productFamilyId"].asLong, "refId" to it["metroProductFamilyId"].asLong,
                "description" to it[if (french) "descriptionFr" else "descriptionEn"].asString,
                "categoryId" to it["customerCategoryId"].asLong)
        }
    }

    /** Ids of this week's flyer items, healthy products and coupons of the product family. */
    private fun related(storeId: Long, familyId: Long?) = mapOf(
        "relatedPromotions" to currentFlyer(storeId)?.getAsJsonArray("promotions")?.map { it.asJsonObject }
            ?.filter { familyId in it.longs("familyProductIds") }?.map { it["promotionId"].asLong }.orEmpty(),
        "relatedHealthyProducts" to list("healthyProducts").filter { it["productFamilyId"].asLong == familyId }
            .map { it["productId"].asLong },
        "relatedCoupons" to list("coupons").filter { familyId in it.longs("productFamilyIds") }.map { it["id"].asLong })

    /** The open store, which becomes the store of the customer whose token is given. */
    private fun setStore(storeId: Long, authorization: String?) =
        list("stores").firstOrNull { it["storeId"].asLong == storeId && it["active"].asBoolean }?.also {
            customer("accessToken", authorization?.removePrefix("Bearer "))?.addProperty("storeId", storeId)
        }

    private fun customer(key: String, token: String?) = list("customers").firstOrNull { it[key].asString == token }

    private fun card(number: String) = list("cards").firstOrNull { it["number"].asString == number }

    private fun JsonObject.linkedCard() = get("linkedCard")?.takeUnless { it.isJsonNull }?.asString

    /** The signed-in customer's card: linking one, then its account info, vouchers and AIR MILES. */
    private fun customerCall(customer: JsonObject, call: String, body: JsonObject?): MockResponse {
        val path = "api/customer/$call"
        if (call == "card") return link(customer, body!!["cardNumber"].asJsonObject["value"].asString)
        val card = customer.linkedCard()?.let(::card) ?: return error(404, path, "NoCard", "No card linked to the account")
        val airMilesConnected = customer["airMilesConnected"]?.asBoolean ?: false
        return when (call) {
            "account" -> ok(mapOf("cardNumber" to mapOf("value" to card["number"].asString),
                "loyaltyProgram" to card["loyaltyProgram"].asInt, "cardMedia" to card["cardMedia"].asString,
                "points" to (card["points"]?.asInt ?: 0), "rewards" to (card["rewards"]?.asDouble ?: 0.0),
                "airMilesConnected" to airMilesConnected))
            "vouchers" -> ok(mapOf("status" to "SUCCESS", "consent" to mapOf("digitalVouchers" to true),
                "vouchers" to (card["vouchers"] ?: JsonArray())))
            "airmiles" -> card["airMiles"]?.takeIf { airMilesConnected }?.asJsonObject?.deepCopy()?.apply {
                add("cardNumber", JsonObject().apply { addProperty("value", card["number"].asString) })
                addProperty("firstName", customer["firstName"].asString)
                addProperty("lastName", customer["lastName"].asString)
            }?.let { ok(it) } ?: error(404, path, "AirMilesNotConnected", "No AIR MILES account connected")
            "airmiles/coupons" -> ok(card["airMilesCoupons"] ?: JsonArray())
            else -> error(404, path, "NotFound", "No endpoint /$path")
        }
    }

    /** Links a known card of the customer's program that no other customer holds. */
    private fun link(customer: JsonObject, number: String): MockResponse {
        val path = "api/customer/card"
        val card = card(number) ?: return error(400, path, "MAPIE040", "Unknown card $number")
        if (card["loyaltyProgram"].asInt != customer["loyaltyProgram"].asInt) {
            return error(400, path, "LoyaltyProgramMismatch", "Card $number is not of the customer's program")
        }
        if (list("customers").any { it !== customer && it.linkedCard() == number }) {
            return error(409, path, "CardAlreadyLinked", "Card $number is linked to another customer")
        }
        customer.addProperty("linkedCard", number)
        return ok(mapOf("cardLinkedToAccount" to true, "cardType" to card["loyaltyProgram"].asString))
    }

    /** Gives the customer new tokens; the old ones stop working. */
    private fun refresh(customer: JsonObject): JsonObject {
        customer.addProperty("accessToken", UUID.randomUUID().toString())
        customer.addProperty("refreshToken", UUID.randomUUID().toString())
        return customer.deepCopy().apply { remove("usualProducts") }
    }

    /** A one-time code for a web page, bound to the hash of the app's verification code; the nonce comes back. */
    private fun authorize(request: JsonObject): MockResponse {
        val nonce = request["nonce"]?.asString
        val challenge = request["verificationChallenge"]?.asString
        if (nonce.isNullOrBlank() || challenge.isNullOrBlank()) {
            return error(400, "api/webview/authorization", "BadRequest", "nonce and verificationChallenge are required")
        }
        val code = UUID.randomUUID().toString()
        authorizations[code] = challenge
        return ok(mapOf("nonce" to nonce, "code" to code))
    }

    /**
     * A sign-in page, opened either with a one-time code (query "auth") and the verification code it
     * was made for (header "verification"), or with a customer's token (header "Authorization").
     * Creating a card needs a signed-in customer, so without one that page asks to sign in.
     */
    private fun webPage(kind: String, request: RecordedRequest): MockResponse {
        val code = request.requestUrl.queryParameter("auth")
        val customer = if (code != null) {
            val verification = request.getHeader("verification")
            if (verification == null || authorizations.remove(code) != sha256(verification)) return html(401, "Not authorized", "")
            null
        } else {
            customer("accessToken", request.getHeader("Authorization")?.removePrefix("Bearer "))
                ?: return html(401, "Not authorized", "")
        }
        val page = UUID.randomUUID().toString().also { pages[it] = customer }
        request.requestUrl.queryParameter("storeId")?.let { pageStores[page] = it.toLong() }
        val links = "<a href=\"javascript:post('_mobileAppOpenView', {url: 'https://www.shop.example/terms'})\">Terms</a>" +
            (if (customer != null) " <a href=\"javascript:post('_mobileAppLogout', {})\">Sign out</a>" else "")
        return when (if (kind == "create-card" && customer == null) "login" else kind) {
            "login" -> html(200, "Sign in", form("login", page, "email", "password") + links)
            "create-account" -> html(200, "Create an account", form("account", page, "firstName", "lastName", "email", "password") + links)
            else -> html(200, "Create a card", form("card", page) + links)
        }
    }

    private fun signIn(form: HttpUrl): MockResponse {
        if (form.queryParameter("page") !in pages) return html(401, "Not authorized", "")
        val customer = list("customers").firstOrNull {
            it["email"]?.asString == form.queryParameter("email") && it["password"]?.asString == form.queryParameter("password")
        } ?: return bridgePage("Sign in", "_mobileAppShowMessage" to message("ERROR", "Wrong email or password", "SNACKBAR"))
        pages[form.queryParameter("page")!!] = customer
        return signedIn("Signed in", customer, "Login")
    }

    /** A new customer, signed in, of the store the page was opened for and its program (Metro & Moi without one). */
    private fun createAccount(form: HttpUrl): MockResponse {
        if (form.queryParameter("page") !in pages) return html(401, "Not authorized", "")
        val email = form.queryParameter("email")
        if (email.isNullOrBlank() || list("customers").any { it["email"]?.asString == email }) {
            return bridgePage("Create an account", "_mobileAppShowMessage" to message("ERROR", "This email cannot be used", "SNACKBAR"))
        }
        val store = list("stores").firstOrNull { it["storeId"].asLong == pageStores[form.queryParameter("page")] }
        val customer = JsonObject().apply {
            listOf("firstName", "lastName", "email", "password").forEach { addProperty(it, form.queryParameter(it)) }
            add("usualProducts", com.google.gson.JsonArray())
            store?.let { addProperty("storeId", it["storeId"].asLong) }
            addProperty("loyaltyProgram", store?.get("loyaltyProgram")?.asInt ?: 1)
        }
        data.getAsJsonArray("customers").add(customer)
        pages[form.queryParameter("page")!!] = customer
        return signedIn("Account created", customer, "Account")
    }

    /** Gives the page's customer a new Metro & Moi card (or of the customer's store's program), kept and linked. */
    private fun createCard(form: HttpUrl): MockResponse {
        val customer = pages[form.queryParameter("page")] ?: return html(401, "Not authorized", "")
        if (customer.has("cardNumber")) {
            return bridgePage("Create a card", "_mobileAppShowMessage" to message("WARNING", "You already have a card", "TOAST"))
        }
        val number = "606171%015d".format(++cardsCreated)
        customer.add("cardNumber", JsonObject().apply { addProperty("value", number) })
        customer.addProperty("loyaltyProgram",
            list("stores").firstOrNull { it["storeId"].asLong == customer["storeId"]?.asLong }?.get("loyaltyProgram")?.asInt ?: 1)
        data.getAsJsonArray("cards").add(JsonObject().apply {
            addProperty("number", number)
            addProperty("loyaltyProgram", customer["loyaltyProgram"].asInt)
            addProperty("cardMedia", "DIGITAL")
        })
        customer.addProperty("linkedCard", number)
        return bridgePage("Card created",
            "_mobileAppRefreshCache" to mapOf("session" to session(customer)),
            "_mobileAppShowMessage" to message("SUCCESS", "Your card is ready", "TOAST"),
            "_mobileAppCloseWebview" to emptyMap<String, Any>())
    }

    /** Tells the app the event, hands it the customer's new session and closes the page. */
    private fun signedIn(title: String, customer: JsonObject, category: String) = bridgePage(title,
        "_mobileAppTrackEvent" to mapOf("event" to mapOf("category" to category, "label" to title),
            "userProperties" to listOf(listOf("store", customer["storeId"]?.asString.orEmpty()))),
        "_mobileAppRefreshCache" to mapOf("session" to session(customer)),
        "_mobileAppCloseWebview" to emptyMap<String, Any>())

    /** New tokens and the account as the app keeps it; the page gives the card number bare. */
    private fun session(customer: JsonObject) = refresh(customer).apply {
        listOf("email", "password").forEach { remove(it) }
        getAsJsonObject("cardNumber")?.let { add("cardNumber", it["value"]) }
    }

    private fun message(type: String, text: String, visual: String) = mapOf("type" to type, "text" to text, "visual" to visual)

    private fun form(action: String, page: String, vararg fields: String) =
        "<form method=\"post\" action=\"/web/$action\"><input type=\"hidden\" name=\"page\" value=\"$page\">" +
            fields.joinToString("") { "<input name=\"$it\" placeholder=\"$it\"" + (if (it == "password") " type=\"password\">" else ">") } +
            "<button>Send</button></form>"

    /** A page whose script posts each message, as JSON, to its bridge. */
    private fun bridgePage(title: String, vararg messages: Pair<String, Any>) =
        html(200, title, "", messages.joinToString("") { (bridge, message) -> "$bridge.postMessage('${gson.toJson(message)}');" })

    private fun html(code: Int, title: String, content: String, script: String = "") = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title><script>" +
            "function post(bridge, message) { window[bridge].postMessage(JSON.stringify(message)); }</script></head>" +
            "<body><h1>$title</h1>$content<script>$script</script></body></html>")

    private fun sha256(text: String) =
        Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(text.toByteArray()))

    /** Flyers of the store, dated from this week's Thursday on, named in the locale's language. */
    private fun flippFlyers(storeCode: Int, locale: String): List<Map<String, Any?>> {
        val thursday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.THURSDAY))
        return list("flippFlyers").filter { storeCode.toLong() in it.longs("storeCodes") }.map {
            val from = thursday.plusWeeks(it["weekOffset"].asLong)
            mapOf("id" to it["id"].asInt, "external_display_name" to it.getAsJsonObject("names")[locale.take(2)].asString,
                "validFrom" to from.toString(), "validTo" to from.plusDays(6).toString(),
                "first_page_thumbnail_400h_url" to it["first_page_thumbnail_400h_url"].asString,
                "flyer_type" to it["flyer_type"].asString, "sfml_url" to it["sfml_url"].asString)
        }
    }

    private fun ok(answer: Any?) = MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(answer))

    /** The error body the app reads with ErrorDTO. */
    private fun error(code: Int, path: String, errorCode: String, message: String) = ok(
        mapOf("path" to "/$path", "errors" to listOf(mapOf("code" to errorCode, "message" to message)))
    ).setResponseCode(code)

    private fun normalize(text: String) =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase()

    private fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val a = sin(Math.toRadians(lat2 - lat1) / 2).pow(2) +
            cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(Math.toRadians(lon2 - lon1) / 2).pow(2)
        return 6371 * 2 * asin(sqrt(a))
    }

    companion object {
        /** Start command: serves until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            println("metro.api.url=" + BackendServer().start())
        }
    }
}
