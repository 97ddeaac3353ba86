/*
 * Converts RestOpaqueFrame to and from JSON for LoganSquare. parse walks the fields of the object,
 * and parseField fills them: it gives the nested opaque_color object to the RestColor mapper and
 * other keys to the RootObject mapper. serialize writes the same two keys back and then adds the
 * RootObject fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestColor

class `RestOpaqueFrame$$JsonObjectMapper` : JsonMapper<RestOpaqueFrame>() {

    override fun parse(jp: JsonParser): RestOpaqueFrame? {
        val instance = RestOpaqueFrame()
        if (jp!!.currentToken == null) {
            jp!!.nextToken()
        }
        // A JSON null or array where the frame should be yields null, after skipChildren steps
        // past it.
        if (jp!!.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp!!.nextToken() != JsonToken.END_OBJECT) {
            var fieldName = jp!!.currentName
            jp!!.nextToken()
            parseField(instance, fieldName, jp!!)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestOpaqueFrame?, fieldName: String?, jp: JsonParser) {
        when {
            "opaque_color" == (fieldName) ->  {
                instance!!.opaqueColor = restColorMapper.parse(jp)
            }
            "remaining_items_counter" == (fieldName) ->  {
                // The JSON key remaining_items_counter goes into remainingItemsLabel, and
                // serialize writes it back under the same key.
                instance!!.remainingItemsLabel = jp .getValueAsString(null)
            }
            else -> {
                parentObjectMapper.parseField(instance, fieldName, jp)
            }
        }
    }

    override fun serialize(
        objectToSerialize: RestOpaqueFrame?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator!!.writeStartObject()
        }
        if (objectToSerialize!!.opaqueColor != null) {
            jsonGenerator . writeFieldName ("opaque_color")
            // The colour is passed true because it needs its own braces, unlike the parent call
            // below, which shares this object.
            restColorMapper .serialize(objectToSerialize .opaqueColor, jsonGenerator, true)
        }
        if (objectToSerialize!!.remainingItemsLabel != null) {
            jsonGenerator .writeStringField("remaining_items_counter", objectToSerialize .remainingItemsLabel)
        }
        parentObjectMapper.serialize(objectToSerialize, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator!!.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        /**
         * Both mappers are resolved once and reused by every call.
         */
        private val restColorMapper = LoganSquare.mapperFor(RestColor::class.java)
    }
}
