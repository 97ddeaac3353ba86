/*
 * Maps RestVallarelNotificationsGroup to and from JSON. parse walks a single object, and
 * parseField reads id and title as strings, builds items element by element with the notification
 * mapper, and forwards other keys to the RootObject mapper. serialize mirrors this and appends the
 * RootObject fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestVallarelNotificationsGroup$$JsonObjectMapper` : JsonMapper<RestVallarelNotificationsGroup>() {
  override fun parse(jp: JsonParser): RestVallarelNotificationsGroup? {
    val instance = RestVallarelNotificationsGroup()
    if (jp.getCurrentToken() == null) {
      jp.nextToken()
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren()
      return null
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jp.getCurrentName()
      jp.nextToken()
      parseField(instance, fieldName, jp)
      jp.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: RestVallarelNotificationsGroup, fieldName: String, jp: JsonParser) {
    if ("id" == fieldName) {
      instance.id = jp.getValueAsString(null)
    } else if ("items" == fieldName) {
      // Only a JSON array fills items; null or any other value leaves items null, and an empty
      // array gives an empty list.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        val collection = ArrayList<RestVallarelNotification?>()
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          // Whatever the notification mapper returns, null included, is added, so the list keeps
          // one entry per array element.
          collection.add(VALLAREL_SDK_DATA_REST_MODEL_RESTSKROUTZNOTIFICATION__JSONOBJECTMAPPER.parse(jp))
        }
        instance.items = collection
      } else {
        instance.items = null
      }
    } else if ("title" == fieldName) {
      instance.title = jp.getValueAsString(null)
    } else {
      parentObjectMapper.parseField(instance, fieldName, jp)
    }
  }

  override fun serialize(
    `object`: RestVallarelNotificationsGroup,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (`object`.id != null) {
      jsonGenerator.writeStringField("id", `object`.id)
    }
    val lstItems = `object`.items
    if (lstItems != null) {
      jsonGenerator.writeFieldName("items")
      jsonGenerator.writeStartArray()
      for (items in lstItems) {
        // Null entries are dropped on output, so a list of three with one null writes an array of
        // two.
        if (items != null) {
          VALLAREL_SDK_DATA_REST_MODEL_RESTSKROUTZNOTIFICATION__JSONOBJECTMAPPER.serialize(items, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
    if (`object`.title != null) {
      jsonGenerator.writeStringField("title", `object`.title)
    }
    // With false, the RootObject mapper adds its fields to the group object that is still open.
    parentObjectMapper.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    private val VALLAREL_SDK_DATA_REST_MODEL_RESTSKROUTZNOTIFICATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestVallarelNotification::class.java)
  }
}
