/*
 * Reads and writes FilterGroupsState with Jackson's streaming parser and generator as a
 * LoganSquare mapper. parse walks one JSON object and hands each field to parseField, which acts
 * only on filter_group_states and builds a string map from its nested object. serialize writes
 * that map back as a nested object, and adds outer braces only when writeStartAndEnd is true.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `FilterGroupsState$$JsonObjectMapper` : JsonMapper<FilterGroupsState>() {

  override fun parse(parser: JsonParser): FilterGroupsState? {
    var state = FilterGroupsState()
    if (parser.currentToken == null) {
      parser.nextToken()
    }
    // A value that is not an object, such as an array, is skipped whole and null is returned.
    if (parser.currentToken != JsonToken.START_OBJECT) {
      parser.skipChildren()
      return null
    }

    while (parser.nextToken() != JsonToken.END_OBJECT) {
      val field = parser.currentName
      parser.nextToken()
      parseField(state, field, parser)
      // Skips any object or array value that parseField left unread, so the next token is a field
      // name again; on a scalar it does nothing.
      parser.skipChildren()
    }

    return state
  }

  @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
  override fun parseField(instance: FilterGroupsState, field: String?, parser: JsonParser) {
    if ("filter_group_states" == field) {
      if (parser.currentToken == JsonToken.START_OBJECT) {
        val map = HashMap<String, String?>()
        while (parser.nextToken() != JsonToken.END_OBJECT) {
          // Each step inside the nested object lands on a field name, and its text is the key.
          val key = parser.text
          parser.nextToken()
          if (parser.currentToken == JsonToken.VALUE_NULL) {
            map.put(key, null)
          } else {
            map.put(key, parser.getValueAsString(null))
          }
        }
        instance.expansionStates = map as Map<String, String>
      } else {
        // The property is non-null, so a non-object value leaves it empty
        instance.expansionStates = emptyMap()
      }
    }
  }

  override fun serialize(instance: FilterGroupsState, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (instance.expansionStates !== null) {
      jsonGenerator.writeFieldName("filter_group_states")
      jsonGenerator.writeStartObject()
      for ((key, value) in instance.expansionStates) {
        jsonGenerator.writeFieldName(key)
        // A null value is written as JSON null.
        if (value != null) {
          jsonGenerator.writeString(value)
        } else {
          jsonGenerator.writeNull()
        }
      }
      jsonGenerator.writeEndObject()
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
