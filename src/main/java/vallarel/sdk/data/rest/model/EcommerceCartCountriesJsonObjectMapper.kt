/*
 * Converts between JSON and EcommerceCartCountries by walking Jackson tokens directly. parse
 * checks for an opening object, then loops over each field. It hands the field's name and value
 * token to parseField and skips whatever that call left unread. parseField sets the matching
 * property or passes the name to RootObject's mapper. serialize writes only non-null properties,
 * delegating each country to the EcommerceCartCountry mapper and the inherited fields to
 * RootObject's mapper inside the same braces.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EcommerceCartCountries$$JsonObjectMapper` : JsonMapper<EcommerceCartCountries>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val countryMapper = LoganSquare.mapperFor(EcommerceCartCountry::class.java)
    }

    override fun parse(parser: JsonParser): EcommerceCartCountries? {
        val instance = EcommerceCartCountries()
        // A fresh parser has no current token yet, so it is advanced once. A parser already
        // positioned on a nested value is left where it is.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Any other value, such as JSON null or a string, is skipped whole and yields null, so the
        // caller's property ends up null.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // If parseField left the parser on the start of an object or array it did not read,
            // the whole structure is skipped here, which keeps the loop aligned on the next field
            // name. On a scalar or an end token this does nothing.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: EcommerceCartCountries, fieldName: String?, parser: JsonParser) {

        if ("available_countries" == fieldName) {
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val collection = mutableListOf<EcommerceCartCountry>()
                // Each pass moves onto the next element's first token, and the country mapper
                // reads that element; the loop stops at END_ARRAY.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(countryMapper.parse(parser))
                }
                instance.availableCountries = collection
            } else {
                instance.availableCountries = null
            }
            return
        }

        if ("label" == fieldName) {
            instance.label = parser.getValueAsString(null)
            return
        }

        if ("selected_country_code" == fieldName) {
            instance.selectedCountryCode = parser.getValueAsString(null)
            return
        }

        parentObjectMapper.parseField(instance, fieldName, parser)
    }

    override fun serialize(instance: EcommerceCartCountries, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val countryList = instance.availableCountries
        if (countryList != null) {
            jsonGenerator.writeFieldName("available_countries")
            jsonGenerator.writeStartArray()
            for (country in countryList) {
                // Null entries are dropped, so the written array can be shorter than the list.
                if (country != null) {
                    countryMapper.serialize(country, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }

        if (instance.label != null) {
            jsonGenerator.writeStringField("label", instance.label)
        }

        if (instance.selectedCountryCode != null) {
            jsonGenerator.writeStringField("selected_country_code", instance.selectedCountryCode)
        }

        // With false, RootObject's mapper adds its fields into this object instead of opening a
        // new one, so this call must come before the closing brace below.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
