/*
 * Converts RestRouteActionExtras to and from JSON under LoganSquare's JsonMapper contract,
 * streaming tokens through Jackson's JsonParser and JsonGenerator instead of building a tree.
 * parse walks the top-level object one field at a time and passes each value to parseField.
 * parseField matches the JSON name, reads scalars directly, and hands nested objects, list
 * elements and map values to mappers cached in the companion object. Names it does not match go to
 * the RootObject mapper. serialize mirrors this: it writes this class's non-null properties, then
 * lets the RootObject mapper add its own fields into the same JSON object. The cached mappers are
 * the only state that parse and serialize share.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.auth.wallet.WalletAuthenticationPayload
import vallarel.sdk.data.rest.model.auth.wallet.WalletAuthenticationRegistrationPayload

/**
 * Most JSON names are the snake_case form of the property, but some are not: skoop_question_info
 * fills lanveTiaInfo, helpcenter fills helpCenter, and wallet_google_pay_payload fills
 * walletGooglePay. Renaming a property or a key therefore means changing the matching branch in
 * parseField and the matching write in serialize together.
 */
class `RestRouteActionExtras$$JsonObjectMapper` : JsonMapper<RestRouteActionExtras>() {

    /**
     * Returns null rather than an empty instance when the value at the parser's position is not an
     * object, for example an array, a bare string or a JSON null. On success, each field present
     * in the input is set, and absent fields keep whatever RestRouteActionExtras() starts them
     * with.
     */
    override fun parse(jsonParser: JsonParser): RestRouteActionExtras? {
        val instance = RestRouteActionExtras()
        // A parser fresh from the factory has no current token yet, so it is advanced once. A
        // parser that an enclosing mapper has already placed on this value's START_OBJECT is left
        // where it is, so the same method works both at the root and nested.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // For a rejected array, skipChildren moves to its matching END_ARRAY so the caller's
            // parser stays aligned with the surrounding JSON. For a scalar or null token it does
            // not move the parser.
            jsonParser.skipChildren()
            return null
        }
        // The loop stops only at this object's own END_OBJECT. Nested ends never reach this check,
        // because nested mappers, the list and map branches, or the skipChildren call below
        // consume them first.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            // Each pass begins on a FIELD_NAME token; this step moves onto the field's value, so
            // parseField always finds the value as its current token.
            jsonParser.nextToken()
            // A name that appears twice in the input is parsed twice, and the later value
            // overwrites the earlier one on the instance.
            parseField(instance, fieldName, jsonParser)
            // If parseField left the parser on a START_OBJECT or START_ARRAY it did not read, this
            // skips to the matching end so that the inner names are not taken as fields of this
            // object. One case is an object given for a string field, where getValueAsString
            // returns null without moving. After a scalar or a fully consumed value, the call does
            // nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Starts with the parser on the field's value token. Scalar branches read only that token.
     * List and map branches advance themselves to their closing END_ARRAY or END_OBJECT. Object
     * branches give the parser to the nested mapper, and parse skips whatever that mapper leaves
     * unread at a start token.
     */
    override fun parseField(instance: RestRouteActionExtras, fieldName: String, jsonParser: JsonParser) {
        when {
            "actions" == fieldName -> {
                // Only a JSON array builds a list. A JSON null or any other value sets actions to
                // null, so afterwards a wrong type cannot be told apart from an explicit null. An
                // empty array gives an empty list, not null.
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    val list = ArrayList<RestAction?>()
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        // Each nextToken lands on the first token of an element, which is where
                        // restActionMapper.parse starts. If the mapper returns null for an
                        // element, that null is added, so the list keeps one slot per array
                        // element.
                        list.add(restActionMapper.parse(jsonParser))
                    }
                    instance.actions = list
                } else {
                    instance.actions = null
                }
            }
            "authenticated" == fieldName -> {
                // Only a JSON null gives null; other tokens go through Jackson's coercion. true
                // stays true, the string "true" becomes true, and a value it cannot convert, such
                // as "yes" or an object, becomes false rather than null.
                instance.authenticated = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
            }
            "bargain_info" == fieldName -> {
                instance.bargainInfo = restBargainInfoMapper.parse(jsonParser)
            }
            "bottom_sheet_info" == fieldName -> {
                instance.bottomSheetInfo = restInfoBottomSheetMapper.parse(jsonParser)
            }
            "campaign_source" == fieldName -> {
                // getValueAsString(null) returns a string's text and renders numbers and booleans
                // as text, so 42 becomes "42". It returns null for a JSON null and for an object
                // or array.
                instance.campaignSource = jsonParser.getValueAsString(null)
            }
            "campaign_tracking" == fieldName -> {
                instance.campaignTracking = restCampaignTrackingMapper.parse(jsonParser)
            }
            "categories" == fieldName -> {
                // Same rule as actions: only an array yields a list, an empty array yields an
                // empty list, and anything else clears categories to null.
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    val list = ArrayList<Category?>()
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        list.add(categoryMapper.parse(jsonParser))
                    }
                    instance.categories = list
                } else {
                    instance.categories = null
                }
            }
            "category_id" == fieldName -> {
                // Same null rule as the Boolean fields, with numeric coercion. The number 42 and
                // the string "42" both give 42L, 3.9 is truncated to 3, and text that is not a
                // number, such as "abc", gives 0 rather than null.
                instance.categoryId = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
            }
            "comment_id" == fieldName -> {
                instance.commentId = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
            }
            "commentable" == fieldName -> {
                instance.commentable = restSocialCommentableMapper.parse(jsonParser)
            }
            "coupon_code" == fieldName -> {
                instance.couponCode = jsonParser.getValueAsString(null)
            }
            "custom_range" == fieldName -> {
                // Builds a map keyed by the inner object's field names. If a key repeats,
                // HashMap.put keeps the last value. A JSON null value is stored as a present key
                // with a null value, not dropped. Anything other than an object sets customRange
                // to null.
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    val hashMap = HashMap<String, RestCustomRange?>()
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        // The current token here is a FIELD_NAME, so getText returns the key; the
                        // following nextToken moves onto that key's value, which the null check
                        // then inspects.
                        val key = jsonParser.getText()
                        jsonParser.nextToken()
                        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                            hashMap.put(key, null)
                        } else {
                            hashMap.put(key, restCustomRangeMapper.parse(jsonParser))
                        }
                    }
                    instance.customRange = hashMap
                } else {
                    instance.customRange = null
                }
            }
            "default_index" == fieldName -> {
                // getValueAsInt coerces like the Long fields, so 2 and "2" both give 2 and
                // non-numeric text gives 0.
                instance.defaultIndex = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
            }
            "explanation" == fieldName -> {
                instance.explanation = restSkuSpecificationExplanationMapper.parse(jsonParser)
            }
            "filter_group_id" == fieldName -> {
                instance.filterGroupId = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
            }
            "filters" == fieldName -> {
                // Built with the same array-only rule as actions and categories; each element is
                // read by filterMapper.
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    val list = ArrayList<Filter?>()
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        list.add(filterMapper.parse(jsonParser))
                    }
                    instance.filters = list
                } else {
                    instance.filters = null
                }
            }
            "from" == fieldName -> {
                instance.from = jsonParser.getValueAsString(null)
            }
            "gift_wrap_info" == fieldName -> {
                instance.giftWrapInfo = restGiftWrapInfoMapper.parse(jsonParser)
            }
            "checkout_google_pay" == fieldName -> {
                // checkout_google_pay and wallet_google_pay_payload are separate fields with the
                // same type, both read by restGooglePayPayloadMapper.
                instance.checkoutGooglePay = restGooglePayPayloadMapper.parse(jsonParser)
            }
            "wallet_google_pay_payload" == fieldName -> {
                instance.walletGooglePay = restGooglePayPayloadMapper.parse(jsonParser)
            }
            "groceries" == fieldName -> {
                instance.groceries = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
            }
            "indicator" == fieldName -> {
                instance.indicator = jsonParser.getValueAsString(null)
            }
            "keyphrase" == fieldName -> {
                instance.keyphrase = jsonParser.getValueAsString(null)
            }
            "layout_type" == fieldName -> {
                instance.layoutType = jsonParser.getValueAsString(null)
            }
            "list_id" == fieldName -> {
                instance.listId = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
            }
            "list_type" == fieldName -> {
                instance.listType = jsonParser.getValueAsString(null)
            }
            "locker_order" == fieldName -> {
                instance.lockerOrder = restLockerOrderMapper.parse(jsonParser)
            }
            "loyalty_redemption" == fieldName -> {
                instance.loyaltyRedemption = loyaltyRedemptionInfoMapper.parse(jsonParser)
            }
            "modal_height" == fieldName -> {
                instance.modalHeight = jsonParser.getValueAsString(null)
            }
            "navigation_index" == fieldName -> {
                instance.navigationIndex = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
            }
            "navigation_type" == fieldName -> {
                instance.navigationType = jsonParser.getValueAsString(null)
            }
            "next" == fieldName -> {
                // next holds a single RestAction, read by the same mapper that reads each element
                // of actions.
                instance.next = restActionMapper.parse(jsonParser)
            }
            "notification" == fieldName -> {
                instance.notification = notificationMapper.parse(jsonParser)
            }
            "number" == fieldName -> {
                instance.number = jsonParser.getValueAsString(null)
            }
            "open_with" == fieldName -> {
                instance.openWith = jsonParser.getValueAsString(null)
            }
            "order_code" == fieldName -> {
                instance.orderCode = jsonParser.getValueAsString(null)
            }
            "orders_tabs" == fieldName -> {
                // Same array-only rule as the other lists, with elements read by
                // restOrdersTabMapper.
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    val list = ArrayList<RestOrdersTab>()
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        list.add(restOrdersTabMapper.parse(jsonParser))
                    }
                    instance.ordersTabs = list
                } else {
                    instance.ordersTabs = null
                }
            }
            "payload" == fieldName -> {
                // Values are read by the mapper LoganSquare returns for Any, so each value takes
                // whatever shape that mapper builds for it. Only a JSON null is handled here,
                // stored as a null entry. As with custom_range, a repeated key keeps its last
                // value, and a non-object clears payload to null.
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    val hashMap = HashMap<String, Any?>()
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        val key = jsonParser.getText()
                        jsonParser.nextToken()
                        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                            hashMap.put(key, null)
                        } else {
                            hashMap.put(key, objectMapper.parse(jsonParser))
                        }
                    }
                    instance.payload = hashMap
                } else {
                    instance.payload = null
                }
            }
            "plus_info" == fieldName -> {
                instance.plusInfo = restPlusInfoMapper.parse(jsonParser)
            }
            "price_max" == fieldName -> {
                // getValueAsDouble turns 9.5, 9 and "9.5" into doubles and turns unparseable text
                // into 0.0; only a JSON null gives null.
                instance.priceMax = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsDouble() else null
            }
            "price_min" == fieldName -> {
                instance.priceMin = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsDouble() else null
            }
            "propagate" == fieldName -> {
                instance.propagate = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
            }
            "recommendations_title" == fieldName -> {
                instance.recommendationsTitle = jsonParser.getValueAsString(null)
            }
            "recommendations_type" == fieldName -> {
                instance.recommendationsType = jsonParser.getValueAsString(null)
            }
            "request" == fieldName -> {
                instance.request = restRequestMapper.parse(jsonParser)
            }
            "helpcenter" == fieldName -> {
                instance.helpCenter = restRouteHelpCenterExtrasMapper.parse(jsonParser)
            }
            "sku_context" == fieldName -> {
                instance.skuContext = restSkuContextMapper.parse(jsonParser)
            }
            "requested_review_id" == fieldName -> {
                instance.requestedReviewId = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
            }
            "section" == fieldName -> {
                instance.section = jsonParser.getValueAsString(null)
            }
            "section_id" == fieldName -> {
                instance.sectionId = jsonParser.getValueAsString(null)
            }
            "section_item_id" == fieldName -> {
                instance.sectionItemId = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
            }
            "bottom_sheet" == fieldName -> {
                instance.bottomSheet = restBottomSheetMapper.parse(jsonParser)
            }
            "selected_rating" == fieldName -> {
                instance.selectedRating = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
            }
            "shop" == fieldName -> {
                instance.shop = shopMapper.parse(jsonParser)
            }
            "shop_id" == fieldName -> {
                instance.shopId = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
            }
            "skoop_question_info" == fieldName -> {
                instance.lanveTiaInfo = restLanveTiaInfoMapper.parse(jsonParser)
            }
            "sku" == fieldName -> {
                instance.sku = skuMapper.parse(jsonParser)
            }
            "sku_id" == fieldName -> {
                instance.skuId = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
            }
            "storefront" == fieldName -> {
                instance.storefront = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
            }
            "target_comment_id" == fieldName -> {
                instance.targetCommentId = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
            }
            "target_sections" == fieldName -> {
                instance.targetSections = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
            }
            "terms" == fieldName -> {
                // Same array-only rule as the other lists, with elements read by
                // restAppliedTermMapper.
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    val list = ArrayList<RestAppliedTerm?>()
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        list.add(restAppliedTermMapper.parse(jsonParser))
                    }
                    instance.terms = list
                } else {
                    instance.terms = null
                }
            }
            "courier_tracking" == fieldName -> {
                instance.courierTracking = restRouteTrackingExtrasMapper.parse(jsonParser)
            }
            "url" == fieldName -> {
                instance.url = jsonParser.getValueAsString(null)
            }
            "url_params" == fieldName -> {
                // Read exactly like payload: keys from field names, values through the Any mapper,
                // JSON null kept as a null entry, and anything but an object clearing urlParams to
                // null.
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    val hashMap = HashMap<String, Any?>()
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        val key = jsonParser.getText()
                        jsonParser.nextToken()
                        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                            hashMap.put(key, null)
                        } else {
                            hashMap.put(key, objectMapper.parse(jsonParser))
                        }
                    }
                    instance.urlParams = hashMap
                } else {
                    instance.urlParams = null
                }
            }
            "video" == fieldName -> {
                instance.video = restYoutubeVideoMapper.parse(jsonParser)
            }
            "wallet_authentication_payload" == fieldName -> {
                instance.walletAuthenticationPayload = walletAuthenticationPayloadMapper.parse(jsonParser)
            }
            "wallet_authentication_registration_payload" == fieldName -> {
                instance.walletAuthenticationRegistrationPayload = walletAuthenticationRegistrationPayloadMapper.parse(jsonParser)
            }
            else -> {
                // Any name not matched above goes to the RootObject mapper with this same
                // instance, which compiles only because RestRouteActionExtras is a RootObject.
                // That mapper decides whether the name is stored or ignored, and parse skips any
                // value it leaves unread.
                parentObjectMapper.parseField(instance, fieldName, jsonParser)
            }
        }
    }

    /**
     * When isRoot is true, this call writes the enclosing braces itself. When it is false, the
     * caller must already have opened an object and must close it, which is how parentObjectMapper
     * is called at the end. Null properties are left out entirely rather than written as JSON
     * null, so a later parse sees them as absent.
     */
    override fun serialize(`object`: RestRouteActionExtras, jsonGenerator: JsonGenerator, isRoot: Boolean) {
        if (isRoot) {
            jsonGenerator.writeStartObject()
        }

        // Lists and maps are copied to locals so Kotlin can smart-cast them after the null check.
        // The other properties are re-read and asserted with !!, because smart casts do not apply
        // to mutable properties.
        val actions = `object`.actions
        if (actions != null) {
            jsonGenerator.writeFieldName("actions")
            jsonGenerator.writeStartArray()
            for (lister in actions) {
                // Null elements are dropped rather than written as null, so a list [a, null, b] is
                // written with two elements and its indexes shift on the next parse. Each element
                // is written with isRoot true so the element mapper emits its own braces.
                if (lister != null) {
                    restActionMapper.serialize(lister, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.authenticated != null) {
            // Boolean, string and number fields use the generator's combined field writers, which
            // emit the name and value in one call.
            jsonGenerator.writeBooleanField("authenticated", `object`.authenticated!!)
        }
        if (`object`.bargainInfo != null) {
            jsonGenerator.writeFieldName("bargain_info")
            restBargainInfoMapper.serialize(`object`.bargainInfo!!, jsonGenerator, true)
        }
        if (`object`.bottomSheetInfo != null) {
            jsonGenerator.writeFieldName("bottom_sheet_info")
            restInfoBottomSheetMapper.serialize(`object`.bottomSheetInfo!!, jsonGenerator, true)
        }
        if (`object`.campaignSource != null) {
            jsonGenerator.writeStringField("campaign_source", `object`.campaignSource!!)
        }
        if (`object`.campaignTracking != null) {
            jsonGenerator.writeFieldName("campaign_tracking")
            restCampaignTrackingMapper.serialize(`object`.campaignTracking!!, jsonGenerator, true)
        }
        val categories = `object`.categories
        if (categories != null) {
            jsonGenerator.writeFieldName("categories")
            jsonGenerator.writeStartArray()
            for (lister in categories) {
                if (lister != null) {
                    categoryMapper.serialize(lister, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.categoryId != null) {
            // writeNumberField picks the Long, Int or Double overload from the property's type, so
            // category_id is written as an integer and price_max as a floating-point number.
            jsonGenerator.writeNumberField("category_id", `object`.categoryId!!)
        }
        if (`object`.commentId != null) {
            jsonGenerator.writeNumberField("comment_id", `object`.commentId!!)
        }
        if (`object`.commentable != null) {
            jsonGenerator.writeFieldName("commentable")
            restSocialCommentableMapper.serialize(`object`.commentable!!, jsonGenerator, true)
        }
        if (`object`.couponCode != null) {
            jsonGenerator.writeStringField("coupon_code", `object`.couponCode!!)
        }
        val customRange = `object`.customRange
        if (customRange != null) {
            // Unlike the lists, maps keep their null values, so a parsed map with a null entry is
            // written back with that key present.
            jsonGenerator.writeFieldName("custom_range")
            jsonGenerator.writeStartObject()
            // Entries whose value is null are written as a JSON null, with no mapper call for the
            // value.
            for (entry in customRange.entries) {
                // Keys are written as the HashMap stores them. HashMap does not keep insertion
                // order, so key order in the output can differ from the order in the parsed input.
                jsonGenerator.writeFieldName(entry.key)
                if (entry.value != null) {
                    restCustomRangeMapper.serialize(entry.value!!, jsonGenerator, true)
                } else {
                    jsonGenerator.writeNull()
                }
            }
            jsonGenerator.writeEndObject()
        }
        if (`object`.defaultIndex != null) {
            jsonGenerator.writeNumberField("default_index", `object`.defaultIndex!!)
        }
        if (`object`.explanation != null) {
            jsonGenerator.writeFieldName("explanation")
            restSkuSpecificationExplanationMapper.serialize(`object`.explanation!!, jsonGenerator, true)
        }
        if (`object`.filterGroupId != null) {
            jsonGenerator.writeNumberField("filter_group_id", `object`.filterGroupId!!)
        }
        val filters = `object`.filters
        if (filters != null) {
            jsonGenerator.writeFieldName("filters")
            jsonGenerator.writeStartArray()
            for (lister in filters) {
                if (lister != null) {
                    filterMapper.serialize(lister, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.from != null) {
            jsonGenerator.writeStringField("from", `object`.from!!)
        }
        if (`object`.giftWrapInfo != null) {
            jsonGenerator.writeFieldName("gift_wrap_info")
            restGiftWrapInfoMapper.serialize(`object`.giftWrapInfo!!, jsonGenerator, true)
        }
        if (`object`.checkoutGooglePay != null) {
            jsonGenerator.writeFieldName("checkout_google_pay")
            restGooglePayPayloadMapper.serialize(`object`.checkoutGooglePay!!, jsonGenerator, true)
        }
        if (`object`.walletGooglePay != null) {
            jsonGenerator.writeFieldName("wallet_google_pay_payload")
            restGooglePayPayloadMapper.serialize(`object`.walletGooglePay!!, jsonGenerator, true)
        }
        if (`object`.groceries != null) {
            jsonGenerator.writeBooleanField("groceries", `object`.groceries!!)
        }
        if (`object`.indicator != null) {
            jsonGenerator.writeStringField("indicator", `object`.indicator!!)
        }
        if (`object`.keyphrase != null) {
            jsonGenerator.writeStringField("keyphrase", `object`.keyphrase!!)
        }
        if (`object`.layoutType != null) {
            jsonGenerator.writeStringField("layout_type", `object`.layoutType!!)
        }
        if (`object`.listId != null) {
            jsonGenerator.writeNumberField("list_id", `object`.listId!!)
        }
        if (`object`.listType != null) {
            jsonGenerator.writeStringField("list_type", `object`.listType!!)
        }
        if (`object`.lockerOrder != null) {
            jsonGenerator.writeFieldName("locker_order")
            restLockerOrderMapper.serialize(`object`.lockerOrder!!, jsonGenerator, true)
        }
        if (`object`.loyaltyRedemption != null) {
            jsonGenerator.writeFieldName("loyalty_redemption")
            loyaltyRedemptionInfoMapper.serialize(`object`.loyaltyRedemption!!, jsonGenerator, true)
        }
        if (`object`.modalHeight != null) {
            jsonGenerator.writeStringField("modal_height", `object`.modalHeight!!)
        }
        if (`object`.navigationIndex != null) {
            jsonGenerator.writeNumberField("navigation_index", `object`.navigationIndex!!)
        }
        if (`object`.navigationType != null) {
            jsonGenerator.writeStringField("navigation_type", `object`.navigationType!!)
        }
        // next is written through restActionMapper with isRoot true, the same way each element of
        // actions is written.
        if (`object`.next != null) {
            jsonGenerator.writeFieldName("next")
            restActionMapper.serialize(`object`.next!!, jsonGenerator, true)
        }
        if (`object`.notification != null) {
            jsonGenerator.writeFieldName("notification")
            notificationMapper.serialize(`object`.notification!!, jsonGenerator, true)
        }
        if (`object`.number != null) {
            jsonGenerator.writeStringField("number", `object`.number!!)
        }
        if (`object`.openWith != null) {
            jsonGenerator.writeStringField("open_with", `object`.openWith!!)
        }
        if (`object`.orderCode != null) {
            jsonGenerator.writeStringField("order_code", `object`.orderCode!!)
        }
        val ordersTabs = `object`.ordersTabs
        if (ordersTabs != null) {
            jsonGenerator.writeFieldName("orders_tabs")
            jsonGenerator.writeStartArray()
            for (lister in ordersTabs) {
                if (lister != null) {
                    restOrdersTabMapper.serialize(lister, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        val payload = `object`.payload
        // Written like custom_range, except that each non-null value goes through the Any mapper
        // with isRoot false, while every typed mapper in this method is called with true.
        if (payload != null) {
            jsonGenerator.writeFieldName("payload")
            jsonGenerator.writeStartObject()
            for (entry in payload.entries) {
                jsonGenerator.writeFieldName(entry.key)
                if (entry.value != null) {
                    objectMapper.serialize(entry.value!!, jsonGenerator, false)
                } else {
                    jsonGenerator.writeNull()
                }
            }
            jsonGenerator.writeEndObject()
        }
        if (`object`.plusInfo != null) {
            jsonGenerator.writeFieldName("plus_info")
            restPlusInfoMapper.serialize(`object`.plusInfo!!, jsonGenerator, true)
        }
        if (`object`.priceMax != null) {
            // price_max and price_min are written as doubles even when whole, so 9 becomes 9.0 in
            // the output.
            jsonGenerator.writeNumberField("price_max", `object`.priceMax!!)
        }
        if (`object`.priceMin != null) {
            jsonGenerator.writeNumberField("price_min", `object`.priceMin!!)
        }
        if (`object`.propagate != null) {
            jsonGenerator.writeBooleanField("propagate", `object`.propagate!!)
        }
        if (`object`.recommendationsTitle != null) {
            jsonGenerator.writeStringField("recommendations_title", `object`.recommendationsTitle!!)
        }
        if (`object`.recommendationsType != null) {
            jsonGenerator.writeStringField("recommendations_type", `object`.recommendationsType!!)
        }
        if (`object`.request != null) {
            jsonGenerator.writeFieldName("request")
            restRequestMapper.serialize(`object`.request!!, jsonGenerator, true)
        }
        if (`object`.helpCenter != null) {
            jsonGenerator.writeFieldName("helpcenter")
            restRouteHelpCenterExtrasMapper.serialize(`object`.helpCenter!!, jsonGenerator, true)
        }
        if (`object`.skuContext != null) {
            jsonGenerator.writeFieldName("sku_context")
            restSkuContextMapper.serialize(`object`.skuContext!!, jsonGenerator, true)
        }
        if (`object`.requestedReviewId != null) {
            jsonGenerator.writeNumberField("requested_review_id", `object`.requestedReviewId!!)
        }
        if (`object`.section != null) {
            jsonGenerator.writeStringField("section", `object`.section!!)
        }
        if (`object`.sectionId != null) {
            jsonGenerator.writeStringField("section_id", `object`.sectionId!!)
        }
        if (`object`.sectionItemId != null) {
            jsonGenerator.writeNumberField("section_item_id", `object`.sectionItemId!!)
        }
        if (`object`.bottomSheet != null) {
            jsonGenerator.writeFieldName("bottom_sheet")
            restBottomSheetMapper.serialize(`object`.bottomSheet!!, jsonGenerator, true)
        }
        if (`object`.selectedRating != null) {
            jsonGenerator.writeNumberField("selected_rating", `object`.selectedRating!!)
        }
        if (`object`.shop != null) {
            jsonGenerator.writeFieldName("shop")
            shopMapper.serialize(`object`.shop!!, jsonGenerator, true)
        }
        if (`object`.shopId != null) {
            jsonGenerator.writeNumberField("shop_id", `object`.shopId!!)
        }
        // The property lanveTiaInfo is written under the JSON name skoop_question_info, matching
        // the name parseField reads it from.
        if (`object`.lanveTiaInfo != null) {
            jsonGenerator.writeFieldName("skoop_question_info")
            restLanveTiaInfoMapper.serialize(`object`.lanveTiaInfo!!, jsonGenerator, true)
        }
        if (`object`.sku != null) {
            jsonGenerator.writeFieldName("sku")
            skuMapper.serialize(`object`.sku!!, jsonGenerator, true)
        }
        if (`object`.skuId != null) {
            jsonGenerator.writeNumberField("sku_id", `object`.skuId!!)
        }
        if (`object`.storefront != null) {
            jsonGenerator.writeBooleanField("storefront", `object`.storefront!!)
        }
        if (`object`.targetCommentId != null) {
            jsonGenerator.writeNumberField("target_comment_id", `object`.targetCommentId!!)
        }
        if (`object`.targetSections != null) {
            jsonGenerator.writeBooleanField("target_sections", `object`.targetSections!!)
        }
        val terms = `object`.terms
        if (terms != null) {
            jsonGenerator.writeFieldName("terms")
            jsonGenerator.writeStartArray()
            for (lister in terms) {
                if (lister != null) {
                    restAppliedTermMapper.serialize(lister, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.courierTracking != null) {
            jsonGenerator.writeFieldName("courier_tracking")
            restRouteTrackingExtrasMapper.serialize(`object`.courierTracking!!, jsonGenerator, true)
        }
        if (`object`.url != null) {
            jsonGenerator.writeStringField("url", `object`.url!!)
        }
        val urlParams = `object`.urlParams
        // Written the same way as payload, with non-null values through the Any mapper and null
        // values as JSON null.
        if (urlParams != null) {
            jsonGenerator.writeFieldName("url_params")
            jsonGenerator.writeStartObject()
            for (entry in urlParams.entries) {
                jsonGenerator.writeFieldName(entry.key)
                if (entry.value != null) {
                    objectMapper.serialize(entry.value!!, jsonGenerator, false)
                } else {
                    jsonGenerator.writeNull()
                }
            }
            jsonGenerator.writeEndObject()
        }
        if (`object`.video != null) {
            jsonGenerator.writeFieldName("video")
            restYoutubeVideoMapper.serialize(`object`.video!!, jsonGenerator, true)
        }
        if (`object`.walletAuthenticationPayload != null) {
            jsonGenerator.writeFieldName("wallet_authentication_payload")
            walletAuthenticationPayloadMapper.serialize(`object`.walletAuthenticationPayload!!, jsonGenerator, true)
        }
        if (`object`.walletAuthenticationRegistrationPayload != null) {
            jsonGenerator.writeFieldName("wallet_authentication_registration_payload")
            walletAuthenticationRegistrationPayloadMapper.serialize(`object`.walletAuthenticationRegistrationPayload!!, jsonGenerator, true)
        }
        // Runs after all of this class's fields and inside the same object, since isRoot is false.
        // The RootObject mapper's fields therefore come last, and the closing brace below is
        // written once, after them.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (isRoot) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Each mapper is fetched once, when the companion object initialises, and is then shared
         * by every parse and serialize call on every instance, so no mapper lookup happens per
         * field. This one handles the fields that RestRouteActionExtras takes from RootObject.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        /**
         * Used both for the elements of actions and for the single next field.
         */
        private val restActionMapper = LoganSquare.mapperFor(RestAction::class.java)
        private val restBargainInfoMapper = LoganSquare.mapperFor(RestBargainInfo::class.java)
        private val restInfoBottomSheetMapper = LoganSquare.mapperFor(RestInfoBottomSheet::class.java)
        private val restCampaignTrackingMapper = LoganSquare.mapperFor(RestCampaignTracking::class.java)
        private val categoryMapper = LoganSquare.mapperFor(Category::class.java)
        private val restSocialCommentableMapper = LoganSquare.mapperFor(RestSocialCommentable::class.java)
        private val restCustomRangeMapper = LoganSquare.mapperFor(RestCustomRange::class.java)
        private val restSkuSpecificationExplanationMapper = LoganSquare.mapperFor(RestSkuSpecificationExplanation::class.java)
        private val filterMapper = LoganSquare.mapperFor(Filter::class.java)
        private val restGiftWrapInfoMapper = LoganSquare.mapperFor(RestGiftWrapInfo::class.java)
        /**
         * One mapper serves both checkout_google_pay and wallet_google_pay_payload, since both
         * properties hold the same type.
         */
        private val restGooglePayPayloadMapper = LoganSquare.mapperFor(RestGooglePayPayload::class.java)
        private val restLockerOrderMapper = LoganSquare.mapperFor(RestLockerOrder::class.java)
        private val loyaltyRedemptionInfoMapper = LoganSquare.mapperFor(LoyaltyRedemptionInfo::class.java)
        private val notificationMapper = LoganSquare.mapperFor(Notification::class.java)
        private val restOrdersTabMapper = LoganSquare.mapperFor(RestOrdersTab::class.java)
        /**
         * Mapper for Any, used only for the loosely typed values of payload and url_params, in
         * both directions.
         */
        private val objectMapper = LoganSquare.mapperFor(Any::class.java)
        private val restPlusInfoMapper = LoganSquare.mapperFor(RestPlusInfo::class.java)
        private val restRequestMapper = LoganSquare.mapperFor(RestRequest::class.java)
        private val restRouteHelpCenterExtrasMapper = LoganSquare.mapperFor(RestRouteHelpCenterExtras::class.java)
        private val restSkuContextMapper = LoganSquare.mapperFor(RestSkuContext::class.java)
        private val restBottomSheetMapper = LoganSquare.mapperFor(RestBottomSheet::class.java)
        private val shopMapper = LoganSquare.mapperFor(Shop::class.java)
        private val restLanveTiaInfoMapper = LoganSquare.mapperFor(RestLanveTiaInfo::class.java)
        private val skuMapper = LoganSquare.mapperFor(Sku::class.java)
        private val restAppliedTermMapper = LoganSquare.mapperFor(RestAppliedTerm::class.java)
        private val restRouteTrackingExtrasMapper = LoganSquare.mapperFor(RestRouteTrackingExtras::class.java)
        private val restYoutubeVideoMapper = LoganSquare.mapperFor(RestYoutubeVideo::class.java)
        private val walletAuthenticationPayloadMapper = LoganSquare.mapperFor(WalletAuthenticationPayload::class.java)
        private val walletAuthenticationRegistrationPayloadMapper = LoganSquare.mapperFor(WalletAuthenticationRegistrationPayload::class.java)
    }
}
