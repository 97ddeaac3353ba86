/*
 * Reads and writes RestDealsSectionBanner JSON as a LoganSquare JsonMapper, using Jackson's
 * streaming parser and generator. parse walks one object and hands each key to parseField, which
 * fills the matching property through the nested mappers and passes any other key to the
 * RootObject mapper. serialize writes the non-null properties and then the RootObject part into
 * the same object. The nested mappers are looked up once in the companion and shared by all
 * instances.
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

class `RestDealsSectionBanner$$JsonObjectMapper` : JsonMapper<RestDealsSectionBanner>() {
    companion object {
      private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
      private val restColorMapper: JsonMapper<RestColor> = LoganSquare.mapperFor(RestColor::class.java)
      private val restTextMapper: JsonMapper<RestText> = LoganSquare.mapperFor(RestText::class.java)
      private val restIconMapper: JsonMapper<RestIcon> = LoganSquare.mapperFor(RestIcon::class.java)
      private val restActionMapper: JsonMapper<RestAction> = LoganSquare.mapperFor(RestAction::class.java)
    }

    override fun parse(parser: JsonParser): RestDealsSectionBanner? {
      val instance = RestDealsSectionBanner()
      // When called at the very start of a stream, no token has been read yet, so the parser is
      // advanced onto the first one.
      if (parser.currentToken == null) {
        parser.nextToken()
      }
      // Any value that is not an object, such as null or an array, is skipped whole and yields
      // null instead of an empty banner.
      if (parser.currentToken != JsonToken.START_OBJECT) {
        parser.skipChildren()
        return null
      }
      while (parser.nextToken() != JsonToken.END_OBJECT) {
        val fieldName = parser.currentName
        parser.nextToken()
        parseField(instance, fieldName, parser)
        // After parseField the parser may still sit on an object or array value that a field
        // parser did not consume. skipChildren moves past it so that the next nextToken lands on a
        // field name or the closing brace.
        parser.skipChildren()
      }
      return instance
    }

    /**
     * Keys are matched exactly; "icon" fills contentIcon, and any key not listed goes to the
     * RootObject mapper.
     */
    override fun parseField(instance: RestDealsSectionBanner, fieldName: String?, parser: JsonParser) {
      when {
        "action" == fieldName -> {
            instance.action = restActionMapper.parse(parser)
        }
        "action_icon" == fieldName -> {
            instance.actionIcon = restIconMapper.parse(parser)
        }
        "action_text" == fieldName -> {
            instance.actionText = restTextMapper.parse(parser)
        }
        "background_color" == fieldName -> {
            instance.backgroundColor = restColorMapper.parse(parser)
        }
        "icon" == fieldName -> {
            instance.contentIcon = restIconMapper.parse(parser)
        }
        "content_text" == fieldName -> {
            instance.contentText = restTextMapper.parse(parser)
        }
        "expires_at" == fieldName -> {
            // getValueAsString(null) gives null for a JSON null or for an object or array value,
            // and text for other scalars such as numbers.
            instance.expiresAt = parser.getValueAsString(null)
        }
        "expiry_label" == fieldName -> {
            instance.expiryLabel = restTextMapper.parse(parser)
        }
        else -> parentObjectMapper.parseField(instance, fieldName, parser)
      }
    }

    /**
     * Null properties are left out entirely rather than written as JSON null. RootObject fields
     * are appended with writeStartAndEnd false so they land inside this same object.
     */
    override fun serialize(`object`: RestDealsSectionBanner, generator: JsonGenerator, writeStartAndEnd: Boolean) {
      if (writeStartAndEnd) {
        generator.writeStartObject()
      }
      if (`object`.action != null) {
        generator.writeFieldName("action")
        restActionMapper.serialize(`object`.action, generator, true)
      }
      if (`object`.actionIcon != null) {
        generator.writeFieldName("action_icon")
        restIconMapper.serialize(`object`.actionIcon, generator, true)
      }
      if (`object`.actionText != null) {
        generator.writeFieldName("action_text")
        restTextMapper.serialize(`object`.actionText, generator, true)
      }
      if (`object`.backgroundColor != null) {
        generator.writeFieldName("background_color")
        restColorMapper.serialize(`object`.backgroundColor, generator, true)
      }
      if (`object`.contentIcon != null) {
        generator.writeFieldName("icon")
        restIconMapper.serialize(`object`.contentIcon, generator, true)
      }
      if (`object`.contentText != null) {
        generator.writeFieldName("content_text")
        restTextMapper.serialize(`object`.contentText, generator, true)
      }
      if (`object`.expiresAt != null) {
        generator.writeStringField("expires_at", `object`.expiresAt)
      }
      if (`object`.expiryLabel != null) {
        generator.writeFieldName("expiry_label")
        restTextMapper.serialize(`object`.expiryLabel, generator, true)
      }
      parentObjectMapper.serialize(`object`, generator, false)
      if (writeStartAndEnd) {
        generator.writeEndObject()
      }
    }
}
