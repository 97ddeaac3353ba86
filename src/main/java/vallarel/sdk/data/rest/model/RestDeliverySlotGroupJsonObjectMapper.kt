/*
 * Reads and writes RestDeliverySlotGroup JSON with Jackson streaming. Each slot goes to the
 * RestDeliverySlot mapper, and unknown keys go to the RootObject mapper. parse walks one object's
 * fields and hands each to parseField. serialize writes the non-null properties and then the
 * parent's fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestDeliverySlotGroup$$JsonObjectMapper` : JsonMapper<RestDeliverySlotGroup>() {
    companion object {
      private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
      private val restDeliverySlotMapper: JsonMapper<RestDeliverySlot> = LoganSquare.mapperFor(RestDeliverySlot::class.java)
    }

    override fun parse(parser: JsonParser): RestDeliverySlotGroup? {
      val instance = RestDeliverySlotGroup()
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

    override fun parseField(instance: RestDeliverySlotGroup, fieldName: String?, parser: JsonParser) {
      when {
        "delivery_slots" == fieldName -> {
            // Any non-array value, including JSON null, sets deliverySlots to null.
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<RestDeliverySlot?>()

                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // Each nextToken puts the parser on an element. Elements that are not objects
                    // come back as null and are still added, so a string followed by one slot
                    // object gives a two-entry list with a leading null.
                    val item = restDeliverySlotMapper.parse(parser)
                    collection.add(item)
                }
                instance.deliverySlots = collection
            } else {
                instance.deliverySlots = null
            }
        }
        "group" == fieldName -> {
            instance.name = parser.getValueAsString(null)
        }
        else -> parentObjectMapper.parseField(instance, fieldName, parser)
      }
    }

    override fun serialize(`object`: RestDeliverySlotGroup, generator: JsonGenerator, writeStartAndEnd: Boolean) {
      if (writeStartAndEnd) {
        generator.writeStartObject()
      }
      val list = `object`.deliverySlots
      if (list != null) {
        generator.writeFieldName("delivery_slots")
        generator.writeStartArray()

        // Null entries are skipped, so a list read with null elements is written back shorter.
        for (s in list) {
          if (s != null) {
            restDeliverySlotMapper.serialize(s, generator, true)
          }
        }
        generator.writeEndArray()
      }
      if (`object`.name != null) {
        generator.writeStringField("group", `object`.name)
      }
      parentObjectMapper.serialize(`object`, generator, false)
      if (writeStartAndEnd) {
        generator.writeEndObject()
      }
    }
}
