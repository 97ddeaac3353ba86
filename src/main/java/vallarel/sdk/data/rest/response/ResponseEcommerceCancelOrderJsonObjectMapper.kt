/*
 * Reads and writes ResponseEcommerceCancelOrder as a JSON object. parse calls parseField once for
 * each field. parseField sets the inherited message from "message" and passes every other field
 * name to the Response mapper. serialize writes message and then lets the Response mapper append
 * its own fields inside the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * LoganSquare mapper for [ResponseEcommerceCancelOrder].
 */
class `ResponseEcommerceCancelOrder$$JsonObjectMapper` : JsonMapper<ResponseEcommerceCancelOrder>() {
  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
  }

  override fun parse(jsonParser: JsonParser): ResponseEcommerceCancelOrder? {
    val instance = ResponseEcommerceCancelOrder()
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
      // If a field's value was an object or array that parseField did not consume, this skips to
      // its matching end so the next loop step lands on a field name. After a scalar or a fully
      // read value it does nothing.
      jsonParser.skipChildren()
    }
    return instance
  }

  override fun parseField(
    instance: ResponseEcommerceCancelOrder,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    if ("message" == fieldName) {
      instance.message = jsonParser.getValueAsString(null)
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  override fun serialize(
    instance: ResponseEcommerceCancelOrder,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (instance.message != null) {
      jsonGenerator.writeStringField("message", instance.message)
    }
    parentObjectMapper.serialize(instance, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
