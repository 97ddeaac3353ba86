/*
 * Converts a header button between JSON and RestHeaderButton in LoganSquare's streaming mapper
 * form, covering both its own fields and those it inherits from RootObject. parseField handles
 * action and attributes itself and passes every other key to the RootObject mapper. serialize
 * writes its own two fields, then lets that mapper add the inherited ones inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestHeaderButton$$JsonObjectMapper` : JsonMapper<RestHeaderButton>() {
  override fun parse(jp: JsonParser): RestHeaderButton? {
    val instance = RestHeaderButton()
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

  override fun parseField(
    instance: RestHeaderButton,
    fieldName: String?,
    jp: JsonParser
  ) {
    if ("action" == fieldName) {
      instance.action = actionMapper.parse(jp)
    } else if ("attributes" == fieldName) {
      instance.attributes = headerButtonAttributesMapper.parse(jp)
    } else {
      // Unrecognised keys go to the parent mapper, so inherited fields are filled on this same
      // instance.
      parentObjectMapper.parseField(instance, fieldName, jp)
    }
  }

  override fun serialize(
    `object`: RestHeaderButton,
    jgen: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jgen.writeStartObject()
    }
    if (`object`.action != null) {
      jgen.writeFieldName("action")
      actionMapper.serialize(`object`.action!!, jgen, true)
    }
    if (`object`.attributes != null) {
      jgen.writeFieldName("attributes")
      headerButtonAttributesMapper.serialize(`object`.attributes!!, jgen, true)
    }
    // Passing false keeps the parent from opening or closing another object, so its fields land
    // after action and attributes in the one object.
    parentObjectMapper.serialize(`object`, jgen, false)
    if (writeStartAndEnd) {
      jgen.writeEndObject()
    }
  }

  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor(
      RootObject::class.java
    )

    private val actionMapper = LoganSquare.mapperFor(
      RestAction::class.java
    )

    private val headerButtonAttributesMapper = LoganSquare.mapperFor(
      RestHeaderButtonAttributes::class.java
    )
  }
}
