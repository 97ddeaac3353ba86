/*
 * Reads and writes RestLanveTiaInfo as JSON through LoganSquare's streaming mapper contract. parse
 * walks the fields of one object and hands each to parseField, which fills guidelines and item_id
 * and passes any other key to the RootObject mapper. serialize writes the same two keys, then lets
 * the RootObject mapper add its fields inside the same object. Both directions share the one
 * RootObject mapper held in the companion.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `RestLanveTiaInfo$$JsonObjectMapper` : JsonMapper<RestLanveTiaInfo>() {

  override fun parse(parser: JsonParser): RestLanveTiaInfo? {
    val instance = RestLanveTiaInfo()
    if (parser.currentToken == null) {
      parser.nextToken()
    }
    // Any value that is not an object, such as JSON null or an array, yields null. skipChildren
    // steps over an array's contents so the parser ends past the value.
    if (parser.currentToken !== JsonToken.START_OBJECT) {
      parser.skipChildren()
      return null
    }
    while (parser.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName = parser.currentName
      parser.nextToken()
      parseField(instance, fieldName, parser)
      // Skips any object or array that parseField left unread, such as one under an unknown key,
      // so the next nextToken lands on a key. After a scalar it does nothing.
      parser.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: RestLanveTiaInfo, fieldName: String?, jsonParser: JsonParser) {
    if ("guidelines" == fieldName) {
      // A non-array value, such as null or a string, sets guidelines to null instead of an empty
      // list.
      if (jsonParser.currentToken !== JsonToken.START_ARRAY) {
        instance.guidelines = null
        return
      }
      val collection = ArrayList<String>()
      while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
        collection.add(jsonParser.getValueAsString(null))
      }
      instance.guidelines = collection
    } else if ("item_id" == fieldName) {
      instance.itemId = jsonParser.getValueAsString(null)
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  override fun serialize(info: RestLanveTiaInfo,
                         gen: JsonGenerator,
                         writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      gen.writeStartObject()
    }

    val guidelines = info.guidelines
    if (guidelines != null) {
      gen.writeFieldName("guidelines")
      gen.writeStartArray()
      for (guidelinesItem in guidelines) {
        if (guidelinesItem != null) {
          gen.writeString(guidelinesItem)
        }
      }
      gen.writeEndArray()
    }

    val itemId = info.itemId
    if (itemId != null) {
      gen.writeStringField("item_id", itemId)
    }

    // Passing false keeps the RootObject fields inside the object opened above instead of in a
    // nested one.
    parentObjectMapper.serialize(info, gen, false)

    if (writeStartAndEnd) {
      gen.writeEndObject()
    }
  }

  companion object {
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
  }
}
