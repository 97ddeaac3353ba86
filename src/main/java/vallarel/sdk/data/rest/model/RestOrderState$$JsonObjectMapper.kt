/*
 * Reads and writes the JSON form of RestOrderState over a Jackson streaming parser and generator.
 * parse walks one object field by field and hands each name to parseField, which sets the colour,
 * type and value fields and passes every other name to the RootObject mapper. serialize writes
 * each non-null field and then lets that mapper add its fields into the same object, so the two
 * mappers must agree on which names each one owns.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestOrderState$$JsonObjectMapper` : JsonMapper<RestOrderState>() {


    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)

    }

    override fun parse(jsonParser: JsonParser): RestOrderState? {
        val instance = RestOrderState()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            // A JSON null or an array yields null rather than an empty instance, after
            // skipChildren has stepped past any nested content.
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Steps over an object or array value that a field left unread, so the next token the
            // loop reads is a field name.
            jsonParser.skipChildren()
        }
        return instance
    }


    override fun parseField(instance: RestOrderState, fieldName: String?, jsonParser: JsonParser) {
        if ("background_color" == fieldName) {
            instance.backgroundColor = jsonParser.getValueAsString(null)
        } else if ("background_color_dark" == fieldName) {
            instance.backgroundColorDark = jsonParser.getValueAsString(null)
        } else if ("text_color" == fieldName) {
            instance.textColor = jsonParser.getValueAsString(null)
        } else if ("text_color_dark" == fieldName) {
            instance.textColorDark = jsonParser.getValueAsString(null)
        } else if ("type" == fieldName) {
            instance.type = jsonParser.getValueAsString(null)
        } else if ("value" == fieldName) {
            // getValueAsInt returns 0 for a JSON null, so the token is checked first to keep null
            // apart from a real 0: "value": null gives null, "value": 0 gives 0.
            instance.value = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else {
            // Every name that is not one of the six known ones goes to the RootObject mapper.
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: RestOrderState, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.backgroundColor != null) {
            jsonGenerator.writeStringField("background_color", `object`.backgroundColor)
        }
        if (`object`.backgroundColorDark != null) {
            jsonGenerator.writeStringField("background_color_dark", `object`.backgroundColorDark)
        }
        if (`object`.textColor != null) {
            jsonGenerator.writeStringField("text_color", `object`.textColor)
        }
        if (`object`.textColorDark != null) {
            jsonGenerator.writeStringField("text_color_dark", `object`.textColorDark)
        }
        if (`object`.type != null) {
            jsonGenerator.writeStringField("type", `object`.type)
        }
        if (`object`.value != null) {
            // The null check just above keeps the !! from failing; a null value is left out, not
            // written as a JSON null.
            jsonGenerator.writeNumberField("value", `object`.value!!)
        }
        // Passing false makes the parent add its fields inside this object instead of opening a
        // second one.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
