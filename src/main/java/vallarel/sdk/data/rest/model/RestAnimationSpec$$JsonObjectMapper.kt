package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestAnimationSpec$$JsonObjectMapper` : JsonMapper<RestAnimationSpec>() {

    /**
     * Unknown keys are handed to the RootObject mapper so inherited fields still get parsed.
     */
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }

    override fun parse(jsonParser: JsonParser): RestAnimationSpec? {
        val instance = RestAnimationSpec()
        // Advances onto the first token when the parser has not been started yet.
        if (jsonParser.m() == null) {
            jsonParser.H()
        }
        // Anything other than an object, such as null or an array, is skipped whole and yields
        // null instead of a partially filled instance.
        if (jsonParser.m() != JsonToken.START_OBJECT) {
            jsonParser.J()
            return null
        }
        // Each iteration reads one key, moves onto its value, parses it, then skips any children
        // the field parser left unread.
        while (jsonParser.H() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.l()
            jsonParser.H()
            parseField(instance, fieldName, jsonParser)
            // Keeps the loop aligned on the next key even when a nested value was not consumed.
            jsonParser.J()
        }
        return instance
    }

    override fun parseField(`object`: RestAnimationSpec, fieldName: String, jsonParser: JsonParser) {
        // An explicit JSON null clears the field; otherwise the value is read as an int.
        when (fieldName) {
            "duration_in_millis" -> `object`.durationInMillis = if (jsonParser.m() !== JsonToken.VALUE_NULL) {
                jsonParser.z()
            } else {
                null
            }
            "repeat_count" -> `object`.repeatCount = if (jsonParser.m() !== JsonToken.VALUE_NULL) {
                jsonParser.z()
            } else {
                null
            }
            else -> {
                parentObjectMapper.parseField(`object`, fieldName, jsonParser)
            }
        }
    }

    /**
     * The object must be non-null; a null argument fails at the double-bang below.
     */
    override fun serialize(`object`: RestAnimationSpec?, jsonGenerator: JsonGenerator, includeStartAndEndObject: Boolean) {
        if (includeStartAndEndObject) {
            jsonGenerator.t()
        }
        // Null fields are omitted entirely rather than written as JSON null.
        if (`object`!!.durationInMillis != null) {
            jsonGenerator.p("duration_in_millis", `object`.durationInMillis!!)
        }
        if (`object`.repeatCount != null) {
            jsonGenerator.p("repeat_count", `object`.repeatCount!!)
        }
        // Parent fields are written inside the same object, so no extra braces are emitted.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (includeStartAndEndObject) {
            jsonGenerator.f()
        }
    }
}
