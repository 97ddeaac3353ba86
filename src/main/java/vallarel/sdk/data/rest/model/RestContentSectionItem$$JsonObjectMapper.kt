/*
 * Reads and writes RestContentSectionItem as JSON through LoganSquare's streaming mapper. parse
 * requires an opening object and sends each key and its value to parseField. parseField sets
 * action and attributes through their own nested mappers, reads type as a string and forwards
 * every other key to the RootObject mapper. serialize writes the non-null properties, then the
 * RootObject fields, inside the same braces.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RestContentSectionItem$$JsonObjectMapper` : JsonMapper<RestContentSectionItem>() {

  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    private val VALLAREL_SDK_DATA_REST_MODEL_RESTCONTENTSECTIONITEMATTRIBUTES__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestContentSectionItemAttributes::class.java)
    private val VALLAREL_SDK_DATA_REST_MODEL_RESTROUTEACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestRouteAction::class.java)
  }

  @Throws(IOException::class)
  override fun parse(jsonParser: JsonParser): RestContentSectionItem? {
    val instance = RestContentSectionItem()
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken()
    }
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    // skipChildren after each field moves past any nested object or array left unread, which keeps
    // the loop aligned on the next key.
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
      instance: RestContentSectionItem?,
      fieldName: String?,
      jsonParser: JsonParser
  ) {
    if ("action" == fieldName) {
      instance!!.action = VALLAREL_SDK_DATA_REST_MODEL_RESTROUTEACTION__JSONOBJECTMAPPER.parse(jsonParser)
    } else if ("attributes" == fieldName) {
      instance!!.attributes = VALLAREL_SDK_DATA_REST_MODEL_RESTCONTENTSECTIONITEMATTRIBUTES__JSONOBJECTMAPPER.parse(jsonParser)
    } else if ("type" == fieldName) {
      // getValueAsString returns the given default, null, for a JSON null, so a "type": null entry
      // leaves type null.
      instance!!.type = jsonParser.getValueAsString(null)
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  @Throws(IOException::class)
  override fun serialize(
      `object`: RestContentSectionItem?,
      jsonGenerator: JsonGenerator,
      writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    // A null object throws at this !!, and null properties are left out of the output.
    if (`object`!!.action != null) {
      jsonGenerator.writeFieldName("action")
      VALLAREL_SDK_DATA_REST_MODEL_RESTROUTEACTION__JSONOBJECTMAPPER.serialize(`object`.action, jsonGenerator, true)
    }
    if (`object`.attributes != null) {
      jsonGenerator.writeFieldName("attributes")
      VALLAREL_SDK_DATA_REST_MODEL_RESTCONTENTSECTIONITEMATTRIBUTES__JSONOBJECTMAPPER.serialize(`object`.attributes, jsonGenerator, true)
    }
    if (`object`.type != null) {
      jsonGenerator.writeStringField("type", `object`.type)
    }
    // Passing false stops the RootObject mapper from opening or closing braces of its own, so its
    // fields join this object.
    parentObjectMapper.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
