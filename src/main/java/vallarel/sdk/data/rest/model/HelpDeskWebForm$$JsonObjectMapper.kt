/*
 * Maps HelpDeskWebForm to and from JSON with Jackson's streaming API. It handles subreasonValue
 * and subreasonId itself and passes every other key to the BaseObject mapper. parse accepts only a
 * JSON object and returns null for anything else. serialize writes the two fields when they are
 * non-null, then the parent's fields inside the same braces.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `HelpDeskWebForm$$JsonObjectMapper` : JsonMapper<HelpDeskWebForm>() {

  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
  }

  override fun parse(parser: JsonParser): HelpDeskWebForm? {
    val resource = HelpDeskWebForm()
    if (parser.currentToken == null) {
      parser.nextToken()
    }
    if (parser.currentToken != JsonToken.START_OBJECT) {
      parser.skipChildren()
      return null
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      val field = parser.currentName
      parser.nextToken()
      parseField(resource, field, parser)
      // Skips any object or array value left unread, so the loop stays on field names.
      parser.skipChildren()
    }
    return resource
  }

  override fun parseField(instance: HelpDeskWebForm, field: String?, parser: JsonParser) {
    when (field) {
      "subreasonValue" -> {
        instance.subreasonValue = parser.getValueAsString(null)
      }
      "subreasonId" -> {
        // JSON null keeps subreasonId null. Other values go through getValueAsLong, which gives 0
        // for text it cannot read as a number.
        instance.subreasonId = if (parser.currentToken != JsonToken.VALUE_NULL) {
          parser.valueAsLong
        } else {
          null
        }
      }
      else -> {
        parentObjectMapper.parseField(instance, field, parser)
      }
    }
  }

  override fun serialize(instance: HelpDeskWebForm, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (instance.subreasonValue != null) {
      jsonGenerator.writeStringField("subreasonValue", instance.subreasonValue!!)
    }
    if (instance.subreasonId != null) {
      jsonGenerator.writeNumberField("subreasonId", instance.subreasonId!!)
    }
    // false keeps the parent mapper from opening an object of its own.
    parentObjectMapper.serialize(instance, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
