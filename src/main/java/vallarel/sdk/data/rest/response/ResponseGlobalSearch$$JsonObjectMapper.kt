package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.SearchResponseParams

/**
 * Reads and writes ResponseGlobalSearch, handing unknown fields to the Response mapper.
 */
internal class `ResponseGlobalSearch$$JsonObjectMapper` : JsonMapper<ResponseGlobalSearch>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val searchResponseParamsMapper = LoganSquare.mapperFor(SearchResponseParams::class.java)
    }

    /**
     * Returns null when the current token is not the start of an object, after skipping that
     * value.
     */
    override fun parse(jp: JsonParser): ResponseGlobalSearch? {
        val instance = ResponseGlobalSearch()
        if (jp.m() == null) {
            moengage.thread.H()
        }
        if (jp.m() != JsonToken.START_OBJECT) {
            moengage.thread.J()
            return null
        }
        while (moengage.thread.H() != JsonToken.END_OBJECT) {
            val fieldName = jp.l()
            moengage.thread.H()
            parseField(instance, fieldName, jp)
            moengage.thread.J()
        }
        return instance
    }


    override fun parseField(instance: ResponseGlobalSearch?, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "action" -> {
                // The result of this read is stored into a non-null property, so a JSON null here
                // is not kept as null.
                instance!!.action = moengage.thread.B(null)
                return
            }
            "params" -> {
                instance!!.params = searchResponseParamsMapper.parse(jp)
                return
            }
        }
        // Only names not matched above reach the base mapper.
        parentObjectMapper.parseField(instance, fieldName, jp)
    }

    override fun serialize(
        `object`: ResponseGlobalSearch,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.t()
        }
        // Action is declared non-null, so this check always passes and action is always written.
        if (`object`.action != null) {
            jgen.v("action", `object`.action)
        }
        if (`object`.params != null) {
            jgen.h("params")
            searchResponseParamsMapper.serialize(`object`.params, jgen, true)
        }
        // Passes false so the base fields are written inside this object.
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.f()
        }
    }
}
