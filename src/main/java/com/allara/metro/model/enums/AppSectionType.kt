/*
 * Maps each app section to a numeric id and a string code, and each deep-link section to a French
 * and an English path fragment. The companion lookups search the constants by code, id or path,
 * and return the first match in declaration order, or null. Plain sections have no path fragments,
 * so findByPath never returns them.
 */
package com.allara.metro.model.enums

/**
 * AppSectionType enum
 *
 * Serve to hold section type application,
 * Associated with deep linking
 * Associated checking if deep link type is match
 */
enum class AppSectionType(
    val id: Int, val code: String,
    private val deepLinkIdFr: String? = null,
    private val deepLinkIdEn: String? = null
) {

    FLYER(1, "flyer"),
    COUPONS(2, "coupons"),
    SHOPPING_LIST(3, "shopping_list"),
    VOUCHER(4, "voucher"),
    CARD(5, "card"),
    EDIT_ADDRESS(6, "user_address"),
    MANAGE_PROFILE(7, "manage_profile"),
    VOUCHER_REWARD(8, "reward"),
    /**
     * Deep-link entries use ids from 1000 and an empty code, so they can only be found by id or by
     * path.
     */
    DEEP_LINK_HOME(1000, "", "/lien/accueil", "/en/link/home"),
    DEEP_LINK_FLYERS(1001, "", "/lien/circulaire", "/en/link/flyer"),
    DEEP_LINK_COUPONS(1002, "", "/lien/coupons", "/en/link/coupons"),
    DEEP_LINK_LIST(1003, "", "/lien/ma-liste-epicerie", "/en/link/my-grocery-list"),
    DEEP_LINK_DASHBOARD(1004, "", "/lien/loyaute", "/en/link/dashboard"),
    DEEP_LINK_VOUCHER(1005, "", "/lien/mes-recompenses", "/en/link/my-rewards"),
    DEEP_LINK_AIR_MILES_95_COUPON_REWARD(1006, "", "/lien/coupon-airmiles", "/en/link/airmiles-coupon"),
    DEEP_LINK_CARD(1007, "", "/lien/lier-ma-carte", "/en/link/link-my-card")

    ;

    companion object {

        fun findByCode(code: String?): AppSectionType? {
            // The non-empty check stops an empty code argument from matching a deep-link entry.
            return values().firstOrNull { it.code.isNotEmpty() && it.code == code}
        }

        fun findById(id: Int) = values().firstOrNull { it.id == id }

        fun findByPath(path: String?) = values().firstOrNull { it.isPathValid(path) }
    }

    /**
     * Determine if path parameter match specific deep link type pattern
     */
    private fun isPathValid(path: String?): Boolean {
        if (path == null) return false
        if (deepLinkIdFr != null && path.contains(deepLinkIdFr)) return true
        return deepLinkIdEn != null && path.contains(deepLinkIdEn)
    }
}
