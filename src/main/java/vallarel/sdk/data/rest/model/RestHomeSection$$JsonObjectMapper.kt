/*
 * Converts RestHomeSection to and from JSON through Jackson's streaming parser and generator,
 * following LoganSquare's mapper contract. parse walks one JSON object token by token and hands
 * each value to parseField. parseField sets the matching property and passes nested "action" and
 * "items" objects to the mappers for those types. serialize writes back only the non-null
 * properties under the same keys. Unknown keys are ignored.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestHomeSection$$JsonObjectMapper` : JsonMapper<RestHomeSection>() {

  companion object {
    /**
     * Looked up once in the companion object and shared by every instance of this mapper; it reads
     * and writes each element of "items".
     */
    private val sectionItemMapper: JsonMapper<RestHomeSectionItem> = LoganSquare.mapperFor(RestHomeSectionItem::class.java)

    private val routeActionMapper: JsonMapper<RestRouteAction> = LoganSquare.mapperFor(RestRouteAction::class.java)
  }

  override fun parse(jsonParser: JsonParser): RestHomeSection? {
    val section = RestHomeSection()
    // A caller at the top level may pass a parser that is not yet positioned, so it is advanced to
    // the first token.
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    // A value that is not an object, such as a string or an array, is skipped whole and yields
    // null rather than a section.
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    // Each pass reads a field name and moves to its value. skipChildren then steps past any nested
    // object or array that parseField left unread, so an unknown key like {"extra":{...}} does not
    // throw off the loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(section, fieldName, jsonParser)
      jsonParser.skipChildren()
    }
    return section
  }

  override fun parseField(section: RestHomeSection, fieldName: String?, jsonParser: JsonParser) {
    if ("action" == fieldName) {
      section.sectionAction = routeActionMapper.parse(jsonParser)
    } else if ("id" == fieldName) {
      section.sectionId = jsonParser.getValueAsString(null)
    } else if ("items" == fieldName) {
      // A value that is not an array, such as JSON null, clears the list instead of failing.
      if (jsonParser.currentToken == JsonToken.START_ARRAY) {
        val items = ArrayList<RestHomeSectionItem?>()
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Whatever the item mapper returns is stored, including null for elements it cannot
          // read.
          items.add(sectionItemMapper.parse(jsonParser))
        }
        section.sectionItems = items
      } else {
        section.sectionItems = null
      }
    } else if ("title" == fieldName) {
      section.sectionTitle = jsonParser.getValueAsString(null)
    } else if ("type" == fieldName) {
      section.sectionType = jsonParser.getValueAsString(null)
    }
  }

  override fun serialize(section: RestHomeSection, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    // Null properties are left out entirely rather than written as JSON null.
    if (section.sectionAction != null) {
      jsonGenerator.writeFieldName("action")
      routeActionMapper.serialize(section.sectionAction, jsonGenerator, true)
    }
    if (section.sectionId != null) {
      jsonGenerator.writeStringField("id", section.sectionId)
    }
    val items = section.sectionItems
    if (items != null) {
      jsonGenerator.writeFieldName("items")
      jsonGenerator.writeStartArray()
      for (item in items) {
        // Null entries are dropped, so a list [a, null, b] is written as [a, b].
        if (item != null) {
          sectionItemMapper.serialize(item, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
    if (section.sectionTitle != null) {
      jsonGenerator.writeStringField("title", section.sectionTitle)
    }
    if (section.sectionType != null) {
      jsonGenerator.writeStringField("type", section.sectionType)
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
