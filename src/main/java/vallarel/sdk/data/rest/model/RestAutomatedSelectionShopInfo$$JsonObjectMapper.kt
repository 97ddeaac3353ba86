/*
 * Reads and writes RestAutomatedSelectionShopInfo as a JSON object with the keys name, text and
 * checklist, where checklist is an array of strings. parse steps onto the opening brace and then
 * hands each key and its value to parseField. parseField silently ignores every other key and
 * keeps no parent mapper, so unknown data is neither stored nor written back. serialize writes
 * only non-null values, so a null field and an absent field produce the same output.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestAutomatedSelectionShopInfo$$JsonObjectMapper` : JsonMapper<RestAutomatedSelectionShopInfo>() {

    override fun parse(jsonParser: JsonParser): RestAutomatedSelectionShopInfo? {
        val instance = RestAutomatedSelectionShopInfo()
        // Advance onto the first token when the parser has not started yet.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A non-object value is skipped whole, and parse returns null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Discards an unread nested value, for example an unknown key holding an object, so
            // the loop resumes at the next key.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestAutomatedSelectionShopInfo,
        fieldName: String,
        jsonParser: JsonParser
    ) {
        if ("checklist" == fieldName) {
            // A checklist that is not an array, such as a string or a JSON null, sets checklist to
            // null rather than failing.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A JSON null element is added as a null entry, so ["a", null] is read as a
                    // two-element list.
                    val entry = jsonParser.getValueAsString(null)
                    collection.add(entry)
                }
                instance.checklist = collection
            } else {
                instance.checklist = null
            }
        } else if ("name" == fieldName) {
            instance.name = jsonParser.getValueAsString(null)
        } else if ("text" == fieldName) {
            instance.text = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(
        `object`: RestAutomatedSelectionShopInfo, jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val lst = `object`.checklist
        if (lst != null) {
            jsonGenerator.writeFieldName("checklist")
            jsonGenerator.writeStartArray()
            for (stringValue in lst) {
                // Null entries are dropped on write, so a list read from ["a", null] is written
                // back as ["a"].
                if (stringValue != null) {
                    jsonGenerator.writeString(stringValue)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.name != null) {
            jsonGenerator.writeStringField("name", `object`.name)
        }
        if (`object`.text != null) {
            jsonGenerator.writeStringField("text", `object`.text)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
