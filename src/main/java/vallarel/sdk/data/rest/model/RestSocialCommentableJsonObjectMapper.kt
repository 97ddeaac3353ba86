/*
 * Streams a JSON object into a RestSocialCommentable and writes one back, using a Jackson parser
 * and generator. parse walks the object's fields and hands each one to parseField. parseField
 * fills comments_count and section and forwards every other key to the BaseObject mapper, so
 * inherited fields are filled too. serialize writes these two fields and then lets the same parent
 * mapper add its fields inside the same braces.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestSocialCommentable$$JsonObjectMapper` : JsonMapper<RestSocialCommentable>() {
  override fun parse(jsonParser: JsonParser): RestSocialCommentable? {
    val instance = RestSocialCommentable()
    // A parser that has not been advanced has no current token, so it steps once before checking
    // for the object start.
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    // Input that is not an object, such as a JSON null or an array, is skipped whole and yields
    // null.
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      // Discards any nested object or array that parseField left unread, so the next nextToken
      // lands on a field name. It does nothing on scalar tokens.
      jsonParser.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: RestSocialCommentable?, fieldName: String?, jsonParser: JsonParser) {
    if ("comments_count" == fieldName) {
        // An explicit JSON null keeps the count null. Any other token is read with intValue, which
        // throws for a non-numeric value.
        instance!!.commentsCount = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.intValue else null
    } else if ("section" == fieldName) {
      instance!!.section = jsonParser.getValueAsString(null)
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  override fun serialize(
    `object`: RestSocialCommentable,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (`object`.commentsCount != null) {
      jsonGenerator.writeNumberField("comments_count", `object`.commentsCount!!)
    }
    if (`object`.section != null) {
      jsonGenerator.writeStringField("section", `object`.section)
    }
    // Passes false because this method, or its caller, already owns the enclosing braces.
    parentObjectMapper.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  companion object {
      /**
       * Looked up once and shared by all instances, so inherited keys are handled by BaseObject's
       * mapping.
       */
      private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
  }
}
