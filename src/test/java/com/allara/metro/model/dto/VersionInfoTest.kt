/*
 * Checks the update decisions of MetroVersionInfoDTO after parsing from JSON. needsUpdate is
 * compared against androidApplicationVersion and requiresUpdate against
 * androidDeprecatedApplicationVersion, with dotted versions compared part by part as numbers.
 */
package com.allara.metro.model.dto

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VersionInfoTest {
    private fun info(json: String) = Gson().fromJson(json, MetroVersionInfoDTO::class.java)

    @Test
    fun softAndForcedUpdatesCompareVersionsNumerically() {
        val info = info("""{"androidApplicationVersion":"2.10.0","androidDeprecatedApplicationVersion":"2.9.0"}""")
        // The order is numeric, not textual: "2.9.0" is below "2.10.0" and so needs an update,
        // where a text comparison would put it above.
        assertEquals(listOf(true, false, false), listOf("2.9.0", "2.10.0", "2.11.0").map { info.needsUpdate(it) })
        // requiresUpdate is true even at the deprecated version itself: "2.9.0" against a
        // deprecated "2.9.0" gives true, and only "2.10.0" passes.
        assertEquals(listOf(true, true, false), listOf("2.2.14", "2.9.0", "2.10.0").map { info.requiresUpdate(it) })
    }

    @Test
    fun missingOrUnreadableVersionsNeverAskForAnUpdate() {
        assertEquals(listOf(false, false), listOf(info("{}").needsUpdate("2.2.14"), info("{}").requiresUpdate("2.2.14")))
        assertEquals(listOf(false, false), listOf(info("""{"androidApplicationVersion":"latest"}""").needsUpdate("2.2.14"), info("""{"androidDeprecatedApplicationVersion":"2.x"}""").requiresUpdate("2.2.14")))
        // signum reduces each comparison to -1, 0 or 1; a current version that is not numeric,
        // "v2", is expected to compare below.
        assertEquals(listOf(1, 0, -1, -1), listOf("2.10.0" to "2.9.0", "2.2.14" to "2.2.14", "2.2.14" to "2.3.0", "v2" to "2.3.0")
            .map { (current, latest) -> Integer.signum(MetroVersionInfoDTO.compareVersionValue(current, latest)) })
    }
}
