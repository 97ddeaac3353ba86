/*
 * Reads and writes ResponseCartRecommendation as JSON. parse reads one object field by field.
 * parseField builds the same_merchant_recommendations list element by element with the
 * RestCartRecommendationGroup mapper and defers other names to the Response mapper. serialize
 * writes that list as an array before the inherited Response fields.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestCartRecommendationGroup

class `ResponseCartRecommendation$$JsonObjectMapper` : JsonMapper<ResponseCartRecommendation>() {
    override fun parse(jp: JsonParser): ResponseCartRecommendation? {
        val instance = ResponseCartRecommendation()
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
            // Once a field is handled, this skips any object or array the handler left unread, so
            // an unknown field with a nested value cannot derail the loop. On a value that was
            // already consumed it does nothing.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseCartRecommendation, fieldName: String?, jp: JsonParser): Unit {
        when (fieldName) {
            "same_merchant_recommendations" ->  {
                // A JSON null or any other non-array value sets the list to null, so null and []
                // stay distinct: [] gives an empty list.
                if (jp.currentToken == JsonToken.START_ARRAY) {
                    val collection0 = ArrayList<RestCartRecommendationGroup>()
                    // Each pass starts on one element's first token, so for [{...},{...}] the loop
                    // runs twice and stops at the closing bracket.
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        val item1 = restCartRecommendationGroupMapper.parse(jp)

                        collection0.add(item1)
                    }
                    instance.sameMerchantRecommendations = collection0
                } else {
                    instance.sameMerchantRecommendations = null
                }
            }
            else -> {
                parentObjectMapper.parseField(instance, fieldName, jp)
            }
        }
    }

    override fun serialize(`object`: ResponseCartRecommendation, jg: JsonGenerator, writeStartAndEnd: Boolean): Unit {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }
        val lsameMerchantRecommendations = `object`.sameMerchantRecommendations
        if (lsameMerchantRecommendations != null) {
            jg.writeFieldName("same_merchant_recommendations")
            jg.writeStartArray()

            for (value0 in lsameMerchantRecommendations) {
                // Null elements are dropped, so a list holding a null writes fewer array items
                // than its size.
                if (value0 != null) {
                    restCartRecommendationGroupMapper.serialize(value0, jg, true)
                }
            }

            jg.writeEndArray()
        }
        parentObjectMapper.serialize(`object`, jg, false)
        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }

    companion object {
        private val restCartRecommendationGroupMapper = LoganSquare.mapperFor(RestCartRecommendationGroup::class.java)
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
    }
}
