/*
 * Streams RestContactUsBanner to and from a JSON object by delegating each part to its component's
 * mapper. parse walks the fields, and parseField routes action, background, border, icon, subtitle
 * and title to the matching mapper and sends other names to the RootObject mapper. serialize
 * writes those keys in alphabetical order, skipping nulls, then adds the RootObject fields to the
 * same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

internal class `RestContactUsBanner$$JsonObjectMapper` : JsonMapper<RestContactUsBanner>() {
  companion object {
    private val parentObjectMapper =
      LoganSquare.mapperFor(RootObject::class.java)
    /**
     * One colour mapper serves both background and border, and one text mapper serves both title
     * and subtitle.
     */
    private val colorMapper =
      LoganSquare.mapperFor(RestColor::class.java)
    private val textMapper =
      LoganSquare.mapperFor(RestText::class.java)
    private val iconMapper =
      LoganSquare.mapperFor(RestIcon::class.java)
    private val actionMapper = LoganSquare.mapperFor(RestAction::class.java)
  }

  override fun parse(jp: JsonParser): RestContactUsBanner? {
    val instance = RestContactUsBanner()
    // Steps onto the first token when called at the very start of the stream.
    if (jp.currentToken == null) {
      jp.nextToken()
    }
    // Non-object input, JSON null included, yields null; arrays are skipped whole first.
    if (jp.currentToken != JsonToken.START_OBJECT) {
      jp.skipChildren()
      return null
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jp.currentName
      jp.nextToken()
      parseField(instance, fieldName, jp)
      // Skips any value left unread so the next token is a field name or the closing brace.
      jp.skipChildren()
    }
    return instance
  }

  override fun parseField(
    instance: RestContactUsBanner,
    fieldName: String?,
    jp: JsonParser
  ) {
    when (fieldName) {
      "action" -> instance.action = actionMapper.parse(jp)
      "background" -> instance.background = colorMapper.parse(jp)
      "border" -> instance.border = colorMapper.parse(jp)
      "icon" -> instance.icon = iconMapper.parse(jp)
      "subtitle" -> instance.subtitle = textMapper.parse(jp)
      "title" -> instance.title = textMapper.parse(jp)
      else -> parentObjectMapper.parseField(instance, fieldName, jp)
    }
  }

  override fun serialize(
    `object`: RestContactUsBanner,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    // Each component is written as its own nested object, field name first, and only when
    // non-null.
    if (`object`.action != null) {
      jsonGenerator.writeFieldName("action")
      actionMapper.serialize(`object`.action, jsonGenerator, true)
    }
    if (`object`.background != null) {
      jsonGenerator.writeFieldName("background")
      colorMapper.serialize(`object`.background, jsonGenerator, true)
    }
    if (`object`.border != null) {
      jsonGenerator.writeFieldName("border")
      colorMapper.serialize(`object`.border, jsonGenerator, true)
    }
    if (`object`.icon != null) {
      jsonGenerator.writeFieldName("icon")
        iconMapper.serialize(`object`.icon, jsonGenerator, true)
    }
    if (`object`.subtitle != null) {
      jsonGenerator.writeFieldName("subtitle")
      textMapper.serialize(`object`.subtitle, jsonGenerator, true)
    }
    if (`object`.title != null) {
      jsonGenerator.writeFieldName("title")
      textMapper.serialize(`object`.title, jsonGenerator, true)
    }
    // Passing false makes the parent mapper write into this object instead of opening a nested
    // one.
    parentObjectMapper.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
