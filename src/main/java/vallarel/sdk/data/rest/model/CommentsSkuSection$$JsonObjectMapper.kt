/*
 * Reads and writes CommentsSkuSection JSON with Jackson streaming. parse walks the object's fields
 * and passes each one to parseField, which fills title, show_more, show_more_label and the items
 * array; the array's elements go through the RootObject mapper. Any other key is also handled by
 * the RootObject mapper, as are the inherited fields when writing. Both companion mappers resolve
 * to that same mapper type.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `CommentsSkuSection$$JsonObjectMapper` : JsonMapper<CommentsSkuSection>() {

  override fun parse(parser: JsonParser): CommentsSkuSection? {
    // The no-argument constructor applies the defaults, so keys absent from the JSON leave title
    // as "", items empty and showMore false.
    val instance = CommentsSkuSection()
    if (parser.getCurrentToken() == null) parser.nextToken()

    if (parser.getCurrentToken() !== JsonToken.START_OBJECT) {
      parser.skipChildren()
      return null
    }

    while (parser.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName = parser.getCurrentName()
      parser.nextToken()
      parseField(instance, fieldName, parser)
      // skipChildren jumps past any object or array that parseField left unread. After the items
      // loop the parser already sits on END_ARRAY, so nothing is skipped.
      parser.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: CommentsSkuSection?, fieldName: String, parser: JsonParser) {
    when {
        "items" == fieldName -> {
          // Any non-array value, JSON null included, sets items to null instead of keeping the
          // empty default. For example, "items": [{...},{...}] yields a two-element list.
          if (parser.getCurrentToken() === JsonToken.START_ARRAY) {
            val collection = ArrayList<RootObject>()
            while (parser.nextToken() !== JsonToken.END_ARRAY) {
              val mappedObject = rootObjectMapper.parse(parser)
              collection.add(mappedObject)
            }
            instance!!.items = collection
          } else {
            instance!!.items = null
          }
        }

        "show_more" == fieldName -> {
          instance!!.showMore = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsBoolean() else null
        }

        "show_more_label" == fieldName -> {
          instance!!.showMoreLabel = parser.getValueAsString(null)
        }

        "title" == fieldName -> {
          instance!!.title = parser.getValueAsString(null)
        }

        else -> {
          parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }
  }

  override fun serialize(requestObject: CommentsSkuSection, generator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      generator.writeStartObject()
    }

    val items = requestObject.items
    if (items != null) {
      generator.writeFieldName("items")
      generator.writeStartArray()
      for (item in items) {
        // Null elements are skipped instead of being written as JSON null, so the written array
        // can be shorter than the list.
        if (item != null) {
          rootObjectMapper.serialize(item, generator, true)
        }
      }
      generator.writeEndArray()
    }

    if (requestObject.showMore != null) {
      generator.writeBooleanField("show_more", requestObject.showMore!!)
    }

    if (requestObject.showMoreLabel != null) {
      generator.writeStringField("show_more_label", requestObject.showMoreLabel)
    }

    if (requestObject.title != null) {
      generator.writeStringField("title", requestObject.title)
    }

    parentObjectMapper.serialize(requestObject, generator, false)

    if (writeStartAndEnd) {
      generator.writeEndObject()
    }
  }

  companion object {

    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)

    private val rootObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
  }
}
