/*
 * Reads RestFormatText from a streaming Jackson parser and writes it back with a generator. parse
 * creates an empty instance and walks the object's keys. For each key it moves onto the value and
 * hands it to parseField. Nested action, color, icon and range values go to mappers fetched from
 * LoganSquare once, when the mapper is built. serialize writes only non-null fields, in
 * alphabetical key order.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestFormatText$$JsonObjectMapper` : JsonMapper<RestFormatText>() {
    private val colorMapper = LoganSquare.mapperFor(
        RestColor::class.java
    )
    private val iconMapper = LoganSquare.mapperFor(
        RestIcon::class.java
    )
    private val rangeMapper = LoganSquare.mapperFor(
        RestFormatTextRange::class.java
    )
    private val actionMapper = LoganSquare.mapperFor(
        RestAction::class.java
    )

    override fun parse(jsonParser: JsonParser): RestFormatText? {
        val instance = RestFormatText()
        // A parser that has not been advanced yet has no current token, so it is moved to the
        // first one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object, such as null, a string or an array, is skipped whole and
        // yields null rather than an instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName =
                jsonParser.currentName
            // Moves from the key onto its value so parseField sees the value token.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // If parseField left an object or array unread, for example under a key it does not
            // know, this moves past it. Unknown keys are therefore ignored without error.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestFormatText,
        fieldName: String,
        jsonParser: JsonParser
    ) {
        if ("action" == fieldName) {
            instance.action = actionMapper.parse(jsonParser)
        } else if ("color" == fieldName) {
            instance.color = colorMapper.parse(jsonParser)
        } else if ("format_type" == fieldName) {
            // getValueAsString(null) gives null for JSON null, objects and arrays. Scalars such as
            // numbers come back as text.
            instance.formatType = jsonParser.getValueAsString(null)
        } else if ("gradient_colors" == fieldName) {
            // Any value other than an array, including JSON null, sets the field to null. An empty
            // array gives an empty list.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val list: MutableList<RestColor> =
                    ArrayList<RestColor>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each item is parsed with the color mapper; a non-object item makes it return
                    // null, and that null is left out of the list.
                    val item = colorMapper.parse(jsonParser)
                    if (item != null) {
                        list.add(item)
                    }
                }
                instance.gradientColors = list
            } else {
                instance.gradientColors = null
            }
        } else if ("icon" == fieldName) {
            instance.icon = iconMapper.parse(jsonParser)
        } else if ("position" == fieldName) {
            // JSON null keeps position null. Otherwise valueAsInt converts the value, and Jackson
            // gives 0 for text it cannot read as a number.
            instance.position = if ((jsonParser.currentToken != JsonToken.VALUE_NULL)) jsonParser.valueAsInt else null
        } else if ("range" == fieldName) {
            instance.range = rangeMapper.parse(jsonParser)
        } else if ("token" == fieldName) {
            instance.token = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(
        instance: RestFormatText,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.action != null) {
            jsonGenerator.writeFieldName("action")
            // Passing true makes the nested mapper write its own braces around the action's
            // fields.
            actionMapper.serialize(instance.action, jsonGenerator, true)
        }
        if (instance.color != null) {
            jsonGenerator.writeFieldName("color")
            colorMapper.serialize(instance.color, jsonGenerator, true)
        }
        if (instance.formatType != null) {
            jsonGenerator.writeStringField("format_type", instance.formatType)
        }
        // An empty list is still written, as an empty array.
        if (instance.gradientColors != null) {
            jsonGenerator.writeFieldName("gradient_colors")
            jsonGenerator.writeStartArray()
            for (element in instance.gradientColors!!) {
                if (element != null) {
                    colorMapper.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (instance.icon != null) {
            jsonGenerator.writeFieldName("icon")
            iconMapper.serialize(instance.icon, jsonGenerator, true)
        }
        if (instance.position != null) {
            jsonGenerator.writeNumberField("position", instance.position!!)
        }
        if (instance.range != null) {
            jsonGenerator.writeFieldName("range")
            rangeMapper.serialize(instance.range, jsonGenerator, true)
        }
        if (instance.token != null) {
            jsonGenerator.writeStringField("token", instance.token)
        }
        // Callers passing false write the braces themselves, so these fields can be merged into an
        // enclosing object.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
