/*
 * Maps Filters to and from JSON, handling applied and available itself and handing every other
 * field to the RootObject mapper. parse reads one object and sends each field to parseField. The
 * nested values go through the Applied and Available mappers held in the companion, and serialize
 * writes the fields in the same order.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Filters$$JsonObjectMapper` : JsonMapper<Filters>() {

  companion object {
    private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
    private val availableMapper: JsonMapper<Available?> = LoganSquare.mapperFor(Available::class.java)
    private val appliedMapper: JsonMapper<Applied> = LoganSquare.mapperFor(Applied::class.java)
  }

  override fun parse(parser: JsonParser): Filters? {
    val filters = Filters()
    if (parser.currentToken == null) {
      parser.nextToken()
    }
    if (parser.currentToken != JsonToken.START_OBJECT) {
      parser.skipChildren()
      return null
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      val field = parser.currentName
      parser.nextToken()
      parseField(filters, field, parser)
      parser.skipChildren()
    }
    return filters
  }

  override fun parseField(instance: Filters, field: String?, parser: JsonParser) {
    when (field) {
      "applied" -> {
        instance.applied = appliedMapper.parse(parser)
      }
      "available" -> {
        instance.available = availableMapper.parse(parser)
      }
      else -> {
        // Any other key goes to the RootObject mapper, so inherited fields are filled in on this
        // same instance.
        parentObjectMapper.parseField(instance, field, parser)
      }
    }
  }

  override fun serialize(instance: Filters, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    // A null field is left out of the output rather than written as JSON null.
    if (instance.applied != null) {
      jsonGenerator.writeFieldName("applied")
      appliedMapper.serialize(instance.applied, jsonGenerator, true)
    }
    if (instance.available != null) {
      jsonGenerator.writeFieldName("available")
      availableMapper.serialize(instance.available, jsonGenerator, true)
    }
    // Inherited fields go inside the same braces, because false stops the parent mapper from
    // opening an object of its own.
    parentObjectMapper.serialize(instance, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
