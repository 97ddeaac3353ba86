/*
 * Streams RestCheckoutMessage to and from a JSON object with text, text_color and text_color_dark
 * strings. parse feeds each field to parseField, which sends unrecognised names to the RootObject
 * mapper, and serialize appends the RootObject fields after its own.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `RestCheckoutMessage$$JsonObjectMapper` : JsonMapper<RestCheckoutMessage>() {
  companion object {
    private val parentObjectMapper =
      LoganSquare.mapperFor(RootObject::class.java)
  }

  override fun parse(jp: JsonParser): RestCheckoutMessage? {
    val instance = RestCheckoutMessage()
    // Moves onto the first token when parse is called at the start of a stream.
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
      // Consumes any nested value parseField did not read, so the loop's next token is a field
      // name or the closing brace.
      jp.skipChildren()
    }
    return instance
  }

  override fun parseField(
    instance: RestCheckoutMessage,
    fieldName: String?,
    jp: JsonParser
  ) {
    when (fieldName) {
      "text" -> instance.text = jp.getValueAsString(null)
      "text_color" -> instance.textColor = jp.getValueAsString(null)
      "text_color_dark" -> instance.textColorDark = jp.getValueAsString(null)
      else -> parentObjectMapper.parseField(instance, fieldName, jp)
    }
  }

  override fun serialize(
    `object`: RestCheckoutMessage,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (`object`.text != null) {
      jsonGenerator.writeStringField("text", `object`.text)
    }
    if (`object`.textColor != null) {
      jsonGenerator.writeStringField("text_color", `object`.textColor)
    }
    if (`object`.textColorDark != null) {
      jsonGenerator.writeStringField("text_color_dark", `object`.textColorDark)
    }
    // Passing false keeps the parent's fields in this object rather than opening another.
    parentObjectMapper.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
