package common.base.app.util

/** Turns an image name or path from the server into its full URL. */
object ImageUrls {
    const val BASE_URL = "https://www.grocer.example"

    @JvmStatic
    fun buildImageUrl(imageName: String?): String? = when {
        imageName.isNullOrEmpty() -> null
        // This also matches "https", so absolute URLs are returned unchanged.
        imageName.startsWith("http") -> imageName
        // The names "/a.png" and "a.png" both give BASE_URL + "/a.png".
        imageName.startsWith("/") -> BASE_URL + imageName
        else -> "$BASE_URL/$imageName"
    }
}
