/*
 * Converts CartLineItem to and from JSON with Jackson's streaming parser and generator, under
 * LoganSquare's JsonMapper contract. parse creates an empty CartLineItem, walks the object's keys
 * and hands each value to parseField. parseField assigns the value to the matching property,
 * delegates nested objects and array elements to the per-type mappers held in the companion, and
 * passes any unmatched key to the CartInfoType mapper. serialize writes the properties back,
 * omitting null references and null list elements, then lets the CartInfoType mapper append its
 * own keys inside the same object. parseField expects the parser to sit on the value token of its
 * key, and parse keeps that order on every iteration.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction
import java.io.IOException

/**
 * The class holds no per-call state; the only shared state is the companion's mapper references,
 * which are read but never reassigned, so one instance can serve repeated parse and serialize
 * calls.
 */
@Suppress("RedundantIf")
class `CartLineItem$$JsonObjectMapper` : JsonMapper<CartLineItem>() {
    /**
     * Each nested mapper is looked up from LoganSquare once, when the companion initialises,
     * instead of on every parse or serialize.
     */
    companion object {
        /**
         * Handles keys this class does not match in parseField, and in serialize contributes the
         * CartInfoType keys to the same JSON object.
         */
        @JvmStatic private val parentObjectMapper = LoganSquare.mapperFor(
            CartInfoType::class.java
        )
        @JvmStatic private val restCartDealsBannerMapper = LoganSquare.mapperFor(
            RestCartDealsBanner::class.java
        )
        @JvmStatic private val restExtendedBadgeMapper = LoganSquare.mapperFor(
            RestExtendedBadge::class.java
        )
        @JvmStatic private val restCartItemRecommendationMapper = LoganSquare.mapperFor(
            RestCartItemRecommendation::class.java
        )
        @JvmStatic private val lineItemMessageMapper = LoganSquare.mapperFor(
            LineItemMessage::class.java
        )
        @JvmStatic private val restAdditionalServiceSectionMapper = LoganSquare.mapperFor(
            RestAdditionalServiceSection::class.java
        )
        /**
         * Shared by three properties: badge, each element of badges, and loyalty_points_badge.
         */
        @JvmStatic private val restBadgeMapper = LoganSquare.mapperFor(
            RestBadge::class.java
        )
        @JvmStatic private val restCartLineItemLinkMapper = LoganSquare.mapperFor(
            RestCartLineItemLink::class.java
        )
        @JvmStatic private val restAssortmentMapper = LoganSquare.mapperFor(
            RestAssortment::class.java
        )
        /**
         * Shared by action and additional_services_action, which therefore take the same JSON
         * shape.
         */
        @JvmStatic private val restActionMapper = LoganSquare.mapperFor(
            RestAction::class.java
        )
    }

    /**
     * Returns null, not an empty item, when the current value is not an object. Keys that appear
     * twice are both parsed, and the later value overwrites the earlier one.
     */
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): CartLineItem? {
        val instance = CartLineItem()
        // A fresh parser has no current token yet, so it is advanced once. When this mapper is
        // called for a nested value, the caller has already moved onto START_OBJECT and nothing is
        // skipped.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // For a null, scalar or array value, skipChildren jumps past an array's contents, or does
        // nothing for a scalar, so the caller's parser stays in step after the null return.
        return if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            null
        } else {
            // Each iteration starts on a FIELD_NAME token and ends on the last token of that
            // field's value, so the next nextToken lands on either the next name or the closing
            // brace.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                // Moves from the key onto its value, which is the position parseField expects.
                jsonParser.nextToken()
                parseField(instance, fieldName, jsonParser)
                // If parseField left the parser on an unconsumed START_OBJECT or START_ARRAY, for
                // example an unknown key the parent mapper ignores, this skips to its matching
                // end. After a nested mapper has read through to the end token it does nothing,
                // because skipChildren only acts on a start token.
                jsonParser.skipChildren()
            }
            instance
        }
    }

    /**
     * Key matching is exact and case-sensitive. A key that appears in the JSON but matches no
     * branch here still reaches the parent mapper, and any key missing from the JSON leaves the
     * constructor default untouched.
     */
    @Throws(IOException::class)
    override fun parseField(
        instance: CartLineItem,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        when {
            "action" == fieldName -> instance.action = restActionMapper.parse(jsonParser)
            "additional_services_action" == fieldName -> {
                instance.additionalServiceAction =
                    restActionMapper.parse(jsonParser)
            }
            "additional_services_section" == fieldName -> {
                instance.additionalServicesSection =
                    restAdditionalServiceSectionMapper.parse(jsonParser)
            }
            "allows_to_save_for_later" == fieldName -> {
                instance.allowsSaveForLater =
                    jsonParser.valueAsBoolean
            }
            "assortments" == fieldName -> {
                // Only a JSON array produces a list. For example, "assortments": [] gives an empty
                // list, while "assortments": null or a non-array value gives null. Inside the loop
                // each nextToken moves onto an element, and the element mapper consumes it fully
                // before the next check.
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val collection1 = ArrayList<RestAssortment>()
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        collection1.add(restAssortmentMapper.parse(jsonParser))
                    }
                    instance.assortments = collection1
                } else {
                    instance.assortments = null
                }
            }
            "assortments_group" == fieldName -> {
                // getValueAsString(null) returns the text of any scalar, so a number 42 becomes
                // "42". JSON null, an object or an array yields the default null, and the value's
                // contents are then skipped by parse.
                instance.assortmentsGroup =
                    jsonParser.getValueAsString(null)
            }
            "assortments_prompt" == fieldName -> {
                instance.assortmentsPrompt =
                    jsonParser.getValueAsString(null)
            }
            "badge" == fieldName -> instance.badge = restBadgeMapper.parse(jsonParser)
            "badges" == fieldName -> {
                // Same array rule as assortments. Elements are parsed with the badge mapper that
                // also serves badge and loyalty_points_badge.
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val collection1 = ArrayList<RestBadge>()
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        collection1.add(restBadgeMapper.parse(jsonParser))
                    }
                    instance.badges = collection1
                } else {
                    instance.badges = null
                }
            }
            "category_id" == fieldName -> {
                // The explicit VALUE_NULL check keeps a JSON null as null. Jackson's valueAsInt
                // would turn it into 0, which could not be told apart from a real category 0.
                instance.categoryId = if (jsonParser.currentToken !== JsonToken.VALUE_NULL) {
                    jsonParser.valueAsInt
                } else {
                    null
                }
            }
            "deal_total_cost" == fieldName -> {
                // Same null-preserving pattern as category_id, so "deal_total_cost": null stays
                // null rather than 0.0.
                instance.dealTotalCost =
                    if (jsonParser.currentToken !== JsonToken.VALUE_NULL) {
                        jsonParser.valueAsDouble
                    } else {
                        null
                    }
            }
            "deals_badge" == fieldName -> {
                instance.dealsBadge = (restExtendedBadgeMapper.parse(jsonParser))
            }
            "deals_banner" == fieldName -> {
                instance.dealsBanner = (restCartDealsBannerMapper.parse(jsonParser))
            }
            "display_size" == fieldName -> {
                instance.displaySize =
                    jsonParser.getValueAsString(null)
            }
            "ecommerce_deal_applied" == fieldName -> {
                // A JSON null stays null here, whereas valueAsBoolean alone would report false.
                instance.ecommerceDealApplied = if (jsonParser.currentToken !==
                    JsonToken.VALUE_NULL
                ) {
                    jsonParser.valueAsBoolean
                } else {
                    null
                }
            }
            "in_place_recommendation" == fieldName -> {
                instance.essentialRecommendation =
                    restCartItemRecommendationMapper.parse(jsonParser)
            }
            "family_id" == fieldName -> instance.familyId = jsonParser.valueAsLong
            "formatted_deal_total_cost" == fieldName -> {
                instance.formattedDealTotalCost =
                    jsonParser.getValueAsString(null)
            }
            "formatted_initial_price" == fieldName -> {
                instance.formattedInitialPrice =
                    jsonParser.getValueAsString(null)
            }
            "formatted_initial_total_cost" == fieldName -> {
                instance.formattedInitialTotalCost =
                    jsonParser.getValueAsString(null)
            }
            "formatted_price" == fieldName -> {
                instance.formattedPrice =
                    jsonParser.getValueAsString(null)
            }
            "formatted_total_cost" == fieldName -> {
                instance.formattedTotalCost =
                    jsonParser.getValueAsString(null)
            }
            "has_ecommerce_deal" == fieldName -> {
                instance.hasEcommerceDeal = if (jsonParser.currentToken !==
                    JsonToken.VALUE_NULL
                ) {
                    jsonParser.valueAsBoolean
                } else {
                    null
                }
            }
            "initial_price" == fieldName -> {
                instance.initialPrice = if (jsonParser.currentToken !==
                    JsonToken.VALUE_NULL
                ) {
                    jsonParser.valueAsDouble
                } else {
                    null
                }
            }
            "initial_total_cost" == fieldName -> {
                instance.initialTotalCost =
                    if (jsonParser.currentToken !== JsonToken.VALUE_NULL) {
                        jsonParser.valueAsDouble
                    } else {
                        null
                    }
            }
            "links" == fieldName -> {
                // Same array rule as assortments: only START_ARRAY builds a list, and an empty
                // array yields an empty list rather than null.
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val collection1 = ArrayList<RestCartLineItemLink>()
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        collection1.add(restCartLineItemLinkMapper.parse(jsonParser))
                    }
                    instance.links = collection1
                } else {
                    instance.links = null
                }
            }
            "loyalty_points_badge" == fieldName -> {
                instance.loyaltyBadge = restBadgeMapper.parse(jsonParser)
            }
            "marketplace" == fieldName -> {
                // valueAsBoolean is true for JSON true, a non-zero integer or the string "true",
                // and false for everything else including null.
                instance.marketplaceProduct =
                    jsonParser.valueAsBoolean
            }
            "max_quantity" == fieldName -> instance.maxQuantity = jsonParser.valueAsInt
            "message" == fieldName -> {
                instance.message =
                    lineItemMessageMapper.parse(jsonParser)
            }
            "mobile_app_censored" == fieldName -> {
                instance.mobileAppCensored =
                    jsonParser.valueAsBoolean
            }
            "name" == fieldName -> instance.name = jsonParser.getValueAsString(null)
            "price" == fieldName -> {
                instance.price = if (jsonParser.currentToken !== JsonToken.VALUE_NULL) {
                    jsonParser.valueAsDouble
                } else {
                    null
                }
            }
            "product_id" == fieldName -> instance.productId = jsonParser.valueAsLong
            "quantity" == fieldName -> instance.quantity = jsonParser.valueAsInt
            "quantity_label" == fieldName -> instance.quantityLabel = jsonParser.getValueAsString(
                null
            )
            "shop_id" == fieldName -> instance.shopId = jsonParser.valueAsLong
            "shop_name" == fieldName -> instance.shopName = jsonParser.getValueAsString(null)
            "size" == fieldName -> instance.size = jsonParser.getValueAsString(null)
            "size_select_label" == fieldName -> {
                instance.sizeSelectLabel =
                    jsonParser.getValueAsString(null)
            }
            "sku_id" == fieldName -> instance.skuId = jsonParser.valueAsLong
            "sku_image" == fieldName -> instance.skuImage = jsonParser.getValueAsString(null)
            "total_cost" == fieldName -> instance.totalCost = jsonParser.valueAsDouble
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    /**
     * writeStartAndEnd decides whether this call opens and closes the object. Nested mappers are
     * called with true so each writes its own braces after the field name, while the parent mapper
     * is called with false so its keys land inside this object. Nullable properties are omitted
     * when null, and the non-nullable primitives are always written. An item parsed without sku_id
     * therefore serialises "sku_id": -1.
     */
    @Throws(IOException::class)
    override fun serialize(
        `object`: CartLineItem,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Each nested object is written as a field name followed by the sub-mapper's own complete
        // object.
        if (`object`.action != null) {
            jsonGenerator.writeFieldName("action")
            restActionMapper.serialize(`object`.action, jsonGenerator, true)
        }
        if (`object`.additionalServiceAction != null) {
            jsonGenerator.writeFieldName("additional_services_action")
            restActionMapper.serialize(`object`.additionalServiceAction, jsonGenerator, true)
        }
        if (`object`.additionalServicesSection != null) {
            jsonGenerator.writeFieldName("additional_services_section")
            restAdditionalServiceSectionMapper.serialize(
                `object`.additionalServicesSection, jsonGenerator, true
            )
        }
        // Primitive Boolean, so it is written even when false.
        jsonGenerator.writeBooleanField(
            "allows_to_save_for_later",
            `object`.allowsSaveForLater
        )
        val assortmentValues = `object`.assortments
        // A null list omits the key entirely, while an empty list is written as [].
        if (assortmentValues != null) {
            jsonGenerator.writeFieldName("assortments")
            jsonGenerator.writeStartArray()
            for (lightValue1 in assortmentValues) {
                // Null elements are dropped rather than written as JSON null, so a three-element
                // list holding one null produces a two-element array.
                if (lightValue1 != null) {
                    restAssortmentMapper.serialize(lightValue1, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.assortmentsGroup != null) {
            // The !! is needed because a mutable property cannot be smart-cast after the null
            // check.
            jsonGenerator.writeStringField("assortments_group", `object`.assortmentsGroup!!)
        }
        if (`object`.assortmentsPrompt != null) {
            jsonGenerator.writeStringField("assortments_prompt", `object`.assortmentsPrompt!!)
        }
        if (`object`.badge != null) {
            jsonGenerator.writeFieldName("badge")
            restBadgeMapper.serialize(`object`.badge, jsonGenerator, true)
        }
        val badgeValues = `object`.badges
        if (badgeValues != null) {
            jsonGenerator.writeFieldName("badges")
            jsonGenerator.writeStartArray()
            for (lightValue1 in badgeValues) {
                if (lightValue1 != null) {
                    restBadgeMapper.serialize(lightValue1, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.categoryId != null) {
            jsonGenerator.writeNumberField("category_id", `object`.categoryId!!)
        }
        if (`object`.dealTotalCost != null) {
            jsonGenerator.writeNumberField("deal_total_cost", `object`.dealTotalCost!!)
        }
        if (`object`.dealsBadge != null) {
            jsonGenerator.writeFieldName("deals_badge")
            restExtendedBadgeMapper.serialize(`object`.dealsBadge, jsonGenerator, true)
        }
        if (`object`.dealsBanner != null) {
            jsonGenerator.writeFieldName("deals_banner")
            restCartDealsBannerMapper.serialize(`object`.dealsBanner, jsonGenerator, true)
        }
        if (`object`.displaySize != null) {
            jsonGenerator.writeStringField("display_size", `object`.displaySize!!)
        }
        if (`object`.ecommerceDealApplied != null) {
            jsonGenerator.writeBooleanField(
                "ecommerce_deal_applied",
                `object`.ecommerceDealApplied!!
            )
        }
        if (`object`.essentialRecommendation != null) {
            jsonGenerator.writeFieldName("in_place_recommendation")
            restCartItemRecommendationMapper.serialize(
                `object`.essentialRecommendation, jsonGenerator, true
            )
        }
        // familyId is a non-nullable Long, so it is written on every call, including its default
        // of 0.
        jsonGenerator.writeNumberField("family_id", `object`.familyId)
        if (`object`.formattedDealTotalCost != null) {
            jsonGenerator.writeStringField(
                "formatted_deal_total_cost", `object`.formattedDealTotalCost!!
            )
        }
        if (`object`.formattedInitialPrice != null) {
            jsonGenerator.writeStringField(
                "formatted_initial_price", `object`.formattedInitialPrice!!
            )
        }
        if (`object`.formattedInitialTotalCost != null) {
            jsonGenerator.writeStringField(
                "formatted_initial_total_cost", `object`.formattedInitialTotalCost!!
            )
        }
        if (`object`.formattedPrice != null) {
            jsonGenerator.writeStringField("formatted_price", `object`.formattedPrice!!)
        }
        if (`object`.formattedTotalCost != null) {
            jsonGenerator.writeStringField("formatted_total_cost", `object`.formattedTotalCost!!)
        }
        if (`object`.hasEcommerceDeal != null) {
            jsonGenerator.writeBooleanField("has_ecommerce_deal", `object`.hasEcommerceDeal!!)
        }
        if (`object`.initialPrice != null) {
            jsonGenerator.writeNumberField("initial_price", `object`.initialPrice!!)
        }
        if (`object`.initialTotalCost != null) {
            jsonGenerator.writeNumberField("initial_total_cost", `object`.initialTotalCost!!)
        }
        val linkValues = `object`.links
        if (linkValues != null) {
            jsonGenerator.writeFieldName("links")
            jsonGenerator.writeStartArray()
            for (lightValue1 in linkValues) {
                if (lightValue1 != null) {
                    restCartLineItemLinkMapper.serialize(lightValue1, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.loyaltyBadge != null) {
            jsonGenerator.writeFieldName("loyalty_points_badge")
            restBadgeMapper.serialize(`object`.loyaltyBadge, jsonGenerator, true)
        }
        // The remaining primitives are written unconditionally in the order of their JSON keys,
        // interleaved with the nullable fields that are skipped when null.
        jsonGenerator.writeBooleanField("marketplace", `object`.marketplaceProduct)
        jsonGenerator.writeNumberField("max_quantity", `object`.maxQuantity)
        if (`object`.message != null) {
            jsonGenerator.writeFieldName("message")
            lineItemMessageMapper.serialize(`object`.message, jsonGenerator, true)
        }
        jsonGenerator.writeBooleanField("mobile_app_censored", `object`.mobileAppCensored)
        if (`object`.name != null) {
            jsonGenerator.writeStringField("name", `object`.name!!)
        }
        if (`object`.price != null) {
            jsonGenerator.writeNumberField("price", `object`.price!!)
        }
        jsonGenerator.writeNumberField("product_id", `object`.productId)
        jsonGenerator.writeNumberField("quantity", `object`.quantity)
        if (`object`.quantityLabel != null) {
            jsonGenerator.writeStringField("quantity_label", `object`.quantityLabel!!)
        }
        jsonGenerator.writeNumberField("shop_id", `object`.shopId)
        if (`object`.shopName != null) {
            jsonGenerator.writeStringField("shop_name", `object`.shopName!!)
        }
        if (`object`.size != null) {
            jsonGenerator.writeStringField("size", `object`.size!!)
        }
        if (`object`.sizeSelectLabel != null) {
            jsonGenerator.writeStringField("size_select_label", `object`.sizeSelectLabel!!)
        }
        jsonGenerator.writeNumberField("sku_id", `object`.skuId)
        if (`object`.skuImage != null) {
            jsonGenerator.writeStringField("sku_image", `object`.skuImage!!)
        }
        jsonGenerator.writeNumberField("total_cost", `object`.totalCost)
        // Runs after this class's keys and before the closing brace, with false so the parent adds
        // its keys without opening a second object.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        // Only closes the object when this call opened it, keeping braces balanced for both
        // top-level and nested use.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
