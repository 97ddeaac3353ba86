/*
 * Reads and writes ResponseFilterGroups as JSON through the LoganSquare mapper contract. parse
 * visits each field and hands it to parseField, which fills filter_groups and title and passes any
 * other name to the Response mapper. serialize writes those two fields and then lets the Response
 * mapper add its own fields to the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.FilterGroup

internal class `ResponseFilterGroups$$JsonObjectMapper` : JsonMapper<ResponseFilterGroups>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val filterGroupMapper = LoganSquare.mapperFor(FilterGroup::class.java)
    }

    override fun parse(jp: JsonParser): ResponseFilterGroups? {
        val instance = ResponseFilterGroups()
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // A JSON null or an array yields null, and skipChildren steps past a whole array.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Moves past any object or array that the field handler left unread, so the next
            // nextToken lands on a field name. On scalars it does nothing.
            jp.skipChildren()
        }
        return instance
    }


    override fun parseField(instance: ResponseFilterGroups?, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "filter_groups" -> {
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    val arraylistValue = ArrayList<FilterGroup>()
                    // Each nested parse stops on its element's END_OBJECT, so nextToken reaches
                    // the next element or END_ARRAY. An empty array gives an empty list.
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        val item = filterGroupMapper.parse(jp)
                        arraylistValue.add(item)
                    }
                    instance!!.filterGroups = arraylistValue
                } else {
                    instance!!.filterGroups = null
                }
                return
            }
            "title" -> {
                instance!!.title = jp.getValueAsString(null)
                return
            }
        }
        parentObjectMapper.parseField(instance, fieldName, jp)
    }

    override fun serialize(
        `object`: ResponseFilterGroups,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        val arraylistfilterGroups = `object`.filterGroups
        if (arraylistfilterGroups != null) {
            jgen.writeFieldName("filter_groups")
            jgen.writeStartArray()
            for (objectfilterGroups in arraylistfilterGroups) {
                if (objectfilterGroups != null) {
                    filterGroupMapper.serialize(objectfilterGroups, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (`object`.title != null) {
            jgen.writeStringField("title", `object`.title)
        }
        // Passing false writes the base fields inside the object opened here.
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
