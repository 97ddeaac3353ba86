/*
 * Converts RrSubmissionRequest to and from JSON using LoganSquare's mapper contract on Jackson's
 * streaming parser and generator. parse walks one object key by key and hands each value to
 * parseField, which sets the matching property. serialize writes the properties back and wraps
 * them in braces only when asked.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RrSubmissionRequest$$JsonObjectMapper` : JsonMapper<RrSubmissionRequest>() {
  @Throws(IOException::class)
  override fun parse(jsonParser: JsonParser): RrSubmissionRequest? {
    val instance = RrSubmissionRequest()
    // A parser that has not started yet has no current token, so it is moved once onto the opening
    // brace.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken()
    }
    // Any value that is not an object, such as a bare string or JSON null, is skipped whole and
    // returns null.
    if (jsonParser.currentToken() !== JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      // Skips any nested object or array the field handler did not read, so the next loop step
      // lands on a key.
      jsonParser.skipChildren()
    }
    return instance
  }

  @Throws(IOException::class)
  override fun parseField(
    instance: RrSubmissionRequest,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    when (fieldName) {
      "pickup_address" -> instance.pickupAddress = jsonParser.longValue
      "pickup_on" -> instance.pickupOn = jsonParser.getValueAsString(null)
      "pickup_slot" -> instance.pickupSlot = jsonParser.getValueAsString(null)    }
  }

  @Throws(IOException::class)
  override fun serialize(
    `object`: RrSubmissionRequest,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    // pickup_address is always written, so the default of -1 appears when it was never set.
    jsonGenerator.writeNumberField("pickup_address", `object`.pickupAddress)
    if (`object`.pickupOn != null) {
      jsonGenerator.writeStringField("pickup_on", `object`.pickupOn)
    }
    if (`object`.pickupSlot != null) {
      jsonGenerator.writeStringField("pickup_slot", `object`.pickupSlot)
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
