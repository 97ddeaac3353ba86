/*
 * Converts RestHighlightText to and from JSON through Jackson's streaming parser and generator. It
 * handles the three highlight keys itself and passes every other key to the RootObject mapper.
 * parse walks one object's fields and sends each value through parseField. serialize writes each
 * non-null highlight field, then lets the parent mapper add its fields inside the same object.
 * Both color keys share one RestColor mapper.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RootObject

// LoganSquare finds this mapper by its class name.
class `RestHighlightText$$JsonObjectMapper` : JsonMapper<RestHighlightText>() {
  private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
  private val colorMapper = LoganSquare.mapperFor(RestColor::class.java)
  private val formatTextRangeMapper = LoganSquare.mapperFor(RestFormatTextRange::class.java)

  /**
   * Returns null, after skipping the value, when the input is not an object. skipChildren after
   * each field consumes any nested value that parseField left unread, so the loop's next nextToken
   * lands on the following key or END_OBJECT.
   */
  override fun parse(jp: JsonParser): RestHighlightText? {
    val instance = RestHighlightText()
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

  override fun parseField(instance: RestHighlightText?, fieldName: String?, jp: JsonParser) {
    if ("background_color" == fieldName) {
      instance!!.backgroundColor = colorMapper.parse(jp)
    } else if ("range" == fieldName) {
      instance!!.range = formatTextRangeMapper.parse(jp)
    } else if ("text_color" == fieldName) {
      instance!!.textColor = colorMapper.parse(jp)
    } else {
      // Unknown keys fall through to the parent mapper so that fields inherited from RootObject
      // still get filled.
      parentObjectMapper.parseField(instance, fieldName, jp)
    }
  }

  override fun serialize(
    instance: RestHighlightText,
    jgen: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jgen.writeStartObject()
    }
    // A null field is left out of the output rather than written as JSON null.
    if (instance.backgroundColor != null) {
      jgen.writeFieldName("background_color")
      colorMapper.serialize(instance.backgroundColor, jgen, true)
    }
    if (instance.range != null) {
      jgen.writeFieldName("range")
      formatTextRangeMapper.serialize(instance.range, jgen, true)
    }
    if (instance.textColor != null) {
      jgen.writeFieldName("text_color")
      colorMapper.serialize(instance.textColor, jgen, true)
    }
    // Passing false stops the parent from opening a second object, so its fields land in this one.
    parentObjectMapper.serialize(instance, jgen, false)
    if (writeStartAndEnd) {
      jgen.writeEndObject()
    }
  }
}
