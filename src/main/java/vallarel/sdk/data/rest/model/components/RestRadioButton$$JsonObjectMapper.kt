/*
 * Reads and writes RestRadioButton JSON with LoganSquare over Jackson. parse loops over the
 * object's fields, and parseField sets the matching property. Keys it doesn't know are ignored and
 * skipped, with no parent mapper involved. The JSON key accessory_text is stored in badgeText.
 * serialize writes only non-null properties and nests RestText objects through the shared RestText
 * mapper.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

@Suppress("RedundantVisibilityModifier")
public class `RestRadioButton$$JsonObjectMapper` : JsonMapper<RestRadioButton>() {
  private companion object {
    private val skroutzsdkDataRestModelComponentsRestTextMapper: JsonMapper<RestText> =
        LoganSquare.mapperFor(RestText::class.java)
  }

  public override fun parse(jp: JsonParser): RestRadioButton? {
    // The no-argument constructor sets selected and disabled to false. An object without those
    // keys therefore still yields false, while an explicit JSON null overwrites them with null.
    val instance: RestRadioButton = RestRadioButton()
    if (jp.getCurrentToken() == null) {
      jp.nextToken()
    }
    if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
      jp.skipChildren()
      return null
    }
    while (jp.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName: String? = jp.getCurrentName()
      jp.nextToken()
      parseField(instance, fieldName, jp)
      // Skips any object or array left unread, which is how unknown keys holding nested values are
      // passed over.
      jp.skipChildren()
    }
    return instance
  }

  public override fun parseField(
    instance: RestRadioButton,
    fieldName: String?,
    jp: JsonParser,
  ) {
    if ("accessory_text" == fieldName) {
      instance.badgeText = skroutzsdkDataRestModelComponentsRestTextMapper.parse(jp)
      return
    }
    if ("disabled" == fieldName) {
      // Jackson's getBooleanValue throws unless the token is true or false, so a quoted "true"
      // fails the whole parse.
      instance.disabled = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else
          jp.getBooleanValue()
      return
    }
    if ("mark_placement" == fieldName) {
      // getValueAsString falls back to null when the value is JSON null or an object or array.
      instance.markPlacement = jp.getValueAsString(null)
      return
    }
    if ("selected" == fieldName) {
      instance.selected = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else
          jp.getBooleanValue()
      return
    }
    if ("size" == fieldName) {
      instance.size = jp.getValueAsString(null)
      return
    }
    if ("text" == fieldName) {
      instance.text = skroutzsdkDataRestModelComponentsRestTextMapper.parse(jp)
      return
    }
  }

  public override fun serialize(
    instance: RestRadioButton,
    jgen: JsonGenerator,
    writeStartAndEnd: Boolean,
  ) {
    if (writeStartAndEnd) {
      jgen.writeStartObject()
    }
    if (instance.badgeText != null) {
      jgen.writeFieldName("accessory_text")
      skroutzsdkDataRestModelComponentsRestTextMapper.serialize(instance.badgeText, jgen, true)
    }
    if (instance.disabled != null) {
      jgen.writeBooleanField("disabled", instance.disabled!!)
    }
    if (instance.markPlacement != null) {
      jgen.writeStringField("mark_placement", instance.markPlacement)
    }
    if (instance.selected != null) {
      jgen.writeBooleanField("selected", instance.selected!!)
    }
    if (instance.size != null) {
      jgen.writeStringField("size", instance.size)
    }
    if (instance.text != null) {
      jgen.writeFieldName("text")
      skroutzsdkDataRestModelComponentsRestTextMapper.serialize(instance.text, jgen, true)
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject()
    }
  }
}
