/*
 * Maps RestFooterNote to and from JSON. parse loops over the object's keys, and parseField fills
 * background_color and text_title through the RestColor and RestText mappers. All other keys go to
 * the RootObject mapper. serialize writes the two own fields when set, then the RootObject fields
 * into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestText

class `RestFooterNote$$JsonObjectMapper` : JsonMapper<RestFooterNote>() {

  /**
   * Looked up once and shared across all mapper instances.
   */
  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)

    private val restColorMapper = LoganSquare.mapperFor(RestColor::class.java)

    private val restTextMapper = LoganSquare.mapperFor(RestText::class.java)
  }

  override fun parse(jsonParser: JsonParser): RestFooterNote? {
    val instance = RestFooterNote()
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    // A non-object value is skipped whole and gives null, so the caller gets no instance at all.
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    // skipChildren after each field steps over any object or array value left unread. This keeps
    // nextToken moving from key to key until END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      jsonParser.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: RestFooterNote, fieldName: String?, jsonParser: JsonParser) {
    if ("background_color" == fieldName) {
      instance.backgroundColor = restColorMapper.parse(jsonParser)
    } else if ("text_title" == fieldName) {
      instance.textTitle = restTextMapper.parse(jsonParser)
    } else {
      // Keys other than the two above are handed to the RootObject mapper, so inherited fields
      // land on this same instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  override fun serialize(instance: RestFooterNote, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (instance.backgroundColor != null) {
      jsonGenerator.writeFieldName("background_color")
      restColorMapper.serialize(instance.backgroundColor, jsonGenerator, true)
    }
    if (instance.textTitle != null) {
      jsonGenerator.writeFieldName("text_title")
      restTextMapper.serialize(instance.textTitle, jsonGenerator, true)
    }

    // Passing false keeps the parent from opening and closing its own object. Its fields go inside
    // this one, after background_color and text_title.
    parentObjectMapper.serialize(instance, jsonGenerator, false)

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

}
