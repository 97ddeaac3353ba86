/*
 * Reads and writes ResponseEcommerceCart, whose cart sits under "ecommerce_cart". parse loops over
 * the object's fields and calls parseField for each one. parseField sends the cart value to the
 * EcommerceCart mapper and every other field to the Response mapper. serialize writes the cart
 * when it is set and then writes the Response fields into the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.EcommerceCart

/**
 * LoganSquare mapper for [ResponseEcommerceCart].
 */
class `ResponseEcommerceCart$$JsonObjectMapper` : JsonMapper<ResponseEcommerceCart>() {
  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
    private val ecommerceCartMapper = LoganSquare.mapperFor(EcommerceCart::class.java)
  }

  override fun parse(jsonParser: JsonParser): ResponseEcommerceCart? {
    // The new instance starts with an empty EcommerceCart, so a body without "ecommerce_cart"
    // keeps that default. A present field replaces it with whatever the cart mapper returns,
    // including null.
    val instance = ResponseEcommerceCart()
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
    instance: ResponseEcommerceCart,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    if ("ecommerce_cart" == fieldName) {
      instance.ecommerceCart = ecommerceCartMapper.parse(jsonParser)
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  override fun serialize(
    instance: ResponseEcommerceCart,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    // writeStartAndEnd is false when another mapper is writing this instance's fields into an
    // object it has already opened, so no braces are added here.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (instance.ecommerceCart != null) {
      jsonGenerator.writeFieldName("ecommerce_cart")
      ecommerceCartMapper.serialize(instance.ecommerceCart, jsonGenerator, true)
    }
    parentObjectMapper.serialize(instance, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
