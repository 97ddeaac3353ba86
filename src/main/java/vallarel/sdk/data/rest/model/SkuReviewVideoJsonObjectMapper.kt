/*
 * Streams a SkuReviewVideo to and from JSON. parse walks one object's fields through parseField.
 * Keys it does not know go to the RootObject mapper. serialize writes only the non-null properties
 * and then lets the parent add its fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SkuReviewVideo$$JsonObjectMapper` : JsonMapper<SkuReviewVideo>() {
  private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)

  override fun parse(jsonParser: JsonParser): SkuReviewVideo? {
    val instance = SkuReviewVideo()
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    // A value that is not an object, such as null, is skipped and gives null. An array of videos
    // then holds that null element.
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      // This skips any nested object or array that parseField did not read, so the next pass
      // starts at a field name.
      jsonParser.skipChildren()
    }
    return instance
  }

  override fun parseField(
    instance: SkuReviewVideo,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    // For enabled and id, an explicit JSON null gives null. Any other token is read as a boolean
    // or a long, while strings are read with getValueAsString and so give null when the value is
    // not a string.
    when (fieldName) {
      "enabled" -> instance.enabled = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.booleanValue  else null
      "id" -> instance.id = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.longValue  else null
      "thumbnail_url" -> instance.thumbnailUrl = jsonParser.getValueAsString(null)
      "video_uid" -> instance.videoUid = jsonParser.getValueAsString(null)
      else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  override fun serialize(
    `object`: SkuReviewVideo,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    // Missing values are left out rather than written as null. A video with only id 7 set gives
    // {"id":7} plus the parent's fields.
    if (`object`.enabled != null) {
      jsonGenerator.writeBooleanField("enabled", `object`.enabled!!)
    }
    if (`object`.id != null) {
      jsonGenerator.writeNumberField("id", `object`.id!!)
    }
    if (`object`.thumbnailUrl != null) {
      jsonGenerator.writeStringField("thumbnail_url", `object`.thumbnailUrl)
    }
    if (`object`.videoUid != null) {
      jsonGenerator.writeStringField("video_uid", `object`.videoUid)
    }
    // Passing false keeps the RootObject fields inside this object rather than in a new one.
    parentObjectMapper.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
