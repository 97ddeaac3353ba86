/*
 * Reads and writes RestDeliverySlot JSON with Jackson streaming. parse walks one object's fields,
 * and parseField sets the five slot properties, passing other keys to the RootObject mapper.
 * serialize writes only the non-null properties, followed by the parent's fields in the same
 * object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestDeliverySlot$$JsonObjectMapper` : JsonMapper<RestDeliverySlot>() {
    companion object {
      private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
    }

    override fun parse(parser: JsonParser): RestDeliverySlot? {
      // The instance starts with selected and available set to false by the constructor defaults,
      // so a key missing from the JSON leaves them false.
      val instance = RestDeliverySlot()
      if (parser.currentToken == null) {
        parser.nextToken()
      }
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

    override fun parseField(instance: RestDeliverySlot, fieldName: String?, parser: JsonParser) {
      when {
        "available" == fieldName -> {
            // A JSON null sets available to null, replacing the false default. Any other token
            // that is not a boolean makes booleanValue throw, which aborts the whole parse.
            instance.available = (if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.booleanValue)
        }
        "id" == fieldName -> {
            // getValueAsString(null) turns numbers into text and gives null for a JSON null or a
            // nested object.
            instance.id = parser.getValueAsString(null)
        }
        "label" == fieldName -> {
            instance.label = parser.getValueAsString(null)
        }
        "selected" == fieldName -> {
            instance.selected = (if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.booleanValue)
        }
        "shipping_cost_label" == fieldName -> {
            instance.shippingCostLabel = parser.getValueAsString(null)
        }
        else -> parentObjectMapper.parseField(instance, fieldName, parser)
      }
    }

    override fun serialize(`object`: RestDeliverySlot, generator: JsonGenerator, writeStartAndEnd: Boolean) {
      if (writeStartAndEnd) {
        generator.writeStartObject()
      }
      // Booleans are written only when non-null, so a slot read with "available": null is
      // serialised without that key.
      if (`object`.available != null) {
        generator.writeBooleanField("available", `object`.available!!)
      }
      if (`object`.id != null) {
        generator.writeStringField("id", `object`.id)
      }
      if (`object`.label != null) {
        generator.writeStringField("label", `object`.label)
      }
      if (`object`.selected != null) {
        generator.writeBooleanField("selected", `object`.selected!!)
      }
      if (`object`.shippingCostLabel != null) {
        generator.writeStringField("shipping_cost_label", `object`.shippingCostLabel)
      }
      parentObjectMapper.serialize(`object`, generator, false)
      if (writeStartAndEnd) {
        generator.writeEndObject()
      }
    }
}
