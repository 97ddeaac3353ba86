/*
 * Serializes SectionsUpdateRequest as a JSON object of four arrays: filter_ids and sku_ids of
 * longs, quantities of ints and group_ids of strings. It also parses that object back. parse hands
 * each field to parseField. When the value is an array, parseField reads elements until END_ARRAY
 * into a fresh list and replaces the property. Any other value, including JSON null, sets the
 * property to null. serialize emits only the lists that are non-null, so a null list is left out
 * while an empty list is written as [].
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.util.ArrayList

internal class `SectionsUpdateRequest$$JsonObjectMapper` : JsonMapper<SectionsUpdateRequest>() {

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): SectionsUpdateRequest? {
        var instance: SectionsUpdateRequest? = SectionsUpdateRequest()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(request: SectionsUpdateRequest?,
            fieldName: String?, jp: JsonParser) {
        // parseField is entered with the parser already on the field's value token, because parse
        // advances to it just before the call.
        if ("filter_ids" == fieldName) {
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val filterIds = ArrayList<Long?>()
                // Each nextToken moves to the next element. For example, [3, null, 7] adds 3 and 7
                // and gives a two-element list.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // JSON null elements are skipped, since the declared element type is non-null
                    // Long.
                    if (jp.currentToken != JsonToken.VALUE_NULL) {
                        // A string element such as "3" is not coerced: longValue throws for
                        // non-numeric tokens.
                        filterIds.add(jp.longValue)
                    }
                }
                // The cast is unchecked; no null entries are added above.
                request!!.filterIds = filterIds as List<Long>
            } else {
                request!!.filterIds = null
            }
        } else if ("group_ids" == fieldName) {
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val groupIds = ArrayList<String>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // Unlike the numeric lists, null elements are kept here.
                    // getValueAsString(null) returns null for a JSON null and returns the text of
                    // a number or boolean, so [1, null] gives ["1", null].
                    groupIds.add(jp.getValueAsString(null))
                }
                request!!.groupIds = groupIds
            } else {
                request!!.groupIds = null
            }
        } else if ("quantities" == fieldName) {
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val quantities = ArrayList<Int?>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    if (jp.currentToken != JsonToken.VALUE_NULL) {
                        // Same null skipping as filter_ids. intValue throws for a number outside
                        // the Int range.
                        quantities.add(jp.intValue)
                    }
                }
                request!!.quantities = quantities as List<Int>
            } else {
                request!!.quantities = null
            }
        } else if ("sku_ids" == fieldName) {
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val skuIds = ArrayList<Long?>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    if (jp.currentToken != JsonToken.VALUE_NULL) {
                        skuIds.add(jp.longValue)
                    }
                }
                // The element reading matches filter_ids: JSON nulls are dropped and non-numeric
                // elements throw.
                request!!.skuIds = skuIds as List<Long>
            } else {
                request!!.skuIds = null
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(request: SectionsUpdateRequest?,
            jg: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }
        if (request!!.filterIds != null) {
            jg.writeFieldName("filter_ids")
            jg.writeStartArray()
            // Elements are written in list order, each as a JSON number.
            for (`object` in request.filterIds!!) {
                if (`object` != null) {
                    jg.writeNumber(`object`)
                }
            }
            jg.writeEndArray()
        }
        if (request!!.groupIds != null) {
            jg.writeFieldName("group_ids")
            jg.writeStartArray()
            for (`object` in request.groupIds!!) {
                if (`object` != null) {
                    // A null group id is dropped on output even though parse keeps it, so a round
                    // trip of ["a", null] yields ["a"].
                    jg.writeString(`object`)
                }
            }
            jg.writeEndArray()
        }
        if (request!!.quantities != null) {
            jg.writeFieldName("quantities")
            jg.writeStartArray()
            for (`object` in request.quantities!!) {
                if (`object` != null) {
                    jg.writeNumber(`object`)
                }
            }
            jg.writeEndArray()
        }
        if (request!!.skuIds != null) {
            jg.writeFieldName("sku_ids")
            jg.writeStartArray()
            for (`object` in request.skuIds!!) {
                if (`object` != null) {
                    jg.writeNumber(`object`)
                }
            }
            jg.writeEndArray()
        }
        if (writeStartAndEnd) {
            // With writeStartAndEnd false, only the field names and arrays are written, so the
            // caller must already be inside an object.
            jg.writeEndObject()
        }
    }
}
