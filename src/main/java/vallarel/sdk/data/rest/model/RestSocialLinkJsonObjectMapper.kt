/*
 * Reads a JSON object into a RestSocialLink and writes one back through Jackson's streaming API.
 * parse moves token by token through the object and passes each field name and value to
 * parseField. parseField sets icon_url, platform, title and url, and sends any other key to the
 * RootObject mapper. serialize writes only the non-null fields, then appends the parent's fields
 * inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestSocialLink$$JsonObjectMapper` : JsonMapper<RestSocialLink>() {
  override fun parse(jsonParser: JsonParser): RestSocialLink? {
    val instance = RestSocialLink()
    // It starts from a fresh parser by stepping onto the first token.
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    // Any value other than an object start, for example null, is skipped and gives null instead of
    // an empty instance.
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    // Each pass reads a field name, moves to its value and dispatches it. The loop stops at this
    // object's END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      // Skips over a nested structure the field handler left unconsumed, so the loop stays aligned
      // on field names.
      jsonParser.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: RestSocialLink?, fieldName: String?, jsonParser: JsonParser) {
    if ("icon_url" == fieldName) {
      // getValueAsString(null) returns null for a JSON null or a non-scalar value, so those leave
      // the field null.
      instance!!.iconUrl = jsonParser.getValueAsString(null)
    } else if ("platform" == fieldName) {
      instance!!.platform = jsonParser.getValueAsString(null)
    } else if ("title" == fieldName) {
      instance!!.title = jsonParser.getValueAsString(null)
    } else if ("url" == fieldName) {
      instance!!.url = jsonParser.getValueAsString(null)
    } else {
      // Unknown keys go to the RootObject mapper, which fills inherited fields or ignores the key.
      parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  override fun serialize(
    `object`: RestSocialLink,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    // A null property omits the key, and it does not write a JSON null.
    if (`object`.iconUrl != null) {
      jsonGenerator.writeStringField("icon_url", `object`.iconUrl)
    }
    if (`object`.platform != null) {
      jsonGenerator.writeStringField("platform", `object`.platform)
    }
    if (`object`.title != null) {
      jsonGenerator.writeStringField("title", `object`.title)
    }
    if (`object`.url != null) {
      jsonGenerator.writeStringField("url", `object`.url)
    }
    // False stops the parent from opening a second object inside this one.
    parentObjectMapper.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  companion object {
      /**
       * Shared once per class for the inherited fields.
       */
      private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
  }
}
