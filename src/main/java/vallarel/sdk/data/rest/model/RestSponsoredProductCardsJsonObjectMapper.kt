/*
 * Streams JSON into RestSponsoredProductCards and back. parse drives a field loop and calls
 * parseField for each field. parseField reads the three strings directly, builds the items list by
 * handing each array element to the RestProductBox mapper, and passes unknown keys to the
 * RootObject mapper. serialize writes the strings and the items array, using the same element
 * mapper, then adds the parent's fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestSponsoredProductCards$$JsonObjectMapper` : JsonMapper<RestSponsoredProductCards>() {
  override fun parse(jsonParser: JsonParser): RestSponsoredProductCards? {
    val instance = RestSponsoredProductCards()
    // It steps onto the first token when the parser has not been advanced yet.
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    // Non-object input is skipped and gives null.
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      // After an items array this sits on END_ARRAY, which skipChildren leaves alone. After an
      // unread nested value it skips that value.
      jsonParser.skipChildren()
    }
    return instance
  }

  override fun parseField(
    instance: RestSponsoredProductCards?,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    if ("explanation" == fieldName) {
      instance!!.explanation = jsonParser.getValueAsString(null)
    } else if ("items" == fieldName) {
      // Only an array fills items. Any other value, including JSON null, sets items to null and
      // overrides the empty-list default.
      if (jsonParser.currentToken == JsonToken.START_ARRAY) {
        val list = ArrayList<RestProductBox>()
        // The loop ends at the array's END_ARRAY. Each element, whatever its type, is passed to
        // the RestProductBox mapper and its result is added to the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          val box = VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTBOX__JSONOBJECTMAPPER.parse(jsonParser)
          list.add(box)
        }
        instance!!.items = list
      } else {
        instance!!.items = null
      }
    } else if ("separator_title" == fieldName) {
      instance!!.separatorTitle = jsonParser.getValueAsString(null)
    } else if ("title" == fieldName) {
      instance!!.title = jsonParser.getValueAsString(null)
    } else {
      // Keys not named above go to the RootObject mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  override fun serialize(
    `object`: RestSponsoredProductCards,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (`object`.explanation != null) {
      jsonGenerator.writeStringField("explanation", `object`.explanation)
    }
    // A null list omits the items key, while an empty list still writes "items":[].
    val list = `object`.items
    if (list != null) {
      jsonGenerator.writeFieldName("items")
      jsonGenerator.writeStartArray()
      for (box in list) {
        // Null elements are left out, so a list of three boxes with one null writes an array of
        // two.
        if (box != null) {
          // True makes each box write its own braces as a separate array element.
          VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTBOX__JSONOBJECTMAPPER.serialize(box, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
    if (`object`.separatorTitle != null) {
      jsonGenerator.writeStringField("separator_title", `object`.separatorTitle)
    }
    if (`object`.title != null) {
      jsonGenerator.writeStringField("title", `object`.title)
    }
    // False keeps the parent's fields inside this object's braces.
    parentObjectMapper.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  companion object {
      private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)

      /**
       * Looked up once and used by both parse and serialize for the elements of items.
       */
      private val VALLAREL_SDK_DATA_REST_MODEL_RESTPRODUCTBOX__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestProductBox::class.java)
  }
}
