/*
 * Maps RestOrderPreviewFrame to and from JSON, covering its four own fields and passing everything
 * else to the RootObject mapper, since the class extends RootObject. parse loops over the fields
 * of one object and routes each through parseField. Both color fields share one RestColor mapper,
 * and opaque_frame uses the RestOpaqueFrame mapper. serialize writes the non-null own fields
 * first, then lets the parent mapper add its fields to the same open object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestColor

class `RestOrderPreviewFrame$$JsonObjectMapper` : JsonMapper<RestOrderPreviewFrame>() {

  public override fun parse(jsonParser: JsonParser): RestOrderPreviewFrame? {
    val instance = RestOrderPreviewFrame()
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken()
    }
    // Anything other than an object, including a JSON null, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.getCurrentName()
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      // Clears any part of the field value that parseField left unread, so the loop resumes at the
      // next field name or the closing brace.
      jsonParser.skipChildren()
    }
    return instance
  }

  public override fun parseField(
    instance: RestOrderPreviewFrame?,
    fieldName: String,
    jsonParser: JsonParser
  ) {
    if("background_color" == fieldName) {
      instance!!.backgroundColor = COLOR__JSONOBJECTMAPPER.parse(jsonParser)
    } else if("border_color" == fieldName) {
      instance!!.borderColor = COLOR__JSONOBJECTMAPPER.parse(jsonParser)
    } else if("image" == fieldName) {
      instance!!.image = jsonParser.getValueAsString(null)
    } else if("opaque_frame" == fieldName) {
      instance!!.opaqueFrame = OPAQUE_FRAME__JSONOBJECTMAPPER.parse(jsonParser)
    } else {
      // Fields not declared here belong to the parent object.
      PARENTOBJECTMAPPER.parseField(instance, fieldName, jsonParser)
    }
  }

  public override fun serialize(
    `object`: RestOrderPreviewFrame?,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (`object`!!.backgroundColor != null) {
      jsonGenerator.writeFieldName("background_color")
      COLOR__JSONOBJECTMAPPER.serialize(`object`.backgroundColor, jsonGenerator, true)
    }
    if (`object`.borderColor != null) {
      jsonGenerator.writeFieldName("border_color")
      COLOR__JSONOBJECTMAPPER.serialize(`object`.borderColor, jsonGenerator, true)
    }
    if (`object`.image != null) {
      jsonGenerator.writeStringField("image", `object`.image)
    }
    if (`object`.opaqueFrame != null) {
      jsonGenerator.writeFieldName("opaque_frame")
      OPAQUE_FRAME__JSONOBJECTMAPPER.serialize(`object`.opaqueFrame, jsonGenerator, true)
    }
    // Passing false keeps the parent from opening or closing an object of its own, so its fields
    // land inside the braces written above.
    PARENTOBJECTMAPPER.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  companion object {
    private val COLOR__JSONOBJECTMAPPER: JsonMapper<RestColor> = LoganSquare.mapperFor(RestColor::class.java)
    private val OPAQUE_FRAME__JSONOBJECTMAPPER: JsonMapper<RestOpaqueFrame> = LoganSquare.mapperFor(RestOpaqueFrame::class.java)
    /**
     * These lookups happen once, when the companion is initialised, and every call shares them.
     */
    private val PARENTOBJECTMAPPER = LoganSquare.mapperFor(RootObject::class.java)
  }
}
