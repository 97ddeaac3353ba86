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
 * Maps RestRouteActionExtras to and from a JSON object with snake_case keys. Keys this class does
 * not declare fall through to the RootObject mapper, both when reading and when writing.
 */
class `RestRouteActionExtras$$JsonObjectMapper` : JsonMapper<RestRouteActionExtras>() {

    /**
     * Returns null when the input is not an object; otherwise it returns a new instance with only
     * the keys present set.
     */
    override fun parse(jsonParser: JsonParser): RestRouteActionExtras? {
        val instance = RestRouteActionExtras()
        // Only when no token is current yet is the call below made. After that, anything other
        // than START_OBJECT, including a JSON null, makes parse return null rather than a
        // half-filled instance.
        if (jsonParser.m() == null) {
            jsonParser.H()
        }
        if (jsonParser.m() != JsonToken.START_OBJECT) {
            jsonParser.J()
            return null
        }
        // Each pass handles one key of the object, and the loop stops when the call returns
        // END_OBJECT. If a key appears twice, its setter runs twice and the later value wins.
        while (jsonParser.H() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.l()
            jsonParser.H()
            // parseField runs with the value token already current. The call after it runs for
            // every key, whether the value was a scalar, an object, an array or a key this mapper
            // does not know.
            parseField(instance, fieldName, jsonParser)
            jsonParser.J()
        }
        return instance
    }

    /**
     * Called with the value of fieldName as the current token. Each branch reads exactly that
     * value, either directly or through a nested mapper.
     */
    override fun parseField(instance: RestRouteActionExtras, fieldName: String, jsonParser: JsonParser) {
        when {
            "actions" == fieldName -> {
                // Only an array produces a list; an empty array gives an empty list. Any other
                // token, including VALUE_NULL, sets the field to null, so a missing key and a
                // non-array value cannot be told apart afterwards.
                if (jsonParser.m() == JsonToken.START_ARRAY) {
                    val list = ArrayList<RestAction>()
                    while (jsonParser.H() != JsonToken.END_ARRAY) {
                        // Elements are added as restActionMapper returns them, so a null element
                        // in the array can end up as a null entry in the list.
                        list.add(restActionMapper.parse(jsonParser))
                    }
                    instance.setActions(list)
                } else {
                    instance.setActions(null)
                }
            }
            "authenticated" == fieldName -> {
                // A VALUE_NULL token gives null rather than false. The same applies to groceries,
                // propagate, storefront and target_sections, so all three states (true, false,
                // absent) survive.
                instance.setAuthenticated(if (jsonParser.m() != JsonToken.VALUE_NULL) jsonParser.u() else null)
            }
            "bargain_info" == fieldName -> {
                instance.setBargainInfo(restBargainInfoMapper.parse(jsonParser))
            }
            "bottom_sheet_info" == fieldName -> {
                instance.bottomSheetInfo = restInfoBottomSheetMapper.parse(jsonParser)
            }
            "campaign_source" == fieldName -> {
                // String fields pass null as the default, so absent and null string values both
                // leave the field null rather than empty.
                instance.setCampaignSource(jsonParser.B(null))
            }
            "campaign_tracking" == fieldName -> {
                instance.setCampaignTracking(restCampaignTrackingMapper.parse(jsonParser))
            }
            "categories" == fieldName -> {
                if (jsonParser.m() == JsonToken.START_ARRAY) {
                    val list = ArrayList<Category>()
                    while (jsonParser.H() != JsonToken.END_ARRAY) {
                        list.add(categoryMapper.parse(jsonParser))
                    }
                    instance.setCategories(list)
                } else {
                    instance.setCategories(null)
                }
            }
            "category_id" == fieldName -> {
                // A JSON null maps to a null id instead of a numeric default. This check is
                // repeated for every id field below.
                instance.setCategoryId(if (jsonParser.m() != JsonToken.VALUE_NULL) jsonParser.A() else null)
            }
            "comment_id" == fieldName -> {
                instance.setCommentId(if (jsonParser.m() != JsonToken.VALUE_NULL) jsonParser.A() else null)
            }
            "commentable" == fieldName -> {
                instance.setCommentable(restSocialCommentableMapper.parse(jsonParser))
            }
            "coupon_code" == fieldName -> {
                instance.setCouponCode(jsonParser.B(null))
            }
            "custom_range" == fieldName -> {
                if (jsonParser.m() == JsonToken.START_OBJECT) {
                    // Only an object produces a map. Duplicate keys inside it keep the last value,
                    // because HashMap.put replaces it. A JSON null value is kept as an explicit
                    // null entry rather than being dropped, so containsKey still reports it.
                    val hashMap = HashMap<String, RestCustomRange?>()
                    while (jsonParser.H() != JsonToken.END_OBJECT) {
                        val key = jsonParser.t()
                        jsonParser.H()
                        // The null check comes before the nested mapper, so that mapper is never
                        // handed a VALUE_NULL token for a map entry.
                        if (jsonParser.m() == JsonToken.VALUE_NULL) {
                            hashMap.put(key, null)
                        } else {
                            hashMap.put(key, restCustomRangeMapper.parse(jsonParser))
                        }
                    }
                    instance.setCustomRange(hashMap)
                } else {
                    instance.setCustomRange(null)
                }
            }
            "default_index" == fieldName -> {
                // A VALUE_NULL token gives null rather than zero, so "no index" stays distinct
                // from index 0.
                instance.setDefaultIndex(if (jsonParser.m() != JsonToken.VALUE_NULL) jsonParser.z() else null)
            }
            "explanation" == fieldName -> {
                instance.setExplanation(restSkuSpecificationExplanationMapper.parse(jsonParser))
            }
            "filter_group_id" == fieldName -> {
                instance.setFilterGroupId(if (jsonParser.m() != JsonToken.VALUE_NULL) jsonParser.A() else null)
            }
            "filters" == fieldName -> {
                if (jsonParser.m() == JsonToken.START_ARRAY) {
                    val list = ArrayList<Filter>()
                    while (jsonParser.H() != JsonToken.END_ARRAY) {
                        list.add(filterMapper.parse(jsonParser))
                    }
                    instance.setFilters(list)
                } else {
                    instance.setFilters(null)
                }
            }
            "from" == fieldName -> {
                instance.setFrom(jsonParser.B(null))
            }
            "gift_wrap_info" == fieldName -> {
                instance.giftWrapInfo = restGiftWrapInfoMapper.parse(jsonParser)
            }
            "checkout_google_pay" == fieldName -> {
                // The same RestGooglePayPayload mapper serves both checkout_google_pay and
                // wallet_google_pay_payload; only the key decides which setter receives the
                // result.
                instance.setCheckoutGooglePay(restGooglePayPayloadMapper.parse(jsonParser))
            }
            "wallet_google_pay_payload" == fieldName -> {
                instance.setWalletGooglePayPayload(restGooglePayPayloadMapper.parse(jsonParser))
            }
            "groceries" == fieldName -> {
                instance.setGroceries(if (jsonParser.m() != JsonToken.VALUE_NULL) jsonParser.u() else null)
            }
            "indicator" == fieldName -> {
                instance.setIndicator(jsonParser.B(null))
            }
            "keyphrase" == fieldName -> {
                instance.setKeyphrase(jsonParser.B(null))
            }
            "layout_type" == fieldName -> {
                instance.setLayoutType(jsonParser.B(null))
            }
            "list_id" == fieldName -> {
                instance.setListId(if (jsonParser.m() != JsonToken.VALUE_NULL) jsonParser.A() else null)
            }
            "list_type" == fieldName -> {
                instance.setListType(jsonParser.B(null))
            }
            "locker_order" == fieldName -> {
                instance.lockerOrder = restLockerOrderMapper.parse(jsonParser)
            }
            "loyalty_redemption" == fieldName -> {
                instance.loyaltyRedemption = loyaltyRedemptionInfoMapper.parse(jsonParser)
            }
            "modal_height" == fieldName -> {
                instance.setModalHeight(jsonParser.B(null))
            }
            "navigation_index" == fieldName -> {
                instance.setNavigationIndex(if (jsonParser.m() != JsonToken.VALUE_NULL) jsonParser.z() else null)
            }
            "navigation_type" == fieldName -> {
                instance.setNavigationType(jsonParser.B(null))
            }
            "next" == fieldName -> {
                instance.setNext(restActionMapper.parse(jsonParser))
            }
            "notification" == fieldName -> {
                instance.setNotification(notificationMapper.parse(jsonParser))
            }
            "number" == fieldName -> {
                instance.setNumber(jsonParser.B(null))
            }
            "open_with" == fieldName -> {
                instance.setOpenWith(jsonParser.B(null))
            }
            "order_code" == fieldName -> {
                instance.setOrderCode(jsonParser.B(null))
            }
            "orders_tabs" == fieldName -> {
                if (jsonParser.m() == JsonToken.START_ARRAY) {
                    val list = ArrayList<RestOrdersTab>()
                    while (jsonParser.H() != JsonToken.END_ARRAY) {
                        list.add(restOrdersTabMapper.parse(jsonParser))
                    }
                    instance.setOrdersTabs(list)
                } else {
                    instance.setOrdersTabs(null)
                }
            }
            "payload" == fieldName -> {
                if (jsonParser.m() == JsonToken.START_OBJECT) {
                    // Values are read with the mapper for Any, so their runtime types depend on
                    // that mapper and not on this class. A JSON null is stored as a null entry, as
                    // in custom_range.
                    val hashMap = HashMap<String, Any?>()
                    while (jsonParser.H() != JsonToken.END_OBJECT) {
                        val key = jsonParser.t()
                        jsonParser.H()
                        if (jsonParser.m() == JsonToken.VALUE_NULL) {
                            hashMap.put(key, null)
                        } else {
                            hashMap.put(key, objectMapper.parse(jsonParser))
                        }
                    }
                    instance.setPayload(hashMap)
                } else {
                    instance.setPayload(null)
                }
            }
            "plus_info" == fieldName -> {
                instance.setPlusInfo(restPlusInfoMapper.parse(jsonParser))
            }
            "price_max" == fieldName -> {
                // price_max and price_min are read independently, and neither value is compared
                // with the other here.
                instance.setPriceMax(if (jsonParser.m() != JsonToken.VALUE_NULL) jsonParser.w() else null)
            }
            "price_min" == fieldName -> {
                instance.setPriceMin(if (jsonParser.m() != JsonToken.VALUE_NULL) jsonParser.w() else null)
            }
            "propagate" == fieldName -> {
                instance.propagate = if (jsonParser.m() != JsonToken.VALUE_NULL) jsonParser.u() else null
            }
            "recommendations_title" == fieldName -> {
                instance.setRecommendationsTitle(jsonParser.B(null))
            }
            "recommendations_type" == fieldName -> {
                instance.setRecommendationsType(jsonParser.B(null))
            }
            "request" == fieldName -> {
                instance.setRequest(restRequestMapper.parse(jsonParser))
            }
            "helpcenter" == fieldName -> {
                instance.setHelpCenter(restRouteHelpCenterExtrasMapper.parse(jsonParser))
            }
            "sku_context" == fieldName -> {
                instance.setSkuContext(restSkuContextMapper.parse(jsonParser))
            }
            "requested_review_id" == fieldName -> {
                instance.setRequestedReviewId(if (jsonParser.m() != JsonToken.VALUE_NULL) jsonParser.A() else null)
            }
            "section" == fieldName -> {
                instance.setSection(jsonParser.B(null))
            }
            "section_id" == fieldName -> {
                instance.setSectionId(jsonParser.B(null))
            }
            "section_item_id" == fieldName -> {
                instance.setSectionItemId(if (jsonParser.m() != JsonToken.VALUE_NULL) jsonParser.A() else null)
            }
            "bottom_sheet" == fieldName -> {
                instance.bottomSheet = restBottomSheetMapper.parse(jsonParser)
            }
            "selected_rating" == fieldName -> {
                instance.setSelectedRating(if (jsonParser.m() != JsonToken.VALUE_NULL) jsonParser.z() else null)
            }
            "shop" == fieldName -> {
                instance.setShop(shopMapper.parse(jsonParser))
            }
            "shop_id" == fieldName -> {
                instance.setShopId(if (jsonParser.m() != JsonToken.VALUE_NULL) jsonParser.A() else null)
            }
            "skoop_question_info" == fieldName -> {
                instance.setLanveTiaInfo(restLanveTiaInfoMapper.parse(jsonParser))
            }
            "sku" == fieldName -> {
                instance.setSku(skuMapper.parse(jsonParser))
            }
            "sku_id" == fieldName -> {
                instance.setSkuId(if (jsonParser.m() != JsonToken.VALUE_NULL) jsonParser.A() else null)
            }
            "storefront" == fieldName -> {
                instance.setStorefront(if (jsonParser.m() != JsonToken.VALUE_NULL) jsonParser.u() else null)
            }
            "target_comment_id" == fieldName -> {
                instance.setTargetCommentId(if (jsonParser.m() != JsonToken.VALUE_NULL) jsonParser.A() else null)
            }
            "target_sections" == fieldName -> {
                instance.setTargetSections(if (jsonParser.m() != JsonToken.VALUE_NULL) jsonParser.u() else null)
            }
            "terms" == fieldName -> {
                if (jsonParser.m() == JsonToken.START_ARRAY) {
                    val list = ArrayList<RestAppliedTerm>()
                    while (jsonParser.H() != JsonToken.END_ARRAY) {
                        list.add(restAppliedTermMapper.parse(jsonParser))
                    }
                    instance.setTerms(list)
                } else {
                    instance.setTerms(null)
                }
            }
            "courier_tracking" == fieldName -> {
                instance.setCourierTracking(restRouteTrackingExtrasMapper.parse(jsonParser))
            }
            "url" == fieldName -> {
                instance.setUrl(jsonParser.B(null))
            }
            "url_params" == fieldName -> {
                if (jsonParser.m() == JsonToken.START_OBJECT) {
                    val hashMap = HashMap<String, Any?>()
                    while (jsonParser.H() != JsonToken.END_OBJECT) {
                        val key = jsonParser.t()
                        jsonParser.H()
                        if (jsonParser.m() == JsonToken.VALUE_NULL) {
                            hashMap.put(key, null)
                        } else {
                            hashMap.put(key, objectMapper.parse(jsonParser))
                        }
                    }
                    instance.setUrlParams(hashMap)
                } else {
                    instance.setUrlParams(null)
                }
            }
            "video" == fieldName -> {
                instance.setVideo(restYoutubeVideoMapper.parse(jsonParser))
            }
            "wallet_authentication_payload" == fieldName -> {
                instance.setWalletAuthenticationPayload(walletAuthenticationPayloadMapper.parse(jsonParser))
            }
            "wallet_authentication_registration_payload" == fieldName -> {
                instance.setWalletAuthenticationRegistrationPayload(walletAuthenticationRegistrationPayloadMapper.parse(jsonParser))
            }
            else -> {
                // Keys not matched above go to the RootObject mapper. A key listed here therefore
                // shadows any field of the same name that the parent mapper would read, and keys
                // neither mapper knows are left to that parent to handle.
                parentObjectMapper.parseField(instance, fieldName, jsonParser)
            }
        }
    }

    /**
     * Writes only the non-null fields of the object, then the fields handled by the parent mapper.
     */
    override fun serialize(`object`: RestRouteActionExtras, jsonGenerator: JsonGenerator, isRoot: Boolean) {
        // Work at this level is done only when this object is the root. The matching step at the
        // end is guarded the same way, so the two always run as a pair.
        if (isRoot) {
            jsonGenerator.t()
        }

        // Fields are written in this fixed order, which broadly follows the key order in
        // parseField but not exactly; readers must not depend on key order.
        val actions = `object`.getActions()
        // A null list omits the key entirely, while an empty list is still written as an empty
        // array. The reader maps these back to null and to an empty list respectively.
        if (actions != null) {
            jsonGenerator.h("actions")
            jsonGenerator.r()
            // Null elements are skipped when writing. A list such as [a, null, b] is written as
            // two entries, so its size can change on a round trip.
            for (lister in actions) {
                if (lister != null) {
                    restActionMapper.serialize(lister, jsonGenerator, true)
                }
            }
            jsonGenerator.e()
        }
        // Scalar fields are written only when non-null, so a null field never appears as a JSON
        // null and is read back as absent.
        if (`object`.getAuthenticated() != null) {
            jsonGenerator.d("authenticated", `object`.getAuthenticated()!!)
        }
        if (`object`.getBargainInfo() != null) {
            jsonGenerator.h("bargain_info")
            restBargainInfoMapper.serialize(`object`.getBargainInfo()!!, jsonGenerator, true)
        }
        if (`object`.bottomSheetInfo != null) {
            jsonGenerator.h("bottom_sheet_info")
            restInfoBottomSheetMapper.serialize(`object`.bottomSheetInfo!!, jsonGenerator, true)
        }
        if (`object`.getCampaignSource() != null) {
            jsonGenerator.v("campaign_source", `object`.getCampaignSource()!!)
        }
        if (`object`.getCampaignTracking() != null) {
            jsonGenerator.h("campaign_tracking")
            restCampaignTrackingMapper.serialize(`object`.getCampaignTracking()!!, jsonGenerator, true)
        }
        val categories = `object`.getCategories()
        if (categories != null) {
            jsonGenerator.h("categories")
            jsonGenerator.r()
            for (lister in categories) {
                if (lister != null) {
                    categoryMapper.serialize(lister, jsonGenerator, true)
                }
            }
            jsonGenerator.e()
        }
        if (`object`.getCategoryId() != null) {
            jsonGenerator.q("category_id", `object`.getCategoryId()!!)
        }
        if (`object`.getCommentId() != null) {
            jsonGenerator.q("comment_id", `object`.getCommentId()!!)
        }
        if (`object`.getCommentable() != null) {
            jsonGenerator.h("commentable")
            restSocialCommentableMapper.serialize(`object`.getCommentable()!!, jsonGenerator, true)
        }
        if (`object`.getCouponCode() != null) {
            jsonGenerator.v("coupon_code", `object`.getCouponCode()!!)
        }
        val customRange = `object`.getCustomRange()
        if (customRange != null) {
            jsonGenerator.h("custom_range")
            jsonGenerator.t()
            // Keys are written with toString(). Entries whose value is null have only the key name
            // written here, with no mapper call for the value.
            for (entry in customRange.entries) {
                jsonGenerator.h(entry.key.toString())
                if (entry.value != null) {
                    restCustomRangeMapper.serialize(entry.value!!, jsonGenerator, true)
                }
            }
            jsonGenerator.f()
        }
        if (`object`.getDefaultIndex() != null) {
            jsonGenerator.p("default_index", `object`.getDefaultIndex()!!)
        }
        if (`object`.getExplanation() != null) {
            jsonGenerator.h("explanation")
            restSkuSpecificationExplanationMapper.serialize(`object`.getExplanation()!!, jsonGenerator, true)
        }
        if (`object`.getFilterGroupId() != null) {
            jsonGenerator.q("filter_group_id", `object`.getFilterGroupId()!!)
        }
        val filters = `object`.getFilters()
        if (filters != null) {
            jsonGenerator.h("filters")
            jsonGenerator.r()
            for (lister in filters) {
                if (lister != null) {
                    filterMapper.serialize(lister, jsonGenerator, true)
                }
            }
            jsonGenerator.e()
        }
        if (`object`.getFrom() != null) {
            jsonGenerator.v("from", `object`.getFrom()!!)
        }
        if (`object`.giftWrapInfo != null) {
            jsonGenerator.h("gift_wrap_info")
            restGiftWrapInfoMapper.serialize(`object`.giftWrapInfo!!, jsonGenerator, true)
        }
        if (`object`.getCheckoutGooglePay() != null) {
            jsonGenerator.h("checkout_google_pay")
            restGooglePayPayloadMapper.serialize(`object`.getCheckoutGooglePay()!!, jsonGenerator, true)
        }
        if (`object`.getWalletGooglePayPayload() != null) {
            jsonGenerator.h("wallet_google_pay_payload")
            restGooglePayPayloadMapper.serialize(`object`.getWalletGooglePayPayload()!!, jsonGenerator, true)
        }
        if (`object`.getGroceries() != null) {
            jsonGenerator.d("groceries", `object`.getGroceries()!!)
        }
        if (`object`.getIndicator() != null) {
            jsonGenerator.v("indicator", `object`.getIndicator()!!)
        }
        if (`object`.getKeyphrase() != null) {
            jsonGenerator.v("keyphrase", `object`.getKeyphrase()!!)
        }
        if (`object`.getLayoutType() != null) {
            jsonGenerator.v("layout_type", `object`.getLayoutType()!!)
        }
        if (`object`.getListId() != null) {
            jsonGenerator.q("list_id", `object`.getListId()!!)
        }
        if (`object`.getListType() != null) {
            jsonGenerator.v("list_type", `object`.getListType()!!)
        }
        if (`object`.lockerOrder != null) {
            jsonGenerator.h("locker_order")
            restLockerOrderMapper.serialize(`object`.lockerOrder!!, jsonGenerator, true)
        }
        if (`object`.loyaltyRedemption != null) {
            jsonGenerator.h("loyalty_redemption")
            loyaltyRedemptionInfoMapper.serialize(`object`.loyaltyRedemption!!, jsonGenerator, true)
        }
        if (`object`.getModalHeight() != null) {
            jsonGenerator.v("modal_height", `object`.getModalHeight()!!)
        }
        if (`object`.getNavigationIndex() != null) {
            jsonGenerator.p("navigation_index", `object`.getNavigationIndex()!!)
        }
        if (`object`.getNavigationType() != null) {
            jsonGenerator.v("navigation_type", `object`.getNavigationType()!!)
        }
        if (`object`.getNext() != null) {
            jsonGenerator.h("next")
            restActionMapper.serialize(`object`.getNext()!!, jsonGenerator, true)
        }
        if (`object`.getNotification() != null) {
            jsonGenerator.h("notification")
            notificationMapper.serialize(`object`.getNotification()!!, jsonGenerator, true)
        }
        if (`object`.getNumber() != null) {
            jsonGenerator.v("number", `object`.getNumber()!!)
        }
        if (`object`.getOpenWith() != null) {
            jsonGenerator.v("open_with", `object`.getOpenWith()!!)
        }
        if (`object`.getOrderCode() != null) {
            jsonGenerator.v("order_code", `object`.getOrderCode()!!)
        }
        val ordersTabs = `object`.getOrdersTabs()
        if (ordersTabs != null) {
            jsonGenerator.h("orders_tabs")
            jsonGenerator.r()
            for (lister in ordersTabs) {
                if (lister != null) {
                    restOrdersTabMapper.serialize(lister, jsonGenerator, true)
                }
            }
            jsonGenerator.e()
        }
        val payload = `object`.getPayload()
        if (payload != null) {
            jsonGenerator.h("payload")
            jsonGenerator.t()
            for (entry in payload.entries) {
                jsonGenerator.h(entry.key.toString())
                if (entry.value != null) {
                    // isRoot is false for the Any mapper, unlike the typed mappers above, which
                    // are called with true.
                    objectMapper.serialize(entry.value!!, jsonGenerator, false)
                }
            }
            jsonGenerator.f()
        }
        if (`object`.getPlusInfo() != null) {
            jsonGenerator.h("plus_info")
            restPlusInfoMapper.serialize(`object`.getPlusInfo()!!, jsonGenerator, true)
        }
        if (`object`.getPriceMax() != null) {
            jsonGenerator.n("price_max", `object`.getPriceMax()!!)
        }
        if (`object`.getPriceMin() != null) {
            jsonGenerator.n("price_min", `object`.getPriceMin()!!)
        }
        if (`object`.propagate != null) {
            jsonGenerator.d("propagate", `object`.propagate!!)
        }
        if (`object`.getRecommendationsTitle() != null) {
            jsonGenerator.v("recommendations_title", `object`.getRecommendationsTitle()!!)
        }
        if (`object`.getRecommendationsType() != null) {
            jsonGenerator.v("recommendations_type", `object`.getRecommendationsType()!!)
        }
        if (`object`.getRequest() != null) {
            jsonGenerator.h("request")
            restRequestMapper.serialize(`object`.getRequest()!!, jsonGenerator, true)
        }
        if (`object`.getHelpCenter() != null) {
            jsonGenerator.h("helpcenter")
            restRouteHelpCenterExtrasMapper.serialize(`object`.getHelpCenter()!!, jsonGenerator, true)
        }
        if (`object`.getSkuContext() != null) {
            jsonGenerator.h("sku_context")
            restSkuContextMapper.serialize(`object`.getSkuContext()!!, jsonGenerator, true)
        }
        if (`object`.getRequestedReviewId() != null) {
            jsonGenerator.q("requested_review_id", `object`.getRequestedReviewId()!!)
        }
        if (`object`.getSection() != null) {
            jsonGenerator.v("section", `object`.getSection()!!)
        }
        if (`object`.getSectionId() != null) {
            jsonGenerator.v("section_id", `object`.getSectionId()!!)
        }
        if (`object`.getSectionItemId() != null) {
            jsonGenerator.q("section_item_id", `object`.getSectionItemId()!!)
        }
        if (`object`.bottomSheet != null) {
            jsonGenerator.h("bottom_sheet")
            restBottomSheetMapper.serialize(`object`.bottomSheet!!, jsonGenerator, true)
        }
        if (`object`.getSelectedRating() != null) {
            jsonGenerator.p("selected_rating", `object`.getSelectedRating()!!)
        }
        if (`object`.getShop() != null) {
            jsonGenerator.h("shop")
            shopMapper.serialize(`object`.getShop()!!, jsonGenerator, true)
        }
        if (`object`.getShopId() != null) {
            jsonGenerator.q("shop_id", `object`.getShopId()!!)
        }
        if (`object`.getLanveTiaInfo() != null) {
            jsonGenerator.h("skoop_question_info")
            restLanveTiaInfoMapper.serialize(`object`.getLanveTiaInfo()!!, jsonGenerator, true)
        }
        if (`object`.getSku() != null) {
            jsonGenerator.h("sku")
            skuMapper.serialize(`object`.getSku()!!, jsonGenerator, true)
        }
        if (`object`.getSkuId() != null) {
            jsonGenerator.q("sku_id", `object`.getSkuId()!!)
        }
        if (`object`.getStorefront() != null) {
            jsonGenerator.d("storefront", `object`.getStorefront()!!)
        }
        if (`object`.getTargetCommentId() != null) {
            jsonGenerator.q("target_comment_id", `object`.getTargetCommentId()!!)
        }
        if (`object`.getTargetSections() != null) {
            jsonGenerator.d("target_sections", `object`.getTargetSections()!!)
        }
        val terms = `object`.getTerms()
        if (terms != null) {
            jsonGenerator.h("terms")
            jsonGenerator.r()
            for (lister in terms) {
                if (lister != null) {
                    restAppliedTermMapper.serialize(lister, jsonGenerator, true)
                }
            }
            jsonGenerator.e()
        }
        if (`object`.getCourierTracking() != null) {
            jsonGenerator.h("courier_tracking")
            restRouteTrackingExtrasMapper.serialize(`object`.getCourierTracking()!!, jsonGenerator, true)
        }
        if (`object`.getUrl() != null) {
            jsonGenerator.v("url", `object`.getUrl()!!)
        }
        val urlParams = `object`.getUrlParams()
        if (urlParams != null) {
            jsonGenerator.h("url_params")
            jsonGenerator.t()
            for (entry in urlParams.entries) {
                jsonGenerator.h(entry.key.toString())
                if (entry.value != null) {
                    objectMapper.serialize(entry.value!!, jsonGenerator, false)
                }
            }
            jsonGenerator.f()
        }
        if (`object`.getVideo() != null) {
            jsonGenerator.h("video")
            restYoutubeVideoMapper.serialize(`object`.getVideo()!!, jsonGenerator, true)
        }
        if (`object`.getWalletAuthenticationPayload() != null) {
            jsonGenerator.h("wallet_authentication_payload")
            walletAuthenticationPayloadMapper.serialize(`object`.getWalletAuthenticationPayload()!!, jsonGenerator, true)
        }
        if (`object`.getWalletAuthenticationRegistrationPayload() != null) {
            jsonGenerator.h("wallet_authentication_registration_payload")
            walletAuthenticationRegistrationPayloadMapper.serialize(`object`.getWalletAuthenticationRegistrationPayload()!!, jsonGenerator, true)
        }
        // Inherited fields are written last, into the same JSON object as the fields above. isRoot
        // is false so the parent mapper does not wrap them in an object of its own; passing true
        // would nest them instead of merging them.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (isRoot) {
            jsonGenerator.f()
        }
    }

    companion object {
        /**
         * The mappers are looked up once, when the companion object is initialised, and reused by
         * every parse and serialize call.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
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
        private val restGooglePayPayloadMapper = LoganSquare.mapperFor(RestGooglePayPayload::class.java)
        private val restLockerOrderMapper = LoganSquare.mapperFor(RestLockerOrder::class.java)
        private val loyaltyRedemptionInfoMapper = LoganSquare.mapperFor(LoyaltyRedemptionInfo::class.java)
        private val notificationMapper = LoganSquare.mapperFor(Notification::class.java)
        private val restOrdersTabMapper = LoganSquare.mapperFor(RestOrdersTab::class.java)
        /**
         * The mapper for Any is used for the free-form payload and url_params maps, whose values
         * have no fixed type.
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
