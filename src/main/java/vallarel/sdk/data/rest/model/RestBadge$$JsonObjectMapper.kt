/*
 * Converts between JSON objects and RestBadge instances through the LoganSquare and Jackson
 * streaming APIs. parse walks one object key by key and hands each value to parseField, which
 * fills the matching property and passes any other key to the RootObject mapper. serialize writes
 * the non-null properties and then lets that same parent mapper add its fields inside the
 * still-open object. The nested action goes through the RestAction mapper in both directions.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestBadge$$JsonObjectMapper` : JsonMapper<RestBadge>() {

    /**
     * Expects the parser either before its first token or on the object's opening brace, and
     * leaves it on the matching closing brace. Any other starting token, such as a bare string, is
     * skipped and null is returned.
     */
    override fun parse(jp: JsonParser): RestBadge? {
        // Every constructor parameter defaults to null, so only keys present in the JSON end up
        // set.
        val instance = RestBadge()

        // A fresh parser has no current token yet. Advancing once lets this method serve both
        // top-level calls and nested calls that already sit on START_OBJECT.
        if (jp.currentToken == null) {
            jp.nextToken()
        }

        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }

        // Each pass reads a key, steps onto its value and dispatches it. A key repeated in the
        // input overwrites the earlier value.
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()

            parseField(instance, fieldName, jp)

            // If the value was an object or array that parseField did not consume, this skips to
            // its closing token so the loop resumes at the next key. After a scalar it does
            // nothing.
            jp.skipChildren()
        }

        return instance
    }

    override fun parseField(instance: RestBadge, fieldName: String, jp: JsonParser) {
        if ("action" == fieldName) {
            instance.action = restActionMapper.parse(jp)
            return
        }

        if ("attributed_text" == fieldName) {
            // getValueAsString(null) yields null for JSON null, objects and arrays, while numbers
            // and booleans come back as text, so "text": 5 stores "5".
            instance.attributedText = jp.getValueAsString(null)
            return
        }

        if ("background_color" == fieldName) {
            instance.backgroundColor = jp.getValueAsString(null)
            return
        }

        if ("background_color_dark" == fieldName) {
            instance.backgroundColorDark = jp.getValueAsString(null)
            return
        }

        if ("border_color" == fieldName) {
            instance.borderColor = jp.getValueAsString(null)
            return
        }

        if ("border_color_dark" == fieldName) {
            instance.borderColorDark = jp.getValueAsString(null)
            return
        }

        if ("border_width" == fieldName) {
            // The explicit VALUE_NULL check keeps a JSON null as null rather than 0. Any other
            // token goes to intValue, which truncates decimals (12.9 becomes 12) and throws on a
            // non-numeric token such as a string.
            instance.borderWidth = if (jp.currentToken != JsonToken.VALUE_NULL) jp.intValue else null
            return
        }

        if ("font_weight" == fieldName) {
            instance.fontWeight = if (jp.currentToken != JsonToken.VALUE_NULL) jp.intValue else null
            return
        }

        if ("icon_url" == fieldName) {
            instance.iconUrl = jp.getValueAsString(null)
            return
        }

        if ("icon_url_dark" == fieldName) {
            instance.iconUrlDark = jp.getValueAsString(null)
            return
        }

        if ("icon_width" == fieldName) {
            instance.iconWidth = if (jp.currentToken != JsonToken.VALUE_NULL) jp.intValue else null
            return
        }

        if ("secondary_background_color" == fieldName) {
            instance.secondaryBackgroundColor = jp.getValueAsString(null)
            return
        }

        if ("secondary_background_color_dark" == fieldName) {
            instance.secondaryBackgroundColorDark = jp.getValueAsString(null)
            return
        }

        if ("secondary_text" == fieldName) {
            instance.secondaryText = jp.getValueAsString(null)
            return
        }

        if ("secondary_text_color" == fieldName) {
            instance.secondaryTextColor = jp.getValueAsString(null)
            return
        }

        if ("secondary_text_color_dark" == fieldName) {
            instance.secondaryTextColorDark = jp.getValueAsString(null)
            return
        }

        if ("append_icon" == fieldName) {
            // booleanValue accepts only true or false tokens and throws on anything else, so
            // "append_icon": 1 fails.
            instance.appendIcon = if (jp.currentToken != JsonToken.VALUE_NULL) jp.booleanValue else null
            return
        }

        if ("text" == fieldName) {
            instance.text = jp.getValueAsString(null)
            return
        }

        if ("text_color" == fieldName) {
            instance.textColor = jp.getValueAsString(null)
            return
        }

        if ("text_color_dark" == fieldName) {
            instance.textColorDark = jp.getValueAsString(null)
            return
        }

        if ("text_size" == fieldName) {
            instance.textSize = if (jp.currentToken != JsonToken.VALUE_NULL) jp.intValue else null
            return
        }

        if ("tooltip" == fieldName) {
            instance.tooltip = jp.getValueAsString(null)
            return
        }

        // Any key not matched above falls through to the RootObject mapper.
        parentObjectMapper.parseField(instance, fieldName, jp)
    }

    /**
     * When writeStartAndEnd is false, the caller owns the enclosing braces. That is how
     * RootObject's fields are written into the badge's own object below.
     */
    override fun serialize(
        instance: RestBadge,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }

        // Null properties are omitted rather than written as JSON null. After a round trip, an
        // absent key and an explicit null both read back as null.
        if (instance.action != null) {
            jgen.writeFieldName("action")
            // Passing true makes the action mapper write its own braces, producing a nested object
            // under "action".
            restActionMapper.serialize(instance.action, jgen, true)
        }

        if (instance.attributedText != null) {
            jgen.writeStringField("attributed_text", instance.attributedText)
        }

        if (instance.backgroundColor != null) {
            jgen.writeStringField("background_color", instance.backgroundColor)
        }

        if (instance.backgroundColorDark != null) {
            jgen.writeStringField("background_color_dark", instance.backgroundColorDark)
        }

        if (instance.borderColor != null) {
            jgen.writeStringField("border_color", instance.borderColor)
        }

        if (instance.borderColorDark != null) {
            jgen.writeStringField("border_color_dark", instance.borderColorDark)
        }

        // borderWidth 2 writes "border_width":2, while null writes nothing.
        instance.borderWidth?.let {
            jgen.writeNumberField("border_width", it)
        }

        instance.fontWeight?.let {
            jgen.writeNumberField("font_weight", it)
        }

        if (instance.iconUrl != null) {
            jgen.writeStringField("icon_url", instance.iconUrl)
        }

        if (instance.iconUrlDark != null) {
            jgen.writeStringField("icon_url_dark", instance.iconUrlDark)
        }

        instance.iconWidth?.let {
            jgen.writeNumberField("icon_width", it)
        }

        if (instance.secondaryBackgroundColor != null) {
            jgen.writeStringField("secondary_background_color", instance.secondaryBackgroundColor)
        }

        if (instance.secondaryBackgroundColorDark != null) {
            jgen.writeStringField("secondary_background_color_dark", instance.secondaryBackgroundColorDark)
        }

        if (instance.secondaryText != null) {
            jgen.writeStringField("secondary_text", instance.secondaryText)
        }

        if (instance.secondaryTextColor != null) {
            jgen.writeStringField("secondary_text_color", instance.secondaryTextColor)
        }

        if (instance.secondaryTextColorDark != null) {
            jgen.writeStringField("secondary_text_color_dark", instance.secondaryTextColorDark)
        }

        instance.appendIcon?.let {
            jgen.writeBooleanField("append_icon", it)
        }

        if (instance.text != null) {
            jgen.writeStringField("text", instance.text)
        }

        if (instance.textColor != null) {
            jgen.writeStringField("text_color", instance.textColor)
        }

        if (instance.textColorDark != null) {
            jgen.writeStringField("text_color_dark", instance.textColorDark)
        }

        instance.textSize?.let {
            jgen.writeNumberField("text_size", it)
        }

        if (instance.tooltip != null) {
            jgen.writeStringField("tooltip", instance.tooltip)
        }

        parentObjectMapper.serialize(instance, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val restActionMapper = LoganSquare.mapperFor(RestAction::class.java)
    }
}
