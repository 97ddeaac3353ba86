/*
 * Reads and writes RestIconWithDimensions with Jackson's streaming parser and generator on behalf
 * of LoganSquare. parse walks one JSON object field by field and hands each to parseField, which
 * fills the matching property through a nested mapper or as a string and passes unknown names to
 * the RootObject mapper. serialize writes the non-null properties in alphabetical key order, then
 * lets the RootObject mapper append its own fields into the same object.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.RootObject

class `RestIconWithDimensions$$JsonObjectMapper` : JsonMapper<RestIconWithDimensions>() {

  override fun parse(parser: JsonParser): RestIconWithDimensions? {
    val instance: RestIconWithDimensions = RestIconWithDimensions()
    // At the start of a document the parser has no current token yet, so it is advanced once to
    // reach the opening brace.
    if (parser.currentToken == null) {
      parser.nextToken()
    }
    // Any value other than an object, such as a string or JSON null, is skipped whole and yields
    // null instead of an empty instance.
    if (parser.currentToken != JsonToken.START_OBJECT) {
      parser.skipChildren()
      return null
    }
    while (parser.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName: String? = parser.currentName
      // Moves from the field name onto its value so parseField reads the value token.
      parser.nextToken()
      parseField(instance, fieldName, parser)
      // If parseField left a nested object or array unread, for example an unknown field the
      // parent ignores, this skips past it so the next nextToken lands on a field name or the
      // closing brace; on scalars it does nothing.
      parser.skipChildren()
    }
    return instance
  }

  override fun parseField(
    instance: RestIconWithDimensions,
    fieldName: String?,
    parser: JsonParser
  ) {
    if ("background_color" == fieldName) {
      instance.backgroundColor = restColorMapper.parse(parser)
      return
    }
    if ("content_scale_mode" == fieldName) {
      instance.contentScaleMode = parser.getValueAsString(null)
      return
    }
    if ("corner_radius" == fieldName) {
      instance.cornerRadius = parser.getValueAsString(null)
      return
    }
    if ("height" == fieldName) {
      instance.height = restDimensionMapper.parse(parser)
      return
    }
    if ("icon" == fieldName) {
      instance.icon = restIconMapper.parse(parser)
      return
    }
    if ("padding" == fieldName) {
      instance.padding = restPaddingMapper.parse(parser)
      return
    }
    if ("width" == fieldName) {
      instance.width = restDimensionMapper.parse(parser)
      return
    }
    // Unmatched names go to the RootObject mapper, so fields declared on the base class are still
    // read.
    parentObjectMapper.parseField(instance, fieldName, parser)
  }

  override fun serialize(
    `object`: RestIconWithDimensions,
    generator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    // Callers that have already opened the object pass false and get only the fields.
    if (writeStartAndEnd) {
      generator.writeStartObject()
    }
    `object`.backgroundColor?.let {
      generator.writeFieldName("background_color")
      restColorMapper.serialize(it, generator, true)
    }
    if (`object`.contentScaleMode != null) {
      generator.writeStringField("content_scale_mode", `object`.contentScaleMode)
    }
    if (`object`.cornerRadius != null) {
      generator.writeStringField("corner_radius", `object`.cornerRadius)
    }
    `object`.height?.let {
      generator.writeFieldName("height")
      restDimensionMapper.serialize(it, generator, true)
    }
    `object`.icon?.let {
      generator.writeFieldName("icon")
      restIconMapper.serialize(it, generator, true)
    }
    `object`.padding?.let {
      generator.writeFieldName("padding")
      restPaddingMapper.serialize(it, generator, true)
    }
    `object`.width?.let {
      generator.writeFieldName("width")
      restDimensionMapper.serialize(it, generator, true)
    }
    // Passing false makes the parent write its fields inside this object instead of opening a
    // second one.
    parentObjectMapper.serialize(`object`, generator, false)
    if (writeStartAndEnd) {
      generator.writeEndObject()
    }
  }

  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor(
      RootObject::class.java
    )
    private val restColorMapper = LoganSquare.mapperFor(
      RestColor::class.java
    )
    private val restPaddingMapper = LoganSquare.mapperFor(
      RestPadding::class.java
    )
    private val restDimensionMapper = LoganSquare.mapperFor(
      RestDimension::class.java
    )
    private val restIconMapper = LoganSquare.mapperFor(
      RestIcon::class.java
    )
  }
}
