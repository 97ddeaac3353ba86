/*
 * Maps RestUserInfo to and from JSON. It delegates the nested recommendations object to the
 * RestUserRecommendations mapper and every other key to the RootObject mapper. parse returns null
 * unless m() reports START_OBJECT, then loops until I() yields END_OBJECT, passing the result of
 * l() to parseField as the field name. Both delegate mappers are looked up once in the companion.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestUserInfo$$JsonObjectMapper` : JsonMapper<RestUserInfo>() {
    override fun parse(jsonParser: JsonParser): RestUserInfo? {
        val instance = RestUserInfo()
        if (jsonParser.m() == null) {
            jsonParser.I()
        }
        if (jsonParser.m() != JsonToken.START_OBJECT) {
            jsonParser.J()
            return null
        }
        while (jsonParser.I() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.l()
            jsonParser.I()
            parseField(instance, fieldName, jsonParser)
            jsonParser.J()
        }
        return instance
    }

    override fun parseField(
        instance: RestUserInfo,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("recommendations".equals(fieldName)) {
            // The nested mapper parses the value itself and returns null when it is not an object,
            // which leaves recommendations null.
            instance.recommendations =
                restUserRecommendationsMapper.parse(jsonParser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        `object`: RestUserInfo,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.t()
        }
        if (`object`.recommendations != null) {
            generator.h("recommendations")
            // Passing true makes the nested mapper write its own start and end, so recommendations
            // stays a separate nested object.
            restUserRecommendationsMapper.serialize(`object`.recommendations, generator, true)
        }
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.f()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(
            RootObject::class.java
        )
        private val restUserRecommendationsMapper =
            LoganSquare.mapperFor(
                RestUserRecommendations::class.java
            )
    }
}
