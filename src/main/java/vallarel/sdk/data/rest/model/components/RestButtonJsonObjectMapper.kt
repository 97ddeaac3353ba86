/*
 * Reads and writes RestButton as a JSON object through Jackson streaming. parse walks the object
 * and hands each field to parseField. parseField stores the scalar fields as strings, passes
 * action and the two icons to their own mappers, and sends every other name to the RootObject
 * mapper. serialize writes each of its own non-null fields, then lets the RootObject mapper add
 * its fields inside the same object.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestButton$$JsonObjectMapper` : JsonMapper<RestButton>() {
  companion object {
    private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
    /**
     * One RestIcon mapper serves both icon_left and icon_right.
     */
    private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER: JsonMapper<RestIcon> =
      LoganSquare.mapperFor(RestIcon::class.java)
    private val VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER: JsonMapper<RestAction> =
      LoganSquare.mapperFor(RestAction::class.java)
  }

  override fun parse(jp: JsonParser): RestButton? {
    var instance = RestButton()
      // A parser that has not started has no current token, so the first one is read here.
      if (jp.currentToken == null) {
        jp.nextToken()
      }
      // Anything but an object, such as JSON null or a string, is skipped and returns null rather
      // than an empty button.
      if (jp.currentToken != JsonToken.START_OBJECT) {
        jp.skipChildren()
        return null
      }
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        val fieldName = jp.currentName
        jp.nextToken()
        parseField(instance, fieldName, jp)
        // skipChildren moves past an object or array value that parseField did not consume, so the
        // next nextToken lands on a field name or the closing brace.
        jp.skipChildren()
      }
    return instance
  }

  override fun parseField(instance: RestButton?, fieldName: String?, jp: JsonParser) {
    // getValueAsString(null) turns numbers and booleans into text and gives null for JSON null.
    // kind, role, size, title and the indicators therefore hold strings or null.
    when (fieldName) {
      "action" -> instance!!.action = VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.parse(jp)
      "kind" -> instance!!.kind = jp.getValueAsString(null)
      "icon_left" -> instance!!.iconLeft = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.parse(jp)
      "indicator_left" -> instance!!.indicatorLeft = jp.getValueAsString(null)
      "icon_right" -> instance!!.iconRight = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.parse(jp)
      "indicator_right" -> instance!!.indicatorRight = jp.getValueAsString(null)
      "role" -> instance!!.role = jp.getValueAsString(null)
      "size" -> instance!!.size = jp.getValueAsString(null)
      "title" -> instance!!.title = jp.getValueAsString(null)
      else -> parentObjectMapper.parseField(instance, fieldName, jp)
    }
  }

  override fun serialize(callToAction: RestButton, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jgen.writeStartObject()
    }
    if (callToAction.action != null) {
      jgen.writeFieldName("action")
      VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.serialize(callToAction.action, jgen, true)
    }
    if (callToAction.kind != null) {
      jgen.writeStringField("kind", callToAction.kind)
    }
    if (callToAction.iconLeft != null) {
      jgen.writeFieldName("icon_left")
      VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.serialize(callToAction.iconLeft, jgen, true)
    }
    if (callToAction.indicatorLeft != null) {
      jgen.writeStringField("indicator_left", callToAction.indicatorLeft)
    }
    if (callToAction.iconRight != null) {
      jgen.writeFieldName("icon_right")
      VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.serialize(callToAction.iconRight, jgen, true)
    }
    if (callToAction.indicatorRight != null) {
      jgen.writeStringField("indicator_right", callToAction.indicatorRight)
    }
    if (callToAction.role != null) {
      jgen.writeStringField("role", callToAction.role)
    }
    if (callToAction.size != null) {
      jgen.writeStringField("size", callToAction.size)
    }
    if (callToAction.title != null) {
      jgen.writeStringField("title", callToAction.title)
    }
    // The false flag writes RootObject's fields inside this object rather than as a separate one.
    // The call comes before the closing brace.
    parentObjectMapper.serialize(callToAction, jgen, false)
    if (writeStartAndEnd) {
      jgen.writeEndObject()
    }
  }
}
