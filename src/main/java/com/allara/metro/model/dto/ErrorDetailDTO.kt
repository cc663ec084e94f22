/*
 * Turns a server error code into a localized message and presents it either as a MessageDialog or
 * as a snack bar with the CROSS type. Both presentation paths run through getLocalizedMessage, so
 * the code-to-text mapping lives in one place. showDialog builds through asDialog and then shows
 * the result at once. Two codes insert the display name of the given fidelity program into their
 * message.
 */
package com.allara.metro.model.dto

import android.app.Activity
import android.app.Dialog
import android.content.Context

import app.common.core.ui.dialog.MessageDialog
import com.allara.metro.util.SnackBarBuilder

import com.allara.metro.model.enums.FidelityProgram
import com.allara.metro.model.enums.SnackBarType

import metro.mobile.R

class ErrorDetailDTO {
    var code: String? = null
    var message: String? = null

    private fun getLocalizedMessage(context: Context, program: FidelityProgram): String {
        // Only code is consulted; the message field is not used here. MAPIE040, a null code and
        // any unrecognized code all give the generic error string.
        return when (code) {
            "MAPIE040" -> context.getString(R.string.error_generic)

            "MAPIE043" -> context.getString(R.string.error_card_import_pending)

            "MAPIE044" -> context.getString(R.string.coupon_no_longer_available)

            "ServiceUnavailable" -> context.getString(R.string.error_network_server_message)

            "LoyaltyProgramMismatch" -> context.getString(
                R.string.error_fidelity_program_mismatch,
                context.getString(program.programName)
            )

            "CardAlreadyLinked" -> context.getString(
                R.string.card_link_fail,
                context.getString(program.programName)
            )

            else -> {
                context.getString(R.string.error_generic)
            }
        }
    }

    fun asDialog(
        context: Activity,
        program: FidelityProgram,
        callback: (() -> Unit)? = null
    ): Dialog {
        val msg = getLocalizedMessage(context, program)
        val builder = MessageDialog.Builder()
        // The title is the generic error text whatever the code, so only the body varies.
        builder.title = context.getString(R.string.error_generic)
        builder.message = msg
        builder.text = context.getString(R.string.generic_done)
        builder.callback = callback
        return builder.build(context, false)
    }

    fun asToast(context: Activity, program: FidelityProgram): SnackBarBuilder {
        val msg = getLocalizedMessage(context, program)
        val snackBar = SnackBarBuilder(context, context)
        snackBar.setMessage(msg)
        // The builder is only configured here; displaying it is left to the caller.
        snackBar.type = SnackBarType.CROSS
        return snackBar
    }

    fun showDialog(
        context: Activity,
        program: FidelityProgram,
        callback: (() -> Unit)? = null
    ): Dialog {
        val dialog = asDialog(context, program, callback)
        dialog.show()
        // The shown dialog is returned so the caller can still dismiss it or keep a reference.
        return dialog
    }
}
