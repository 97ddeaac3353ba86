/*
 * Reads and writes RestCartDealsBanner as JSON through LoganSquare's streaming Jackson parser and
 * generator. parse walks one JSON object key by key and passes each value to parseField.
 * parseField fills the matching property, hands the nested action object to the RestAction mapper,
 * and sends any other key to the RootObject mapper. serialize writes each non-null property under
 * the same key names, then lets the RootObject mapper add its fields inside the same braces.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestCartDealsBanner$$JsonObjectMapper` : JsonMapper<RestCartDealsBanner>() {
  companion object {
    /**
     * Both mappers are looked up once in the companion and shared by all uses of this mapper; this
     * one covers the fields inherited from RootObject in both directions.
     */
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    private val restActionMapper = LoganSquare.mapperFor(RestAction::class.java)
  }

  /**
   * Returns null without filling anything when the current token is not an object start, for
   * example a JSON null or an array; skipChildren consumes an array so the caller's parser stays
   * aligned.
   */
  override fun parse(jsonParser: JsonParser): RestCartDealsBanner? {
    val instance = RestCartDealsBanner()
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by an outer mapper is left where it is.
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    // Each pass reads a key, steps to its value and fills it, then skips any nested object or
    // array left unread, so an unknown nested value does not derail the loop.
    while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      jsonParser.skipChildren()
    }
    return instance
  }

  /**
   * The literal is compared against fieldName, so a null name falls through to the parent mapper
   * instead of throwing.
   */
  override fun parseField(instance: RestCartDealsBanner, fieldName: String?, jsonParser: JsonParser) {
    if ("action" == fieldName) {
        // The parser sits on the value's first token here; the nested mapper consumes the whole
        // action object.
        instance.action = restActionMapper.parse(jsonParser)
    } else if ("background_color" == fieldName) {
        // getValueAsString(null) gives null for a JSON null or an object or array value, and the
        // text form of a scalar, so a number 5 becomes "5".
        instance.backgroundColor = jsonParser.getValueAsString(null)
    } else if ("background_color_dark" == fieldName) {
        instance.backgroundColorDark = jsonParser.getValueAsString(null)
    } else if ("banner_position" == fieldName) {
        instance.bannerPosition = jsonParser.getValueAsString(null)
    } else if ("leading_icon_url" == fieldName) {
        instance.leadingIconUrl = jsonParser.getValueAsString(null)
    } else if ("leading_icon_url_dark" == fieldName) {
        instance.leadingIconUrlDark = jsonParser.getValueAsString(null)
    } else if ("secondary_text" == fieldName) {
        instance.secondaryText = jsonParser.getValueAsString(null)
    } else if ("secondary_text_color" == fieldName) {
        instance.secondaryTextColor = jsonParser.getValueAsString(null)
    } else if ("secondary_text_color_dark" == fieldName) {
        instance.secondaryTextColorDark = jsonParser.getValueAsString(null)
    } else if ("text" == fieldName) {
        instance.text = jsonParser.getValueAsString(null)
    } else if ("text_color" == fieldName) {
        instance.textColor = jsonParser.getValueAsString(null)
    } else if ("text_color_dark" == fieldName) {
        instance.textColorDark = jsonParser.getValueAsString(null)
    } else if ("trailing_icon_url" == fieldName) {
        instance.trailingIconUrl = jsonParser.getValueAsString(null)
    } else if ("trailing_icon_url_dark" == fieldName) {
        instance.trailingIconUrlDark = jsonParser.getValueAsString(null)
    } else {
            // Keys not listed above go to the RootObject mapper; whatever it leaves unread is
            // skipped by the loop in parse.
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

  /**
   * When writeStartAndEnd is false the caller owns the enclosing braces and only fields are
   * written; this mapper uses that mode itself for the RootObject fields.
   */
  override fun serialize(`object`: RestCartDealsBanner, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    // Null properties are left out rather than written as JSON null, so an absent key stays absent
    // after a round trip.
    if (`object`.action != null) {
      jsonGenerator.writeFieldName("action")
      // The null check above makes the non-null assertion hold; passing true makes the nested
      // mapper write its own braces around the action object.
      restActionMapper.serialize(`object`.action!!, jsonGenerator, true)
    }
    if (`object`.backgroundColor != null) {
      jsonGenerator.writeStringField("background_color", `object`.backgroundColor)
    }
    if (`object`.backgroundColorDark != null) {
      jsonGenerator.writeStringField("background_color_dark", `object`.backgroundColorDark)
    }
    if (`object`.bannerPosition != null) {
      jsonGenerator.writeStringField("banner_position", `object`.bannerPosition)
    }
    if (`object`.leadingIconUrl != null) {
      jsonGenerator.writeStringField("leading_icon_url", `object`.leadingIconUrl)
    }
    if (`object`.leadingIconUrlDark != null) {
      jsonGenerator.writeStringField("leading_icon_url_dark", `object`.leadingIconUrlDark)
    }
    if (`object`.secondaryText != null) {
      jsonGenerator.writeStringField("secondary_text", `object`.secondaryText)
    }
    if (`object`.secondaryTextColor != null) {
      jsonGenerator.writeStringField("secondary_text_color", `object`.secondaryTextColor)
    }
    if (`object`.secondaryTextColorDark != null) {
      jsonGenerator.writeStringField("secondary_text_color_dark", `object`.secondaryTextColorDark)
    }
    if (`object`.text != null) {
      jsonGenerator.writeStringField("text", `object`.text)
    }
    if (`object`.textColor != null) {
      jsonGenerator.writeStringField("text_color", `object`.textColor)
    }
    if (`object`.textColorDark != null) {
      jsonGenerator.writeStringField("text_color_dark", `object`.textColorDark)
    }
    if (`object`.trailingIconUrl != null) {
      jsonGenerator.writeStringField("trailing_icon_url", `object`.trailingIconUrl)
    }
    if (`object`.trailingIconUrlDark != null) {
      jsonGenerator.writeStringField("trailing_icon_url_dark", `object`.trailingIconUrlDark)
    }
    // Parent fields go after this class's own keys and inside the same object, hence false.
    parentObjectMapper.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
