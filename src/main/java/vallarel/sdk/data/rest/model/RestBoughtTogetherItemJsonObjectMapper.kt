/*
 * Reads and writes RestBoughtTogetherItem JSON objects and hands the nested "action" and
 * "attributes" objects to their own mappers. parse walks the fields, and parseField routes each
 * known name to its nested mapper and every other name to the RootObject mapper. serialize writes
 * the nested objects first, then the RootObject fields, all inside one shared object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestBoughtTogetherItem$$JsonObjectMapper` : JsonMapper<RestBoughtTogetherItem>() {
    companion object {
        /**
         * These mappers are looked up once when the class loads and are shared by every parse and
         * serialize call.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val restBoughtTogetherAttributesMapper =
            LoganSquare.mapperFor(RestBoughtTogetherAttributes::class.java)
        private val restActionMapper = LoganSquare.mapperFor(RestAction::class.java)
    }

    override fun parse(jsonParser: JsonParser): RestBoughtTogetherItem? {
        val instance = RestBoughtTogetherItem()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Non-object input, such as a JSON null item, is skipped and returns null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // After a nested mapper returns, the parser sits on that object's closing brace and
            // this does nothing. It only skips values that parseField left unread.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestBoughtTogetherItem, fieldName: String?, jsonParser: JsonParser) {
        if ("action" == fieldName) {
            // A JSON null "action" makes the nested parse return null, so the field stays null.
            instance.action = restActionMapper.parse(jsonParser)
        } else if ("attributes" == fieldName) {
            instance.attributes = restBoughtTogetherAttributesMapper.parse(jsonParser)
        } else parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }

    override fun serialize(`object`: RestBoughtTogetherItem, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.action != null) {
            jsonGenerator.writeFieldName("action")
            // Passing true makes the nested mapper wrap its fields in braces, which gives
            // "action": {...}. A null field writes no key at all.
            restActionMapper.serialize(`object`.action, jsonGenerator, true)
        }
        if (`object`.attributes != null) {
            jsonGenerator.writeFieldName("attributes")
            restBoughtTogetherAttributesMapper.serialize(`object`.attributes, jsonGenerator, true)
        }
        // Passing false writes the RootObject fields into this object without a second pair of
        // braces.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
