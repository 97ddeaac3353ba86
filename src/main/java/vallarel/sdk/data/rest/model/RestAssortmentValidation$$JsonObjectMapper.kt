package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestAssortmentValidation$$JsonObjectMapper` : JsonMapper<RestAssortmentValidation>() {

    /**
     * Returns null instead of throwing when the input is not an object. Keys it does not know are
     * passed to the RootObject mapper.
     */
    override fun parse(jsonParser: JsonParser): RestAssortmentValidation? {
        val instance = RestAssortmentValidation()
        if (jsonParser.m() == null) {
            jsonParser.H()
        }
        if (jsonParser.m() != JsonToken.START_OBJECT) {
            jsonParser.J()
            return null
        }
        // Each pass handles one key and its value. The loop stops at END_OBJECT.
        while (jsonParser.H() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.l()
            jsonParser.H()
            parseField(instance, fieldName, jsonParser)
            jsonParser.J()
        }
        return instance
    }

    override fun parseField(
        instance: RestAssortmentValidation,
        fieldName: String,
        jsonParser: JsonParser
    ) {
        if ("error_message" == fieldName) {
            instance.errorMessage = jsonParser.B(null)
        } else if ("pattern" == fieldName) {
            instance.pattern = jsonParser.B(null)
        } else {
            // Unknown keys are handed on so that RootObject's own fields still get parsed.
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        `object`: RestAssortmentValidation, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.t()
        }
        if (`object`.errorMessage != null) {
            jsonGenerator.v("error_message", `object`.errorMessage)
        }
        if (`object`.pattern != null) {
            jsonGenerator.v("pattern", `object`.pattern)
        }

        // False keeps the parent's fields inside this same object instead of opening a second one.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }

    companion object {
        /**
         * Looked up once and shared by every use of this mapper.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(
            RootObject::class.java
        )
    }
}
