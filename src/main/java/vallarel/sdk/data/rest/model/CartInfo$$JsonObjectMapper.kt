/*
 * Maps CartInfo to and from JSON: the two count fields and the optional stock, with every other
 * key passed to the BaseObject mapper. parse walks each field of a JSON object through parseField.
 * serialize writes this class's numbers first and then the parent's fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `CartInfo$$JsonObjectMapper` : JsonMapper<CartInfo>() {
    private val parentObjectMapper: JsonMapper<BaseObject> = LoganSquare.mapperFor(BaseObject::class.java)

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): CartInfo? {
        val instance = CartInfo()
        if (jp.currentToken == null) jp.nextToken()
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: CartInfo, fieldName: String?, jp: JsonParser) {
        if ("current_quantity" == fieldName) {
            // getValueAsInt falls back to 0 for JSON null or non-numeric text, so
            // {"current_quantity": null} reads as 0.
            instance.currentQuantity = jp.valueAsInt
            return
        }
        if ("max_quantity" == fieldName) {
            instance.maxQuantity = jp.valueAsInt
            return
        }
        if ("stock" == fieldName) {
            // Testing for null first keeps a missing stock apart from zero: {"stock": null} gives
            // null, while {"stock": 0} gives 0.
            instance.stock = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.valueAsInt
            return
        }
        parentObjectMapper.parseField(instance, fieldName, jp)
    }

    @Throws(IOException::class)
    override fun serialize(`object`: CartInfo, jg: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) jg.writeStartObject()
        jg.writeNumberField("current_quantity", `object`.currentQuantity)
        jg.writeNumberField("max_quantity", `object`.maxQuantity)
        // Omitted when null, while both counts are always written, 0 included.
        if (`object`.stock != null) jg.writeNumberField("stock", `object`.stock!!)
        parentObjectMapper.serialize(`object`, jg, false)
        if (writeStartAndEnd) jg.writeEndObject()
    }
}
