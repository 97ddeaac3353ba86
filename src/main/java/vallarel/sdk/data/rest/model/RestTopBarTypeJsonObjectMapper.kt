/*
 * Reads and writes RestTopBarType as a JSON object through LoganSquare's Jackson-based mapper
 * contract. parse checks for an opening brace, then feeds each field name and its value to
 * parseField. parseField sets the matching string property or, for search_context, builds a map of
 * strings; names it does not know go to the RootObject mapper. serialize writes every non-null
 * property under the same JSON names and then appends the RootObject fields to the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.util.HashMap

// LoganSquare finds this mapper by its class name.
class `RestTopBarType$$JsonObjectMapper` : JsonMapper<RestTopBarType>() {
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): RestTopBarType? {
        val instance = RestTopBarType()
        // Moves a fresh parser onto its first token before checking for the opening brace.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value other than an object, such as null or an array, is skipped and gives null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val __fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, __fieldName, jsonParser)
            // Skips any object or array value that parseField did not consume, keeping the loop on
            // field names. search_context is read up to its END_OBJECT, so this call does nothing
            // after it.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(obj: RestTopBarType, fieldName: String, jsonParser: JsonParser) {
        if ("logo_url" == fieldName) {
            obj.logo = jsonParser.getValueAsString(null)

        } else if ("mini_logo_url" == fieldName) {
            obj.miniLogo = jsonParser.getValueAsString(null)

        } else if ("search_context" == fieldName) {
            // Only an object value fills the map; JSON null or a string sets searchContext to
            // null, and an array is then skipped by the skipChildren in parse.
            if (jsonParser.currentToken == JsonToken.START_OBJECT) {
                val mapValue = HashMap<String, String?>()
                // Each step starts on a field name, whose text becomes the key, and the next token
                // is its value. A HashMap is used, so the JSON key order is not kept and a
                // repeated key keeps its last value.
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    val fieldName = jsonParser.text
                    jsonParser.nextToken()
                    if (jsonParser.currentToken == JsonToken.VALUE_NULL) {
                        mapValue[fieldName] = null
                    } else {
                        // Numbers and booleans are stored as their text, so {"page": 2} gives the
                        // entry "page" to "2".
                        mapValue[fieldName] = jsonParser.getValueAsString(null)
                    }
                }
                obj.searchContext = mapValue
            } else {
                obj.searchContext = null
            }

        } else if ("search_placeholder" == fieldName) {
            obj.searchPlaceholder = jsonParser.getValueAsString(null)

        } else if ("search_value" == fieldName) {
            obj.searchTerm = jsonParser.getValueAsString(null)

        } else if ("title" == fieldName) {
            obj.title = jsonParser.getValueAsString(null)

        } else if ("title_placement" == fieldName) {
            obj.titlePlacement = jsonParser.getValueAsString(null)

        } else if ("type" == fieldName) {
            obj.type = jsonParser.getValueAsString(null)

        } else {
            parentObjectMapper.parseField(obj, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(obj: RestTopBarType, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (obj.logo != null) {
            jsonGenerator.writeStringField("logo_url", obj.logo)
        }

        if (obj.miniLogo != null) {
            jsonGenerator.writeStringField("mini_logo_url", obj.miniLogo)
        }

        // An empty map is still written, as "search_context": {}; only a null map is left out.
        val mapValue = obj.searchContext
        if (mapValue != null) {
            jsonGenerator.writeFieldName("search_context")
            jsonGenerator.writeStartObject()
            // A null value is written as JSON null so the key is kept, matching what the parser
            // reads back.
            for ((mapKey, mapValue) in mapValue) {
                jsonGenerator.writeFieldName(mapKey)
                if (mapValue != null) {
                    jsonGenerator.writeString(mapValue)
                } else {
                    jsonGenerator.writeNull()
                }
            }

            jsonGenerator.writeEndObject()
        }

        if (obj.searchPlaceholder != null) {
            jsonGenerator.writeStringField("search_placeholder", obj.searchPlaceholder)
        }

        if (obj.searchTerm != null) {
            jsonGenerator.writeStringField("search_value", obj.searchTerm)
        }

        if (obj.title != null) {
            jsonGenerator.writeStringField("title", obj.title)
        }

        if (obj.titlePlacement != null) {
            jsonGenerator.writeStringField("title_placement", obj.titlePlacement)
        }

        if (obj.type != null) {
            jsonGenerator.writeStringField("type", obj.type)
        }

        // Passing false makes the RootObject fields join this object instead of opening a nested
        // one.
        parentObjectMapper.serialize(obj, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
