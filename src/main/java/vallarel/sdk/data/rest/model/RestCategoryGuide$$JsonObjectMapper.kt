/*
 * Reads and writes the JSON form of a RestCategoryGuide over a Jackson streaming parser and
 * generator. parse walks one object field by field and hands each name to parseField, which sets
 * tooltip and action and passes every other name to the RootObject mapper. serialize writes the
 * same two fields and then lets that mapper add its own fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.actions.RestAction

class `RestCategoryGuide$$JsonObjectMapper` : JsonMapper<RestCategoryGuide>() {


    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val restActionMapper = LoganSquare.mapperFor(RestAction::class.java)

    }

    override fun parse(jsonParser: JsonParser): RestCategoryGuide? {
        val instance = RestCategoryGuide()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A JSON null or an array yields null instead of an empty instance, after skipChildren has
        // stepped past any nested content.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Steps over an object or array value that parseField left unread, so the next token
            // is a field name; a value the action mapper consumed needs no skip.
            jsonParser.skipChildren()
        }
        return instance
    }


    override fun parseField(instance: RestCategoryGuide, fieldName: String?, jsonParser: JsonParser) {
        if ("action" == fieldName) {
            instance.action = restActionMapper.parse(jsonParser)
        } else if ("tooltip" == fieldName) {
            instance.tooltip = jsonParser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        `object`: RestCategoryGuide,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.action != null) {
            jsonGenerator.writeFieldName("action")
            restActionMapper.serialize(`object`.action, jsonGenerator, true)
        }
        if (`object`.tooltip != null) {
            jsonGenerator.writeStringField("tooltip", `object`.tooltip)
        }
        // Passing false makes the parent add its fields inside this object instead of opening a
        // second one.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
