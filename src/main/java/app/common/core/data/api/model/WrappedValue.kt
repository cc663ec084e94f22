/*
 * Lets one Gson field accept a string that is either wrapped in an object or bare; subclasses
 * override create to return their own type.
 */
package app.common.core.data.api.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/** A value the API sends wrapped, as {"value": "..."}, and the web pages send bare, as "...". */
open class WrappedValue {
    var value: String? = null

    /** Reads either form, writes the wrapped one. */
    open class Adapter : TypeAdapter<WrappedValue>() {
        protected open fun create(): WrappedValue = WrappedValue()

        /**
         * A null wrapper is written as JSON null rather than as an object.
         */
        override fun write(writer: JsonWriter, wrapped: WrappedValue?) {
            if (wrapped == null) {
                writer.nullValue()
            } else {
                writer.beginObject().name("value").value(wrapped.value).endObject()
            }
        }

        /**
         * In the object form every key is read; the last non-null "value" is kept and the rest are
         * skipped, so {"value": null} leaves value null. In the bare form a number is read as its
         * text.
         */
        override fun read(reader: JsonReader): WrappedValue? = when (reader.peek()) {
            JsonToken.NULL -> null.also { reader.nextNull() }
            JsonToken.BEGIN_OBJECT -> create().apply {
                reader.beginObject()
                while (reader.hasNext()) {
                    if (reader.nextName() == "value" && reader.peek() != JsonToken.NULL) value = reader.nextString() else reader.skipValue()
                }
                reader.endObject()
            }
            else -> create().apply { value = reader.nextString() }
        }
    }
}
