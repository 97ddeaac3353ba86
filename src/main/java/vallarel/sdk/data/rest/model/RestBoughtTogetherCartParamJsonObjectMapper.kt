/*
 * Reads a RestBoughtTogetherCartParam from a JSON object and writes one back. parse walks the
 * object's fields in order and hands each name and its value token to parseField. parseField fills
 * the three known fields and passes every other name to the BaseObject mapper. serialize writes
 * this class's fields first, then lets the BaseObject mapper append its fields inside the same
 * object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestBoughtTogetherCartParam$$JsonObjectMapper` : JsonMapper<RestBoughtTogetherCartParam>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
    }

    override fun parse(jsonParser: JsonParser): RestBoughtTogetherCartParam? {
        val instance = RestBoughtTogetherCartParam()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value other than an object, JSON null included, is skipped whole and yields null
        // instead of a half-filled instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // If parseField left an object or array value unread, this moves to its end, so the
            // next nextToken lands on a field name or the closing brace.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestBoughtTogetherCartParam, fieldName: String?, jsonParser: JsonParser) {
        if ("id" == fieldName) {
            // Jackson's valueAsLong gives 0 for a JSON null or non-numeric id, so the -1 default
            // survives only a missing "id".
            instance.setObjectId(jsonParser.valueAsLong)
        } else if ("product_id" == fieldName) {
            // For example, "product_id": null keeps productId null and leaves it out on serialize,
            // while "product_id": 7 stores 7.
            instance.productId = if ((jsonParser.currentToken() == JsonToken.VALUE_NULL)) null else java.lang.Long.valueOf(jsonParser.valueAsLong)
        } else if ("source" == fieldName) {
            // A JSON null source leaves the field at its default, as its Kotlin type is non-null.
            jsonParser.getValueAsString(null)?.let { instance.source = it }
        } else parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }

    override fun serialize(
        `object`: RestBoughtTogetherCartParam,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeNumberField("id", `object`.getObjectId())
        if (`object`.productId != null) {
            jsonGenerator.writeNumberField("product_id", `object`.productId!!)
        }
        // Parsing never puts a null into source, so this check only guards the write.
        if (`object`.source != null) {
            jsonGenerator.writeStringField("source", `object`.source)
        }
        // Passing false keeps the parent from opening its own object, so its fields land inside
        // this one.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
