/*
 * Reads and writes ResponseEcommerceCartLineItems. parse walks the object's fields and calls
 * parseField for each one. parseField reads "ecommerce_line_items" as an array of CartLineItem
 * using the line-item mapper and sends any other name to the AbstractResponseCartLineItem mapper.
 * serialize writes the items as an array and then lets that parent mapper add its fields to the
 * same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.CartLineItem

/**
 * LoganSquare mapper for [ResponseEcommerceCartLineItems].
 */
class `ResponseEcommerceCartLineItems$$JsonObjectMapper` : JsonMapper<ResponseEcommerceCartLineItems>() {
  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor(AbstractResponseCartLineItem::class.java)
    private val cartLineItemMapper = LoganSquare.mapperFor(CartLineItem::class.java)
  }

  override fun parse(jsonParser: JsonParser): ResponseEcommerceCartLineItems? {
    val instance = ResponseEcommerceCartLineItems()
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
    instance: ResponseEcommerceCartLineItems,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    if ("ecommerce_line_items" == fieldName) {
      if (jsonParser.currentToken == JsonToken.START_ARRAY) {
        val list = ArrayList<CartLineItem>()
        // Each nextToken moves onto an element, and the item mapper reads through that element's
        // end, so the loop stops at the closing bracket. Example: an array of two objects gives a
        // two-item list, and [] gives an empty list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          val item = cartLineItemMapper.parse(jsonParser)
          list.add(item)
        }
        instance.ecommerceLineItems = list
      } else {
        // The property is non-null, so a missing array becomes an empty list
        instance.ecommerceLineItems = ArrayList()
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  override fun serialize(
    instance: ResponseEcommerceCartLineItems,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    val lista = instance.ecommerceLineItems
    if (lista != null) {
      jsonGenerator.writeFieldName("ecommerce_line_items")
      jsonGenerator.writeStartArray()
      // Null elements are left out of the written array rather than written as JSON null, so a
      // three-item list with one null writes two objects.
      for (cartLineItem in lista) {
        if (cartLineItem != null) {
          cartLineItemMapper.serialize(cartLineItem, jsonGenerator, true)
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
