/*
 * Maps RestPillState to and from JSON with the same parse loop as the framed image mapper, but
 * chains to the RootObject mapper for inherited fields. parseField fills the six pill fields by
 * key and passes any other key to the parent mapper. serialize writes the non-null pill fields,
 * then lets the parent add its own fields to the same object before it is closed. The parent
 * mapper is looked up once and kept in the companion.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestPillState$$JsonObjectMapper` : JsonMapper<RestPillState>() {
    public override fun parse(jsonParser: JsonParser): RestPillState? {
        val instance = RestPillState()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A non-object value is skipped and returns null, so a pill given as null or as a scalar
        // produces no instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Moves past any nested value that parseField left unread, keeping the loop aligned on
            // field names.
            jsonParser.skipChildren()
        }
        return instance
    }

    public override fun parseField(
        instance: RestPillState,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("background_color".equals(fieldName)) {
            instance.backgroundColor = jsonParser.getValueAsString(null)
        } else if ("background_color_dark".equals(fieldName)) {
            instance.backgroundColorDark = jsonParser.getValueAsString(null)
        } else if ("text_color".equals(fieldName)) {
            instance.textColor = jsonParser.getValueAsString(null)
        } else if ("text_color_dark".equals(fieldName)) {
            instance.textColorDark = jsonParser.getValueAsString(null)
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsString(null)
        } else if ("value".equals(fieldName)) {
            // An explicit JSON null keeps value null instead of 0. Any other token goes through
            // getValueAsInt, so 3 gives 3, and a value it cannot convert gives 0.
            instance.value =
                if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        `object`: RestPillState,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (`object`.backgroundColor != null) {
            generator.writeStringField("background_color", `object`.backgroundColor)
        }
        if (`object`.backgroundColorDark != null) {
            generator.writeStringField("background_color_dark", `object`.backgroundColorDark)
        }
        if (`object`.textColor != null) {
            generator.writeStringField("text_color", `object`.textColor)
        }
        if (`object`.textColorDark != null) {
            generator.writeStringField("text_color_dark", `object`.textColorDark)
        }
        if (`object`.type != null) {
            generator.writeStringField("type", `object`.type)
        }
        if (`object`.value != null) {
            generator.writeNumberField("value", `object`.value!!)
        }
        // Passing false stops the parent from opening or closing its own object, so its fields
        // join this one before the closing brace.
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    private companion object {
        val parentObjectMapper = LoganSquare.mapperFor(
            RootObject::class.java
        )
    }
}
