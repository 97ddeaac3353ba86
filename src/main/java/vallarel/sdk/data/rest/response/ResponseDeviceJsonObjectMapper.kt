/*
 * Converts a ResponseDevice to and from a JSON object. parse walks the object field by field and
 * hands each one to parseField. parseField reads "device" with the Device mapper and passes every
 * other field name to the Response mapper, which fills the inherited fields. serialize writes
 * device first and then has the Response mapper add its own fields to the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.Device

/**
 * LoganSquare mapper for [ResponseDevice].
 */
class `ResponseDevice$$JsonObjectMapper` : JsonMapper<ResponseDevice>() {
  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
    private val deviceMapper = LoganSquare.mapperFor(Device::class.java)
  }

  override fun parse(jsonParser: JsonParser): ResponseDevice? {
    val instance = ResponseDevice()
    // At the very start of a stream the parser has no current token yet, so it is first moved onto
    // the opening token.
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      jsonParser.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: ResponseDevice, fieldName: String?, jsonParser: JsonParser) {
    if ("device" == fieldName) {
      instance.device = deviceMapper.parse(jsonParser)
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  override fun serialize(
    instance: ResponseDevice,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (instance.device != null) {
      jsonGenerator.writeFieldName("device")
      deviceMapper.serialize(instance.device!!, jsonGenerator, true)
    }
    // Passing false makes the Response mapper write its fields without opening or closing an
    // object of its own, so they sit beside "device" in one JSON object.
    parentObjectMapper.serialize(instance, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
