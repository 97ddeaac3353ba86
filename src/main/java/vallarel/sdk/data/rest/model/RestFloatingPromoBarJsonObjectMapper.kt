/*
 * Reads and writes RestFloatingPromoBar as a JSON object using Jackson's streaming parser and
 * generator. Each nested value is handed to the LoganSquare mapper for its type. parse walks the
 * object's keys and passes each value to parseField, which picks the target field by key name.
 * serialize writes only the fields that are non-null, so a null field is simply absent from the
 * output.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

class `RestFloatingPromoBar$$JsonObjectMapper` : JsonMapper<RestFloatingPromoBar>() {

  /**
   * Looked up once and shared by every instance. restIconMapper serves both image and icon, and
   * restActionMapper serves both action and dismiss_action.
   */
  companion object {
    private val restColorMapper = LoganSquare.mapperFor(RestColor::class.java)

    private val restTextMapper = LoganSquare.mapperFor(RestText::class.java)

    private val restIconMapper = LoganSquare.mapperFor(RestIcon::class.java)

    private val restActionMapper = LoganSquare.mapperFor(RestAction::class.java)
  }

  override fun parse(jsonParser: JsonParser): RestFloatingPromoBar? {
    val instance = RestFloatingPromoBar()
    // Moves onto the first token when the parser has not been advanced yet, so the START_OBJECT
    // check below sees real input.
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    // Any non-object value, such as a JSON null or an array, is skipped whole and gives null
    // rather than an empty instance.
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    // In each pass, currentName is the key, nextToken moves onto its value and parseField consumes
    // it. skipChildren then steps over any object or array parseField left unread, so the next
    // nextToken lands on the following key or on END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      jsonParser.skipChildren()
    }
    return instance
  }

  /**
   * Keys not listed here are ignored and their values are skipped by the loop in parse. If a key
   * appears twice, the later value overwrites the earlier one.
   */
  override fun parseField(instance: RestFloatingPromoBar, fieldName: String?, jsonParser: JsonParser) {
    if ("action" == fieldName) {
      instance.action = restActionMapper.parse(jsonParser)
    } else if ("background_color" == fieldName) {
      instance.backgroundColor = restColorMapper.parse(jsonParser)
    } else if ("dismiss_action" == fieldName) {
      instance.dismissAction = restActionMapper.parse(jsonParser)
    } else if ("icon" == fieldName) {
      instance.icon = restIconMapper.parse(jsonParser)
    } else if ("image" == fieldName) {
      instance.image = restIconMapper.parse(jsonParser)
    } else if ("title" == fieldName) {
      instance.title = restTextMapper.parse(jsonParser)
    }
  }

  /**
   * When writeStartAndEnd is false, the fields are written into an object the caller has already
   * opened.
   */
  override fun serialize(instance: RestFloatingPromoBar, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (instance.action != null) {
      jsonGenerator.writeFieldName("action")
      restActionMapper.serialize(instance.action, jsonGenerator, true)
    }
    if (instance.backgroundColor != null) {
      jsonGenerator.writeFieldName("background_color")
      restColorMapper.serialize(instance.backgroundColor, jsonGenerator, true)
    }
    if (instance.dismissAction != null) {
      jsonGenerator.writeFieldName("dismiss_action")
      restActionMapper.serialize(instance.dismissAction, jsonGenerator, true)
    }
    if (instance.icon != null) {
      jsonGenerator.writeFieldName("icon")
      restIconMapper.serialize(instance.icon, jsonGenerator, true)
    }
    if (instance.image != null) {
      jsonGenerator.writeFieldName("image")
      restIconMapper.serialize(instance.image, jsonGenerator, true)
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
