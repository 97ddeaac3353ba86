/*
 * Reads and writes RestTextWithLeadingIcon as JSON with Jackson's streaming parser and generator,
 * and hands each nested object to the LoganSquare mapper for its type. parse walks the object
 * field by field and passes each name to parseField. parseField fills the matching property, or
 * sends any other name to the RootObject mapper so inherited fields are read too. serialize writes
 * the non-null properties, then lets the RootObject mapper add its own fields inside the same
 * braces.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

class `RestTextWithLeadingIcon$$JsonObjectMapper` : JsonMapper<RestTextWithLeadingIcon>() {
  /**
   * Used twice: for field names this class does not handle while parsing, and for writing
   * inherited fields during serialize.
   */
  private val parentObjectMapper = LoganSquare.mapperFor<RootObject>(RootObject::class.java)

  private val textMapper = LoganSquare.mapperFor<RestText>(RestText::class.java)

  private val dividerMapper = LoganSquare.mapperFor<RestThemedDivider>(RestThemedDivider::class.java)

  private val iconMapper = LoganSquare.mapperFor<RestIcon>(RestIcon::class.java)

  override fun parse(jp: JsonParser): RestTextWithLeadingIcon? {
    val instance = RestTextWithLeadingIcon()
    // A fresh parser has no current token yet, so step onto the first one; when another mapper
    // calls this, the parser already sits on the value.
    if (jp.currentToken == null) {
      jp.nextToken()
    }
    // A value that is not an object, such as a JSON null or a string, gives a null result instead
    // of an empty instance.
    if (jp.currentToken != JsonToken.START_OBJECT) {
      jp.skipChildren()
      return null
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jp.currentName
      jp.nextToken()
      parseField(instance, fieldName, jp)
      // If parseField left a nested object or array unread, this skips past it so the next loop
      // step lands on a field name; after a nested mapper has consumed its object, the current
      // token is an end token and nothing is skipped.
      jp.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: RestTextWithLeadingIcon?, fieldName: String?, jp: JsonParser) {
    when {
      "divider" == fieldName -> instance!!.divider = dividerMapper.parse(jp)
      "icon" == fieldName -> instance!!.icon = iconMapper.parse(jp)
      "subtext" == fieldName -> instance!!.subtext = textMapper.parse(jp)
      "text" == fieldName -> instance!!.text = textMapper.parse(jp)
      else -> parentObjectMapper.parseField(instance, fieldName, jp)
    }


  }

  override fun serialize(
    `object`: RestTextWithLeadingIcon?,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (`object`!!.divider != null) {
      jsonGenerator.writeFieldName("divider")
      dividerMapper.serialize(`object`.divider, jsonGenerator, true)
    }
    if (`object`.icon != null) {
      jsonGenerator.writeFieldName("icon")
      iconMapper.serialize(`object`.icon, jsonGenerator, true)
    }
    if (`object`.subtext != null) {
      jsonGenerator.writeFieldName("subtext")
      textMapper.serialize(`object`.subtext, jsonGenerator, true)
    }
    if (`object`.text != null) {
      jsonGenerator.writeFieldName("text")
      textMapper.serialize(`object`.text, jsonGenerator, true)
    }
    // false keeps the parent mapper from opening and closing its own object, so its fields join
    // this one.
    parentObjectMapper.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
