/*
 * Converts ShippingCaption to and from JSON through a Jackson streaming parser and generator.
 * parse walks one JSON object, hands each key and its value to parseField, and passes any
 * unmatched key to the RootObject mapper. serialize writes this class's keys and then lets the
 * RootObject mapper add its keys to the same object. The nested promo params go through their own
 * mapper in both directions. Both mappers are shared statics.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ShippingCaption$$JsonObjectMapper` : JsonMapper<ShippingCaption>() {
    companion object {
        /**
         * Looked up once in the companion object and shared by every instance of this mapper.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val restPlusBundlePromoParamsMapper = LoganSquare.mapperFor(RestPlusBundlePromoParams::class.java)
    }


    override fun parse(jsonParser: JsonParser): ShippingCaption? {
        val instance = ShippingCaption()
        // A fresh parser has no current token yet. A caller that is already on the value, such as
        // a parent mapper, skips this step.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // For a value that is not an object, skipChildren passes over it if it is an array and
        // does nothing for a scalar or null. The caller then gets null instead of an instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass starts on a FIELD_NAME token, and the pass after the last field stops on the
        // object's closing END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)
            // Drops any object or array value that parseField left unread, so the next nextToken
            // lands on the following key. After a nested mapper has consumed its value, the
            // current token is END_OBJECT and this call does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ShippingCaption?, fieldName: String?, jsonParser: JsonParser) {
        if ("link_text" == fieldName) {
            // getValueAsString(null) returns null for a JSON null or a non-scalar value, so the
            // current default is kept in that case.
            instance!!.linkText = jsonParser.getValueAsString(null) ?: instance!!.linkText
        } else if ("link_text_formatted" == fieldName) {
            // Example: "link_text_formatted": null gives null here, so the property keeps its
            // empty-string default.
            instance!!.linkTextFormatted = jsonParser.getValueAsString(null) ?: instance!!.linkTextFormatted
        } else if ("link_url" == fieldName) {
            instance!!.linkUrl = jsonParser.getValueAsString(null) ?: instance!!.linkUrl
        } else if ("plus_bundle_promo_params" == fieldName) {
            // There is no fallback here. A JSON null or non-object value makes the nested mapper
            // return null, and that null replaces the property.
            instance!!.plusBundlePromoParams = restPlusBundlePromoParamsMapper.parse(jsonParser)
        } else if ("text" == fieldName) {
            instance!!.text = jsonParser.getValueAsString(null) ?: instance!!.text
        } else if ("text_formatted" == fieldName) {
            instance!!.textFormatted = jsonParser.getValueAsString(null) ?: instance!!.textFormatted
        } else if ("tooltip_caption" == fieldName) {
            instance!!.tooltipCaption = jsonParser.getValueAsString(null) ?: instance!!.tooltipCaption
        } else if ("tooltip_value" == fieldName) {
            instance!!.tooltipValue = jsonParser.getValueAsString(null) ?: instance!!.tooltipValue
        } else {
            // Keys not matched above are handed to the RootObject mapper with this same instance.
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
            instance: ShippingCaption?,
            generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // The String properties are non-nullable, so this check and the similar checks below
        // always pass. Each key is written on every call, including empty strings.
        if (instance!!.linkText != null) {
            generator.writeStringField("link_text", instance.linkText)
        }
        if (instance.linkTextFormatted != null) {
            generator.writeStringField("link_text_formatted", instance.linkTextFormatted)
        }
        if (instance.linkUrl != null) {
            generator.writeStringField("link_url", instance.linkUrl)
        }
        if (instance.plusBundlePromoParams != null) {
            generator.writeFieldName("plus_bundle_promo_params")
            // true makes the nested mapper write its own braces after the field name.
            restPlusBundlePromoParamsMapper.serialize(instance.plusBundlePromoParams!!, generator, true)
        }
        if (instance.text != null) {
            generator.writeStringField("text", instance.text)
        }
        if (instance.textFormatted != null) {
            generator.writeStringField("text_formatted", instance.textFormatted)
        }
        if (instance.tooltipCaption != null) {
            generator.writeStringField("tooltip_caption", instance.tooltipCaption)
        }
        if (instance.tooltipValue != null) {
            generator.writeStringField("tooltip_value", instance.tooltipValue)
        }
        // false keeps the RootObject fields inside this object's braces instead of opening a
        // second object.
        parentObjectMapper.serialize(instance, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

}
