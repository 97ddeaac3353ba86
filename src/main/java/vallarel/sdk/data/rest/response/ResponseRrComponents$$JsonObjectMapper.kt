/*
 * Maps ResponseRrComponents to and from JSON. The form key is parsed and written through the
 * RrComponentsForm mapper, and every other key goes through the Response mapper. parse loops over
 * the object's keys and calls parseField for each one. serialize writes form as a nested object,
 * then adds inherited fields inside the same braces.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `ResponseRrComponents$$JsonObjectMapper` : JsonMapper<ResponseRrComponents>() {
  private val `parentObjectMapper`: JsonMapper<Response> =
      LoganSquare.mapperFor(Response::class.java)

  /**
   * The nested form mapper. Its serialize is called with true, so the form gets its own braces
   * under the form key.
   */
  private val `vallarel_sdk_data_rest_response_RrComponentsForm__JsonObjectMapper`:
      JsonMapper<RrComponentsForm> = LoganSquare.mapperFor(RrComponentsForm::class.java)

  @Throws(IOException::class)
  override fun parse(jsonParser: JsonParser): ResponseRrComponents? {
    val instance = ResponseRrComponents()
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken()
    }
    if (jsonParser.currentToken() !== JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      // Discards any nested value the field handler left unread, so the next pass starts on a key.
      jsonParser.skipChildren()
    }
    return instance
  }

  @Throws(IOException::class)
  override fun parseField(
    instance: ResponseRrComponents,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    if ("form" == fieldName) {
      // A form value that is not an object parses to null and keeps the empty default form.
      instance.form = `vallarel_sdk_data_rest_response_RrComponentsForm__JsonObjectMapper`.
          parse(jsonParser) ?: instance.form
    } else {
      `parentObjectMapper`.parseField(instance, fieldName, jsonParser)
    }
  }

  @Throws(IOException::class)
  override fun serialize(
    `object`: ResponseRrComponents,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    // Always true for the non-null form, so form is always written.
    if (`object`.form != null) {
      jsonGenerator.writeFieldName("form")
      `vallarel_sdk_data_rest_response_RrComponentsForm__JsonObjectMapper`.
          serialize(`object`.form, jsonGenerator, true)
    }
    // Inherited Response fields come after form and are written without braces into the same
    // object.
    `parentObjectMapper`.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
