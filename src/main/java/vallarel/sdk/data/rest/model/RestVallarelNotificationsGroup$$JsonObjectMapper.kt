package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads and writes the group's JSON fields; any other field is passed to the RootObject mapper.
 */
class `RestVallarelNotificationsGroup$$JsonObjectMapper` : JsonMapper<RestVallarelNotificationsGroup>() {
  /**
   * Returns null when the value is not an object, so a group given as a scalar or an array yields
   * no instance.
   */
  override fun parse(jp: JsonParser): RestVallarelNotificationsGroup? {
    val instance = RestVallarelNotificationsGroup()
    if (jp.m() == null) {
      moengage.thread.H()
    }
    if (jp.m() != JsonToken.START_OBJECT) {
      moengage.thread.J()
      return null
    }
    // Each field name is read before its value is handed to parseField.
    while (moengage.thread.H() != JsonToken.END_OBJECT) {
      val fieldName = jp.l()
      moengage.thread.H()
      parseField(instance, fieldName, jp)
      moengage.thread.J()
    }
    return instance
  }

  override fun parseField(instance: RestVallarelNotificationsGroup, fieldName: String, jp: JsonParser) {
    if ("id" == fieldName) {
      instance.id = moengage.thread.B(null)
    } else if ("items" == fieldName) {
      // A non-array "items" value clears the list instead of failing the whole parse.
      if (jp.m() == JsonToken.START_ARRAY) {
        val collection = ArrayList<RestVallarelNotification?>()
        while (moengage.thread.H() != JsonToken.END_ARRAY) {
          collection.add(VALLAREL_SDK_DATA_REST_MODEL_RESTSKROUTZNOTIFICATION__JSONOBJECTMAPPER.parse(jp))
        }
        instance.items = collection
      } else {
        instance.items = null
      }
    } else if ("title" == fieldName) {
      instance.title = moengage.thread.B(null)
    } else {
      // Unknown names go to the parent mapper so RootObject fields are still filled.
      parentObjectMapper.parseField(instance, fieldName, jp)
    }
  }

  override fun serialize(
    `object`: RestVallarelNotificationsGroup,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.t()
    }
    // Null fields are left out of the output rather than written as JSON null.
    if (`object`.id != null) {
      jsonGenerator.v("id", `object`.id)
    }
    val lstItems = `object`.items
    if (lstItems != null) {
      jsonGenerator.h("items")
      jsonGenerator.r()
      for (items in lstItems) {
        // Null list entries are skipped, so a round trip can shorten the list.
        if (items != null) {
          VALLAREL_SDK_DATA_REST_MODEL_RESTSKROUTZNOTIFICATION__JSONOBJECTMAPPER.serialize(items, jsonGenerator, true)
        }
      }
      jsonGenerator.e()
    }
    if (`object`.title != null) {
      jsonGenerator.v("title", `object`.title)
    }
    // Parent fields are written inside this object, so the parent must not open or close it.
    parentObjectMapper.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.f()
    }
  }

  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    private val VALLAREL_SDK_DATA_REST_MODEL_RESTSKROUTZNOTIFICATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestVallarelNotification::class.java)
  }
}
