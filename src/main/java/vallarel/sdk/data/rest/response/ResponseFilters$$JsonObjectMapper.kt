/*
 * Converts ResponseFilters to and from JSON. Its filters key is an array of Filter objects handled
 * by the Filter mapper, and every other key goes to the Response mapper. parse walks the object's
 * fields through parseField. serialize writes the array when it is present, then lets the parent
 * add its fields inside the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.Filter

// LoganSquare finds this mapper by its class name.
class `ResponseFilters$$JsonObjectMapper` : JsonMapper<ResponseFilters>() {
  private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
  private val filterMapper = LoganSquare.mapperFor(Filter::class.java)

  override fun parse(jp: JsonParser): ResponseFilters? {
    val instance = ResponseFilters()
    if (jp.currentToken == null) {
      jp.nextToken()
    }
    if (jp.currentToken != JsonToken.START_OBJECT) {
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

  override fun parseField(instance: ResponseFilters?, fieldName: String?, jp: JsonParser) {
    if ("filters" == fieldName) {
      // Anything other than an array, including JSON null, makes filters null. An empty array []
      // gives an empty list.
      if (jp.currentToken == JsonToken.START_ARRAY) {
        val arrayList = java.util.ArrayList<Filter>()
        // Each nextToken moves onto the next element's first token or onto END_ARRAY. This relies
        // on filterMapper.parse leaving the parser on the element's last token.
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          arrayList.add(filterMapper.parse(jp))
        }
        instance!!.filters = arrayList
      } else {
        instance!!.filters = null
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jp)
    }
  }

  override fun serialize(instance: ResponseFilters, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jgen.writeStartObject()
    }
    if (instance.filters != null) {
      jgen.writeFieldName("filters")
      jgen.writeStartArray()
      for (filter in instance.filters!!) {
        // Null entries are dropped on output, so a list holding one Filter and one null is written
        // as a one-element array.
        if (filter != null) {
          filterMapper.serialize(filter, jgen, true)
        }
      }
      jgen.writeEndArray()
    }
    // Passing false makes the parent's fields go inside this object instead of opening a new one.
    parentObjectMapper.serialize(instance, jgen, false)
    if (writeStartAndEnd) {
      jgen.writeEndObject()
    }
  }
}
