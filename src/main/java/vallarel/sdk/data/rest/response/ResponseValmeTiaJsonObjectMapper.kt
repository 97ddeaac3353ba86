/*
 * Reads and writes ResponseValmeTia, whose delivery slot groups sit under "delivery_slot_picker".
 * parse walks the object's fields and calls parseField for each one. parseField reads that field
 * as an array using the RestDeliverySlotGroup mapper and passes every other name to the Response
 * mapper. serialize writes the groups as an array and then lets the Response mapper add its fields
 * to the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestDeliverySlotGroup

/**
 * LoganSquare mapper for [ResponseValmeTia].
 */
class `ResponseValmeTia$$JsonObjectMapper` : JsonMapper<ResponseValmeTia>() {
  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
    private val deliverySlotGroupMapper = LoganSquare.mapperFor(
        RestDeliverySlotGroup::class.java)
  }

  override fun parse(jsonParser: JsonParser): ResponseValmeTia? {
    // The constructor leaves deliverySlotGroups null, so a body without "delivery_slot_picker"
    // yields null. Only the presence of the field can turn it into a list.
    val instance = ResponseValmeTia()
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
    instance: ResponseValmeTia,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    if ("delivery_slot_picker" == fieldName) {
      // Example: [] gives an empty, non-null list and an array of two objects gives two groups. A
      // JSON null, an object or any other non-array value sets null.
      if (jsonParser.currentToken == JsonToken.START_ARRAY) {
        val list = ArrayList<RestDeliverySlotGroup>()
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          val item = deliverySlotGroupMapper.parse(jsonParser)
          list.add(item)
        }
        instance.deliverySlotGroups = list
      } else {
        instance.deliverySlotGroups = null
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  override fun serialize(
    instance: ResponseValmeTia,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    // A null list leaves the field out entirely, while an empty list writes []. Null groups inside
    // the list are dropped from the written array.
    val lista = instance.deliverySlotGroups
    if (lista != null) {
      jsonGenerator.writeFieldName("delivery_slot_picker")
      jsonGenerator.writeStartArray()
      for (restDeliverySlotGroup in lista) {
        if (restDeliverySlotGroup != null) {
          deliverySlotGroupMapper.serialize(restDeliverySlotGroup, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
    parentObjectMapper.serialize(instance, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
