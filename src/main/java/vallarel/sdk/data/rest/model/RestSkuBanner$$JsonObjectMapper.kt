/*
 * Reads and writes the JSON form of RestSkuBanner with Jackson's streaming parser and generator.
 * parse walks one object field by field and hands each value to parseField. parseField fills the
 * five banner properties through the shared color, text and icon mappers and passes any other key
 * to the RootObject mapper. serialize writes the same keys back, then lets the RootObject mapper
 * append its own fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

class `RestSkuBanner$$JsonObjectMapper` : JsonMapper<RestSkuBanner>() {
  override fun parse(jp: JsonParser): RestSkuBanner? {
    val instance = RestSkuBanner()
    // A parser that has not been advanced yet sits on no token, so this first step moves it onto
    // the value's opening token.
    if (jp.getCurrentToken() == null) {
      jp.nextToken()
    }
    // A JSON null, scalar or array in place of the banner yields null, and skipChildren steps past
    // a whole array so the caller's parser stays aligned.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren()
      return null
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jp.getCurrentName()
      jp.nextToken()
      parseField(instance, fieldName, jp)
      // Skips the rest of any object or array value that parseField left unread, so the next loop
      // step lands on a field name.
      jp.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: RestSkuBanner, fieldName: String, jp: JsonParser) {
    if ("background_color" == fieldName) {
      instance.backgroundColor = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER.parse(jp)
    } else if ("icon" == fieldName) {
      instance.icon = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.parse(jp)
    } else if ("image" == fieldName) {
      // Icon and image share the RestIcon mapper, so both keys carry the same JSON shape.
      instance.image = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.parse(jp)
    } else if ("subtitle" == fieldName) {
      instance.subtitle = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(jp)
    } else if ("title" == fieldName) {
      instance.title = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(jp)
    } else {
      parentObjectMapper.parseField(instance, fieldName, jp)
    }
  }

  override fun serialize(`object`: RestSkuBanner, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (`object`.backgroundColor != null) {
      jsonGenerator.writeFieldName("background_color")
      VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER.serialize(`object`.backgroundColor, jsonGenerator, true)
    }
    if (`object`.icon != null) {
      jsonGenerator.writeFieldName("icon")
      VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.serialize(`object`.icon, jsonGenerator, true)
    }
    if (`object`.image != null) {
      jsonGenerator.writeFieldName("image")
      VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.serialize(`object`.image, jsonGenerator, true)
    }
    if (`object`.subtitle != null) {
      jsonGenerator.writeFieldName("subtitle")
      VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(`object`.subtitle, jsonGenerator, true)
    }
    if (`object`.title != null) {
      jsonGenerator.writeFieldName("title")
      VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(`object`.title, jsonGenerator, true)
    }
    // Passing false makes the RootObject mapper write its fields into the banner object that is
    // still open, rather than into a nested one.
    parentObjectMapper.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestColor::class.java)
    private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestText::class.java)
    private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestIcon::class.java)
  }
}
