/*
 * Reads and writes RestPlusShippingSection as JSON with the Jackson streaming API. Each array
 * element goes through the RestPlusShippingSectionSelection mapper taken from LoganSquare. parse
 * walks the object's fields and hands each one to parseField, which acts only on "selections" and
 * ignores every other name. serialize writes the list only when it is non-null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RestPlusShippingSection$$JsonObjectMapper` : JsonMapper<RestPlusShippingSection>() {
  private val vallarelSdkDataRestModelRestPlusShippingSectionSelectionJsonObjectMapper =
      LoganSquare.mapperFor<RestPlusShippingSectionSelection>(RestPlusShippingSectionSelection::class.java)

  @Throws(IOException::class)
  override fun parse(jsonParser: JsonParser): RestPlusShippingSection? {
    var instance = RestPlusShippingSection()
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    // A top-level value that is not an object is skipped and gives null, not an empty section.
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

  @Throws(IOException::class)
  override fun parseField(
    `object`: RestPlusShippingSection,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    if ("selections" == fieldName) {
      // Any value other than an array, including JSON null, sets selections to null. An empty
      // array gives an empty list instead.
      if (jsonParser.currentToken == JsonToken.START_ARRAY) {
        val collection1 = ArrayList<RestPlusShippingSectionSelection>()
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // One entry is added per array element, in order, holding whatever the element mapper
          // returns. The loop ends when the parser reaches the array's closing token.
          val collection1Entry1 = vallarelSdkDataRestModelRestPlusShippingSectionSelectionJsonObjectMapper.parse(jsonParser)
          collection1.add(collection1Entry1)
        }
        `object`.selections = collection1
      }
      else {
        `object`.selections = null
      }
    }
  }

  @Throws(IOException::class)
  override fun serialize(
    `object`: RestPlusShippingSection,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    // With writeStartAndEnd false, only the fields are written, for embedding in an object already
    // opened by the caller.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (`object`.selections != null) {
      jsonGenerator.writeFieldName("selections")
      jsonGenerator.writeStartArray()
      for (object1 in `object`.selections!!) {
        // Null entries are left out, so the written array can be shorter than the list.
        if (object1 != null) {
          vallarelSdkDataRestModelRestPlusShippingSectionSelectionJsonObjectMapper.serialize(object1, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
