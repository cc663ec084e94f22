/*
 * Decodes a Retrofit error response body with Gson into a path and a list of error details. The
 * helpers pull the first detail out of an HttpException. The context overload of getDetail falls
 * back to a detail holding the generic error text.
 */
package com.allara.metro.model.dto

import android.content.Context

import com.allara.core.utils.logException
import com.google.gson.GsonBuilder

import metro.mobile.R

import retrofit2.HttpException
import retrofit2.Response

class ErrorDTO {
    var path: String? = null
    var errors: List<ErrorDetailDTO> = emptyList()

    companion object {
        fun getDetail(context: Context, ex: Throwable) =
            getDetail(ex) ?: ErrorDetailDTO()
                    .apply {
                        this.message = context.getString(R.string.error_generic)
                    }

        fun getError(response: Response<*>): ErrorDTO? {
            try {
                val body = response.errorBody()?.string()
                if (body != null) {
                    return GsonBuilder().create().fromJson(body, ErrorDTO::class.java)
                }
            } catch (e: Throwable) {
                // Read or parse failures are logged and swallowed, so callers get null instead of
                // an exception.
                logException(ErrorDTO::class, e)
            }

            return null
        }

        fun getDetail(ex: Throwable): ErrorDetailDTO? {
            val response = (ex as? HttpException)?.response()
            if (response != null) {
                val error = getError(response)
                if (error != null) {
                    // Only the first detail counts; an empty list yields null, which makes the
                    // context overload use its generic fallback.
                    return error.errors.firstOrNull()
                }
            }
            return null
        }
    }
}
