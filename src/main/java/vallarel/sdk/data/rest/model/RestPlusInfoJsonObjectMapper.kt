/*
 * Reads and writes RestPlusInfo as JSON with the Jackson streaming API. The nested icon object is
 * handed to the RestIcon mapper taken from LoganSquare. parse walks the object's fields and passes
 * each value to parseField, which sets only title, text and icon and ignores any other name.
 * serialize writes only the fields that are non-null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.components.RestIcon

class `RestPlusInfo$$JsonObjectMapper` : JsonMapper<RestPlusInfo>() {
  private val vallarelSdkDataRestModelComponentsRestIconJsonObjectMapper =
      LoganSquare.mapperFor<RestIcon>(RestIcon::class.java)

  @Throws(IOException::class)
  override fun parse(jsonParser: JsonParser): RestPlusInfo? {
    var instance = RestPlusInfo()
    // A fresh parser has no current token yet, so it is advanced once before the object check.
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    // For a value that is not an object, such as an array or null, skipChildren moves past any
    // contents and the result is null instead of an empty instance.
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      // After parseField, this skips any object or array value it did not consume, such as an
      // unknown field holding an object. That way the next nextToken lands on the following field
      // name.
      jsonParser.skipChildren()
    }
    return instance
  }

  @Throws(IOException::class)
  override fun parseField(
    `object`: RestPlusInfo,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    if ("icon" == fieldName) {
      `object`.icon = vallarelSdkDataRestModelComponentsRestIconJsonObjectMapper.parse(jsonParser)
    }
    else if ("text" == fieldName) {
      // getValueAsString returns null for a JSON null, object or array, and the text form for
      // numbers or booleans, so "text": 5 becomes "5".
      `object`.text = jsonParser.getValueAsString(null)
    }
    else if ("title" == fieldName) {
      `object`.title = jsonParser.getValueAsString(null)
    }
  }

  @Throws(IOException::class)
  override fun serialize(
    `object`: RestPlusInfo,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    // With writeStartAndEnd false, only the fields are written, so a caller can put them inside an
    // object it already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (`object`.icon != null) {
      jsonGenerator.writeFieldName("icon")
      vallarelSdkDataRestModelComponentsRestIconJsonObjectMapper.serialize(`object`.icon,
          jsonGenerator, true)
    }
    if (`object`.text != null) {
      jsonGenerator.writeStringField("text", `object`.text)
    }
    if (`object`.title != null) {
      jsonGenerator.writeStringField("title", `object`.title)
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
