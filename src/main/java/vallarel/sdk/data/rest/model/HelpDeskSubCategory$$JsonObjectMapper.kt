/*
 * Maps a HelpDeskSubCategory tree to and from JSON. parse reads one object and sends each field to
 * parseField. That sets title and iconUrl as text, hands article and webform to their own mappers,
 * and parses children recursively with a mapper for this same type; it ignores keys it does not
 * know. serialize mirrors this: it leaves out null fields and writes children as an array of
 * nested objects.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `HelpDeskSubCategory$$JsonObjectMapper` : JsonMapper<HelpDeskSubCategory>() {

  companion object {
    private val articleMapper = LoganSquare.mapperFor(HelpDeskArticleInfo::class.java)
    private val webformMapper = LoganSquare.mapperFor(HelpDeskWebForm::class.java)
    /**
     * Mapper for this same type, used for each entry of children so the tree can nest to any
     * depth.
     */
    private val subCategoryMapper = LoganSquare.mapperFor(HelpDeskSubCategory::class.java)
  }

  override fun parse(parser: JsonParser): HelpDeskSubCategory? {
    val resource = HelpDeskSubCategory()
    if (parser.currentToken == null) {
      parser.nextToken()
    }
    if (parser.currentToken != JsonToken.START_OBJECT) {
      parser.skipChildren()
      return null
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      val field = parser.currentName
      parser.nextToken()
      parseField(resource, field, parser)
      // parseField has no else branch, so an unknown key whose value is an object or array is
      // passed over whole here.
      parser.skipChildren()
    }
    return resource
  }

  override fun parseField(instance: HelpDeskSubCategory, field: String?, parser: JsonParser) {
    when (field) {
      "article" -> {
        instance.article = articleMapper.parse(parser)
      }
      "children" -> {
        // Only an array sets a list. JSON null or any other value leaves children null, and an
        // empty array gives an empty list.
        if (parser.currentToken == JsonToken.START_ARRAY) {
          val collection = ArrayList<HelpDeskSubCategory>()
          // parse consumes a whole entry, so nextToken then moves to the next entry or the closing
          // bracket; for example [{"title":"A"}, 5] gives one child.
          while (parser.nextToken() != JsonToken.END_ARRAY) {
            // A child that is not a JSON object parses to null and is left out of the list.
            val mapped: HelpDeskSubCategory? = subCategoryMapper.parse(parser)
            if (mapped != null) {
              collection.add(mapped)
            }
          }
          instance.children = collection
        } else {
          instance.children = null
        }
      }
      "iconUrl" -> {
        instance.iconUrl = parser.getValueAsString(null)
      }
      "title" -> {
        instance.title = parser.getValueAsString(null)
      }
      "webform" -> {
        instance.webform = webformMapper.parse(parser)
      }
    }
  }

  override fun serialize(instance: HelpDeskSubCategory, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (instance.article != null) {
      jsonGenerator.writeFieldName("article")
      articleMapper.serialize(instance.article, jsonGenerator, true)
    }
    if (instance.children != null) {
      jsonGenerator.writeFieldName("children")
      jsonGenerator.writeStartArray()
      for (category in instance.children!!) {
        // Null entries are skipped when writing.
        if (category != null) {
          subCategoryMapper.serialize(category, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
    if (instance.iconUrl != null) {
      jsonGenerator.writeStringField("iconUrl", instance.iconUrl!!)
    }
    if (instance.title != null) {
      jsonGenerator.writeStringField("title", instance.title!!)
    }
    if (instance.webform != null) {
      jsonGenerator.writeFieldName("webform")
      webformMapper.serialize(instance.webform, jsonGenerator, true)
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
