/*
 * Converts ResponseEcommerceOrder to and from JSON. parse loops over the fields of the incoming
 * object and lets parseField read "order" with the Order mapper. All other field names go to the
 * Response mapper, which fills the inherited fields. serialize writes the order when present and
 * then has the Response mapper append its fields inside the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.Order

/**
 * LoganSquare mapper for [ResponseEcommerceOrder].
 */
class `ResponseEcommerceOrder$$JsonObjectMapper` : JsonMapper<ResponseEcommerceOrder>() {
  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
    private val orderMapper = LoganSquare.mapperFor(Order::class.java)
  }

  override fun parse(jsonParser: JsonParser): ResponseEcommerceOrder? {
    val instance = ResponseEcommerceOrder()
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    // Input that is not an object, such as an array or a bare value, is skipped whole and yields
    // null rather than a half-filled instance.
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

  override fun parseField(
    instance: ResponseEcommerceOrder,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    if ("order" == fieldName) {
      instance.order = orderMapper.parse(jsonParser)
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  override fun serialize(
    instance: ResponseEcommerceOrder,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (instance.order != null) {
      jsonGenerator.writeFieldName("order")
      orderMapper.serialize(instance.order!!, jsonGenerator, true)
    }
    // The order field is written before the inherited ones, so in the output "order" comes first.
    parentObjectMapper.serialize(instance, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
