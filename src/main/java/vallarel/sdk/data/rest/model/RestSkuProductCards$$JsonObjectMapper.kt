/*
 * Converts RestSkuProductCards to and from JSON with Jackson's streaming parser and generator.
 * parse starts from a newly constructed instance and lets parseField fill each recognised key,
 * passing unknown keys to the RootObject mapper. Because the instance starts with the constructor
 * defaults, keys missing from the input keep them: {"title":"A"} yields explanation "", an empty
 * items list and showMore false, not null. serialize writes only non-null properties and then the
 * RootObject fields into one object. sponsored_product_cards is a nested value of this same type
 * and is handled recursively.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// This is a LoganSquare generated file. Do not modify.
class `RestSkuProductCards$$JsonObjectMapper` : JsonMapper<RestSkuProductCards>() {

  /**
   * Non-object input is skipped and returns null rather than an instance holding the defaults.
   */
  override fun parse(jsonParser: JsonParser): RestSkuProductCards? {
    var instance: RestSkuProductCards? = RestSkuProductCards()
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
      // Skips any object or array value left unread, so the loop stays on field-name tokens.
      jsonParser.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: RestSkuProductCards?, fieldName: String?, jsonParser: JsonParser) {
    if ("advertising_badge" == fieldName) {
      instance!!.advertisingBadge = badgeMapper.parse(jsonParser)
    } else if ("explanation" == fieldName) {
      instance!!.explanation = jsonParser.getValueAsString(null)
    } else if ("items" == fieldName) {
      // A non-array value, JSON null included, sets items to null and replaces the empty-list
      // default.
      if (jsonParser.currentToken == JsonToken.START_ARRAY) {
        val collection1 = arrayListOf<ProductCardsList>()
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements are appended in input order as the mapper returns them, one per array
          // element.
          collection1.add(productCardsListMapper.parse(jsonParser))
        }
        instance!!.items = collection1
      } else {
        instance!!.items = null
      }
    } else if ("separator_title" == fieldName) {
      instance!!.separatorTitle = jsonParser.getValueAsString(null)
    } else if ("show_more" == fieldName) {
      // Explicit JSON null stores null; any other token is read through getValueAsBoolean().
      instance!!.showMore = if (jsonParser.currentToken != JsonToken.VALUE_NULL) {
        // getValueAsBoolean gives true for a non-zero number or the string "true", and false for
        // other non-boolean tokens.
        jsonParser.getValueAsBoolean()
      } else {
        null
      }
    } else if ("show_more_label" == fieldName) {
      instance!!.showMoreLabel = jsonParser.getValueAsString(null)
    } else if ("sponsored_product_cards" == fieldName) {
      // The nested object is read by a mapper for this same class, so it may carry further
      // sponsored cards of its own.
      instance!!.sponsoredProductCards = productCardsMapper.parse(jsonParser)
    } else if ("title" == fieldName) {
      instance!!.title = jsonParser.getValueAsString(null)
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  /**
   * Needs a non-null object. With writeStartAndEnd false, the caller has already opened the
   * enclosing object.
   */
  override fun serialize(`object`: RestSkuProductCards?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (`object`!!.advertisingBadge != null) {
      jsonGenerator.writeFieldName("advertising_badge")
      badgeMapper.serialize(`object`.advertisingBadge!!, jsonGenerator, true)
    }
    if (`object`.explanation != null) {
      jsonGenerator.writeStringField("explanation", `object`.explanation)
    }
    val lhsCollection1 = `object`.items
    if (lhsCollection1 != null) {
      jsonGenerator.writeFieldName("items")
      jsonGenerator.writeStartArray()
      for (productCardsList1 in lhsCollection1) {
        // Null elements are omitted, which shortens the written array.
        if (productCardsList1 != null) {
          productCardsListMapper.serialize(productCardsList1, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
    if (`object`.separatorTitle != null) {
      jsonGenerator.writeStringField("separator_title", `object`.separatorTitle)
    }
    if (`object`.showMore != null) {
      // A stored false is written as false. Only null leaves the key out.
      jsonGenerator.writeBooleanField("show_more", `object`.showMore!!)
    }
    if (`object`.showMoreLabel != null) {
      jsonGenerator.writeStringField("show_more_label", `object`.showMoreLabel)
    }
    if (`object`.sponsoredProductCards != null) {
      jsonGenerator.writeFieldName("sponsored_product_cards")
      productCardsMapper.serialize(`object`.sponsoredProductCards!!, jsonGenerator, true)
    }
    if (`object`.title != null) {
      jsonGenerator.writeStringField("title", `object`.title)
    }
    // RootObject fields are added to the same object before it is closed.
    parentObjectMapper.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  // Static, so looking up this class's own mapper happens once while the class is initialised.
  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor<RootObject>(RootObject::class.java)
    private val productCardsListMapper = LoganSquare.mapperFor<ProductCardsList>(ProductCardsList::class.java)
    private val productCardsMapper = LoganSquare.mapperFor<RestSkuProductCards>(RestSkuProductCards::class.java)
    private val badgeMapper = LoganSquare.mapperFor<RestBadge>(RestBadge::class.java)
  }
}
