/*
 * Converts RestOrderSummaryInfoSection to and from JSON with Jackson's streaming API. parse reads
 * one object and sends each field to parseField. parseField fills the string fields directly,
 * parses action through the shared RestAction mapper and builds the values list element by
 * element; it ignores names it does not know. serialize emits only the non-null fields and writes
 * values as a JSON array.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestOrderSummaryInfoSection$$JsonObjectMapper` : JsonMapper<RestOrderSummaryInfoSection>() {

  public override fun parse(jsonParser: JsonParser): RestOrderSummaryInfoSection? {
    val instance = RestOrderSummaryInfoSection()
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken()
    }
    // Non-object input, such as a JSON null, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.getCurrentName()
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      // Skips whatever part of the value was left unread, so the loop resumes at the next field
      // name.
      jsonParser.skipChildren()
    }
    return instance
  }

  public override fun parseField(
    instance: RestOrderSummaryInfoSection?,
    fieldName: String,
    jsonParser: JsonParser
  ) {
    if("action" == fieldName) {
      instance!!.action = ACTION__JSONOBJECTMAPPER.parse(jsonParser)
    } else if("image_url" == fieldName) {
      instance!!.imageUrl = jsonParser.getValueAsString(null)
    } else if("title" == fieldName) {
      instance!!.title = jsonParser.getValueAsString(null)
    } else if("values" == fieldName) {
      // Only a JSON array fills values: for "values": ["Total", "2 items"] the loop adds two
      // strings and stops at the closing bracket. Any other value, JSON null included, sets values
      // to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        val list = ArrayList<String>()
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getValueAsString(null))
        }
        instance!!.values = list
      } else {
        instance!!.values = null
      }
    }
  }

  public override fun serialize(
    `object`: RestOrderSummaryInfoSection?,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (`object`!!.action != null) {
      jsonGenerator.writeFieldName("action")
      ACTION__JSONOBJECTMAPPER.serialize(`object`.action, jsonGenerator, true)
    }
    if (`object`.imageUrl != null) {
      jsonGenerator.writeStringField("image_url", `object`.imageUrl)
    }
    if (`object`.title != null) {
      jsonGenerator.writeStringField("title", `object`.title)
    }
    if (`object`.values != null) {
      jsonGenerator.writeFieldName("values")
      jsonGenerator.writeStartArray()
      // Null entries are left out, so the written array can be shorter than the list.
      for (value in `object`.values!!) {
        if(value != null) {
          jsonGenerator.writeString(value)
        }
      }
      jsonGenerator.writeEndArray()
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  companion object {
    private val ACTION__JSONOBJECTMAPPER: JsonMapper<RestAction> = LoganSquare.mapperFor(RestAction::class.java)
  }
}
