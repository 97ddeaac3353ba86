/*
 * Maps UserPreference to and from JSON, including its items list, whose elements are each parsed
 * and written by the UserPreferenceItem mapper. parse walks the outer object's keys. parseField
 * sets the strings directly and reads the items array element by element. serialize mirrors this,
 * wrapping the list in array brackets and each item in its own braces.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `UserPreference$$JsonObjectMapper` : JsonMapper<UserPreference>() {

    override fun parse(jp: JsonParser): UserPreference? {
        val instance = UserPreference()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: UserPreference?, fieldName: String?, jp: JsonParser) {
        when {
            "id" == fieldName -> instance!!.id = jp.getValueAsString(null)
            "items" == fieldName -> if (jp.currentToken == JsonToken.START_ARRAY) {
                val items = ArrayList<UserPreferenceItem>()
                // Each nextToken lands on an element's opening token, and the item mapper's parse
                // consumes it through its closing brace, so the next call reaches the following
                // element or the end of the array. For example, [{..},{..}] yields a list of two.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    items.add(userPreferenceItemMapper!!.parse(jp))
                }
                instance!!.items = items
            } else {
                instance!!.items = null
            }
            "selection_type" == fieldName -> instance!!.selectionType = jp.getValueAsString(null)
            "title" == fieldName -> instance!!.title = jp.getValueAsString(null)
        }
    }

    override fun serialize(
        objectToSerialize: UserPreference?,
        jsonGenerator: JsonGenerator,
        writeStartAndEndObject: Boolean
    ) {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }

        if (objectToSerialize!!.id != null) {
            jsonGenerator.writeStringField("id", objectToSerialize.id)
        }
        val lista = objectToSerialize.items
        // A null list leaves the key out, an empty list is written as "items": [], and null
        // elements in the list are skipped.
        if (lista != null) {
            jsonGenerator.writeFieldName("items")
            jsonGenerator.writeStartArray()
            for (listItem in lista) {
                if (listItem != null) {
                    userPreferenceItemMapper!!.serialize(listItem, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (objectToSerialize.selectionType != null) {
            jsonGenerator.writeStringField("selection_type", objectToSerialize.selectionType)
        }
        if (objectToSerialize.title != null) {
            jsonGenerator.writeStringField("title", objectToSerialize.title)
        }

        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        private val userPreferenceItemMapper = LoganSquare.mapperFor(UserPreferenceItem::class.java)

    }
}
