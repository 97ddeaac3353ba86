/*
 * Converts ResponseSkus between JSON and objects with Jackson's streaming API for four array
 * fields: categories, sections, skus and thumbnail_variations. parse confirms the input opens an
 * object. For each field it moves to the value, lets parseField fill the matching list and skips
 * anything left unread. parseField picks the list by exact key match, parses each element with
 * that type's mapper and passes unknown names to the base Response mapper. serialize writes the
 * four lists in the same order parseField checks them, then the base fields, all within one
 * object. The Sku mapper serves both skus and thumbnail_variations.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.Category
import vallarel.sdk.data.rest.model.Sku
import vallarel.sdk.data.rest.model.sections.RestContentSection

// LoganSquare finds this mapper by its class name
class `ResponseSkus$$JsonObjectMapper` : JsonMapper<ResponseSkus>() {
    override fun parse(jsonParser: JsonParser): ResponseSkus? {
        val instance = ResponseSkus()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Non-object input is skipped and null is returned, so callers must handle a null result.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Needed when parseField did not consume a nested value, so the parser stays aligned
            // on field names.
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * For example, {"skus":[{},{}],"sections":null} yields skus with two entries and sections
     * null, while categories and thumbnailVariations stay null because their keys are absent. Keys
     * match case-sensitively, so "Skus" falls through to the base mapper.
     */
    override fun parseField(instance: ResponseSkus, fieldName: String?, jsonParser: JsonParser) {
        if ("categories" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection0 = ArrayList<Category>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item0 = VALLAREL_SDK_DATA_REST_MODEL_CATEGORY__JSONOBJECTMAPPER.parse(jsonParser)
                    collection0.add(item0)
                }
                instance.categories = collection0
            } else {
                // A non-array value clears the list, and a repeated key replaces the earlier list.
                instance.categories = null
            }
        } else if ("sections" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection0 = ArrayList<RestContentSection>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item0 = VALLAREL_SDK_DATA_REST_MODEL_SECTIONS_RESTCONTENTSECTION__JSONOBJECTMAPPER.parse(jsonParser)
                    collection0.add(item0)
                }
                instance.sections = collection0
            } else {
                instance.sections = null
            }
        } else if ("skus" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection0 = ArrayList<Sku>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item0 = VALLAREL_SDK_DATA_REST_MODEL_SKU__JSONOBJECTMAPPER.parse(jsonParser)
                    collection0.add(item0)
                }
                instance.skus = collection0
            } else {
                instance.skus = null
            }
        } else if ("thumbnail_variations" == fieldName) {
            // Parsed with the same Sku mapper as skus, so both lists hold the same item type.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection0 = ArrayList<Sku>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item0 = VALLAREL_SDK_DATA_REST_MODEL_SKU__JSONOBJECTMAPPER.parse(jsonParser)
                    collection0.add(item0)
                }
                instance.thumbnailVariations = collection0
            } else {
                instance.thumbnailVariations = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        instance: ResponseSkus,
        jsonGenerator: JsonGenerator,
        withStartAndEndObject: Boolean
    ) {
        if (withStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }
        val lslist0 = instance.categories
        // A null list is left out of the output; null items inside a list are dropped, so the
        // written array can be shorter than the list.
        if (null != lslist0) {
            jsonGenerator.writeFieldName("categories")
            jsonGenerator.writeStartArray()
            for (item1: Category? in lslist0) {
                if (null != item1) {
                    VALLAREL_SDK_DATA_REST_MODEL_CATEGORY__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        val lslist1 = instance.sections
        if (null != lslist1) {
            jsonGenerator.writeFieldName("sections")
            jsonGenerator.writeStartArray()
            for (item1: RestContentSection? in lslist1) {
                if (null != item1) {
                    VALLAREL_SDK_DATA_REST_MODEL_SECTIONS_RESTCONTENTSECTION__JSONOBJECTMAPPER.serialize(item1,
                        jsonGenerator,
                        true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        val lslist2 = instance.skus
        if (null != lslist2) {
            jsonGenerator.writeFieldName("skus")
            jsonGenerator.writeStartArray()
            for (item1: Sku? in lslist2) {
                if (null != item1) {
                    VALLAREL_SDK_DATA_REST_MODEL_SKU__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        val lslist3 = instance.thumbnailVariations
        if (null != lslist3) {
            jsonGenerator.writeFieldName("thumbnail_variations")
            jsonGenerator.writeStartArray()
            for (item1: Sku? in lslist3) {
                if (null != item1) {
                    VALLAREL_SDK_DATA_REST_MODEL_SKU__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // The base fields follow the four lists; false stops the base mapper from opening a second
        // object.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (withStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Mappers are fetched once when the companion loads and are reused by every parse and
         * serialize call.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_CATEGORY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Category::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_SKU__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sku::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_SECTIONS_RESTCONTENTSECTION__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(RestContentSection::class.java)
    }
}
