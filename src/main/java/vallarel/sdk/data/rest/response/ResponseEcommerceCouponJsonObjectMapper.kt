/*
 * Reads and writes ResponseEcommerceCoupon, covering its action, the inherited message and the
 * summary map of EcommerceCartSummary values. parse walks the object and calls parseField for each
 * field. The three known names are handled here, and the rest go to the Response mapper. serialize
 * writes action, message and summary in that order, then has the Response mapper append its own
 * fields to the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.EcommerceCartSummary
import vallarel.sdk.data.rest.model.actions.RestAction

/**
 * LoganSquare mapper for [ResponseEcommerceCoupon].
 */
class `ResponseEcommerceCoupon$$JsonObjectMapper` : JsonMapper<ResponseEcommerceCoupon>() {
  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
    private val ecommerceCartSummaryMapper = LoganSquare.mapperFor(EcommerceCartSummary::class.java)
    private val restActionMapper = LoganSquare.mapperFor(RestAction::class.java)
  }

  override fun parse(jsonParser: JsonParser): ResponseEcommerceCoupon? {
    val instance = ResponseEcommerceCoupon()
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

  override fun parseField(
    instance: ResponseEcommerceCoupon,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    if ("action" == fieldName) {
      instance.action = restActionMapper.parse(jsonParser)
    } else if ("message" == fieldName) {
      instance.message = jsonParser.getValueAsString(null)
    } else if ("summary" == fieldName) {
      if (jsonParser.currentToken == JsonToken.START_OBJECT) {
        // HashMap keeps no order, so summary keys may be written back in a different order from
        // the one in which they arrived.
        val mapa = HashMap<String, EcommerceCartSummary?>()
        // Each pass starts on a field-name token whose text is the map key and then steps to its
        // value. Example: {"a": null, "b": {...}} gives a mapped to null and b mapped to the
        // parsed summary, and {} gives an empty map.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          val key = jsonParser.text
          jsonParser.nextToken()
          // A JSON null is stored directly under its key without calling the nested mapper, so the
          // key survives with a null value.
          if (jsonParser.currentToken == JsonToken.VALUE_NULL) {
            mapa.put(key, null)
            continue
          }
          val value = ecommerceCartSummaryMapper.parse(jsonParser)
          mapa.put(key, value)
        }
        instance.summary = mapa
      } else {
        // Any value that is not an object, including a JSON null, clears the map instead of
        // leaving an empty one.
        instance.summary = null
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  override fun serialize(
    instance: ResponseEcommerceCoupon,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (instance.action != null) {
      jsonGenerator.writeFieldName("action")
      restActionMapper.serialize(instance.action!!, jsonGenerator, true)
    }
    if (instance.message != null) {
      jsonGenerator.writeStringField("message", instance.message!!)
    }
    val mapa = instance.summary
    if (mapa != null) {
      jsonGenerator.writeFieldName("summary")
      jsonGenerator.writeStartObject()
      for (entry in mapa.entries) {
        // A null value is written as a JSON null so the key still appears.
        jsonGenerator.writeFieldName(entry.key)
        val value = entry.value
        if (value != null) {
          ecommerceCartSummaryMapper.serialize(value, jsonGenerator, true)
        } else {
          jsonGenerator.writeNull()
        }
      }
      jsonGenerator.writeEndObject()
    }
    parentObjectMapper.serialize(instance, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
