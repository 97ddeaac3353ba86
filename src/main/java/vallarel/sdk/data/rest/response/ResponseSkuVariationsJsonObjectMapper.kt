/*
 * Reads and writes ResponseSkuVariations using Jackson's streaming parser and generator. parse
 * handles the object's framing and loops over field names, giving each value to parseField.
 * parseField builds fullVariations from a full_variations array with the SkuVariation mapper and
 * lets the base Response mapper handle any other name. serialize writes full_variations first and
 * then the base fields in the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.SkuVariation

// LoganSquare finds this mapper by its class name
class `ResponseSkuVariations$$JsonObjectMapper` : JsonMapper<ResponseSkuVariations>() {
    override fun parse(jsonParser: JsonParser): ResponseSkuVariations? {
        val instance = ResponseSkuVariations()
        // A parser that has not been advanced has no current token, so one step is taken before
        // the object check.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // For well-formed input each pass starts on a field name, and the loop stops at the
        // object's closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseSkuVariations, fieldName: String?, jsonParser: JsonParser) {
        if ("full_variations" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection0 = ArrayList<SkuVariation>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item0 = VALLAREL_SDK_DATA_REST_MODEL_SKUVARIATION__JSONOBJECTMAPPER.parse(jsonParser)
                    collection0.add(item0)
                }
                instance.fullVariations = collection0
            } else {
                // A non-array value such as null or a string sets the field to null, while []
                // yields an empty list.
                instance.fullVariations = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        instance: ResponseSkuVariations,
        jsonGenerator: JsonGenerator,
        withStartAndEndObject: Boolean
    ) {
        if (withStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }
        val lslist0 = instance.fullVariations
        // A null list omits the key entirely instead of writing null.
        if (null != lslist0) {
            jsonGenerator.writeFieldName("full_variations")
            jsonGenerator.writeStartArray()
            for (item1: SkuVariation? in lslist0) {
                if (null != item1) {
                    VALLAREL_SDK_DATA_REST_MODEL_SKUVARIATION__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (withStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_SKUVARIATION__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(SkuVariation::class.java)
    }
}
