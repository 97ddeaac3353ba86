/*
 * Reads and writes RestThemedCta as JSON with Jackson's streaming API, and uses a LoganSquare
 * mapper for each nested type. parse moves through the object and passes each field name to
 * parseField. This mapper has no parent mapper, so unknown names match nothing in parseField and
 * their values are skipped by parse. JSON names differ from property names for the icons:
 * before_icon_url fills startImage and after_icon_url fills endImage. serialize leaves out null
 * properties.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

class `RestThemedCta$$JsonObjectMapper` : JsonMapper<RestThemedCta>() {
  private val textMapper = LoganSquare.mapperFor<RestText>(RestText::class.java)

  private val campaignTrackingMapper = LoganSquare.mapperFor<RestCampaignTracking>(RestCampaignTracking::class.java)

  private val iconMapper = LoganSquare.mapperFor<RestIcon>(RestIcon::class.java)

  private val actionMapper = LoganSquare.mapperFor<RestAction>(RestAction::class.java)

  override fun parse(jp: JsonParser): RestThemedCta? {
    val instance = RestThemedCta()
    // Step onto the first token only for a fresh parser; a parser handed over by an enclosing
    // mapper already points at this value.
    if (jp.currentToken == null) {
      jp.nextToken()
    }
    // A non-object value, such as a JSON null, gives null.
    if (jp.currentToken != JsonToken.START_OBJECT) {
      jp.skipChildren()
      return null
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jp.currentName
      jp.nextToken()
      parseField(instance, fieldName, jp)
      // Skips an unread nested value, for example under an unknown field name, so the loop resumes
      // at the next name.
      jp.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: RestThemedCta?, fieldName: String?, jp: JsonParser) {
    when {
      "action" == fieldName -> instance!!.action = actionMapper.parse(jp)
      "campaign_tracking" == fieldName -> instance!!.campaignTracking = campaignTrackingMapper.parse(jp)
      "after_icon_url" == fieldName -> instance!!.endImage = iconMapper.parse(jp)
      "before_icon_url" == fieldName -> instance!!.startImage = iconMapper.parse(jp)
      "text" == fieldName -> instance!!.text = textMapper.parse(jp)
    }


  }

  override fun serialize(
    `object`: RestThemedCta?,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    // The object must be non-null; the !! throws when it is null, even when writeStartAndEnd is
    // false.
    if (`object`!!.action != null) {
      jsonGenerator.writeFieldName("action")
      actionMapper.serialize(`object`.action, jsonGenerator, true)
    }
    if (`object`.campaignTracking != null) {
      jsonGenerator.writeFieldName("campaign_tracking")
      campaignTrackingMapper.serialize(`object`.campaignTracking, jsonGenerator, true)
    }
    if (`object`.endImage != null) {
      jsonGenerator.writeFieldName("after_icon_url")
      iconMapper.serialize(`object`.endImage, jsonGenerator, true)
    }
    if (`object`.startImage != null) {
      jsonGenerator.writeFieldName("before_icon_url")
      iconMapper.serialize(`object`.startImage, jsonGenerator, true)
    }
    if (`object`.text != null) {
      jsonGenerator.writeFieldName("text")
      textMapper.serialize(`object`.text, jsonGenerator, true)
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
