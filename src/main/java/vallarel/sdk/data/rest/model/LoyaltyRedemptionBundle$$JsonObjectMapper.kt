/*
 * Maps LoyaltyRedemptionBundle to and from JSON by handing its two nested objects to their own
 * LoganSquare mappers, which the companion fetches once. parse walks the object's keys in the same
 * loop as the other mappers here. trigger is read as a LoyaltyRedemptionCartInfo and modal as a
 * LoyaltyRedemptionInfo, and any other key is ignored.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `LoyaltyRedemptionBundle$$JsonObjectMapper` : JsonMapper<LoyaltyRedemptionBundle>() {
  companion object {
    private val LOYALTYREDEMPTIONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LoyaltyRedemptionInfo::class.java)
    private val LOYALTYREDEMPTIONCARTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LoyaltyRedemptionCartInfo::class.java)
  }

  override fun parse(jp: JsonParser): LoyaltyRedemptionBundle? {
    val instance = LoyaltyRedemptionBundle()
    if (jp.currentToken == null) {
      jp.nextToken()
    }
    // Any value that is not an object, JSON null included, makes parse return null.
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

  override fun parseField(instance: LoyaltyRedemptionBundle, fieldName: String, jp: JsonParser) {
    if ("trigger" == fieldName) {
      instance.trigger = LOYALTYREDEMPTIONCARTINFO__JSONOBJECTMAPPER.parse(jp)
      return
    }
    if ("modal" == fieldName) {
      instance.modal = LOYALTYREDEMPTIONINFO__JSONOBJECTMAPPER.parse(jp)
    }
  }

  override fun serialize(instance: LoyaltyRedemptionBundle, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jgen.writeStartObject()
    }
    if (instance.trigger != null) {
      jgen.writeFieldName("trigger")
      // The key is written first, and the nested mapper then writes its own braces, hence true. A
      // null property leaves the key out entirely.
      LOYALTYREDEMPTIONCARTINFO__JSONOBJECTMAPPER.serialize(instance.trigger, jgen, true)
    }
    if (instance.modal != null) {
      jgen.writeFieldName("modal")
      LOYALTYREDEMPTIONINFO__JSONOBJECTMAPPER.serialize(instance.modal, jgen, true)
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject()
    }
  }
}
