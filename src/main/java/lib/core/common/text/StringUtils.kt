/*
 * Static wrappers over Kotlin's null-safe checks, callable from Java, where null counts as empty.
 */
package lib.core.common.text

import android.content.Context
import androidx.annotation.StringRes
import app.client.core.util.SpannedTextBuilder

/** Null-safe string helpers. */
object StringUtils {

    /**
     * Only null or zero length counts, so whitespace such as "  " is not empty.
     */
    @JvmStatic
    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(value: CharSequence?): Boolean = !value.isNullOrEmpty()

    /**
     * Unlike isEmpty, whitespace-only text such as "  " fails.
     */
    @JvmStatic
    fun hasText(value: String?): Boolean = !value.isNullOrBlank()

    /**
     * Null becomes "", and any other value is returned untouched, untrimmed.
     */
    @JvmStatic
    fun orEmpty(value: String?): String = value ?: ""

    /** Trimmed text, empty for null. */
    @JvmStatic
    fun normalize(value: String?): String = value?.trim() ?: ""

    /** A SpannedTextBuilder for the string [textRes]. */
    @JvmStatic
    fun spannedText(context: Context, @StringRes textRes: Int) = SpannedTextBuilder(context).apply { setText(textRes) }
}
