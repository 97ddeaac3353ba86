/*
 * Reads and writes RestSkuBreadcrumb JSON: parse steps through one object and lets parseField fill
 * name and action, while serialize writes back only the properties that are non-null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestSkuBreadcrumb$$JsonObjectMapper` : JsonMapper<RestSkuBreadcrumb>() {
  override fun parse(jp: JsonParser): RestSkuBreadcrumb? {
    val instance = RestSkuBreadcrumb()
    if (jp.getCurrentToken() == null) {
      jp.nextToken()
    }
    // Any value other than an object, JSON null included, gives null after skipChildren has passed
    // over it.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren()
      return null
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jp.getCurrentName()
      jp.nextToken()
      parseField(instance, fieldName, jp)
      jp.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: RestSkuBreadcrumb, fieldName: String, jp: JsonParser) {
    // Keys other than action and name fall through without effect, and the skipChildren call in
    // parse then passes over their values.
    if ("action" == fieldName) {
      instance.action = VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.parse(jp)
    } else if ("name" == fieldName) {
      // getValueAsString(null) keeps scalar text such as numbers as strings and yields null for
      // JSON null or a nested value.
      instance.name = jp.getValueAsString(null)
    }
  }

  override fun serialize(`object`: RestSkuBreadcrumb, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (`object`.action != null) {
      jsonGenerator.writeFieldName("action")
      VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.serialize(`object`.action, jsonGenerator, true)
    }
    if (`object`.name != null) {
      jsonGenerator.writeStringField("name", `object`.name)
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  companion object {
    private val VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestAction::class.java)
  }
}
