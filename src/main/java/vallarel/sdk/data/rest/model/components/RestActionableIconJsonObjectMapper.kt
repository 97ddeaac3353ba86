/*
 * Reads and writes RestActionableIcon as a JSON object through Jackson streaming, passing the
 * nested icon and action values to the mappers LoganSquare holds for RestIcon and RestAction.
 * parse runs the token loop and hands each field to parseField. serialize writes only the non-null
 * fields.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestActionableIcon$$JsonObjectMapper` : JsonMapper<RestActionableIcon>() {
  companion object {
    private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER: JsonMapper<RestIcon> =
      LoganSquare.mapperFor(RestIcon::class.java)
    private val VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER: JsonMapper<RestAction> =
      LoganSquare.mapperFor(RestAction::class.java)
  }

  override fun parse(jp: JsonParser): RestActionableIcon? {
    var instance = RestActionableIcon()
    // A parser that has not started has no current token, so the first token is read before
    // checking for the opening brace.
    if (jp.currentToken == null) {
      jp.nextToken()
    }
    // Any non-object value, JSON null included, is skipped whole and yields null rather than an
    // empty instance.
    if (jp.currentToken != JsonToken.START_OBJECT) {
      jp.skipChildren()
      return null
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jp.currentName
      jp.nextToken()
      parseField(instance, fieldName, jp)
      // skipChildren steps over any object or array value that parseField left unconsumed, such as
      // an unknown field's, so the next read is a field name or the closing brace.
      jp.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: RestActionableIcon?, fieldName: String?, jp: JsonParser) {
    // Field names other than action and icon are ignored.
    when (fieldName) {
      "action" -> instance!!.action = VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.parse(jp)
      "icon" -> instance!!.icon = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.parse(jp)
    }
  }

  override fun serialize(
    actionableicon: RestActionableIcon,
    jgen: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jgen.writeStartObject()
    }
    if (actionableicon.action != null) {
      jgen.writeFieldName("action")
      VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.serialize(actionableicon.action, jgen, true)
    }
    if (actionableicon.icon != null) {
      jgen.writeFieldName("icon")
      VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.serialize(actionableicon.icon, jgen, true)
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject()
    }
  }
}
