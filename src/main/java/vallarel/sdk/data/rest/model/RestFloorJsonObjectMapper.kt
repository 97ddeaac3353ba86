/*
 * Maps RestFloor to and from JSON. name and value are handled here, and every other key, plus the
 * writing of inherited fields, is passed to the mapper for BaseObject.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestFloor$$JsonObjectMapper` : JsonMapper<RestFloor>() {

  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
  }

  override fun parse(jsonParser: JsonParser): RestFloor? {
    val instance = RestFloor()
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      jsonParser.skipChildren()
    }
    return instance
  }

  /**
   * getValueAsString(null) turns a JSON null into null, replacing the "" the field starts with. A
   * key that is absent leaves the "" in place.
   */
  override fun parseField(instance: RestFloor, fieldName: String?, jsonParser: JsonParser) {
    if ("name" == fieldName) {
      instance.name = jsonParser.getValueAsString(null)
    } else if ("value" == fieldName) {
      instance.value = jsonParser.getValueAsString(null)
    } else {
      // Any other key goes to the BaseObject mapper, so inherited fields are filled on this same
      // instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  /**
   * An instance parsed without name still holds "", so it is written back as "name":"" rather than
   * being left out.
   */
  override fun serialize(instance: RestFloor, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (instance.name != null) {
      jsonGenerator.writeStringField("name", instance.name)
    }
    if (instance.value != null) {
      jsonGenerator.writeStringField("value", instance.value)
    }

    // Passing false makes the parent add its fields inside this object instead of opening a nested
    // one. This call therefore has to come before writeEndObject.
    parentObjectMapper.serialize(instance, jsonGenerator, false)

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

}
