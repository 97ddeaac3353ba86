/*
 * Maps the SkuSections response object to and from JSON, where each key holds one section. Most
 * sections are nested objects handled by that section's mapper, recommendations is an array of
 * such objects, and details is a plain string. parse loops over the keys and routes each value
 * through parseField, passing unknown keys to the RootObject mapper. serializeInternal writes the
 * non-null sections in a fixed order, then appends the RootObject fields. The eight helper mappers
 * live in the companion object, so each is resolved once and shared.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Generated JsonObjectMapper for [SkuSections]
 */
internal class `SkuSections$$JsonObjectMapper` : JsonMapper<SkuSections>() {
    override fun parse(jsonParser: JsonParser): SkuSections? {
        val instance = SkuSections()
        // Advances a parser that has not started yet. A value that is not an object is skipped
        // whole and gives null.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Steps onto the field's value before dispatch. skipChildren afterwards skips any
            // nested structure that parseField did not consume, so the next nextToken lands on a
            // field name or the closing brace.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: SkuSections,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        when (fieldName) {
            "comments" -> {
                // Each nested section goes to its own mapper, positioned on the value's first
                // token. Whatever that mapper returns, null included, replaces the current field.
                instance.comments =
                        commentsSkuSectionMapper.parse(jsonParser)
            }
            "details" -> {
                // getValueAsString returns the null default for JSON null or for an object or
                // array, so in those cases details is cleared.
                instance.details = jsonParser.getValueAsString(null)
            }
            "product_cards" -> {
                instance.productCards = productsSkuSectionMapper.parse(jsonParser)
            }
            "recommendations" -> {
                // Only an array fills recommendations, with one parsed element per entry, and an
                // entry may be null where the element mapper returns null. Any other value, JSON
                // null included, sets the list to null.
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val collection = mutableListOf<RecommendationsSkuSection?>()
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        collection.add(recommendationsSkuSectionMapper.parse(jsonParser))
                    }
                    instance.recommendations = collection as List<RecommendationsSkuSection>?
                } else {
                    instance.recommendations = null
                }
            }
            "reviews" -> {
                instance.reviews = reviewsSkuSectionMapper.parse(jsonParser)
            }
            "snapshot_card" -> {
                instance.snapshotCard = snapshotCardSectionMapper.parse(jsonParser)
            }
            "specifications" -> {
                instance.specifications =
                        specificationsSkuSectionMapper.parse(jsonParser)
            }
            "description" -> {
                instance.description = summarySkuSectionMapper.parse(jsonParser)
            }
            else -> {
                // Keys not handled above go to the RootObject mapper, so inherited fields are
                // filled on this same instance.
                parentObjectMapper.parseField(instance, fieldName, jsonParser)
            }
        }
    }

    /**
     * With writeStartAndEnd false, only the fields are written. This is how serializeInternal adds
     * the RootObject fields inside the object it has already opened.
     */
    override fun serialize(
        `object`: SkuSections,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) =
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
            serializeInternal(`object`, jsonGenerator)
            jsonGenerator.writeEndObject()
        } else {
            serializeInternal(`object`, jsonGenerator)
        }

    private fun serializeInternal(
        `object`: SkuSections,
        jsonGenerator: JsonGenerator
    ) {
        // The !! after each null check is needed because these are mutable properties of another
        // object and are not smart-cast. A null section is left out, key included.
        if (`object`.comments != null) {
            jsonGenerator.writeFieldName("comments")
            commentsSkuSectionMapper.serialize(`object`.comments!!, jsonGenerator, true)
        }
        if (`object`.details != null) {
            jsonGenerator.writeStringField("details", `object`.details)
        }
        if (`object`.productCards != null) {
            jsonGenerator.writeFieldName("product_cards")
            productsSkuSectionMapper.serialize(`object`.productCards!!, jsonGenerator, true)
        }
        val lrecommendationsList = `object`.recommendations
        if (lrecommendationsList != null) {
            jsonGenerator.writeFieldName("recommendations")
            jsonGenerator.writeStartArray()
            // Null entries are skipped, so the written array can be shorter than the list that
            // parse built.
            for (lrecommendationsListItem in lrecommendationsList) {
                if (lrecommendationsListItem != null) {
                    recommendationsSkuSectionMapper.serialize(lrecommendationsListItem, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.reviews != null) {
            jsonGenerator.writeFieldName("reviews")
            reviewsSkuSectionMapper.serialize(`object`.reviews!!, jsonGenerator, true)
        }
        if (`object`.snapshotCard != null) {
            jsonGenerator.writeFieldName("snapshot_card")
            snapshotCardSectionMapper.serialize(`object`.snapshotCard!!, jsonGenerator, true)
        }
        if (`object`.specifications != null) {
            jsonGenerator.writeFieldName("specifications")
            specificationsSkuSectionMapper.serialize(`object`.specifications!!, jsonGenerator, true)
        }
        if (`object`.description != null) {
            jsonGenerator.writeFieldName("description")
            summarySkuSectionMapper.serialize(`object`.description!!, jsonGenerator, true)
        }
        // Called last with false, so the inherited fields follow the section keys inside the same
        // JSON object.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor<RootObject>(
            RootObject::class.java
        )
        private val recommendationsSkuSectionMapper = LoganSquare.mapperFor<RecommendationsSkuSection>(
            RecommendationsSkuSection::class.java
        )
        private val snapshotCardSectionMapper = LoganSquare.mapperFor<SnapshotCardSection>(
            SnapshotCardSection::class.java
        )
        private val reviewsSkuSectionMapper = LoganSquare.mapperFor<ReviewsSkuSection>(
            ReviewsSkuSection::class.java
        )
        private val commentsSkuSectionMapper = LoganSquare.mapperFor<CommentsSkuSection>(
            CommentsSkuSection::class.java
        )
        private val specificationsSkuSectionMapper = LoganSquare.mapperFor<SpecificationsSkuSection>(
            SpecificationsSkuSection::class.java
        )
        private val productsSkuSectionMapper = LoganSquare.mapperFor<ProductsSkuSection>(
            ProductsSkuSection::class.java
        )
        private val summarySkuSectionMapper = LoganSquare.mapperFor<SummarySkuSection>(
            SummarySkuSection::class.java
        )
    }
}
