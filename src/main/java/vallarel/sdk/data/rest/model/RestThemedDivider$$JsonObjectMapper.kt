/*
 * Reads and writes RestThemedDivider as JSON: the color goes through the RestColor mapper and the
 * height is read as text. parse passes each field name to parseField, and any value left unread is
 * skipped before the next name.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestColor

class `RestThemedDivider$$JsonObjectMapper` : JsonMapper<RestThemedDivider>() {
  private val colorMapper = LoganSquare.mapperFor<RestColor>(RestColor::class.java)

  override fun parse(jp: JsonParser): RestThemedDivider? {
    val instance = RestThemedDivider()
    // Step onto the first token only when the parser has not started.
    if (jp.currentToken == null) {
      jp.nextToken()
    }
    // A non-object value gives null.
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

  override fun parseField(instance: RestThemedDivider?, fieldName: String?, jp: JsonParser) {
    when {
      "color" == fieldName -> instance!!.color = colorMapper.parse(jp)
      "height" == fieldName -> instance!!.height = jp.getValueAsString(null)
    }


  }

  override fun serialize(
    `object`: RestThemedDivider?,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    // The object must be non-null; the !! throws otherwise.
    if (`object`!!.color != null) {
      jsonGenerator.writeFieldName("color")
      colorMapper.serialize(`object`.color, jsonGenerator, true)
    }
    if (`object`.height != null) {
      // The height is always written as a JSON string, so a number that came in as 2 goes out as
      // "2".
      jsonGenerator.writeStringField("height", `object`.height)
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
