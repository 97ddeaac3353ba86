/*
 * Reads and writes RestActionableIconWithDimensions as a JSON object with Jackson streaming. parse
 * walks the object's fields and passes each one to parseField. parseField fills action and
 * icon_with_dimensions through the RestAction and RestIconWithDimensions mappers and sends every
 * other name to the RootObject mapper. serialize writes the two own fields when they are non-null,
 * then lets the RootObject mapper append its fields to the same object.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestActionableIconWithDimensions$$JsonObjectMapper` : JsonMapper<RestActionableIconWithDimensions>() {
  companion object {
    /**
     * The RootObject mapper handles inherited fields in both directions, so those fields are read
     * and written without being listed here.
     */
    private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
    private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICONWITHDIMENSIONS__JSONOBJECTMAPPER: JsonMapper<RestIconWithDimensions> =
      LoganSquare.mapperFor(RestIconWithDimensions::class.java)
    private val VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER: JsonMapper<RestAction> =
      LoganSquare.mapperFor(RestAction::class.java)
  }

  override fun parse(jp: JsonParser): RestActionableIconWithDimensions? {
    var instance = RestActionableIconWithDimensions()
    if (jp.currentToken == null) {
      jp.nextToken()
    }
    // A non-object value, JSON null included, is skipped and yields null.
    if (jp.currentToken != JsonToken.START_OBJECT) {
      jp.skipChildren()
      return null
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jp.currentName
      jp.nextToken()
      parseField(instance, fieldName, jp)
      // skipChildren steps over any object or array value left unconsumed, so the next read lands
      // on a field name or the closing brace.
      jp.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: RestActionableIconWithDimensions?, fieldName: String?, jp: JsonParser) {
    when (fieldName) {
      "action" -> instance!!.action = VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.parse(jp)
      "icon_with_dimensions" -> instance!!.iconWithDimensions =
        VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICONWITHDIMENSIONS__JSONOBJECTMAPPER.parse(jp)
      else -> parentObjectMapper.parseField(instance, fieldName, jp)
    }
  }

  override fun serialize(
    actionableiconwithdimensions: RestActionableIconWithDimensions,
    jgen: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jgen.writeStartObject()
    }
    if (actionableiconwithdimensions.action != null) {
      jgen.writeFieldName("action")
      VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.serialize(actionableiconwithdimensions.action, jgen, true)
    }
    if (actionableiconwithdimensions.iconWithDimensions != null) {
      jgen.writeFieldName("icon_with_dimensions")
      VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICONWITHDIMENSIONS__JSONOBJECTMAPPER.serialize(
        actionableiconwithdimensions.iconWithDimensions, jgen, true)
    }
    // Passing false stops the parent mapper from opening or closing an object of its own, so its
    // fields join this one. The call must therefore come before the closing brace below.
    parentObjectMapper.serialize(actionableiconwithdimensions, jgen, false)
    if (writeStartAndEnd) {
      jgen.writeEndObject()
    }
  }
}
