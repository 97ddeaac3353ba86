/*
 * Maps MerchantInfo to and from JSON under the camelCase keys merchantId and merchantName, using
 * the same parse loop as the other mappers here. A non-object value gives null, unknown keys are
 * skipped, and either string may be missing.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `MerchantInfo$$JsonObjectMapper` : JsonMapper<MerchantInfo>() {
  override fun parse(jp: JsonParser): MerchantInfo? {
    val instance = MerchantInfo()
    if (jp.currentToken == null) {
      jp.nextToken()
    }
    if (jp.currentToken != JsonToken.START_OBJECT) {
      jp.skipChildren()
      return null
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jp.currentName
      jp.nextToken()
      parseField(instance, fieldName, jp)
      jp.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: MerchantInfo, fieldName: String, jp: JsonParser) {
    if ("merchantId" == fieldName) {
      instance.merchantId = jp.getValueAsString(null)
      return
    }
    if ("merchantName" == fieldName) {
      // getValueAsString(null) gives null for a JSON null or a non-scalar value.
      instance.merchantName = jp.getValueAsString(null)
    }
  }

  override fun serialize(instance: MerchantInfo, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jgen.writeStartObject()
    }
    // A null property leaves its key out, so serialize never writes a JSON null.
    if (instance.merchantId != null) {
      jgen.writeStringField("merchantId", instance.merchantId)
    }
    if (instance.merchantName != null) {
      jgen.writeStringField("merchantName", instance.merchantName)
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject()
    }
  }
}
