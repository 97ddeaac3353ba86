/*
 * Maps the price-drop part of a notification to and from JSON. parse reads one object, and
 * parseField fills average and lowest and sends other keys to the RootObject mapper. serialize
 * writes whichever of the two numbers are set, followed by the RootObject fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `RestVallarelNotificationPriceDrop$$JsonObjectMapper` : JsonMapper<RestVallarelNotificationPriceDrop>() {

  override fun parse(parser: JsonParser): RestVallarelNotificationPriceDrop? {
    val instance = RestVallarelNotificationPriceDrop()
    if (parser.currentToken == null) {
      parser.nextToken()
    }
    // Non-object values, JSON null among them, produce null, which RestVallarelNotification treats
    // as no price drop.
    if (parser.currentToken != JsonToken.START_OBJECT) {
      parser.skipChildren()
      return null
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = parser.currentName
      parser.nextToken()
      parseField(instance, fieldName, parser)
      parser.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: RestVallarelNotificationPriceDrop,
                          fieldName: String?,
                          jsonParser: JsonParser) {
    // The VALUE_NULL checks keep "lowest": null as null instead of the 0.0 that getValueAsDouble
    // returns for null. A numeric string such as "12.5" is converted to 12.5.
    when {
      "average" == fieldName -> instance.average =
          if (jsonParser.currentToken !== JsonToken.VALUE_NULL) jsonParser.getValueAsDouble() else null
      "lowest" == fieldName -> instance.lowest =
          if (jsonParser.currentToken !== JsonToken.VALUE_NULL) jsonParser.getValueAsDouble() else null
      else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  override fun serialize(notificationPriceDrop: RestVallarelNotificationPriceDrop,
                         gen: JsonGenerator,
                         writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      gen.writeStartObject()
    }

    val average = notificationPriceDrop.average
    if (average != null) {
      gen.writeNumberField("average", average)
    }

    val lowest = notificationPriceDrop.lowest
    if (lowest != null) {
      gen.writeNumberField("lowest", lowest)
    }

    // Passing false lets the RootObject mapper write into the object already open here.
    parentObjectMapper.serialize(notificationPriceDrop, gen, false)

    if (writeStartAndEnd) {
      gen.writeEndObject()
    }
  }

  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
  }
}
