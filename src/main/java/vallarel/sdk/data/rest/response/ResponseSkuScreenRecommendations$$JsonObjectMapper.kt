/*
 * Reads and writes ResponseSkuScreenRecommendations as JSON. Its own field is the recommendations
 * array. parseField turns that array into a list, one RestSkuRecommendations at a time, using that
 * type's mapper, and hands every other key to the Response mapper. parse steps over each key with
 * skipChildren after the handler. serialize writes the array, skipping null items, then the
 * Response fields within the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.RestSkuRecommendations

class `ResponseSkuScreenRecommendations$$JsonObjectMapper` : JsonMapper<ResponseSkuScreenRecommendations>() {

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): ResponseSkuScreenRecommendations? {
        val instance = ResponseSkuScreenRecommendations()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Input that is not an object is skipped and null is returned in place of an instance.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips anything the handler left unread so the next token read is a key or the end of
            // the object.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ResponseSkuScreenRecommendations, fieldName: String, jp: JsonParser) {
        if ("recommendations" == fieldName) {
            // A JSON null or any non-array value sets recommendations to null, not to an empty
            // list.
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<RestSkuRecommendations>()
                // Stepping once per element puts the parser on each element's start; [] produces
                // an empty list and [{...}] produces one entry.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(restSkuRecommendationsMapper.parse(jp))
                }
                // An ArrayList is stored even though the property is declared as a read-only List.
                instance.recommendations = collection
            } else {
                instance.recommendations = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: ResponseSkuScreenRecommendations, jsonGenerator: JsonGenerator,
                           writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val lista = `object`.recommendations
        if (lista != null) {
            jsonGenerator.writeFieldName("recommendations")
            jsonGenerator.writeStartArray()
            for (restSkuRecommendationsElement in lista) {
                // Null entries are skipped, so the written array can be shorter than the list.
                if (restSkuRecommendationsElement != null) {
                    restSkuRecommendationsMapper.serialize(restSkuRecommendationsElement, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // The Response fields follow the array without extra braces.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        /**
         * Both mappers are looked up once and shared by every parse and serialize call.
         */
        private val restSkuRecommendationsMapper = LoganSquare.mapperFor(RestSkuRecommendations::class.java)
    }
}
