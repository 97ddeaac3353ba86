/*
 * Maps ResponseSkuRecommendations to and from JSON using Jackson's streaming parser and generator.
 * parse steps through the object's fields and gives each to parseField. parseField reads "skus" as
 * an array of Sku through the Sku mapper and hands every other name to the Response mapper.
 * serialize writes the "skus" array and then the Response fields into the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.util.ArrayList

import vallarel.sdk.data.rest.model.Sku

class `ResponseSkuRecommendations$$JsonObjectMapper` : JsonMapper<ResponseSkuRecommendations>() {
    override fun parse(jsonParser: JsonParser): ResponseSkuRecommendations? {
        val instance = ResponseSkuRecommendations()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseSkuRecommendations, fieldName: String?, jsonParser: JsonParser) {
        if ("skus" == fieldName) {
            // A non-array value, such as JSON null, sets skus to null. An empty array yields an
            // empty list, not null.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<Sku>()
                // The loop stops on the array's closing bracket, and the Sku mapper parses each
                // element starting from its first token.
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val item = skuMapper.parse(jsonParser)
                    collection.add(item)
                }
                instance.skus = collection
            } else {
                instance.skus = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: ResponseSkuRecommendations, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {

        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        val lstSkus = instance.skus
        if (lstSkus != null) {
            jsonGenerator.writeFieldName("skus")
            jsonGenerator.writeStartArray()
            for (sku in lstSkus) {
                // Null entries in the list are omitted from the output array.
                if (sku != null) {
                    skuMapper.serialize(sku, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }

        // With false, the Response mapper adds its fields after "skus" without writing braces of
        // its own.
        parentObjectMapper.serialize(instance, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val skuMapper = LoganSquare.mapperFor(Sku::class.java)
    }
}
