/*
 * Maps LoyaltyRedemptionInfo to and from JSON, mixing plain numbers, a number array, and nested
 * text, icon and button objects whose mappers the companion fetches once. parseField reads numbers
 * as doubles, narrows them to Float and turns JSON null into a null property. It hands nested
 * objects to the RestText, RestIcon or RestButton mapper. serialize mirrors this, writing each
 * non-null property under its key and skipping null ones, so parsing and then serializing drops
 * keys that were absent or null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.components.RestButton
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

class `LoyaltyRedemptionInfo$$JsonObjectMapper` : JsonMapper<LoyaltyRedemptionInfo>() {
  companion object {
    private val RESTTEXT__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestText::class.java)
    private val RESTBUTTON__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestButton::class.java)
    private val RESTICON__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestIcon::class.java)
  }

  override fun parse(jp: JsonParser): LoyaltyRedemptionInfo? {
    val instance = LoyaltyRedemptionInfo()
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

  override fun parseField(instance: LoyaltyRedemptionInfo, fieldName: String, jp: JsonParser) {
    if ("currency_to_coins_rate" == fieldName) {
      // A JSON null sets the property to null rather than 0. A value such as 0.1 is read as a
      // double and narrowed to the nearest Float.
      instance.currencyToCoinsRate = if (jp.currentToken != JsonToken.VALUE_NULL) jp.doubleValue.toFloat() else null
      return
    }
    if ("footer_text" == fieldName) {
      // header, footer_text and low_balance_alert all share the single RestText mapper.
      instance.footerText = RESTTEXT__JSONOBJECTMAPPER.parse(jp)
      return
    }
    if ("header" == fieldName) {
      instance.header = RESTTEXT__JSONOBJECTMAPPER.parse(jp)
      return
    }
    if ("graphic" == fieldName) {
      instance.graphic = RESTICON__JSONOBJECTMAPPER.parse(jp)
      return
    }
    if ("low_balance_alert" == fieldName) {
      instance.lowBalanceAlert = RESTTEXT__JSONOBJECTMAPPER.parse(jp)
      return
    }
    if ("slider_range" == fieldName) {
      // Only an array is read, and a null or scalar value sets sliderRange to null. For [0, 50.5,
      // 100], the loop collects 0f, 50.5f and 100f, and the copy below gives a FloatArray of size
      // 3.
      if (jp.currentToken == JsonToken.START_ARRAY) {
        val collection = ArrayList<Float>()
        // The loop stops on END_ARRAY, so the skipChildren call in parse has nothing left to skip.
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          collection.add(jp.doubleValue.toFloat())
        }
        // The boxed list is copied into a primitive array because the property is a FloatArray.
        val array = FloatArray(collection.size)
        var index = 0
        for (item in collection) {
          array[index] = item
          index++
        }
        instance.sliderRange = array
      } else {
        instance.sliderRange = null
      }
      return
    }
    if ("slider_start" == fieldName) {
      instance.sliderStart = if (jp.currentToken != JsonToken.VALUE_NULL) jp.doubleValue.toFloat() else null
      return
    }
    if ("slider_step" == fieldName) {
      instance.sliderStep = if (jp.currentToken != JsonToken.VALUE_NULL) jp.doubleValue.toFloat() else null
      return
    }
    if ("submit_button" == fieldName) {
      instance.submitButton = RESTBUTTON__JSONOBJECTMAPPER.parse(jp)
    }
  }

  override fun serialize(instance: LoyaltyRedemptionInfo, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jgen.writeStartObject()
    }
    if (instance.currencyToCoinsRate != null) {
      // The !! is needed because Kotlin cannot smart-cast a mutable nullable var after the null
      // check.
      jgen.writeNumberField("currency_to_coins_rate", instance.currencyToCoinsRate!!)
    }
    if (instance.footerText != null) {
      jgen.writeFieldName("footer_text")
      RESTTEXT__JSONOBJECTMAPPER.serialize(instance.footerText, jgen, true)
    }
    if (instance.header != null) {
      jgen.writeFieldName("header")
      RESTTEXT__JSONOBJECTMAPPER.serialize(instance.header, jgen, true)
    }
    if (instance.graphic != null) {
      jgen.writeFieldName("graphic")
      RESTICON__JSONOBJECTMAPPER.serialize(instance.graphic, jgen, true)
    }
    if (instance.lowBalanceAlert != null) {
      jgen.writeFieldName("low_balance_alert")
      RESTTEXT__JSONOBJECTMAPPER.serialize(instance.lowBalanceAlert, jgen, true)
    }
    if (instance.sliderRange != null) {
      jgen.writeFieldName("slider_range")
      jgen.writeStartArray()
      // Each element is written as a bare number inside the array brackets, in stored order.
      for (item in instance.sliderRange!!) {
        jgen.writeNumber(item)
      }
      jgen.writeEndArray()
    }
    if (instance.sliderStart != null) {
      jgen.writeNumberField("slider_start", instance.sliderStart!!)
    }
    if (instance.sliderStep != null) {
      jgen.writeNumberField("slider_step", instance.sliderStep!!)
    }
    if (instance.submitButton != null) {
      jgen.writeFieldName("submit_button")
      RESTBUTTON__JSONOBJECTMAPPER.serialize(instance.submitButton, jgen, true)
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject()
    }
  }
}
