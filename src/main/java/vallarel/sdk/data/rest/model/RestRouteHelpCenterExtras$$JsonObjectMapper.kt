/*
 * Converts RestRouteHelpCenterExtras to and from JSON for LoganSquare with Jackson's streaming
 * API. parse reads one object and gives each field to parseField. parseField builds the ids list
 * itself, hands type to TypeStringConverter and sends other keys to the RootObject mapper.
 * serialize writes ids as an array, has the converter write type and lets the RootObject mapper
 * add its fields to the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RestRouteHelpCenterExtras$$JsonObjectMapper` : JsonMapper<RestRouteHelpCenterExtras>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        /**
         * One converter instance handles both parsing and writing of the type field.
         */
        private val helpCenterTypeConverter = TypeStringConverter()
    }

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestRouteHelpCenterExtras? {
        val instance = RestRouteHelpCenterExtras()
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

    @Throws(IOException::class)
    override fun parseField(instance: RestRouteHelpCenterExtras, fieldName: String?, jp: JsonParser) {
        // A JSON array for ids becomes a list that keeps null elements, so [3, null, 4] gives [3,
        // null, 4]. Any other value, JSON null included, sets ids to null.
        when (fieldName) {
            "ids" -> if (jp.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<Long?>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    list.add(if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.valueAsLong)
                }
                instance.ids = list
            } else {
                instance.ids = null
            }
            "type" -> instance.type = helpCenterTypeConverter.parse(jp)
            else -> parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: RestRouteHelpCenterExtras, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) jsonGenerator.writeStartObject()

        if (instance.ids != null) {
            jsonGenerator.writeFieldName("ids")
            jsonGenerator.writeStartArray()
            // Null elements are not written, so the list [3, null, 4] is written as [3, 4].
            for (ids in instance.ids!!) {
                if (ids != null) {
                    jsonGenerator.writeNumber(ids)
                }
            }
            jsonGenerator.writeEndArray()
        }
        helpCenterTypeConverter.serialize(instance.type, "type", true, jsonGenerator)
        parentObjectMapper.serialize(instance, jsonGenerator, false)

        if (writeStartAndEnd) jsonGenerator.writeEndObject()
    }
}
