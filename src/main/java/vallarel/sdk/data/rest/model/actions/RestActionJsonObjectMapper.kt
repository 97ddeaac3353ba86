/*
 * Reads and writes `RestAction` as JSON with LoganSquare over Jackson's streaming parser and
 * generator. `parse` walks the tokens of one JSON object and passes each field to `parseField`.
 * Names it does not know go to the `RootObject` mapper. `serialize` writes the non-null fields,
 * then lets the parent mapper add its fields to the same object. Nested mappers are looked up once
 * and kept in the companion object.
 */
package vallarel.sdk.data.rest.model.actions

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestRouteActionAttributes
import vallarel.sdk.data.rest.model.RestRouteActionExtras
import vallarel.sdk.data.rest.model.RootObject

/**
 * Generated JSON mapper for (de)serialization of {@link RestAction} class.
 */
class `RestAction$$JsonObjectMapper` : JsonMapper<RestAction>() {
  override fun parse(parser: JsonParser): RestAction? {
    val instance = RestAction()
    // A parser that has not been advanced yet has no current token, so it moves to the first one.
    if (parser.currentToken == null) {
      parser.nextToken()
    }
    // Input that is not an object, such as an array or a JSON null, is skipped and gives null
    // rather than an empty instance.
    if (parser.currentToken != JsonToken.START_OBJECT) {
      parser.skipChildren()
      return null
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = parser.currentName
      // Advances from the field name to its value, so `parseField` starts on the value.
      parser.nextToken()
      parseField(instance, fieldName, parser)
      // If the value was an object or array that was not consumed, this skips to its matching end
      // so the loop resumes at the next field name. After a scalar, or a nested object a mapper
      // already read, it does nothing.
      parser.skipChildren()
    }
    return instance
  }

  /**
   * A JSON null or a structured value for title, type or url leaves that field null.
   */
  override fun parseField(instance: RestAction, fieldName: String?, parser: JsonParser) {
    when (fieldName) {
      "attributes" -> instance.attributes = restRouteActionAttributesMapper.parse(parser)
      "extras" -> instance.extras = restRouteActionExtrasMapper.parse(parser)
      "title" -> instance.title = parser.getValueAsString(null)
      "type" -> instance.type = parser.getValueAsString(null)
      "url" -> instance.url = parser.getValueAsString(null)
      else -> parentObjectMapper.parseField(instance, fieldName, parser)
    }
  }

  override fun serialize(
      instance: RestAction,
      generator: JsonGenerator,
      writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      generator.writeStartObject()
    }
    // Null fields are omitted rather than written as JSON null.
    if (instance.attributes != null) {
      generator.writeFieldName("attributes")
      restRouteActionAttributesMapper.serialize(instance.attributes, generator, true)
    }
    if (instance.extras != null) {
      generator.writeFieldName("extras")
      restRouteActionExtrasMapper.serialize(instance.extras, generator, true)
    }
    if (instance.title != null) {
      generator.writeStringField("title", instance.title)
    }
    if (instance.type != null) {
      generator.writeStringField("type", instance.type)
    }
    if (instance.url != null) {
      generator.writeStringField("url", instance.url)
    }
    // Passing false makes the parent mapper write its fields inside this object instead of opening
    // a new one.
    parentObjectMapper.serialize(instance, generator, false)

    if (writeStartAndEnd) {
      generator.writeEndObject()
    }
  }

  companion object {
    /**
     * Resolved once, when the companion object is initialised, and shared by every parse and
     * serialize call.
     */
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    private val restRouteActionAttributesMapper = LoganSquare.mapperFor(RestRouteActionAttributes::class.java)
    private val restRouteActionExtrasMapper = LoganSquare.mapperFor(RestRouteActionExtras::class.java)
  }
}
