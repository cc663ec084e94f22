package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import java.text.Normalizer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Stands for the app's backend (the REST API behind MetroApiClient and MetroAuthenticatedApiClient)
 * and the flyer service behind FlippApiClient: an HTTP server on 127.0.0.1 (an ephemeral port) that
 * computes every answer from its data file, backend.json (stores, banners, product families,
 * healthy products, coupons, flyers, personal offers, customers with their tokens and usual products).
 *
 * `System.setProperty("metro.api.url", BackendServer().start())` points the app at it.
 */
class BackendServer : Dispatcher() {

    private val data: JsonObject = javaClass.getResourceAsStream("/stubs/server/backend.json")!!
        .reader().use { JsonParser.parseReader(it).asJsonObject }
    private val gson = Gson()
    private val server = MockWebServer()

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
        val body = request.body.readUtf8().takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject }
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

    private fun currentFlyer(storeId: Long) = forStore("flyers", storeId).firstOrNull { it["weekOffset"].asInt == 0 }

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

    /** Gives the customer new tokens; the old ones stop working. */
    private fun refresh(customer: JsonObject): JsonObject {
        customer.addProperty("accessToken", UUID.randomUUID().toString())
        customer.addProperty("refreshToken", UUID.randomUUID().toString())
        return customer.deepCopy().apply { remove("usualProducts") }
    }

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
