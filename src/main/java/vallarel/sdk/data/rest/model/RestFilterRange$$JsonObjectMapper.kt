/*
 * Maps RestFilterRange to and from a JSON object. parse steps through the object's fields, and
 * parseField fills actionUrl as text while the mappers for their own types read min, max and
 * slider. serialize writes each non-null field the same way, so nested values come out as complete
 * objects. parseField drops field names it does not know, and no parent mapper is involved, so
 * nothing outside these four fields is kept.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestFilterRange$$JsonObjectMapper` : JsonMapper<RestFilterRange>() {
    override fun parse(jp: JsonParser): RestFilterRange? {
        val instance = RestFilterRange()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Input that is not an object, JSON null included, is skipped and gives null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips any nested value that parseField did not consume, such as an unknown field's
            // object or array.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestFilterRange, fieldName: String, jp: JsonParser) {
        if ("action_url" == fieldName) {
            instance.actionUrl = jp.getValueAsString(null)
        } else if ("max" == fieldName) {
            // min and max are both read by the one RestValuePlaceholder mapper, with the parser
            // positioned on the field's value.
            instance.max = `RestFilterRange$$JsonObjectMapper`.Companion.valuePlaceholderObjectMapper.parse(jp)
        } else if ("min" == fieldName) {
            instance.min = `RestFilterRange$$JsonObjectMapper`.Companion.valuePlaceholderObjectMapper.parse(jp)
        } else if ("slider" == fieldName) {
            instance.slider = `RestFilterRange$$JsonObjectMapper`.Companion.sliderObjectMapper.parse(jp)
        }
    }

    override fun serialize(`object`: RestFilterRange, jg: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }
        if (`object`.actionUrl != null) {
            jg.writeStringField("action_url", `object`.actionUrl as String)
        }
        if (`object`.max != null) {
            // The field name is written first and the nested mapper is told to write its own
            // braces, giving "max": {...}.
            jg.writeFieldName("max")
            `RestFilterRange$$JsonObjectMapper`.Companion.valuePlaceholderObjectMapper.serialize(
                `object`.max as RestValuePlaceholder, jg,
                true
            )
        }
        if (`object`.min != null) {
            jg.writeFieldName("min")
            `RestFilterRange$$JsonObjectMapper`.Companion.valuePlaceholderObjectMapper.serialize(
                `object`.min as RestValuePlaceholder, jg,
                true
            )
        }
        if (`object`.slider != null) {
            jg.writeFieldName("slider")
            `RestFilterRange$$JsonObjectMapper`.Companion.sliderObjectMapper.serialize(
                `object`.slider as RestSliderRange, jg,
                true
            )
        }
        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up once per class load and reused for every field and every call.
         */
        private val sliderObjectMapper: JsonMapper<RestSliderRange?> = LoganSquare.mapperFor(RestSliderRange::class.java)
        private val valuePlaceholderObjectMapper: JsonMapper<RestValuePlaceholder?> = LoganSquare.mapperFor(RestValuePlaceholder::class.java)
    }
}
