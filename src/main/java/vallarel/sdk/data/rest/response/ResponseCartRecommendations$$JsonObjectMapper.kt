/*
 * Maps ResponseCartRecommendations to and from JSON. parse loops over the fields of one object.
 * parseField sends recommendations to the RestCartRecommendation mapper and any other name to the
 * Response mapper. serialize writes recommendations, when it is set, followed by the Response
 * fields in the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestCartRecommendation

class `ResponseCartRecommendations$$JsonObjectMapper` : JsonMapper<ResponseCartRecommendations>() {
    override fun parse(jp: JsonParser): ResponseCartRecommendations? {
        val instance = ResponseCartRecommendations()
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
            // Skips the nested content of a value that parseField did not read, such as an unknown
            // object-valued field, so the next nextToken lands on a field name or the closing
            // brace.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseCartRecommendations, fieldName: String?, jp: JsonParser): Unit {
        when (fieldName) {
            "recommendations" ->  {
                instance.recommendations = restCartRecommendationMapper.parse(jp)
            }
            else -> {
                parentObjectMapper.parseField(instance, fieldName, jp)
            }
        }
    }

    override fun serialize(`object`: ResponseCartRecommendations, jg: JsonGenerator, writeStartAndEnd: Boolean):
        Unit {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }
        if (`object`.recommendations != null) {
            jg.writeFieldName("recommendations")
            restCartRecommendationMapper.serialize(`object`.recommendations, jg, true)
        }
        parentObjectMapper.serialize(`object`, jg, false)
        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }

    /**
     * The mappers are looked up once, when the companion is initialized, and every parse and
     * serialize call reuses them.
     */
    companion object {
        private val restCartRecommendationMapper = LoganSquare.mapperFor(RestCartRecommendation::class.java)
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
    }
}
