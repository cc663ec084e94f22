package lib.core.common.text

/** Null-safe string helpers. */
object StringUtils {

    @JvmStatic
    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(value: CharSequence?): Boolean = !value.isNullOrEmpty()

    @JvmStatic
    fun hasText(value: String?): Boolean = !value.isNullOrBlank()

    @JvmStatic
    fun orEmpty(value: String?): String = value ?: ""

    /** Trimmed text, empty for null. */
    @JvmStatic
    fun normalize(value: String?): String = value?.trim() ?: ""
}
