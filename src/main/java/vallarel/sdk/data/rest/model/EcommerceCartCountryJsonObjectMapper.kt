/*
 * Reads and writes EcommerceCartCountry as JSON using the same token loop as the other cart
 * mappers. parse requires an opening object, sends each field to parseField and skips anything
 * left unread. String fields take the token's text or null, the warning message goes through its
 * own mapper, and zip_required must be a JSON boolean. serialize omits null strings and a null
 * warning but always writes zip_required. It then lets RootObject's mapper append its fields
 * before the object is closed.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EcommerceCartCountry$$JsonObjectMapper` : JsonMapper<EcommerceCartCountry>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        /**
         * Both mappers are fetched once, when the companion is initialised, and shared by every
         * parse and serialize call.
         */
        private val unavailableMessageMapper = LoganSquare.mapperFor(EcommerceCartCountryUnavailableMessage::class.java)
    }

    override fun parse(parser: JsonParser): EcommerceCartCountry? {
        val instance = EcommerceCartCountry()
        // Only a fresh parser is advanced. When this mapper is called for a nested value, the
        // parser already sits on that value's first token.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each pass reads a field name, steps onto its value and lets parseField read it. The loop
        // ends at this object's closing brace.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: EcommerceCartCountry, fieldName: String?, parser: JsonParser) {

        if ("country_code" == fieldName) {
            // getValueAsString(null) returns a string's text, and null for JSON null, an object or
            // an array. A number such as 44 comes back as "44", and an explicit null clears the
            // property.
            instance.countryCode = parser.getValueAsString(null)
            return
        }

        if ("country_label" == fieldName) {
            instance.countryLabel = parser.getValueAsString(null)
            return
        }

        if ("error_message" == fieldName) {
            instance.errorMessage = parser.getValueAsString(null)
            return
        }

        if ("image_url" == fieldName) {
            instance.imageUrl = parser.getValueAsString(null)
            return
        }

        if ("unavailable_warning_message" == fieldName) {
            instance.unavailableWarningMessage = unavailableMessageMapper.parse(parser)
            return
        }

        if ("zip_required" == fieldName) {
            // booleanValue accepts only true or false tokens. Jackson throws for anything else,
            // including JSON null and the string "true", and the exception propagates out of
            // parse.
            instance.zipRequired = parser.booleanValue
            return
        }

        // Any name not matched above goes to RootObject's mapper, with the parser still on that
        // field's value.
        parentObjectMapper.parseField(instance, fieldName, parser)
    }

    override fun serialize(instance: EcommerceCartCountry, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.countryCode != null) {
            jsonGenerator.writeStringField("country_code", instance.countryCode)
        }

        if (instance.countryLabel != null) {
            jsonGenerator.writeStringField("country_label", instance.countryLabel)
        }

        if (instance.errorMessage != null) {
            jsonGenerator.writeStringField("error_message", instance.errorMessage)
        }

        if (instance.imageUrl != null) {
            jsonGenerator.writeStringField("image_url", instance.imageUrl)
        }

        if (instance.unavailableWarningMessage != null) {
            jsonGenerator.writeFieldName("unavailable_warning_message")
            // The true flag makes the message mapper write a complete object after the field name.
            unavailableMessageMapper.serialize(instance.unavailableWarningMessage, jsonGenerator, true)
        }

        // Written even when false, so serialized output always carries this key.
        jsonGenerator.writeBooleanField("zip_required", instance.zipRequired)

        // RootObject's fields are written inside this object's braces, after the country's own
        // keys.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
