/*
 * Reads and writes a ShippingCaption as one JSON object through Jackson's streaming parser and
 * generator. parse walks the object's fields and passes each value to parseField, which fills one
 * of five string properties by its JSON key or hands the key to the RootObject mapper. serialize
 * writes the same five keys and then lets the RootObject mapper add its fields inside the same
 * object. Both directions use the same key names, so written output parses back.
 */
package vallarel.sdk.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ShippingCaption$$JsonObjectMapper` : JsonMapper<ShippingCaption>() {

    companion object {

        /**
         * Looked up once for the class and shared by parseField and serialize, so keys not handled
         * here are read and written by RootObject's mapping.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }

    override fun parse(jp: JsonParser): ShippingCaption? {
        var instance = ShippingCaption()
        // A fresh parser has read no token yet, so it first advances to the first one.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Anything other than an object, such as a JSON null or an array, is skipped whole and
        // yields null rather than an empty caption.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Discards any nested array or object that parseField did not consume, so the next
            // loop turn starts on a field name.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ShippingCaption?, fieldName: String?, jp: JsonParser) {
        if ("link_text".equals(fieldName)) {
            // A JSON null or a non-scalar value gives null here, which keeps the empty-string
            // default.
            instance!!.linkText = (jp.getValueAsString(null)) ?: instance!!.linkText
        } else if ("link_url".equals(fieldName)) {
            instance!!.linkUrl = (jp.getValueAsString(null)) ?: instance!!.linkUrl
        } else if ("text".equals(fieldName)) {
            instance!!.text = (jp.getValueAsString(null)) ?: instance!!.text
        } else if ("tooltip_caption".equals(fieldName)) {
            instance!!.tooltipCaption = (jp.getValueAsString(null)) ?: instance!!.tooltipCaption
        } else if ("tooltip_value".equals(fieldName)) {
            instance!!.tooltipValue = (jp.getValueAsString(null)) ?: instance!!.tooltipValue
        } else {
            // Unmatched keys are passed on to RootObject's parseField rather than dropped here.
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
            `object`: ShippingCaption?,
            jgen: JsonGenerator,
            writeStartAndEnd: Boolean) {
        // Start and end are written only when asked for; false lets an enclosing mapper put these
        // fields in its own object.
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // The five properties are non-null Strings, so each key is written every time, with an
        // unset caption as "".
        if (`object`!!.linkText != null) {
            jgen.writeStringField("link_text", `object`?.linkText)
        }
        if (`object`?.linkUrl != null) {
            jgen.writeStringField("link_url", `object`?.linkUrl)
        }
        if (`object`?.text != null) {
            jgen.writeStringField("text", `object`?.text)
        }
        if (`object`?.tooltipCaption != null) {
            jgen.writeStringField("tooltip_caption", `object`?.tooltipCaption)
        }
        if (`object`?.tooltipValue != null) {
            jgen.writeStringField("tooltip_value", `object`?.tooltipValue)
        }
        // Passing false keeps RootObject's fields inside this object instead of opening a nested
        // one.
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

}
