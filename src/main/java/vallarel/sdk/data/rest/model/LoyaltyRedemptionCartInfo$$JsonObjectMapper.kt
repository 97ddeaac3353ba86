/*
 * Maps LoyaltyRedemptionCartInfo to and from JSON, handling its three own string keys and passing
 * everything else to the mapper for its superclass RootObject. Parsing tries the own keys first
 * and falls through to the parent's parseField, so if both use a key, the subclass wins.
 * Serializing writes the own keys and then lets the parent add its fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `LoyaltyRedemptionCartInfo$$JsonObjectMapper` : JsonMapper<LoyaltyRedemptionCartInfo>() {
  companion object {
    private val PARENT_OBJECT_MAPPER: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
  }

  override fun parse(jp: JsonParser): LoyaltyRedemptionCartInfo? {
    val instance = LoyaltyRedemptionCartInfo()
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

  override fun parseField(instance: LoyaltyRedemptionCartInfo, fieldName: String, jp: JsonParser) {
    if ("action_text" == fieldName) {
      instance.actionText = jp.getValueAsString(null)
      return
    }
    if ("label_icon_url" == fieldName) {
      instance.labelIconUrl = jp.getValueAsString(null)
      return
    }
    if ("label_text" == fieldName) {
      instance.labelText = jp.getValueAsString(null)
      return
    }
    // Keys not matched above are offered to the RootObject mapper.
    PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jp)
  }

  override fun serialize(instance: LoyaltyRedemptionCartInfo, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jgen.writeStartObject()
    }
    if (instance.actionText != null) {
      jgen.writeStringField("action_text", instance.actionText)
    }
    if (instance.labelIconUrl != null) {
      jgen.writeStringField("label_icon_url", instance.labelIconUrl)
    }
    if (instance.labelText != null) {
      jgen.writeStringField("label_text", instance.labelText)
    }
    // Passing false keeps the parent from opening a second object, so its fields land inside this
    // object's braces.
    PARENT_OBJECT_MAPPER.serialize(instance, jgen, false)
    if (writeStartAndEnd) {
      jgen.writeEndObject()
    }
  }
}
