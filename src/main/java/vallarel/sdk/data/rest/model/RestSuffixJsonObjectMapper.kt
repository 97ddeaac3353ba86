/*
 * Reads and writes RestSuffix as JSON. It handles text and action itself and passes every other
 * field name to the RootObject mapper, so fields declared on the parent class are read and written
 * too. serialize writes action, then text, then the parent's fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestSuffix$$JsonObjectMapper` : JsonMapper<RestSuffix>() {

  override fun parse(jp: JsonParser): RestSuffix? {
    val instance = RestSuffix()
    if (jp.currentToken == null) {
      jp.nextToken()
    }
    if (jp.currentToken != JsonToken.START_OBJECT) {
      jp.skipChildren()
      return null
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jp.currentName
      jp.nextToken()
      parseField(instance, fieldName, jp)
      jp.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: RestSuffix, fieldName: String?, jp: JsonParser) {
    if ("action" == fieldName) { // field "action"
      instance.action = actionMapper.parse(jp)
    } else if ("text" == fieldName) { // field "text"
      // Reads a string value; JSON null, an object or an array gives null for text.
      instance.text = jp.getValueAsString(null)
    } else { // others
      parentObjectMapper.parseField(instance, fieldName, jp)
    }
  }

  override fun serialize(instance: RestSuffix, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jgen.writeStartObject()
    }
    instance.action?.let {
      jgen.writeFieldName("action")
      actionMapper.serialize(it, jgen, true)
    }

    instance.text?.let {
      jgen.writeStringField("text", it)
    }

    // False keeps the parent mapper from opening or closing its own object, so its fields land
    // inside this one before it is closed below.
    parentObjectMapper.serialize(instance, jgen, false)
    if (writeStartAndEnd) {
      jgen.writeEndObject()
    }
  }

  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)

    private val actionMapper = LoganSquare.mapperFor(RestAction::class.java)
  }
}
