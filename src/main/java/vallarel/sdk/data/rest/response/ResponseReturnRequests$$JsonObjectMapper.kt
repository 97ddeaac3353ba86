/*
 * Maps ResponseReturnRequests to and from JSON. It handles the return_requests array directly and
 * passes all other keys to the Response mapper. parse loops over the object's keys and calls
 * parseField for each one. serialize writes the array element by element and then has the parent
 * mapper add inherited fields into the same braces. The helper mappers are looked up from
 * LoganSquare once per mapper instance.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.ReturnRequest

class `ResponseReturnRequests$$JsonObjectMapper` : JsonMapper<ResponseReturnRequests>() {
  /**
   * Owns the inherited Response fields, both when keys are parsed and when fields are written
   * without braces.
   */
  private val `parentObjectMapper`: JsonMapper<Response> =
      LoganSquare.mapperFor(Response::class.java)

  private val `vallarel_sdk_data_rest_model_ReturnRequest___JsonObjectMapper`:
      JsonMapper<ReturnRequest> = LoganSquare.mapperFor(ReturnRequest::class.java)

  @Throws(IOException::class)
  override fun parse(jsonParser: JsonParser): ResponseReturnRequests? {
    val instance = ResponseReturnRequests()
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken()
    }
    if (jsonParser.currentToken() !== JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    // The loop ends at the object's closing brace. Each pass reads a key and then steps onto its
    // value before dispatching.
    while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      jsonParser.skipChildren()
    }
    return instance
  }

  @Throws(IOException::class)
  override fun parseField(
    instance: ResponseReturnRequests,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    // Only return_requests is handled here. A later duplicate of the key replaces the list instead
    // of appending to it.
    if ("return_requests" == fieldName) {
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        val returnRequestsArray: MutableList<ReturnRequest> = ArrayList<ReturnRequest>()
        // For [{...},{...},{...}] the loop runs three times, and the ReturnRequest mapper consumes
        // each element up to its closing brace.
        while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
          val item = `vallarel_sdk_data_rest_model_ReturnRequest___JsonObjectMapper`.
              parse(jsonParser)
          returnRequestsArray.add(item)
        }
        instance.returnRequests = returnRequestsArray
      } else {
        // a missing or null array leaves an empty list
        instance.returnRequests = emptyList()
      }
    } else {
      `parentObjectMapper`.parseField(instance, fieldName, jsonParser)
    }
  }

  @Throws(IOException::class)
  override fun serialize(
    `object`: ResponseReturnRequests,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    val returnRequestsArray: List<ReturnRequest>? = `object`.returnRequests
    if (returnRequestsArray != null) {
      jsonGenerator.writeFieldName("return_requests")
      jsonGenerator.writeStartArray()
      for (returnRequests in returnRequestsArray) {
        if (returnRequests != null) {
          `vallarel_sdk_data_rest_model_ReturnRequest___JsonObjectMapper`.
              serialize(returnRequests, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
    // false stops the parent from opening a second object, so inherited keys follow
    // return_requests in the same braces.
    `parentObjectMapper`.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
