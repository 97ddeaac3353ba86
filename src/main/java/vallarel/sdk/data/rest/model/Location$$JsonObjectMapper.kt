/*
 * Converts a Location to and from JSON objects using Jackson's streaming parser and generator,
 * under LoganSquare's JsonMapper contract. parse creates an empty Location, walks each field name
 * and value pair, and hands each pair to parseField, which fills the matching property. serialize
 * writes back only the properties that are not null. The JSON keys here must match the names in
 * the Location model's @JsonField annotations.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Location$$JsonObjectMapper` : JsonMapper<Location>() {
    override fun parse(parser: JsonParser): Location? {
        val instance = Location()
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one. A parser already positioned on the object is used as it is.
        if (parser.currentToken == null) parser.nextToken()
        // Anything other than an object, such as JSON null or an array, is skipped whole and
        // yields null instead of a Location.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            // Steps from the field name onto its value, which is where parseField expects the
            // parser to be.
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips any object or array value left unread, including values of unknown keys, so
            // the next loop step lands on a field name or on the closing brace.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Location?, fieldName: String, parser: JsonParser) {
        // Keys without a branch are ignored. The numeric fields check for JSON null first, so a
        // null becomes null instead of 0. The string fields get null for JSON null through the
        // null default.
        when {
            "address_id" == fieldName -> instance!!.addressId = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsLong else null
            "country_code" == fieldName -> instance!!.countryCode = parser.getValueAsString(null)
            "label" == fieldName -> instance!!.label = parser.getValueAsString(null)
            "lat" == fieldName -> instance!!.lat = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsDouble else null
            "lng" == fieldName -> instance!!.lng = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsDouble else null
            "type" == fieldName -> instance!!.type = parser.getValueAsString(null)
            "zip" == fieldName -> instance!!.zip = parser.getValueAsString(null)
        }
    }

    /**
     * When writeStartAndEnd is false, the fields go into an object the caller has already opened.
     * Null properties are left out entirely, so with writeStartAndEnd true, a Location with only
     * lat=1.0 set is written as {"lat":1.0}.
     */
    override fun serialize(`object`: Location, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) generator.writeStartObject()

        if (`object`.addressId != null) {
            generator.writeNumberField("address_id", `object`.addressId!!)
        }
        if (`object`.countryCode != null) {
            generator.writeStringField("country_code", `object`.countryCode)
        }
        if (`object`.label != null) {
            generator.writeStringField("label", `object`.label)
        }
        if (`object`.lat != null) {
            generator.writeNumberField("lat", `object`.lat!!)
        }
        if (`object`.lng != null) {
            generator.writeNumberField("lng", `object`.lng!!)
        }
        if (`object`.type != null) {
            generator.writeStringField("type", `object`.type)
        }
        if (`object`.zip != null) {
            generator.writeStringField("zip", `object`.zip)
        }

        if (writeStartAndEnd) generator.writeEndObject()
    }
}
