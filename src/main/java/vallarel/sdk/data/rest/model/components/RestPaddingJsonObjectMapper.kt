/*
 * Reads and writes RestPadding with Jackson's streaming parser for LoganSquare. Each side is read
 * as a string whatever scalar type the JSON holds, and unknown names go to the RootObject mapper.
 * serialize emits only non-null sides, then lets the RootObject mapper add its fields inside the
 * same object.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.RootObject

class `RestPadding$$JsonObjectMapper` : JsonMapper<RestPadding>() {

  override fun parse(parser: JsonParser): RestPadding? {
    val instance: RestPadding = RestPadding()
    if (parser.currentToken == null) {
      parser.nextToken()
    }
    // Anything other than an object is skipped and returns null.
    if (parser.currentToken != JsonToken.START_OBJECT) {
      parser.skipChildren()
      return null
    }
    while (parser.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName: String? = parser.currentName
      parser.nextToken()
      parseField(instance, fieldName, parser)
      // Side values are scalars, so this only matters for an array or object value, which it steps
      // over.
      parser.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: RestPadding, fieldName: String?, parser: JsonParser) {
    if ("bottom" == fieldName) {
      // A numeric side such as 8 is stored as "8"; JSON null, arrays and objects become null.
      instance.bottom = parser.getValueAsString(null)
      return
    }
    if ("end" == fieldName) {
      instance.end = parser.getValueAsString(null)
      return
    }
    if ("start" == fieldName) {
      instance.start = parser.getValueAsString(null)
      return
    }
    if ("top" == fieldName) {
      instance.top = parser.getValueAsString(null)
      return
    }
    // Names other than the four sides are handed to the RootObject mapper.
    parentObjectMapper.parseField(instance, fieldName, parser)
  }

  override fun serialize(
    `object`: RestPadding,
    generator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      generator.writeStartObject()
    }
    if (`object`.bottom != null) {
      generator.writeStringField("bottom", `object`.bottom)
    }
    if (`object`.end != null) {
      generator.writeStringField("end", `object`.end)
    }
    if (`object`.start != null) {
      generator.writeStringField("start", `object`.start)
    }
    if (`object`.top != null) {
      generator.writeStringField("top", `object`.top)
    }
    // Written with false so the base fields share this object's braces.
    parentObjectMapper.serialize(`object`, generator, false)
    if (writeStartAndEnd) {
      generator.writeEndObject()
    }
  }

  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor(
      RootObject::class.java
    )
  }
}
