/*
 * Reads and writes the JSON form of RestBanner with Jackson's streaming parser and generator.
 * parse checks that the stream sits on an object, then walks its fields one at a time and hands
 * each name and value to parseField. parseField stores the known keys on the instance and passes
 * any other key to the RootObject mapper. serialize writes each non-null property under its JSON
 * key, then lets the RootObject mapper add its fields into the same object. The nested action
 * object is read and written in both directions through the RestAction mapper held in the
 * companion.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestBanner$$JsonObjectMapper` : JsonMapper<RestBanner>() {
    override fun parse(jsonParser: JsonParser): RestBanner? {
        val instance = RestBanner()
        // A fresh parser has no current token yet, so it is advanced once; when called for a
        // nested value, the parser already sits on that value and is not moved.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Any value other than an object, such as a JSON null, a string or an array, yields null;
        // skipChildren moves past a whole array so the caller's position stays in step.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads a field name, steps onto its value and parses it. skipChildren then
        // jumps past an object or array value that parseField left unread, so the next nextToken
        // lands on the following field name or on the closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Keys are matched exactly, case included. String keys use getValueAsString(null), which gives
     * null for a JSON null or an object or array value, and the text of a number or boolean.
     */
    override fun parseField(objectInstance: RestBanner, fieldName: String, jsonParser: JsonParser) {
        if ("action" == fieldName) {
            objectInstance.action = restActionMapper.parse(jsonParser)
        } else if ("background_color_dark" == fieldName) {
            objectInstance.darkBackgroundColor = jsonParser.getValueAsString(null)
        } else if ("background_color" == fieldName) {
            objectInstance.backgroundColor = jsonParser.getValueAsString(null)
        } else if ("border_color_dark" == fieldName) {
            objectInstance.darkBorderColor = jsonParser.getValueAsString(null)
        } else if ("border_color" == fieldName) {
            objectInstance.borderColor = jsonParser.getValueAsString(null)
        } else if ("icon_url_dark" == fieldName) {
            objectInstance.darkIconUrl = jsonParser.getValueAsString(null)
        } else if ("icon_url" == fieldName) {
            objectInstance.iconUrl = jsonParser.getValueAsString(null)
        } else if ("secondary_background_color" == fieldName) {
            objectInstance.secondaryBackgroundColor = jsonParser.getValueAsString(null)
        } else if ("secondary_background_color_dark" == fieldName) {
            objectInstance.darkSecondaryBackgroundColor = jsonParser.getValueAsString(null)
        } else if ("subtitle" == fieldName) {
            objectInstance.subtitle = jsonParser.getValueAsString(null)
        } else if ("subtitle_color_dark" == fieldName) {
            objectInstance.darkSubtitleColor = jsonParser.getValueAsString(null)
        } else if ("subtitle_color" == fieldName) {
            objectInstance.subtitleColor = jsonParser.getValueAsString(null)
        } else if ("title" == fieldName) {
            objectInstance.title = jsonParser.getValueAsString(null)
        } else if ("title_color_dark" == fieldName) {
            objectInstance.darkTitleColor = jsonParser.getValueAsString(null)
        } else if ("title_color" == fieldName) {
            objectInstance.titleColor = jsonParser.getValueAsString(null)
        } else if ("type" == fieldName) {
            objectInstance.type = jsonParser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(objectInstance, fieldName, jsonParser)
        }
    }

    /**
     * writeStartAndEnd is true when the banner is its own JSON object; with false, only the fields
     * are written, into an object the caller has already opened.
     */
    override fun serialize(
        `object`: RestBanner,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null properties are left out entirely rather than written as JSON null, so parsing the
        // output back leaves them null as well.
        if (`object`.action != null) {
            jsonGenerator.writeFieldName("action")
            // Passing true makes the action mapper write its own braces, which gives a nested
            // object under the action key.
            restActionMapper.serialize(`object`.action, jsonGenerator, true)
        }
        if (`object`.darkBackgroundColor != null) {
            jsonGenerator.writeStringField("background_color_dark", `object`.darkBackgroundColor)
        }
        if (`object`.backgroundColor != null) {
            jsonGenerator.writeStringField("background_color", `object`.backgroundColor)
        }
        if (`object`.darkBorderColor != null) {
            jsonGenerator.writeStringField("border_color_dark", `object`.darkBorderColor)
        }
        if (`object`.borderColor != null) {
            jsonGenerator.writeStringField("border_color", `object`.borderColor)
        }
        if (`object`.darkIconUrl != null) {
            jsonGenerator.writeStringField("icon_url_dark", `object`.darkIconUrl)
        }
        if (`object`.iconUrl != null) {
            jsonGenerator.writeStringField("icon_url", `object`.iconUrl)
        }
        if (`object`.secondaryBackgroundColor != null) {
            jsonGenerator.writeStringField("secondary_background_color", `object`.secondaryBackgroundColor)
        }
        if (`object`.darkSecondaryBackgroundColor != null) {
            jsonGenerator.writeStringField(
                "secondary_background_color_dark",
                `object`.darkSecondaryBackgroundColor
            )
        }
        if (`object`.subtitle != null) {
            jsonGenerator.writeStringField("subtitle", `object`.subtitle)
        }
        if (`object`.darkSubtitleColor != null) {
            jsonGenerator.writeStringField("subtitle_color_dark", `object`.darkSubtitleColor)
        }
        if (`object`.subtitleColor != null) {
            jsonGenerator.writeStringField("subtitle_color", `object`.subtitleColor)
        }
        if (`object`.title != null) {
            jsonGenerator.writeStringField("title", `object`.title)
        }
        if (`object`.darkTitleColor != null) {
            jsonGenerator.writeStringField("title_color_dark", `object`.darkTitleColor)
        }
        if (`object`.titleColor != null) {
            jsonGenerator.writeStringField("title_color", `object`.titleColor)
        }
        if (`object`.type != null) {
            jsonGenerator.writeStringField("type", `object`.type)
        }
        // False keeps the RootObject fields inside this banner's braces, after the banner's own
        // keys.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    /**
     * Each mapper is looked up once through LoganSquare and shared by every call of this mapper.
     */
    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> =
            LoganSquare.mapperFor(RootObject::class.java)
        private val restActionMapper: JsonMapper<RestAction> =
            LoganSquare.mapperFor(RestAction::class.java)
    }
}
