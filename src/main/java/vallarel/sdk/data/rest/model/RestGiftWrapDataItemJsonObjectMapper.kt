/*
 * Maps RestGiftWrapDataItem to and from JSON with Jackson streaming. The nested title, description
 * and icon values are read and written through the LoganSquare mappers for RestText and RestIcon.
 * parse loops over the keys and calls parseField for each one. serialize writes only the fields
 * that are non-null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

class `RestGiftWrapDataItem$$JsonObjectMapper` : JsonMapper<RestGiftWrapDataItem>() {

  /**
   * restTextMapper is shared by title and description, and both mappers are created once for all
   * instances.
   */
  companion object {
    private val restTextMapper = LoganSquare.mapperFor(RestText::class.java)

    private val restIconMapper = LoganSquare.mapperFor(RestIcon::class.java)
  }

  override fun parse(jsonParser: JsonParser): RestGiftWrapDataItem? {
    // The no-argument call works because every constructor parameter defaults to null.
    val instance = RestGiftWrapDataItem()
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    // Any value that is not an object, such as a JSON null, is skipped and gives null.
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    // After parseField, skipChildren steps over any value that was left unread, so the next
    // nextToken reaches the following key or END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      jsonParser.skipChildren()
    }
    return instance
  }

  /**
   * There is no parent mapper here, so unknown keys are just skipped by the loop in parse.
   */
  override fun parseField(instance: RestGiftWrapDataItem, fieldName: String?, jsonParser: JsonParser) {
    if ("description" == fieldName) {
      instance.description = restTextMapper.parse(jsonParser)
    } else if ("icon" == fieldName) {
      instance.icon = restIconMapper.parse(jsonParser)
    } else if ("title" == fieldName) {
      instance.title = restTextMapper.parse(jsonParser)
    }
  }

  /**
   * When writeStartAndEnd is false, the fields are written into an object the caller has opened.
   * Null fields are left out, and parsing that output back gives null again.
   */
  override fun serialize(instance: RestGiftWrapDataItem, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (instance.description != null) {
      jsonGenerator.writeFieldName("description")
      restTextMapper.serialize(instance.description, jsonGenerator, true)
    }
    if (instance.icon != null) {
      jsonGenerator.writeFieldName("icon")
      restIconMapper.serialize(instance.icon, jsonGenerator, true)
    }
    if (instance.title != null) {
      jsonGenerator.writeFieldName("title")
      restTextMapper.serialize(instance.title, jsonGenerator, true)
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

}
