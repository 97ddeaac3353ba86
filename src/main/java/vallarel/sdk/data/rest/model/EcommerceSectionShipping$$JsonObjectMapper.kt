/*
 * Reads and writes EcommerceSectionShipping as JSON with LoganSquare on a Jackson token stream.
 * parse checks that the value is an object, then walks its keys and hands each value to
 * parseField. parseField fills one property, delegates the icon to the RestIcon mapper, and passes
 * unknown keys to the RootObject mapper. serialize mirrors this by writing only the non-null
 * properties and then letting the RootObject mapper add its fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestIcon

class `EcommerceSectionShipping$$JsonObjectMapper` : JsonMapper<EcommerceSectionShipping>() {

    override fun parse(jsonParser: JsonParser): EcommerceSectionShipping? {
        val instance = EcommerceSectionShipping()
        // On a fresh parser no token is current yet, so it is advanced once. When this is called
        // for a nested value, the parser already sits on that value's first token.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any non-object value, such as a JSON null or a number, is skipped whole so the caller's
        // stream stays in step, and it yields null instead of an instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // This moves past any object or array that parseField left unread, so the next
            // nextToken lands on a field name or on the closing brace.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: EcommerceSectionShipping, fieldName: String?, jsonParser: JsonParser) {
        if ("positive_value" == fieldName) {
            // A JSON null keeps the property null rather than 0.0. Other tokens go through
            // Jackson's coercion, so the string "12.5" becomes 12.5.
            instance.positiveValue = if (jsonParser.currentToken != JsonToken.VALUE_NULL)
                jsonParser.valueAsDouble
            else null
            return
        } else if ("formatted_positive_value" == fieldName) {
            instance.formattedPositiveValue = jsonParser.getValueAsString(null)
            return
        } else if ("formatted_negative_value" == fieldName) {
            instance.formattedNegativeValue = jsonParser.getValueAsString(null)
            return
        } else if ("is_free" == fieldName) {
            instance.isFree = if (jsonParser.currentToken != JsonToken.VALUE_NULL)
                // booleanValue only accepts true/false tokens, so a string such as "true" makes
                // Jackson throw here.
                jsonParser.booleanValue
            else null
            return
        } else if ("icon" == fieldName) {
            instance.icon = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.parse(jsonParser)
            return
        } else if ("negative_value" == fieldName) {
            instance.negativeValue = if (jsonParser.currentToken != JsonToken.VALUE_NULL)
                jsonParser.valueAsDouble
            else null
            return
        } else if ("label" == fieldName) {
            instance.label = jsonParser.getValueAsString(null)
            return
        }
        // Keys not matched above reach the RootObject mapper, which fills inherited properties or
        // ignores the key.
        parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }

    override fun serialize(`object`: EcommerceSectionShipping, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null properties are left out rather than written as JSON null, so parsing the output
        // leaves them null again.
        if (`object`.positiveValue != null) {
            jsonGenerator.writeNumberField("positive_value", `object`.positiveValue!!)
        }
        if (`object`.formattedPositiveValue != null) {
            jsonGenerator.writeStringField("formatted_positive_value", `object`.formattedPositiveValue)
        }
        if (`object`.formattedNegativeValue != null) {
            jsonGenerator.writeStringField("formatted_negative_value", `object`.formattedNegativeValue)
        }
        if (`object`.isFree != null) {
            jsonGenerator.writeBooleanField("is_free", `object`.isFree!!)
        }
        if (`object`.icon != null) {
            jsonGenerator.writeFieldName("icon")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.serialize(`object`.icon, jsonGenerator, true)
        }
        if (`object`.negativeValue != null) {
            jsonGenerator.writeNumberField("negative_value", `object`.negativeValue!!)
        }
        if (`object`.label != null) {
            jsonGenerator.writeStringField("label", `object`.label)
        }
        // Passing false makes the parent add its fields inside this object, so the braces are
        // written only once, here.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper : JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(RestIcon::class.java)
    }
}
