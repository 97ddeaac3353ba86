/*
 * Converts RestCartItemRecommendation to and from JSON through LoganSquare's JsonMapper contract,
 * using Jackson's streaming parser and generator. parse walks the object's tokens and hands each
 * value to parseField by its key, then skips whatever that step left unread. Nested badge,
 * campaign tracking and image objects go to mappers that the companion looks up once. serialize
 * writes only the non-null properties, under the same keys that parseField reads. Parsing that
 * output therefore restores those values, and any absent key keeps its constructor default.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestCartItemRecommendation$$JsonObjectMapper` : JsonMapper<RestCartItemRecommendation>() {
    /**
     * Returns null when the current token is not START_OBJECT, after skipping that value; a JSON
     * null or an array in place of the object leads here. Otherwise it returns a fresh instance,
     * and any key it does not match keeps its constructor default.
     */
    override fun parse(jsonParser: JsonParser): RestCartItemRecommendation? {
        val instance = RestCartItemRecommendation()

        // A parser that has not been advanced yet has no current token, so one step is taken to
        // reach the first one. A parser already standing on the object, as when an enclosing
        // mapper calls in, is left where it is.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }

        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        // Each pass starts on a FIELD_NAME token. The loop ends at this object's END_OBJECT
        // because nested values are fully consumed inside the pass, so their closing tokens are
        // never seen here.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName

            // Moves from the key onto its value, which parseField expects to be the current token.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)

            // Skips the rest of an object or array value that parseField left unread, such as an
            // unknown key holding an object. After a scalar, or after a nested mapper has already
            // stopped on its closing token, this does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Keys are matched exactly and case-sensitively, and an unknown key changes nothing. Three
     * JSON keys differ from the property names: images fills image, display_name fills name and id
     * fills skuId.
     */
    override fun parseField(
        instance: RestCartItemRecommendation,
        fieldName: String,
        jsonParser: JsonParser
    ) {
        if ("action_text" == fieldName) {
            // getValueAsString(null) gives null for a JSON null and for an object or array value,
            // and gives the text for other scalars, so a number 5 is stored as "5".
            instance.actionText = jsonParser.getValueAsString(null)
        } else if ("badge" == fieldName) {
            instance.badge = restBadgeMapper.parse(jsonParser)
        } else if ("campaign_tracking" == fieldName) {
            instance.campaignTracking = restCampaignTrackingMapper.parse(jsonParser)
        } else if ("category_name" == fieldName) {
            instance.categoryName = jsonParser.getValueAsString(null)
        } else if ("favorited" == fieldName) {
            // A JSON null stores null. Any other token that is not true or false makes
            // booleanValue throw, which fails the whole parse.
            instance.favorited =
                if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.booleanValue else null
        } else if ("from" == fieldName) {
            instance.from = jsonParser.getValueAsString(null)
        } else if ("images" == fieldName) {
            instance.image = skuImageMapper.parse(jsonParser)
        } else if ("display_name" == fieldName) {
            instance.name = jsonParser.getValueAsString(null)
        } else if ("needs_cart_details" == fieldName) {
            instance.needsCartDetails =
                if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.booleanValue else null
        } else if ("price" == fieldName) {
            instance.price =
                if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.doubleValue else null
        } else if ("price_min" == fieldName) {
            instance.priceMin =
                if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.doubleValue else null
        } else if ("product_id" == fieldName) {
            instance.productId =
                if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.longValue else null
        } else if ("reviewscore" == fieldName) {
            instance.reviewScore =
                if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.doubleValue else null
        } else if ("reviewable" == fieldName) {
            instance.reviewable =
                if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.booleanValue else null
        } else if ("reviews_count" == fieldName) {
            // intValue rejects numbers outside the Int range, so a count such as 3000000000 fails
            // the parse instead of being stored.
            instance.reviewsCount =
                if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.intValue else null
        } else if ("id" == fieldName) {
            instance.skuId =
                if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.longValue else null
        } else if ("subtitle" == fieldName) {
            instance.subtitle = jsonParser.getValueAsString(null)
        } else if ("title" == fieldName) {
            instance.title = jsonParser.getValueAsString(null)
        }
    }

    /**
     * With writeStartAndEnd false only the fields are written, so a caller can place them inside
     * an object it has already opened. Nested objects always get their own braces because true is
     * passed to their mappers.
     */
    override fun serialize(
        `object`: RestCartItemRecommendation,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // Null properties are left out rather than written as JSON null. A null favorited is
        // therefore dropped, and parsing the output gives back the constructor default false.
        if (`object`.actionText != null) {
            jsonGenerator.writeStringField("action_text", `object`.actionText)
        }

        if (`object`.badge != null) {
            jsonGenerator.writeFieldName("badge")
            restBadgeMapper.serialize(`object`.badge!!, jsonGenerator, true)
        }

        if (`object`.campaignTracking != null) {
            jsonGenerator.writeFieldName("campaign_tracking")
            restCampaignTrackingMapper.serialize(`object`.campaignTracking!!, jsonGenerator, true)
        }

        if (`object`.categoryName != null) {
            jsonGenerator.writeStringField("category_name", `object`.categoryName)
        }

        if (`object`.favorited != null) {
            jsonGenerator.writeBooleanField("favorited", `object`.favorited!!)
        }

        if (`object`.from != null) {
            jsonGenerator.writeStringField("from", `object`.from)
        }

        if (`object`.image != null) {
            jsonGenerator.writeFieldName("images")
            skuImageMapper.serialize(`object`.image!!, jsonGenerator, true)
        }

        if (`object`.name != null) {
            jsonGenerator.writeStringField("display_name", `object`.name)
        }

        if (`object`.needsCartDetails != null) {
            jsonGenerator.writeBooleanField("needs_cart_details", `object`.needsCartDetails!!)
        }

        if (`object`.price != null) {
            jsonGenerator.writeNumberField("price", `object`.price!!)
        }

        if (`object`.priceMin != null) {
            jsonGenerator.writeNumberField("price_min", `object`.priceMin!!)
        }

        if (`object`.productId != null) {
            jsonGenerator.writeNumberField("product_id", `object`.productId!!)
        }

        if (`object`.reviewScore != null) {
            jsonGenerator.writeNumberField("reviewscore", `object`.reviewScore!!)
        }

        if (`object`.reviewable != null) {
            jsonGenerator.writeBooleanField("reviewable", `object`.reviewable!!)
        }

        if (`object`.reviewsCount != null) {
            jsonGenerator.writeNumberField("reviews_count", `object`.reviewsCount!!)
        }

        if (`object`.skuId != null) {
            jsonGenerator.writeNumberField("id", `object`.skuId!!)
        }

        if (`object`.subtitle != null) {
            jsonGenerator.writeStringField("subtitle", `object`.subtitle)
        }

        if (`object`.title != null) {
            jsonGenerator.writeStringField("title", `object`.title)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    /**
     * Mappers for the nested types are looked up once, when the companion is initialised. Every
     * use of this mapper then shares them.
     */
    companion object {
        private val skuImageMapper = LoganSquare.mapperFor(SkuImage::class.java)

        private val restCampaignTrackingMapper =
            LoganSquare.mapperFor(RestCampaignTracking::class.java)

        private val restBadgeMapper = LoganSquare.mapperFor(RestBadge::class.java)
    }
}
