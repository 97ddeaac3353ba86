/*
 * Reads and writes RestDisplayAttributes as JSON for LoganSquare. parseField sets the countdown
 * badge, the three string fields and the disabled flag, and passes any other key to the RootObject
 * mapper. serialize writes each non-null property, then the RootObject fields, into the same
 * object. The badge goes through the shared RestBadge mapper in both directions, so its nested
 * JSON layout is handled there.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `RestDisplayAttributes$$JsonObjectMapper` : JsonMapper<RestDisplayAttributes>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(
            RootObject::class.java
        )

        private val restBadgeMapper = LoganSquare.mapperFor(
            RestBadge::class.java
        )
    }

    override fun parse(jp: JsonParser): RestDisplayAttributes? {
        val instance = RestDisplayAttributes()
        // The first token is read only when the parser has none yet, so parse works both on a
        // fresh parser and on one already sitting on the value.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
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

    override fun parseField(
        instance: RestDisplayAttributes, fieldName: String?, jp: JsonParser
    ) {
        if ("countdown_badge" == fieldName) {
            // The badge mapper's parse returns null for any non-object value, so a JSON null here
            // leaves countdownBadge null.
            instance.countdownBadge = restBadgeMapper.parse(jp)
        } else if ("countdown_label" == fieldName) {
            instance.countdownLabel = jp.getValueAsString(null)
        } else if ("countdown_until" == fieldName) {
            instance.countdownUntil = jp.getValueAsString(null)
        } else if ("disabled" == fieldName) {
            // A JSON null keeps disabled null; any other value is read with booleanValue, which
            // expects a JSON true or false.
            instance.disabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else {
                jp.booleanValue
            }
        } else if ("label_icon_url" == fieldName) {
            instance.labelIconUrl = jp.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        `object`: RestDisplayAttributes, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        `object`.countdownBadge?.also {
            jsonGenerator.writeFieldName("countdown_badge")
            restBadgeMapper.serialize(it, jsonGenerator, true)
        }
        `object`.countdownLabel?.also {
            jsonGenerator.writeStringField("countdown_label", it)
        }
        `object`.countdownUntil?.also {
            jsonGenerator.writeStringField("countdown_until", it)
        }
        // Null properties are omitted instead of being written as JSON null; parsing treats a
        // missing key the same as null, so a round trip keeps them null.
        `object`.disabled?.also {
            jsonGenerator.writeBooleanField("disabled", it)
        }
        `object`.labelIconUrl?.also {
            jsonGenerator.writeStringField("label_icon_url", it)
        }
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
