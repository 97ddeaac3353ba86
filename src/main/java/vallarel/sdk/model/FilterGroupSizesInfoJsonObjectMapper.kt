/*
 * Converts FilterGroupSizesInfo to and from JSON with Jackson streaming, mapping the keys "type",
 * "delimiter", "info" and "wizard" and handing any other key and the inherited fields to the
 * RootObject mapper. parse walks the object's fields and sends each one to parseField. serialize
 * writes the known fields and then lets the parent mapper add its own without opening a second
 * object. Nested units and wizard info go through mappers fetched once from LoganSquare.
 */
package vallarel.sdk.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.WizardInfo

class `FilterGroupSizesInfo$$JsonObjectMapper` : JsonMapper<FilterGroupSizesInfo?>() {
  override fun parse(jp: JsonParser): FilterGroupSizesInfo? {
    val instance = FilterGroupSizesInfo()
    // A parser that has not started yet is moved to its first token, so both a fresh parser and
    // one already positioned on a value work.
    if (jp.currentToken == null) {
      jp.nextToken()
    }
    // Anything other than an object, such as null or an array, is skipped whole and yields null
    // instead of an instance.
    if (jp.currentToken != JsonToken.START_OBJECT) {
      jp.skipChildren()
      return null
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jp.currentName
      jp.nextToken()
      parseField(instance, fieldName, jp)
      // Discards whatever nested value the field handler left unread, for example an unknown
      // object key, so the loop stays on the next field name.
      jp.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: FilterGroupSizesInfo?, fieldName: String?, jp: JsonParser) {
    if ("delimiter".equals(fieldName)) {
      instance!!.delimiter = jp.getValueAsString(null)
    } else if ("type".equals(fieldName)) {
      instance!!.type = jp.getValueAsString(null)
    } else if ("info".equals(fieldName)) {
      if (jp.currentToken == JsonToken.START_ARRAY) {
        val list = ArrayList<SizeInfoUnit?>()
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          // Elements that are not objects parse to null and are still added, so ["x", {...}] gives
          // a two-element list whose first entry is null.
          list.add(SIZEINFOUNIT__JSONOBJECTMAPPER.parse(jp))
        }
        instance!!.units = list as List<SizeInfoUnit>
      } else {
        // the units list is non-null, so a value that is not an array is rejected
        throw NullPointerException("units")
      }
    } else if ("wizard".equals(fieldName)) {
      // A "wizard" value that is not an object parses to null, and the !! then throws.
      instance!!.wizardInfo = WIZARDINFO__JSONOBJECTMAPPER.parse(jp)!!
    } else {
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jp)
    }
  }

  override fun serialize(
    `object`: FilterGroupSizesInfo?,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    // Passing false lets a mapper write its fields into an object that is already open, as this
    // mapper does with the parent mapper below.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (`object`!!.delimiter != null) {
      jsonGenerator.writeStringField("delimiter", `object`.delimiter)
    }
    if (`object`!!.type != null) {
      jsonGenerator.writeStringField("type", `object`.type)
    }
    val lst = `object`!!.units
    if (lst != null) {
      jsonGenerator.writeFieldName("info")
      jsonGenerator.writeStartArray()
      for (sizeInfoUnit in lst) {
        // Null units are left out, so a list parsed with nulls is written back shorter.
        if (sizeInfoUnit != null) {
          SIZEINFOUNIT__JSONOBJECTMAPPER.serialize(sizeInfoUnit, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
    if (`object`!!.wizardInfo != null) {
      jsonGenerator.writeFieldName("wizard")
      WIZARDINFO__JSONOBJECTMAPPER.serialize(`object`!!.wizardInfo, jsonGenerator, true)
    }
    PARENT_OBJECT_MAPPER.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  companion object {
    /**
     * These mappers are looked up once when the companion initializes and reused on every call.
     */
    private val PARENT_OBJECT_MAPPER =
      LoganSquare.mapperFor(RootObject::class.java!!) as JsonMapper<RootObject?>
    private val WIZARDINFO__JSONOBJECTMAPPER =
      LoganSquare.mapperFor(WizardInfo::class.java!!) as JsonMapper<WizardInfo?>
    private val SIZEINFOUNIT__JSONOBJECTMAPPER =
      LoganSquare.mapperFor(SizeInfoUnit::class.java!!) as JsonMapper<SizeInfoUnit?>
  }
}
