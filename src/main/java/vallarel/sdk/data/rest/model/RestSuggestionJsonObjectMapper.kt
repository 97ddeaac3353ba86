/*
 * Reads and writes RestSuggestion as JSON under the short keys k, d and h plus action, icon and
 * log. parse walks one object, and parseField builds the nested highlight lists and the log map by
 * hand while handing action, icon and category to their own mappers and unknown names to the
 * RootObject mapper. serialize writes the known fields in a fixed order and then appends the
 * parent's fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestIcon

class `RestSuggestion$$JsonObjectMapper` : JsonMapper<RestSuggestion>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)

        private val restSuggestionOriginMapper = LoganSquare.mapperFor(RestSuggestionOrigin::class.java)

        private val restIconMapper = LoganSquare.mapperFor(RestIcon::class.java)

        private val restActionMapper = LoganSquare.mapperFor(RestAction::class.java)
    }

    override fun parse(jp: JsonParser): RestSuggestion? {

        val instance = RestSuggestion()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                parseField(instance, fieldName, jp)
                // Skips a value parseField left unread; after the h and log branches the parser
                // already sits on a closing token, so nothing is skipped.
                jp.skipChildren()
            }

        } else {
            // A value that is not an object gives null rather than an empty suggestion.
            jp.skipChildren()
            return null
        }
        return instance
    }

    override fun parseField(instance: RestSuggestion, fieldName: String?, jp: JsonParser) {

        if ("action" == fieldName) {
            instance.action = restActionMapper.parse(jp)
        } else if ("d" == fieldName) {
            instance.category = restSuggestionOriginMapper.parse(jp)
        } else if ("h" == fieldName) {
            // Each element of the outer array becomes one entry: an inner array becomes an
            // Array<Int?>, and any other element becomes a null entry. For example,
            // [[0,3],null,[5,null]] gives three entries: [0,3], null and [5,null].
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<Array<Int?>?>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    var tempItem: Array<Int?>?
                    if (jp.currentToken == JsonToken.START_ARRAY) {
                        val collection1 = ArrayList<Int?>()
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            var tempItem1: Int?
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                tempItem1 = null
                            } else {
                                tempItem1 = jp.intValue
                            }
                            collection1.add(tempItem1)
                        }
                        tempItem = collection1.toTypedArray()
                    } else {
                        tempItem = null
                    }
                    collection.add(tempItem)
                }
                instance.highlightRanges = collection
            } else {
                // A value that is not an array, including JSON null, sets the field to null.
                instance.highlightRanges = null
            }
        } else if ("icon" == fieldName) {
            instance.icon = restIconMapper.parse(jp)
        } else if ("log" == fieldName) {
            if (jp.currentToken == JsonToken.START_OBJECT) {
                val collection = HashMap<String, String?>()
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    // On a FIELD_NAME token the text is the key itself; the next token is its
                    // value.
                    val name = jp.text
                    jp.nextToken()
                    var value: String?
                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                        value = null
                    } else {
                        // Numbers and booleans are kept as their text.
                        value = jp.getValueAsString(null)
                    }
                    collection.put(name, value)
                }
                instance.log = collection
            } else {
                // A log value that is not an object sets the map to null.
                instance.log = null
            }
        } else if ("k" == fieldName) {
            // getValueAsString(null) returns null for objects, arrays and JSON null, which are
            // stored as an empty term; numbers and booleans come back as their text.
            instance.term = jp.getValueAsString(null) ?: ""
        } else {
            // Names not handled above go to the RootObject mapper.
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(`object`: RestSuggestion, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.action != null) {
            jsonGenerator.writeFieldName("action")
            restActionMapper.serialize(`object`.action, jsonGenerator, true)
        }
        if (`object`.category != null) {
            jsonGenerator.writeFieldName("d")
            restSuggestionOriginMapper.serialize(`object`.category, jsonGenerator, true)
        }
        // The ranges go out as an array of arrays under h; each non-null range becomes an inner
        // array of its non-null numbers.
        if (`object`.highlightRanges != null) {
            jsonGenerator.writeFieldName("h")
            jsonGenerator.writeStartArray()

            val collection = `object`.highlightRanges
            collection?.forEach { c ->
                if (c != null) {
                    jsonGenerator.writeStartArray()
                    c.forEach {
                        if (it != null) {
                            jsonGenerator.writeNumber(it)
                        }
                    }
                    jsonGenerator.writeEndArray()
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.icon != null) {
            jsonGenerator.writeFieldName("icon")
            restIconMapper.serialize(`object`.icon, jsonGenerator, true)
        }
        // log is read once into a local so the null check lets the loop use it as non-null, since
        // a mutable property cannot be smart-cast.
        val m = `object`.log
        if (m != null) {

            jsonGenerator.writeFieldName("log")
            jsonGenerator.writeStartObject()
            for (kv in m.entries) {
                jsonGenerator.writeFieldName(kv.key)
                // A null value is written as JSON null so every field name has a value.
                if (kv.value != null) {
                    jsonGenerator.writeString(kv.value)
                } else {
                    jsonGenerator.writeNull()
                }
            }
            jsonGenerator.writeEndObject()
        }
        if (`object`.term != null) {
            jsonGenerator.writeStringField("k", `object`.term)
        }
        // The parent's fields are written last, inside the object opened here, because false stops
        // it from writing its own braces.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
