/*
 * Checks how ErrorDTO turns failed requests into an error detail and a message the user sees.
 * httpError wraps a JSON body in a Retrofit HttpException with the given status. The tests read
 * the detail back and, in one case, render its dialog in a Robolectric activity.
 */
package com.allara.metro.model.dto

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.allara.metro.model.enums.FidelityProgram
import metro.mobile.R
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ErrorParsingTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, ResponseBody.create(MediaType.get("application/json"), body)))

    @Test
    fun serverErrorBodyGivesTheFirstDetailAndItsLocalizedDialog() {
        // With two entries in errors, the first entry's code is expected; the !! asserts that a
        // readable body yields a detail.
        val detail = ErrorDTO.getDetail(httpError(409, """{"path":"/cards","errors":[{"code":"LoyaltyProgramMismatch","message":"m"},{"code":"MAPIE043"}]}"""))!!
        assertEquals("LoyaltyProgramMismatch", detail.code)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A local function, so the dialog is rebuilt after the code changes; its text is read from
        // the standard android.R.id.message view.
        fun message() = detail.showDialog(activity, FidelityProgram.AIR_MILES).findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals("This card does not belong to the AIR MILES program.", message())
        // The code field is mutable, so an unrecognised code can be swapped in to reach the
        // generic fallback.
        detail.code = "Unknown"
        assertEquals(context.getString(R.string.error_generic), message())
    }

    @Test
    fun unreadableErrorsFallBackToTheGenericMessage() {
        // Three unreadable cases: a network failure with no response, a body that is not JSON, and
        // JSON with an empty errors list; the context overload of getDetail must give the generic
        // message for each.
        for (error in listOf(IOException("offline"), httpError(500, "<html>"), httpError(404, """{"errors":[]}""")))
            assertEquals(context.getString(R.string.error_generic), ErrorDTO.getDetail(context, error).message)
    }
}
