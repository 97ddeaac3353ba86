/*
 * Reads and writes ImageUploadPreview as JSON under the keys "id", "filename" and "url", passing
 * other keys and the BaseObject fields to the parent mapper. Parsing starts from a default
 * instance, so absent keys keep id -1 and null strings.
 */
package vallarel.sdk.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ImageUploadPreview$$JsonObjectMapper` : JsonMapper<ImageUploadPreview?>() {
  override fun parse(jp: JsonParser): ImageUploadPreview? {
    val instance = ImageUploadPreview()
    if (jp.currentToken == null) {
      jp.nextToken()
    }
    // A value that is not an object is skipped whole and gives null.
    if (jp.currentToken != JsonToken.START_OBJECT) {
      jp.skipChildren()
      return null
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jp.currentName
      jp.nextToken()
      parseField(instance, fieldName, jp)
      // Skips any nested value left unread, so an unknown object or array key does not derail the
      // loop.
      jp.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: ImageUploadPreview?, fieldName: String?, jp: JsonParser) {
    if ("filename".equals(fieldName)) {
      instance!!.filename = jp.getValueAsString(null)
    } else if ("id".equals(fieldName)) {
      // getValueAsLong returns 0 for values it cannot convert, so "id": "abc" becomes 0, not the
      // default -1.
      instance!!.id = jp.getValueAsLong()
    } else if ("url".equals(fieldName)) {
      instance!!.url = jp.getValueAsString(null)
    } else {
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jp)
    }
  }

  override fun serialize(
    `object`: ImageUploadPreview?,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (`object`!!.filename != null) {
      jsonGenerator.writeStringField("filename", `object`.filename)
    }
    // id is always written, even the default -1, while a null filename or url is left out.
    jsonGenerator.writeNumberField("id", `object`.id)
    if (`object`!!.url != null) {
      jsonGenerator.writeStringField("url", `object`.url)
    }
    // Parent fields go into this same object because writeStartAndEnd is false.
    PARENT_OBJECT_MAPPER.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  companion object {
    private val PARENT_OBJECT_MAPPER =
      LoganSquare.mapperFor(BaseObject::class.java!!) as JsonMapper<BaseObject?>
  }
}
