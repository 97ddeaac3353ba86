/*
 * Maps ResponseOrderReturnLineItems to and from JSON. It reads and writes the line_items array
 * itself and passes every other key to the Response mapper. parse drives the key loop and
 * parseField chooses a handler for each key. serialize writes line_items first, then lets the
 * parent mapper add inherited fields inside the same object. Both helper mappers are fetched from
 * LoganSquare once, when this mapper is built.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.ReturnLineItem

class `ResponseOrderReturnLineItems$$JsonObjectMapper` :
    JsonMapper<ResponseOrderReturnLineItems>() {
  /**
   * Handles the inherited Response fields. It is always called with writeStartAndEnd false, so it
   * adds keys without opening its own object.
   */
  private val `parentObjectMapper`: JsonMapper<Response> =
      LoganSquare.mapperFor(Response::class.java)

  private val `vallarel_sdk_data_rest_model_ReturnLineItem___JsonObjectMapper`:
      JsonMapper<ReturnLineItem> = LoganSquare.mapperFor(ReturnLineItem::class.java)

  @Throws(IOException::class)
  override fun parse(jsonParser: JsonParser): ResponseOrderReturnLineItems? {
    val instance = ResponseOrderReturnLineItems()
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken()
    }
    if (jsonParser.currentToken() !== JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      jsonParser.skipChildren()
    }
    return instance
  }

  @Throws(IOException::class)
  override fun parseField(
    instance: ResponseOrderReturnLineItems,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    if ("line_items" == fieldName) {
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        val lineItemsArray: MutableList<ReturnLineItem> = ArrayList<ReturnLineItem>()
        // Each pass steps onto one element, and the item mapper reads it through its closing
        // brace. For [{...},{...}] the loop adds two items and stops on the closing bracket.
        while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
          val item = `vallarel_sdk_data_rest_model_ReturnLineItem___JsonObjectMapper`.
              parse(jsonParser)
          lineItemsArray.add(item)
        }
        instance.lineItems = lineItemsArray
      } else {
        // a missing or null array leaves an empty list
        instance.lineItems = ArrayList()
      }
    } else {
      `parentObjectMapper`.parseField(instance, fieldName, jsonParser)
    }
  }

  @Throws(IOException::class)
  override fun serialize(
    `object`: ResponseOrderReturnLineItems,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    val lineItemsArray: List<ReturnLineItem>? = `object`.lineItems
    if (lineItemsArray != null) {
      jsonGenerator.writeFieldName("line_items")
      jsonGenerator.writeStartArray()
      for (lineItems in lineItemsArray) {
        if (lineItems != null) {
          `vallarel_sdk_data_rest_model_ReturnLineItem___JsonObjectMapper`.
              serialize(lineItems, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
    // Passing false makes the parent write its fields without braces, so they land after
    // line_items in the object opened above.
    `parentObjectMapper`.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
