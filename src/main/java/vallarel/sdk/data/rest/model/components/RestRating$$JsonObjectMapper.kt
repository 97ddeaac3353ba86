/*
 * LoganSquare mapper for RestRating. parse reads one JSON object, and parseField fills value,
 * action and the four string properties while ignoring other keys. serialize writes each non-null
 * property back under the same keys. Only action is a nested object, and it goes through the
 * shared RestAction mapper.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

@Suppress("RedundantVisibilityModifier")
public class `RestRating$$JsonObjectMapper` : JsonMapper<RestRating>() {
  private companion object {
    private val skroutzsdkDataRestModelActionsRestActionMapper: JsonMapper<RestAction> =
        LoganSquare.mapperFor(RestAction::class.java)
  }

  public override fun parse(jp: JsonParser): RestRating? {
    val instance: RestRating = RestRating()
    if (jp.getCurrentToken() == null) {
      jp.nextToken()
    }
    // A non-object value, including JSON null, is skipped and gives null.
    if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
      jp.skipChildren()
      return null
    }
    while (jp.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName: String? = jp.getCurrentName()
      jp.nextToken()
      parseField(instance, fieldName, jp)
      // Moves past any object or array that an ignored key left unread.
      jp.skipChildren()
    }
    return instance
  }

  public override fun parseField(
    instance: RestRating,
    fieldName: String?,
    jp: JsonParser,
  ) {
    if ("action" == fieldName) {
      instance.action = skroutzsdkDataRestModelActionsRestActionMapper.parse(jp)
      return
    }
    if ("left_label" == fieldName) {
      // Scalars other than strings, such as numbers, come back as their text, while JSON null or a
      // container gives null; the same holds for size, style and right_label.
      instance.leftLabel = jp.getValueAsString(null)
      return
    }
    if ("size" == fieldName) {
      instance.size = jp.getValueAsString(null)
      return
    }
    if ("style" == fieldName) {
      instance.style = jp.getValueAsString(null)
      return
    }
    if ("right_label" == fieldName) {
      instance.rightLabel = jp.getValueAsString(null)
      return
    }
    if ("value" == fieldName) {
      // A JSON null keeps value null, so toRating rejects it. Any other token goes through
      // getFloatValue, which throws for a non-numeric value such as a quoted "4.5".
      instance.value = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else
          jp.getFloatValue()
      return
    }
  }

  public override fun serialize(
    instance: RestRating,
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
    if (instance.leftLabel != null) {
      jgen.writeStringField("left_label", instance.leftLabel)
    }
    if (instance.size != null) {
      jgen.writeStringField("size", instance.size)
    }
    if (instance.style != null) {
      jgen.writeStringField("style", instance.style)
    }
    if (instance.rightLabel != null) {
      jgen.writeStringField("right_label", instance.rightLabel)
    }
    if (instance.value != null) {
      jgen.writeNumberField("value", instance.value!!)
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject()
    }
  }
}
