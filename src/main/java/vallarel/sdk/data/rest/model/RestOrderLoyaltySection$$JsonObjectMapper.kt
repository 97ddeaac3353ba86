/*
 * Reads and writes the JSON form of a RestOrderLoyaltySection with Jackson's streaming parser and
 * generator under LoganSquare. parse walks one JSON object and hands each field to parseField,
 * which fills text, image_url and action, and ignores any other name. The nested action goes
 * through the RestAction mapper held in the companion. serialize writes only the non-null fields
 * and wraps them in braces only when writeStartAndEnd is true.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestOrderLoyaltySection$$JsonObjectMapper` : JsonMapper<RestOrderLoyaltySection>() {

  public override fun parse(jsonParser: JsonParser): RestOrderLoyaltySection? {
    val instance = RestOrderLoyaltySection()
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken()
    }
    // A value that is not an object, such as a JSON null, is skipped whole and yields null rather
    // than an empty section.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.getCurrentName()
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      // Skipping here moves past any nested object or array that parseField left unread, such as
      // an ignored field, so the next loop step lands on a field name or the closing brace.
      jsonParser.skipChildren()
    }
    return instance
  }

  public override fun parseField(
    instance: RestOrderLoyaltySection?,
    fieldName: String,
    jsonParser: JsonParser
  ) {
    if("action" == fieldName) {
      instance!!.action = ACTION__JSONOBJECTMAPPER.parse(jsonParser)
    } else if("image_url" == fieldName) {
      instance!!.imageUrl = jsonParser.getValueAsString(null)
    } else if("text" == fieldName) {
      instance!!.text = jsonParser.getValueAsString(null)
    }
  }

  public override fun serialize(
    `object`: RestOrderLoyaltySection?,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (`object`!!.action != null) {
      jsonGenerator.writeFieldName("action")
      ACTION__JSONOBJECTMAPPER.serialize(`object`.action, jsonGenerator, true)
    }
    if (`object`.imageUrl != null) {
      jsonGenerator.writeStringField("image_url", `object`.imageUrl)
    }
    if (`object`.text != null) {
      jsonGenerator.writeStringField("text", `object`.text)
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  companion object {
    private val ACTION__JSONOBJECTMAPPER: JsonMapper<RestAction> = LoganSquare.mapperFor(RestAction::class.java)
  }
}
