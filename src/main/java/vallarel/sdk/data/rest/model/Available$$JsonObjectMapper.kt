/*
 * Converts Available objects to and from JSON, working token by token on a Jackson stream under
 * LoganSquare's JsonMapper contract. parse checks that the input is an object, then hands each
 * field's value token to parseField. parseField fills three string maps and one string list, and
 * passes any other name to the RootObject mapper. serialize writes the same four fields inside one
 * object and then lets the RootObject mapper add its fields to that same object. The only shared
 * state is the RootObject mapper in the companion object, which every call reuses.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Available$$JsonObjectMapper` : JsonMapper<Available> () {
    companion object {
        /**
         * Looked up once for the class and reused by every call: parseField sends it unknown field
         * names, and serialize has it append inherited fields.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }

    override fun parse(jsonParser: JsonParser): Available? {
        val instance = Available()
        // A parser that has not yet been advanced has no current token, so step onto the first
        // one. A nested call already sits on START_OBJECT and skips this.
        if(jsonParser.currentToken == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as JSON null or an array, is skipped whole and yields
        // null, not an empty Available.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null
        }

        // Each pass moves onto a FIELD_NAME token, then onto its value, so parseField always
        // starts on the value token.
        while(jsonParser.nextToken() != JsonToken.END_OBJECT){
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)
            // If a nested object or array value was left unread, for example an unhandled field,
            // it is skipped so the next pass lands on a field name. When the value was fully read
            // or is a scalar, this has no effect.
            jsonParser.skipChildren()
        }

        return instance
    }

    override fun parseField(instance: Available, fieldName: String, jsonParser: JsonParser) {
        // All three map fields are parsed the same way. A JSON object becomes a HashMap, while any
        // other value, including null or an array, sets the property to null.
        if ("availability_wordings" == fieldName) {
            // Single Object
            if (jsonParser.currentToken === JsonToken.START_OBJECT) {
                val map = HashMap<String, String?>()
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    // Inside the map object the current token is a FIELD_NAME, so its text is the
                    // key.
                    val key = jsonParser.text
                    jsonParser.nextToken()

                    if (jsonParser.currentToken == JsonToken.VALUE_NULL) {
                        map[key] = null
                    } else {
                        // Scalars are converted to text, so 5 is stored as "5" and true as "true".
                        map[key] = jsonParser.getValueAsString(null)
                    }
                }

                // Done parsing the Object
                instance.availabilityWordings = map
            } else {
                instance.availabilityWordings = null
            }
            return
        }
        if ("binary" == fieldName) {
            // Single Object
            if (jsonParser.currentToken === JsonToken.START_OBJECT) {
                val map = HashMap<String, String?>()
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    val key = jsonParser.text
                    jsonParser.nextToken()

                    if (jsonParser.currentToken == JsonToken.VALUE_NULL) {
                        map[key] = null
                    } else {
                        map[key] = jsonParser.getValueAsString(null)
                    }
                }

                // Done parsing the Object
                instance.binaryFilters = map
            } else {
                instance.binaryFilters = null
            }
            return
        }
        if ("distance_ranges" == fieldName) {
            // Single Object
            if (jsonParser.currentToken === JsonToken.START_OBJECT) {
                val map = HashMap<String, String?>()
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    val key = jsonParser.text
                    jsonParser.nextToken()

                    if (jsonParser.currentToken == JsonToken.VALUE_NULL) {
                        map[key] = null
                    } else {
                        map[key] = jsonParser.getValueAsString(null)
                    }
                }

                // Done parsing the Object
                instance.distanceRanges = map
            } else {
                instance.distanceRanges = null
            }
            return
        }
        if ("size_filter" == fieldName) {
            // Array of strings
            if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                val list = ArrayList<String?>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    list.add(jsonParser.getValueAsString(null))
                }
                instance.sizeFilter = list
            } else {
                instance.sizeFilter = null
            }

            return
        }
        // Any name not matched above is left to the RootObject mapper.
        parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }

    /**
     * writeStartAndEnd is false when the caller has already opened the enclosing object, as in the
     * parent call below.
     */
    override fun serialize(`object`: Available, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // Null properties are left out entirely. Parsing that output back then leaves the
        // constructor's empty default in place, not null.
        if (`object`.availabilityWordings != null) {
            jsonGenerator.writeFieldName("availability_wordings")

            jsonGenerator.writeStartObject()
            for (entry in `object`.availabilityWordings!!.entries) {
                jsonGenerator.writeFieldName(entry.key)
                // A null value writes a JSON null after the field name.
                if (entry.value != null) {
                    jsonGenerator.writeString(entry.value)
                } else {
                    jsonGenerator.writeNull()
                }
            }
            jsonGenerator.writeEndObject()
        }
        if (`object`.binaryFilters != null) {
            jsonGenerator.writeFieldName("binary")

            jsonGenerator.writeStartObject()
            for (entry in `object`.binaryFilters!!.entries) {
                jsonGenerator.writeFieldName(entry.key)
                if (entry.value != null) {
                    jsonGenerator.writeString(entry.value)
                } else {
                    jsonGenerator.writeNull()
                }
            }
            jsonGenerator.writeEndObject()
        }
        if (`object`.distanceRanges != null) {
            jsonGenerator.writeFieldName("distance_ranges")

            jsonGenerator.writeStartObject()
            for (entry in `object`.distanceRanges!!.entries) {
                jsonGenerator.writeFieldName(entry.key)
                if (entry.value != null) {
                    jsonGenerator.writeString(entry.value)
                } else {
                    jsonGenerator.writeNull()
                }
            }
            jsonGenerator.writeEndObject()
        }
        if (`object`.sizeFilter != null) {
            jsonGenerator.writeFieldName("size_filter")
            jsonGenerator.writeStartArray()
            for (listItem in `object`.sizeFilter!!) {
                // Null elements are dropped, so ["S", null] is written as ["S"] and the list
                // shrinks on a round trip.
                if (listItem != null) jsonGenerator.writeString(listItem)
            }
            jsonGenerator.writeEndArray()
        }

        // Passing false adds the parent's fields to this object without writing another pair of
        // braces.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
