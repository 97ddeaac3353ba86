/*
 * Reads and writes RestBorder as a JSON object using Jackson streaming. color goes through the
 * RestColor mapper, while width and sides are handled as plain strings. parse loops over the
 * fields and calls parseField for each one. serialize emits only the non-null fields.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestBorder$$JsonObjectMapper` : JsonMapper<RestBorder>() {
  companion object {
    private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER: JsonMapper<RestColor> =
      LoganSquare.mapperFor(RestColor::class.java)
  }

  override fun parse(jp: JsonParser): RestBorder? {
    var instance = RestBorder()
      if (jp.currentToken == null) {
        jp.nextToken()
      }
      // Non-object input, JSON null included, is skipped and yields null.
      if (jp.currentToken != JsonToken.START_OBJECT) {
        jp.skipChildren()
        return null
      }
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        val fieldName = jp.currentName
        jp.nextToken()
        parseField(instance, fieldName, jp)
        // Skips any object or array value left unconsumed, such as an unknown field's, keeping the
        // loop on field boundaries.
        jp.skipChildren()
      }
    return instance
  }

  override fun parseField(instance: RestBorder?, fieldName: String?, jp: JsonParser) {
    when (fieldName) {
      "color" -> instance!!.color = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER.parse(jp)
      "sides" -> {
        // Only an array fills sides. Any other value, such as a single string or null, sets it to
        // null.
        if (jp.currentToken == JsonToken.START_ARRAY) {
          var collection = ArrayList<String>()
          while (jp.nextToken() != JsonToken.END_ARRAY) {
            // Each element is read as text, so numbers and booleans arrive in string form.
            collection.add(jp.getValueAsString(null))
          }
          instance!!.sides = collection
        } else {
          instance!!.sides = null
        }
      }
      "width" -> instance!!.width = jp.getValueAsString(null)
    }
  }

  override fun serialize(border: RestBorder, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jgen.writeStartObject()
    }
    if (border.color != null) {
      jgen.writeFieldName("color")
      VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER.serialize(border.color, jgen, true)
    }
    val lsideList = border.sides
    if (lsideList != null) {
        jgen.writeFieldName("sides")
        jgen.writeStartArray()
        for (sidesItem in lsideList) {
          // Null entries are left out, so the written array can be shorter than the list.
          if (sidesItem != null) {
            jgen.writeString(sidesItem)
          }
        }
        jgen.writeEndArray()
    }
    if (border.width != null) {
      jgen.writeStringField("width", border.width)
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject()
    }
  }
}
