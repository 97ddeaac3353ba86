/*
 * Converts ResponseFacets to and from JSON. It reads filters and links as objects that map string
 * keys to nullable integers, reads total_results as a nullable integer, and hands any other key to
 * the Response mapper. parse steps through the object's fields and calls parseField for each one.
 * serialize writes each non-null field, then the parent's fields, into the same object. The two
 * map fields use identical code, so a change to one usually belongs in both.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name.
class `ResponseFacets$$JsonObjectMapper` : JsonMapper<ResponseFacets>() {
  private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)

  override fun parse(jp: JsonParser): ResponseFacets? {
    val instance = ResponseFacets()
    if (jp.currentToken == null) {
      jp.nextToken()
    }
    if (jp.currentToken != JsonToken.START_OBJECT) {
      jp.skipChildren()
      return null
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jp.currentName
      jp.nextToken()
      parseField(instance, fieldName, jp)
      jp.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: ResponseFacets?, fieldName: String?, jp: JsonParser) {
    if ("filters" == fieldName) {
      // A value that is not an object, including JSON null, sets filters to null rather than to an
      // empty map. An empty object {} gives an empty map.
      if (jp.currentToken == JsonToken.START_OBJECT) {
        val map = HashMap<String, Int?>()
        while (jp.nextToken() != JsonToken.END_OBJECT) {
          // Inside the loop the current token is a field name, so text gives the key; after
          // nextToken the parser sits on its value. For example {"a": 3, "b": null} yields a→3 and
          // b→null.
          val key = jp.text
          jp.nextToken()
          if (jp.currentToken === JsonToken.VALUE_NULL) map[key] = null
          else
            map[key] =
                if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.getValueAsInt()
        }
        instance!!.filters = map
      } else {
        instance!!.filters = null
      }
    } else if ("links" == fieldName) {
      // Same rules as filters: a non-object value gives null, and {} gives an empty map.
      if (jp.currentToken == JsonToken.START_OBJECT) {
        val map = HashMap<String, Int?>()
        while (jp.nextToken() != JsonToken.END_OBJECT) {
          val key = jp.text
          jp.nextToken()
          if (jp.currentToken === JsonToken.VALUE_NULL) map[key] = null
          else
            map[key] =
                if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.getValueAsInt()
        }
        instance!!.links = map
      } else {
        instance!!.links = null
      }
    } else if ("total_results" == fieldName) {
      // A JSON null leaves totalResults null instead of reading it as 0.
      instance!!.totalResults =
          if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.getValueAsInt()
    } else {
      parentObjectMapper.parseField(instance, fieldName, jp)
    }
  }

  override fun serialize(instance: ResponseFacets, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jgen.writeStartObject()
    }
    // A null map is left out entirely, while an empty map is written as {}, so the two stay
    // distinct after a round trip.
    if (instance.filters != null) {
      jgen.writeFieldName("filters")
      jgen.writeStartObject()
      for ((key, value) in instance.filters!!) {
        jgen.writeFieldName(key)
        // A null value is written as an explicit JSON null, so the key is kept.
        if (value != null) {
          jgen.writeNumber(value)
        } else {
          jgen.writeNull()
        }
      }
      jgen.writeEndObject()
    }
    if (instance.links != null) {
      jgen.writeFieldName("links")
      jgen.writeStartObject()
      for ((key, value) in instance.links!!) {
        jgen.writeFieldName(key)
        if (value != null) {
          jgen.writeNumber(value)
        } else {
          jgen.writeNull()
        }
      }
      jgen.writeEndObject()
    }
    // Left out when null, which matches parse leaving the field null when the key is absent.
    if (instance.totalResults != null) {
      jgen.writeNumberField("total_results", instance.totalResults!!)
    }
    // The parent's fields are appended inside this object because writeStartAndEnd is false.
    parentObjectMapper.serialize(instance, jgen, false)
    if (writeStartAndEnd) {
      jgen.writeEndObject()
    }
  }
}
