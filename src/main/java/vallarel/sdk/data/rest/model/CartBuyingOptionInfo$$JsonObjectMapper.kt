/*
 * Converts CartBuyingOptionInfo to and from JSON with Jackson's streaming API for LoganSquare.
 * parse walks one JSON object and passes each value to parseField, which sets the matching
 * property. serialize writes the non-null properties back under the same four keys.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `CartBuyingOptionInfo$$JsonObjectMapper` : JsonMapper<CartBuyingOptionInfo>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): CartBuyingOptionInfo? {
        val `object` = CartBuyingOptionInfo()

        // A fresh parser has no current token yet, so it is advanced once onto the opening brace.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }


        // Input that is not an object, such as an array, is skipped whole and yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }


        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(`object`, fieldName, jsonParser)
            // Skips any nested object or array that parseField left unread, so the loop resumes at
            // the next key.
            jsonParser.skipChildren()
        }

        return `object`
    }


    @Throws(IOException::class)
    override fun parseField(`object`: CartBuyingOptionInfo?, fieldName: String?, jsonParser: JsonParser) {
        // Unknown keys are ignored. getValueAsString(null) gives null for a JSON null or a nested
        // value, and gives numbers as text, so 12.5 becomes "12.5".
        when (fieldName) {
            "icon" -> `object`!!.icon = jsonParser.getValueAsString(null)
            "label" -> `object`!!.label = jsonParser.getValueAsString(null)
            "sublabel" -> `object`!!.sublabel = jsonParser.getValueAsString(null)
            "total_cost" -> `object`!!.totalCost = jsonParser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: CartBuyingOptionInfo?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // Null properties are left out rather than written as JSON null.
        if (`object`!!.icon != null) {
            jsonGenerator.writeStringField(
                "icon", `object`.icon)
        }
        if (`object`.label != null) {
            jsonGenerator.writeStringField(
                "label", `object`.label)
        }
        if (`object`.sublabel != null) {
            jsonGenerator.writeStringField(
                "sublabel", `object`.sublabel)
        }
        if (`object`.totalCost != null) {
            jsonGenerator.writeStringField(
                "total_cost", `object`.totalCost)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
