package util.path.text

import com.allara.metro.model.entities.FlyerItem
import java.net.URLEncoder

/** Builds the parts of analytics page paths. */
object PathSegments {
    /** The text encoded for a URL path segment (spaces as %20). */
    fun encode(segment: String): String = URLEncoder.encode(segment, "UTF-8").replace("+", "%20")

    /** A flyer item's name in tracking paths: its short description, trimmed. */
    fun flyerName(item: FlyerItem): String = item.shortDescription?.trim().orEmpty()

    /** A store in tracking paths: its encoded name and its id, e.g. "Metro%20Plateau-101". */
    fun store(name: String?, id: Long): String = "${encode(name.orEmpty().trim())}-$id"
}
