package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestAppliedTerm$$JsonObjectMapper` : JsonMapper<RestAppliedTerm>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }

    /**
     * Non-object input is skipped and yields null.
     */
    override fun parse(jsonParser: JsonParser): RestAppliedTerm? {
        val instance = RestAppliedTerm()
        if (jsonParser.m() == null) {
            jsonParser.H()
        }
        if (jsonParser.m() != JsonToken.START_OBJECT) {
            jsonParser.J()
            return null
        }
        // Reads key, moves to its value, parses, then skips leftover children to stay on the next
        // key.
        while (jsonParser.H() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.l()
            jsonParser.H()
            parseField(instance, fieldName, jsonParser)
            jsonParser.J()
        }
        return instance
    }

    /**
     * Strings default to null when the token is not a string value.
     */
    override fun parseField(`object`: RestAppliedTerm, fieldName: String, jsonParser: JsonParser) {
        when (fieldName) {
            "key" -> `object`.key = jsonParser.B(null)
            "label" -> `object`.label = jsonParser.B(null)
            "value" -> `object`.value = jsonParser.B(null)
            "visible" -> `object`.visible = if (jsonParser.m() !== JsonToken.VALUE_NULL) {
                jsonParser.u()
            } else {
                null
            }
            else -> {
                parentObjectMapper.parseField(`object`, fieldName, jsonParser)
            }
        }
    }

    /**
     * Fails on a null object; null fields are left out rather than written as null.
     */
    override fun serialize(`object`: RestAppliedTerm?, jsonGenerator: JsonGenerator, includeStartAndEndObject: Boolean) {
        if (includeStartAndEndObject) {
            jsonGenerator.t()
        }
        if (`object`!!.key != null) {
            jsonGenerator.v("key", `object`.key)
        }
        if (`object`.label != null) {
            jsonGenerator.v("label", `object`.label)
        }
        if (`object`.value != null) {
            jsonGenerator.v("value", `object`.value)
        }
        if (`object`.visible != null) {
            jsonGenerator.d("visible", `object`.visible!!)
        }
        // Inherited fields are appended inside this object without their own braces.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (includeStartAndEndObject) {
            jsonGenerator.f()
        }
    }
}
