/*
 * Converts RestDealsOfferingLabel to and from JSON as a LoganSquare JsonMapper built on the
 * Jackson streaming parser and generator. parse walks one JSON object key by key and hands each
 * value to parseField. parseField routes the nine known keys to nested mappers or a string read,
 * and passes every other key to the RootObject mapper. serialize writes the same keys and then
 * lets the RootObject mapper add its fields inside the same object.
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

class `RestDealsOfferingLabel$$JsonObjectMapper` : JsonMapper<RestDealsOfferingLabel>() {

  override fun parse(jsonParser: JsonParser): RestDealsOfferingLabel? {
    val instance = RestDealsOfferingLabel()
    // A fresh parser has no current token yet, so one nextToken call moves it onto the first
    // token. A parser that an outer mapper has already placed on this value is used as it is.
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    // A non-object value, such as JSON null, gives null, and skipChildren steps over it if it is
    // an array.
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      // Nested mappers and ignored keys can leave the parser on the start of an object or array.
      // skipChildren jumps to the matching end so the next nextToken lands on the following key,
      // and it does nothing for scalars.
      jsonParser.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: RestDealsOfferingLabel, fieldName: String?, jsonParser: JsonParser) {
    if ("action" == fieldName) {
      instance.action = actionMapper.parse(jsonParser)
    } else if ("action_icon" == fieldName) {
      instance.actionIcon = iconMapper.parse(jsonParser)
    } else if ("action_label" == fieldName) {
      instance.actionLabel = textMapper.parse(jsonParser)
    } else if ("content_background_color" == fieldName) {
      instance.contentBackgroundColor = colorMapper.parse(jsonParser)
    } else if ("expires_at" == fieldName) {
      // expires_at is kept as raw text, and a JSON null leaves the property null.
      instance.expiringAt = jsonParser.getValueAsString(null)
    } else if ("expiry_label" == fieldName) {
      instance.expiryLabel = textMapper.parse(jsonParser)
    } else if ("prominent_background_color" == fieldName) {
      instance.prominentBackgroundColor = colorMapper.parse(jsonParser)
    } else if ("prominent_icon" == fieldName) {
      instance.prominentIcon = iconMapper.parse(jsonParser)
    } else if ("content_text" == fieldName) {
      instance.textContent = textMapper.parse(jsonParser)
    } else {
      // Unmatched keys go to the RootObject mapper with this same instance, so inherited
      // properties are filled on this object.
      parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  override fun serialize(
    obj: RestDealsOfferingLabel,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {

    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    // Null properties are left out of the output rather than written as JSON null.
    obj.action?.let {
      jsonGenerator.writeFieldName("action")
      actionMapper.serialize(it, jsonGenerator, true)
    }
    obj.actionIcon?.let {
      jsonGenerator.writeFieldName("action_icon")
      iconMapper.serialize(it, jsonGenerator, true)
    }
    obj.actionLabel?.let {
      jsonGenerator.writeFieldName("action_label")
      textMapper.serialize(it, jsonGenerator, true)
    }
    obj.contentBackgroundColor?.let {
      jsonGenerator.writeFieldName("content_background_color")
      colorMapper.serialize(it, jsonGenerator, true)
    }
    obj.expiringAt?.let {
      jsonGenerator.writeStringField("expires_at", it)
    }
    obj.expiryLabel?.let {
      jsonGenerator.writeFieldName("expiry_label")
      textMapper.serialize(it, jsonGenerator, true)
    }
    obj.prominentBackgroundColor?.let {
      jsonGenerator.writeFieldName("prominent_background_color")
      colorMapper.serialize(it, jsonGenerator, true)
    }
    obj.prominentIcon?.let {
      jsonGenerator.writeFieldName("prominent_icon")
      iconMapper.serialize(it, jsonGenerator, true)
    }
    obj.textContent?.let {
      jsonGenerator.writeFieldName("content_text")
      textMapper.serialize(it, jsonGenerator, true)
    }

    // The parent is passed false, so only this call's writeStartAndEnd decides whether the object
    // is opened and closed, and the parent's fields go into the same object.
    parentObjectMapper.serialize(obj, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  companion object {
    private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor<RootObject>(
      RootObject::class.java
    )
    private val colorMapper: JsonMapper<RestColor> = LoganSquare.mapperFor<RestColor>(
      RestColor::class.java
    )
    private val textMapper: JsonMapper<RestText> = LoganSquare.mapperFor<RestText>(
      RestText::class.java
    )
    private val iconMapper: JsonMapper<RestIcon> = LoganSquare.mapperFor<RestIcon>(
      RestIcon::class.java
    )
    private val actionMapper: JsonMapper<RestAction> = LoganSquare.mapperFor<RestAction>(
      RestAction::class.java
    )
  }
}
