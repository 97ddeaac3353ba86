/*
 * Reads and writes the JSON form of RestCartRecommendationItem with the Jackson streaming parser
 * and generator that LoganSquare mappers use. parse walks one JSON object key by key and hands
 * each value to parseField. parseField fills the matching property, or passes unknown keys to the
 * RootObject mapper. serialize writes each non-null property, then lets the RootObject mapper add
 * its own fields inside the same object. Nested tracking and sizes objects go to their own
 * mappers, which are looked up once in the companion object and shared by all calls.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `RestCartRecommendationItem$$JsonObjectMapper` : JsonMapper<RestCartRecommendationItem>() {
    override fun parse(parser: JsonParser): RestCartRecommendationItem? {
        val instance = RestCartRecommendationItem()
        // A freshly created parser has no current token, so it is advanced once. A parser already
        // positioned on this object's START_OBJECT, as when an enclosing mapper calls in, is left
        // where it is.
        if (parser.currentToken == null) {
            parser.nextToken()
        }

        // Anything other than an object, such as a JSON null or a number, yields null.
        // skipChildren steps over the whole value when it is an array or object, so an enclosing
        // parse stays aligned.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        // Each pass reads a FIELD_NAME token and then advances onto its value, so parseField
        // always starts on the value's first token.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()

            parseField(instance, fieldName, parser)

            // If parseField leaves the parser on an unconsumed START_OBJECT or START_ARRAY,
            // skipChildren moves past its matching end so the next nextToken lands on the
            // following key. On scalars and end tokens it does nothing.
            parser.skipChildren()
        }
        return instance
    }

    /**
     * An explicit JSON null leaves the numeric and boolean properties null instead of reading a
     * primitive from a null token. Keys not listed here fall through to the RootObject mapper.
     */
    override fun parseField(
        instance: RestCartRecommendationItem,
        fieldName: String?,
        parser: JsonParser
    ) {
        @Suppress("UNUSED_EXPRESSION")
        when {
            "campaign_tracking" == fieldName ->
                instance.campaignTracking = campaignTrackingMapper.parse(parser)
            "is_favorite" == fieldName ->
                instance.favorite =
                    if (parser.currentToken != JsonToken.VALUE_NULL) parser.booleanValue
                    else null
            "id" == fieldName -> {
                // For example, {"id": 42} stores 42L, while {"id": null} stores null.
                instance.itemId = if (parser.currentToken != JsonToken.VALUE_NULL) parser.longValue else null
            }
            "image_url" == fieldName -> {
                // getValueAsString(null) returns null for JSON null, objects and arrays, and
                // returns the text of other scalars, so an image_url of 7 becomes "7".
                instance.imageUrl = parser.getValueAsString(null)
            }
            "needs_cart_details" == fieldName ->
                instance.needsCartDetails =
                    if (parser.currentToken != JsonToken.VALUE_NULL) parser.booleanValue
                    else null
            "product_id" == fieldName ->
                instance.productId =
                    if (parser.currentToken != JsonToken.VALUE_NULL) parser.longValue
                    else null
            "sizes_info" == fieldName ->
                instance.sizesInfo =
                    sizesInfoMapper.parse(parser)
            "display_title" == fieldName ->
                instance.displayTitle = parser.getValueAsString(null)
            "total_cost" == fieldName -> {
                // The cost is kept as the text received, with no numeric parsing.
                instance.totalCost = parser.getValueAsString(null)
            }
            "reviews_score" == fieldName ->
                instance.reviewsScore =
                    if (parser.currentToken != JsonToken.VALUE_NULL) parser.doubleValue
                    else null
            "reviews_count" == fieldName ->
                instance.reviewsCount =
                    if (parser.currentToken != JsonToken.VALUE_NULL) parser.intValue
                    else null
            else -> parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    /**
     * Passing writeStartAndEnd as false lets a caller write these fields into an object it has
     * already opened. This method does the same when it calls the RootObject mapper.
     */
    override fun serialize(
        `object`: RestCartRecommendationItem,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // Null properties are left out rather than written as JSON null, so parsing and then
        // serializing drops keys that held explicit nulls.
        if (`object`.campaignTracking != null) {
            jsonGenerator.writeFieldName("campaign_tracking")
            campaignTrackingMapper.serialize(`object`.campaignTracking!!, jsonGenerator, true)
        }

        if (`object`.favorite != null) {
            jsonGenerator.writeBooleanField("is_favorite", `object`.favorite!!)
        }

        if (`object`.itemId != null) {
            jsonGenerator.writeNumberField("id", `object`.itemId!!)
        }

        if (`object`.imageUrl != null) {
            jsonGenerator.writeStringField("image_url", `object`.imageUrl)
        }

        if (`object`.needsCartDetails != null) {
            jsonGenerator.writeBooleanField("needs_cart_details", `object`.needsCartDetails!!)
        }

        if (`object`.productId != null) {
            jsonGenerator.writeNumberField("product_id", `object`.productId!!)
        }

        if (`object`.sizesInfo != null) {
            jsonGenerator.writeFieldName("sizes_info")
            sizesInfoMapper.serialize(`object`.sizesInfo!!, jsonGenerator, true)
        }

        if (`object`.displayTitle != null) {
            jsonGenerator.writeStringField("display_title", `object`.displayTitle)
        }

        if (`object`.totalCost != null) {
            jsonGenerator.writeStringField("total_cost", `object`.totalCost)
        }

        if (`object`.reviewsScore != null) {
            jsonGenerator.writeNumberField("reviews_score", `object`.reviewsScore!!)
        }

        if (`object`.reviewsCount != null) {
            jsonGenerator.writeNumberField("reviews_count", `object`.reviewsCount!!)
        }

        // The RootObject fields go into the still-open object after this class's keys, so this
        // call must stay before writeEndObject.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Resolved once when the companion object is initialised. parseField and serialize reuse
         * it for keys this class does not handle.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val campaignTrackingMapper = LoganSquare.mapperFor(RestCampaignTracking::class.java)
        private val sizesInfoMapper = LoganSquare.mapperFor(SizesInfo::class.java)
    }
}
