/*
 * Reads and writes RestSubOrderPreviewHeader as JSON with the fields texts, status_icon and
 * timeline. parse walks the object and hands each value to parseField, which fills the matching
 * property and ignores other names. The two list fields are read element by element through the
 * item mappers held in the companion object. serialize writes the same names back in the order
 * texts, status_icon, timeline.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestIcon

class `RestSubOrderPreviewHeader$$JsonObjectMapper` : JsonMapper<RestSubOrderPreviewHeader>() {

  override fun parse(jp: JsonParser): RestSubOrderPreviewHeader? {
    val instance = RestSubOrderPreviewHeader()
    if (jp.currentToken == null) {
      jp.nextToken()
    }
    // Any value other than an object, including JSON null, yields null instead of an empty header.
    if (jp.currentToken != JsonToken.START_OBJECT) {
      jp.skipChildren()
      return null
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jp.currentName
      jp.nextToken()
      parseField(instance, fieldName, jp)
      // Skips an unread nested value, such as an unknown field holding an object or array, so the
      // loop resumes at the next field name.
      jp.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: RestSubOrderPreviewHeader, fieldName: String?, jp: JsonParser) {
    if ("texts" == fieldName) { // field "texts"
      // A JSON null or any non-array value sets texts to null; an empty array gives an empty list,
      // not null.
      if (jp.currentToken == JsonToken.START_ARRAY) {
        val collection = arrayListOf<RestSubOrderPreviewHeaderItem?>()
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          // A null element in the array is kept as a null entry, since the item mapper returns
          // null for anything that is not an object.
          collection.add(headerItemMapper.parse(jp))
        }

        instance.texts = collection
      } else {
        instance.texts = null
      }
    } else if ("status_icon" == fieldName) { // field "status_icon"
      instance.statusIcon = iconMapper.parse(jp)
    } else if ("timeline" == fieldName) { // field "timeline"
      if (jp.currentToken == JsonToken.START_ARRAY) {
        val collection = arrayListOf<RestSuborderPreviewTimelineItem?>()
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          collection.add(timelineItemMapper.parse(jp))
        }

        instance.timeline = collection
      } else {
        instance.timeline = null
      }
    }
  }

  override fun serialize(instance: RestSubOrderPreviewHeader, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jgen.writeStartObject()
    }
    instance.texts?.let {
      jgen.writeFieldName("texts")
      jgen.writeStartArray()
      it.forEach { value ->
        if (value != null) {
          headerItemMapper.serialize(value, jgen, true)
        }
      }
      jgen.writeEndArray()
    }

    instance.statusIcon?.let {
      jgen.writeFieldName("status_icon")
      iconMapper.serialize(it, jgen, true)
    }

    instance.timeline?.let {
      jgen.writeFieldName("timeline")
      jgen.writeStartArray()
      it.forEach { value ->
        if (value != null) {
          timelineItemMapper.serialize(value, jgen, true)
        }
      }
      jgen.writeEndArray()
    }

    if (writeStartAndEnd) {
      jgen.writeEndObject()
    }
  }

  companion object {

    private val timelineItemMapper =
      LoganSquare.mapperFor(RestSuborderPreviewTimelineItem::class.java)
    private val iconMapper =
      LoganSquare.mapperFor(RestIcon::class.java)

    private val headerItemMapper =
      LoganSquare.mapperFor(RestSubOrderPreviewHeaderItem::class.java)
  }
}
