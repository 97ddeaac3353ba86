/*
 * Reads and writes a PaymentMethod with Jackson streaming calls. parse hands each field to
 * parseField through readObject, and only type is filled. serialize writes type as a nested object
 * of string fields when it is set.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/** Maps [PaymentMethod]: its "type" object of string values, key by key. */
class `PaymentMethod$$JsonObjectMapper` : JsonMapper<PaymentMethod>() {

    override fun parse(jp: JsonParser): PaymentMethod? =
        jp.readObject(PaymentMethod()) { instance, fieldName -> parseField(instance, fieldName, jp) }

    override fun parseField(instance: PaymentMethod, fieldName: String?, jp: JsonParser) {
        if (fieldName != "type") return
        // A type that is not an object, such as null or a string, leaves the map null.
        instance.type = if (jp.currentToken == JsonToken.START_OBJECT) {
            buildMap {
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val key = jp.currentName
                    jp.nextToken()
                    // A value with no string form, such as an object or array, is dropped and then
                    // stepped over. For example, {"a":"x","b":{}} gives a map holding only a to x.
                    jp.getValueAsString(null)?.let { put(key, it) }
                    jp.skipChildren()
                }
            }
        } else {
            null
        }
    }

    override fun serialize(instance: PaymentMethod, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) jgen.writeStartObject()
        instance.type?.let { type ->
            jgen.writeFieldName("type")
            jgen.writeStartObject()
            type.forEach { (key, value) -> jgen.writeStringField(key, value) }
            jgen.writeEndObject()
        }
        if (writeStartAndEnd) jgen.writeEndObject()
    }
}
