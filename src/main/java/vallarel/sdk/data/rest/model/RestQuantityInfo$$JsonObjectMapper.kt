/*
 * Reads and writes RestQuantityInfo as JSON for LoganSquare, going through Jackson tokens
 * directly. parse checks for an opening object, then loops over field names. parseField sets the
 * four integer fields and the unit, and sends unknown names to the RootObject mapper. serialize
 * writes each non-null field as a number or a string and ends with the RootObject fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name.
class `RestQuantityInfo$$JsonObjectMapper` : JsonMapper<RestQuantityInfo>() {
    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
    }

    override fun parse(jp: JsonParser): RestQuantityInfo? {
        val instance = RestQuantityInfo()
        // A parser that has not been advanced yet has no current token, so the first nextToken
        // moves it onto the value to read.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass steps to a field name and then to its value. Afterwards skipChildren moves
        // past any object or array value that parseField left unread, so the next nextToken lands
        // on the following field name.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestQuantityInfo, fieldName: String?, jp: JsonParser) {
        if ("current" == fieldName) {
            // JSON null is stored as null. A number is read with intValue, so 7.9 becomes 7, while
            // a string value makes intValue throw and ends the parse.
            instance.current = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
        } else if ("max" == fieldName) {
            instance.max = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
        } else if ("quantifier" == fieldName) {
            instance.quantifier = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
        } else if ("quantifier_unit" == fieldName) {
            // The JSON key quantifier_unit fills the property named quantityUnit, and serialize
            // writes it back under the same key.
            instance.quantityUnit = jp.getValueAsString(null)
        } else if ("suggested" == fieldName) {
            instance.suggested = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(`object`: RestQuantityInfo, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`.current != null) {
            jgen.writeNumberField("current", `object`.current!!)
        }
        if (`object`.max != null) {
            jgen.writeNumberField("max", `object`.max!!)
        }
        if (`object`.quantifier != null) {
            jgen.writeNumberField("quantifier", `object`.quantifier!!)
        }
        if (`object`.quantityUnit != null) {
            jgen.writeStringField("quantifier_unit", `object`.quantityUnit)
        }
        if (`object`.suggested != null) {
            jgen.writeNumberField("suggested", `object`.suggested!!)
        }
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
