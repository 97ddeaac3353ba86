/*
 * Reads and writes ResponseGlobalSearch as JSON. It handles action and params itself and leaves
 * every other field to the Response mapper. params goes through the SearchResponseParams mapper in
 * both directions.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.SearchResponseParams

internal class `ResponseGlobalSearch$$JsonObjectMapper` : JsonMapper<ResponseGlobalSearch>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val searchResponseParamsMapper = LoganSquare.mapperFor(SearchResponseParams::class.java)
    }

    override fun parse(jp: JsonParser): ResponseGlobalSearch? {
        val instance = ResponseGlobalSearch()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }


    override fun parseField(instance: ResponseGlobalSearch?, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "action" -> {
                // Only a non-null value is stored, so a missing action or a JSON null keeps the
                // empty default. Numbers and booleans arrive as their text.
                jp.getValueAsString(null)?.let { instance!!.action = it }
                return
            }
            "params" -> {
                // A JSON null here makes the nested parse return null, which clears params.
                instance!!.params = searchResponseParamsMapper.parse(jp)
                return
            }
        }
        parentObjectMapper.parseField(instance, fieldName, jp)
    }

    override fun serialize(
        `object`: ResponseGlobalSearch,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // action is never null, so it is always written, and the empty default is written as an
        // empty string.
        if (`object`.action != null) {
            jgen.writeStringField("action", `object`.action)
        }
        if (`object`.params != null) {
            jgen.writeFieldName("params")
            // Passing true makes the nested mapper open and close its own object after the field
            // name.
            searchResponseParamsMapper.serialize(`object`.params, jgen, true)
        }
        // Base fields are appended last, inside the same object.
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
