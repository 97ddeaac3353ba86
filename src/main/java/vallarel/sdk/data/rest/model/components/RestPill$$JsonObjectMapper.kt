/*
 * Converts RestPill objects to and from JSON with LoganSquare over a Jackson streaming parser and
 * generator. parse walks one JSON object field by field and hands each value to parseField.
 * parseField fills action, border_colors and title through nested mappers and passes every other
 * key to the RootObject mapper. serialize writes the same keys back, then lets the RootObject
 * mapper add its fields inside the same object.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.data.rest.model.actions.RestAction

@Suppress("RedundantVisibilityModifier")
public class `RestPill$$JsonObjectMapper` : JsonMapper<RestPill>() {
  /**
   * The nested mappers are looked up once and shared by every parse and serialize call on this
   * class.
   */
  private companion object {
    private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(
        RootObject::class.java)

    private val skroutzsdkDataRestModelComponentsRestColorMapper: JsonMapper<RestColor> =
        LoganSquare.mapperFor(RestColor::class.java)

    private val skroutzsdkDataRestModelComponentsRestTextMapper: JsonMapper<RestText> =
        LoganSquare.mapperFor(RestText::class.java)

    private val skroutzsdkDataRestModelActionsRestActionMapper: JsonMapper<RestAction> =
        LoganSquare.mapperFor(RestAction::class.java)
  }

  public override fun parse(jp: JsonParser): RestPill? {
    val instance: RestPill = RestPill()
    // A fresh parser has no current token yet, so it is advanced once; a parser already placed on
    // a value by an enclosing mapper is used as is.
    if (jp.getCurrentToken() == null) {
      jp.nextToken()
    }
    // Anything other than an object, such as a JSON null or a string, is skipped whole and yields
    // null rather than an empty pill.
    if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
      jp.skipChildren()
      return null
    }
    while (jp.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName: String? = jp.getCurrentName()
      jp.nextToken()
      parseField(instance, fieldName, jp)
      // If parseField left an object or array unread, this moves the parser to its end, so the
      // next nextToken lands on the following field name.
      jp.skipChildren()
    }
    return instance
  }

  public override fun parseField(
    instance: RestPill,
    fieldName: String?,
    jp: JsonParser,
  ) {
    if ("action" == fieldName) {
      instance.action = skroutzsdkDataRestModelActionsRestActionMapper.parse(jp)
      return
    }
    if ("border_colors" == fieldName) {
      // A JSON null or any non-array value leaves borderColors null rather than an empty list.
      if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
        val list: ArrayList<RestColor> = ArrayList<RestColor>()
        while (jp.nextToken() !== JsonToken.END_ARRAY) {
          list.add(skroutzsdkDataRestModelComponentsRestColorMapper.parse(jp))
        }
        instance.borderColors = list
      } else {
        instance.borderColors = null
      }
      return
    }
    if ("title" == fieldName) {
      instance.title = skroutzsdkDataRestModelComponentsRestTextMapper.parse(jp)
      return
    }
    // Keys not handled here, including unknown ones, go to the RootObject mapper.
    parentObjectMapper.parseField(instance, fieldName, jp)
  }

  public override fun serialize(
    instance: RestPill,
    jgen: JsonGenerator,
    writeStartAndEnd: Boolean,
  ) {
    if (writeStartAndEnd) {
      jgen.writeStartObject()
    }
    if (instance.action != null) {
      jgen.writeFieldName("action")
      skroutzsdkDataRestModelActionsRestActionMapper.serialize(instance.action, jgen, true)
    }
    if (instance.borderColors != null) {
      jgen.writeFieldName("border_colors")
      jgen.writeStartArray()
      for (element: RestColor? in instance.borderColors!!) {
        // Null entries are dropped, so the written array can be shorter than the list.
        if (element != null) {
          skroutzsdkDataRestModelComponentsRestColorMapper.serialize(element, jgen, true)
        }
      }
      jgen.writeEndArray()
    }
    if (instance.title != null) {
      jgen.writeFieldName("title")
      skroutzsdkDataRestModelComponentsRestTextMapper.serialize(instance.title, jgen, true)
    }
    // Passing false makes the RootObject mapper write its fields without its own braces, so they
    // land in this object after the pill's keys.
    parentObjectMapper.serialize(instance, jgen, false)
    if (writeStartAndEnd) {
      jgen.writeEndObject()
    }
  }
}
