/*
 * Converts between JSON and RestSpecListItem with Jackson streaming. parse checks for an object
 * start, then loops over fields and calls parseField for each one. parseField fills name and value
 * and leaves other keys to the RootObject mapper. serialize writes the two fields only when they
 * are non-null and then appends the parent's fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestSpecListItem$$JsonObjectMapper` : JsonMapper<RestSpecListItem>() {
  override fun parse(jsonParser: JsonParser): RestSpecListItem? {
    val instance = RestSpecListItem()
    // A parser that has not been advanced is stepped onto its first token before the check.
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    // A non-object value is skipped and yields null.
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      // Drops any unread nested content so the next token is a field name or the closing brace.
      jsonParser.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: RestSpecListItem?, fieldName: String?, jsonParser: JsonParser) {
    if ("name" == fieldName) {
      // JSON null or a non-scalar value leaves name null, because getValueAsString is given null
      // as its default.
      instance!!.name = jsonParser.getValueAsString(null)
    } else if ("value" == fieldName) {
      instance!!.value = jsonParser.getValueAsString(null)
    } else {
      // Every other key goes to the parent mapper for RootObject fields.
      parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  override fun serialize(
    `object`: RestSpecListItem,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (`object`.name != null) {
      jsonGenerator.writeStringField("name", `object`.name)
    }
    if (`object`.value != null) {
      jsonGenerator.writeStringField("value", `object`.value)
    }
    // Adds the inherited fields without extra braces.
    parentObjectMapper.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  companion object {
      private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
  }
}
