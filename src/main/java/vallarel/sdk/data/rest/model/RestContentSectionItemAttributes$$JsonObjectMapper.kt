package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import vallarel.sdk.data.rest.model.components.RestBorder
import vallarel.sdk.data.rest.model.components.RestButton
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestCornerRadius
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestIconWithDimensions
import vallarel.sdk.data.rest.model.components.RestPadding
import vallarel.sdk.data.rest.model.components.RestRating
import vallarel.sdk.data.rest.model.components.RestGarsaFen
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem

/**
 * LoganSquare mapper for RestContentSectionItemAttributes. Known keys are mapped here; all other
 * keys go to the RootObject mapper, which shares the same instance.
 */
class `RestContentSectionItemAttributes$$JsonObjectMapper` : JsonMapper<RestContentSectionItemAttributes>() {
    companion object {
        /**
         * Mappers are looked up once per class load and reused for every parse and serialize call.
         * The Any mapper handles values of arbitrary JSON shape in the tracking map.
         */
        private val parentObjectMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RootObject::class.java)
        private val restPaddingMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestPadding::class.java)
        private val promoBannerMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestPromoBanner::class.java)
        private val favoriteItemMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestFavoriteItem::class.java)
        private val skuMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(Sku::class.java)
        private val restBadgeMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestBadge::class.java)
        private val restIconMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestIcon::class.java)
        private val vallarelPointInfoMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(VallarelPointInfo::class.java)
        private val orderTagInfoMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(OrderTagInfo::class.java)
        private val restRatingMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestRating::class.java)
        private val contentSectionItemMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestContentSectionItem::class.java)
        private val extendedBadgeMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestExtendedBadge::class.java)
        private val restButtonMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestButton::class.java)
        private val cartConsolidationInfoMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestCartConsolidationInfo::class.java)
        private val buyableItemConfigurationMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestBuyableItemConfiguration::class.java)
        private val orderPreviewFrameMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestOrderPreviewFrame::class.java)
        private val textWithLeadingIconMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestTextWithLeadingIcon::class.java)
        private val progressMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestProgress::class.java)
        private val ctaMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestCta::class.java)
        private val mediaItemMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestMediaItem::class.java)
        private val itemsPreviewsMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestItemsPreviews::class.java)
        private val previewItemMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestPreviewItem::class.java)
        private val cornerRadiusMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestCornerRadius::class.java)
        private val skuContextMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestSkuContext::class.java)
        private val borderMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestBorder::class.java)
        private val iconWithDimensionsMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestIconWithDimensions::class.java)
        private val quantityInfoMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestQuantityInfo::class.java)
        private val campaignTrackingMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestCampaignTracking::class.java)
        private val userMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(User::class.java)
        private val footerNoteMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestFooterNote::class.java)
        private val bulletTextMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestBulletText::class.java)
        private val pickupOrderConfirmationMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestPickupOrderConfirmation::class.java)
        private val colorMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestColor::class.java)
        private val sydatixUnlockDataMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(SydatixUnlockData::class.java)
        private val itemsPreviewMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestItemsPreview::class.java)
        private val textMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestText::class.java)
        private val garsaFenMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestGarsaFen::class.java)
        private val animationMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestAnimation::class.java)
        private val skuBannerMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RestSkuBanner::class.java)
        private val objectMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(Any::class.java)
    }

    /**
     * Reads one JSON object into a new RestContentSectionItemAttributes. When the current token is
     * not START_OBJECT, the value is skipped and null is returned instead of an instance. Keys
     * missing from the input leave the instance's default values in place.
     */
    override fun parse(jsonParser: com.fasterxml.jackson.core.JsonParser): RestContentSectionItemAttributes? {
        val instance = RestContentSectionItemAttributes()
        // A fresh parser has no current token yet, so it is advanced once. A parser that is
        // already positioned on a value is used as it stands.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A JSON null, a scalar or an array in place of the object is skipped as a whole, so the
        // caller's parser ends up after that value.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each step of the loop reads a field name, moves to its value and hands it to parseField.
        // Unknown keys are handed on as well, so no key in the object is dropped before parseField
        // sees it.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            // parseField expects the parser to sit on the value, not on the field name. That is
            // why this advance has to come before the call.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // This skips any part of an object or array value that parseField left unread. Without
            // it the loop would walk into nested tokens and could stop on an inner END_OBJECT. On
            // a scalar value it does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Matches one JSON key to a property. Keys not listed here fall through to parentObjectMapper,
     * so fields of the RootObject mapper are still read from the same object. When a key appears
     * more than once, the last value wins.
     */
    override fun parseField(instance: RestContentSectionItemAttributes, fieldName: String, jsonParser: com.fasterxml.jackson.core.JsonParser) {
        // getValueAsString(null) returns null for a JSON null, an object or an array. Every string
        // field below behaves the same way.
        if ("action_url" == fieldName) {
            instance.actionUrl = jsonParser.getValueAsString(null)
        } else if ("advertising_badge" == fieldName) {
            instance.advertisingBadge = restBadgeMapper.parse(jsonParser)
        } else if ("animation" == fieldName) {
            instance.animation = animationMapper.parse(jsonParser)
        } else if ("background" == fieldName) {
            instance.background = colorMapper.parse(jsonParser)
        } else if ("background_color" == fieldName) {
            instance.backgroundColor = jsonParser.getValueAsString(null)
        } else if ("background_image_url" == fieldName) {
            instance.backgroundImageUrl = jsonParser.getValueAsString(null)
        } else if ("badge" == fieldName) {
            instance.badge = restBadgeMapper.parse(jsonParser)
        } else if ("badges" == fieldName) {
            // A list field is only built when its value is an array. Null or any other token sets
            // the property to null. An empty array gives an empty list, not null.
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                var collection1: MutableList<RestBadge?> = java.util.ArrayList<RestBadge?>()
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    // Each element goes through the element mapper. An element that is not an
                    // object is skipped by that mapper and stored as null, so the list can hold
                    // null entries.
                    collection1.add(restBadgeMapper.parse(jsonParser))
                }
                instance.badges = collection1
            } else {
                instance.badges = null
            }
        } else if ("banner" == fieldName) {
            instance.banner = skuBannerMapper.parse(jsonParser)
        } else if ("base_price" == fieldName) {
            // Nullable numbers and booleans keep JSON null as null. Without this check,
            // getValueAsDouble would turn null into 0.0.
            instance.basePrice = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsDouble() else null
        } else if ("base_unit_price" == fieldName) {
            instance.baseUnitPrice = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsDouble() else null
        } else if ("border" == fieldName) {
            instance.border = borderMapper.parse(jsonParser)
        } else if ("border_color" == fieldName) {
            instance.borderColor = colorMapper.parse(jsonParser)
        } else if ("bottom_badge" == fieldName) {
            instance.bottomBadge = extendedBadgeMapper.parse(jsonParser)
        } else if ("bullet_points" == fieldName) {
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                var collection0: MutableList<RestBulletText?> = java.util.ArrayList<RestBulletText?>()
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    collection0.add(bulletTextMapper.parse(jsonParser))
                }
                instance.bulletPoints = collection0
            } else {
                instance.bulletPoints = null
            }
        } else if ("button" == fieldName) {
            instance.button = restButtonMapper.parse(jsonParser)
        } else if ("buttons" == fieldName) {
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                var collection2: MutableList<RestButton?> = java.util.ArrayList<RestButton?>()
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    collection2.add(restButtonMapper.parse(jsonParser))
                }
                instance.buttons = collection2
            } else {
                instance.buttons = null
            }
        } else if ("info" == fieldName) {
            instance.info = jsonParser.getValueAsString(null)
        } else if ("buyable_list_item_layout" == fieldName) {
            instance.calreVikItemLayout = buyableItemConfigurationMapper.parse(jsonParser)
        } else if ("campaign_tracking" == fieldName) {
            instance.campaignTracking = campaignTrackingMapper.parse(jsonParser)
        } else if ("cart_consolidation_info" == fieldName) {
            instance.cartConsolidationInfo = cartConsolidationInfoMapper.parse(jsonParser)
        } else if ("category_id" == fieldName) {
            // getValueAsLong gives 0 for a string that is not a number and does not fail. A
            // non-null but unusable value therefore becomes 0, not null.
            instance.categoryId = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("category_name" == fieldName) {
            instance.categoryName = textMapper.parse(jsonParser)
        } else if ("code" == fieldName) {
            instance.code = jsonParser.getValueAsString(null)
        } else if ("comparable" == fieldName) {
            // getValueAsBoolean gives false for values it cannot convert, so only an explicit JSON
            // null yields null here.
            instance.comparable = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("completed_steps" == fieldName) {
            instance.completedSteps = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("confirm_actions" == fieldName) {
            instance.confirmActions = pickupOrderConfirmationMapper.parse(jsonParser)
        } else if ("corner_radius" == fieldName) {
            instance.cornerRadius = cornerRadiusMapper.parse(jsonParser)
        } else if ("creator" == fieldName) {
            instance.creator = userMapper.parse(jsonParser)
        } else if ("cta_text" == fieldName) {
            instance.ctaText = jsonParser.getValueAsString(null)
        } else if ("dark_background_color" == fieldName) {
            instance.darkBackgroundColor = jsonParser.getValueAsString(null)
        } else if ("dark_background_image_url" == fieldName) {
            instance.darkBackgroundImageUrl = jsonParser.getValueAsString(null)
        } else if ("dark_text_color" == fieldName) {
            instance.darkTextColor = jsonParser.getValueAsString(null)
        } else if ("description" == fieldName) {
            instance.description = textMapper.parse(jsonParser)
        } else if ("is_disabled" == fieldName) {
            instance.isDisabled = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("dismissible" == fieldName) {
            instance.dismissible = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("display_name" == fieldName) {
            instance.displayName = jsonParser.getValueAsString(null)
        } else if ("ecommerce_available" == fieldName) {
            instance.ecommerceAvailable = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("ecommerce_enabled" == fieldName) {
            instance.ecommerceEnabled = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("ecommerce_max_quantity_reached" == fieldName) {
            instance.ecommerceMaxQuantityReached = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("ecommerce_quantity" == fieldName) {
            instance.ecommerceQuantity = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("ecommerce_quantity_label" == fieldName) {
            instance.ecommerceQuantityLabel = jsonParser.getValueAsString(null)
        } else if ("expanded" == fieldName) {
            instance.expanded = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("expires_at" == fieldName) {
            instance.expiresAt = jsonParser.getValueAsString(null)
        } else if ("favorite" == fieldName) {
            instance.favorite = favoriteItemMapper.parse(jsonParser)
        } else if ("favorited" == fieldName) {
            instance.favorited = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("first_item_name" == fieldName) {
            instance.firstItemName = jsonParser.getValueAsString(null)
        } else if ("first_product_id" == fieldName) {
            instance.firstProductId = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("first_product_shop_name" == fieldName) {
            instance.firstProductShopName = jsonParser.getValueAsString(null)
        } else if ("footer_note" == fieldName) {
            instance.footerNote = footerNoteMapper.parse(jsonParser)
        } else if ("formatted_base_price" == fieldName) {
            instance.formattedBasePrice = jsonParser.getValueAsString(null)
        } else if ("formatted_base_unit_price" == fieldName) {
            instance.formattedBaseUnitPrice = jsonParser.getValueAsString(null)
        } else if ("formatted_price_min" == fieldName) {
            instance.formattedPriceMin = jsonParser.getValueAsString(null)
        } else if ("formatted_text_items" == fieldName) {
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                var collection3: MutableList<String?> = java.util.ArrayList<String?>()
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    collection3.add(jsonParser.getValueAsString(null))
                }
                instance.formattedTextItems = collection3
            } else {
                instance.formattedTextItems = null
            }
        } else if ("formatted_unit_price" == fieldName) {
            instance.formattedUnitPrice = jsonParser.getValueAsString(null)
        } else if ("help_url" == fieldName) {
            instance.helpUrl = jsonParser.getValueAsString(null)
        } else if ("icon" == fieldName) {
            instance.icon = restIconMapper.parse(jsonParser)
        } else if ("icon_end" == fieldName) {
            instance.iconEnd = restIconMapper.parse(jsonParser)
        } else if ("icon_start" == fieldName) {
            instance.iconStart = restIconMapper.parse(jsonParser)
        } else if ("icon_url" == fieldName) {
            instance.iconUrl = jsonParser.getValueAsString(null)
        } else if ("icon_url_dark" == fieldName) {
            instance.iconUrlDark = jsonParser.getValueAsString(null)
        } else if ("icon_with_dimensions" == fieldName) {
            instance.iconWithDimensions = iconWithDimensionsMapper.parse(jsonParser)
        } else if ("id" == fieldName) {
            instance.id = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("image" == fieldName) {
            instance.image = restIconMapper.parse(jsonParser)
        } else if ("image_driven" == fieldName) {
            instance.imageDriven = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("image_large_url" == fieldName) {
            instance.imageLargeUrl = jsonParser.getValueAsString(null)
        } else if ("image_placement" == fieldName) {
            instance.imagePlacement = jsonParser.getValueAsString(null)
        } else if ("image_ratio" == fieldName) {
            // The value is read as a double and narrowed to Float. For example, 1.3333333333 is
            // stored as about 1.3333334.
            instance.imageRatio = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsDouble().toFloat() else null
        } else if ("image_url" == fieldName) {
            instance.imageUrl = jsonParser.getValueAsString(null)
        } else if ("image_url_dark" == fieldName) {
            instance.imageUrlDark = jsonParser.getValueAsString(null)
        } else if ("info_text" == fieldName) {
            instance.infoText = textMapper.parse(jsonParser)
        } else if ("interaction_tracking" == fieldName) {
            // The tracking map takes arbitrary keys. A JSON null value is stored as an explicit
            // null entry, while every other value goes through the generic object mapper. Any
            // token other than an object sets the whole map to null.
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                var map: MutableMap<String?, Any?> = java.util.HashMap<String?, Any?>()
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                    // The key is taken from the FIELD_NAME token before moving on to its value.
                    val key = jsonParser.getText()
                    jsonParser.nextToken()
                    if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                        map.put(key, null)
                    } else {
                        map.put(key, objectMapper.parse(jsonParser))
                    }
                }
                instance.interactionTracking = map
            } else {
                instance.interactionTracking = null
            }
        } else if ("item_background_color" == fieldName) {
            instance.itemBackgroundColor = jsonParser.getValueAsString(null)
        } else if ("items" == fieldName) {
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                var collection4: MutableList<RestContentSectionItem?> = java.util.ArrayList<RestContentSectionItem?>()
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    collection4.add(contentSectionItemMapper.parse(jsonParser))
                }
                instance.items = collection4
            } else {
                instance.items = null
            }
        } else if ("items_preview" == fieldName) {
            instance.itemsPreview = itemsPreviewMapper.parse(jsonParser)
        } else if ("items_previews" == fieldName) {
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                var collection5: MutableList<RestItemsPreviews?> = java.util.ArrayList<RestItemsPreviews?>()
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    collection5.add(itemsPreviewsMapper.parse(jsonParser))
                }
                instance.itemsPreviews = collection5
            } else {
                instance.itemsPreviews = null
            }
        } else if ("line_items_count" == fieldName) {
            instance.lineItemsCount = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("unlock_data" == fieldName) {
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                var collection6: MutableList<SydatixUnlockData?> = java.util.ArrayList<SydatixUnlockData?>()
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    collection6.add(sydatixUnlockDataMapper.parse(jsonParser))
                }
                instance.unlockData = collection6
            } else {
                instance.unlockData = null
            }
        } else if ("locker_number" == fieldName) {
            instance.lockerNumber = jsonParser.getValueAsString(null)
        } else if ("unlock_pin" == fieldName) {
            instance.unlockPin = jsonParser.getValueAsString(null)
        } else if ("media_items" == fieldName) {
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                var collection7: MutableList<RestMediaItem?> = java.util.ArrayList<RestMediaItem?>()
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    collection7.add(mediaItemMapper.parse(jsonParser))
                }
                instance.mediaItems = collection7
            } else {
                instance.mediaItems = null
            }
        } else if ("message" == fieldName) {
            instance.message = orderTagInfoMapper.parse(jsonParser)
        } else if ("model" == fieldName) {
            instance.model = jsonParser.getValueAsString(null)
        } else if ("more_items_count" == fieldName) {
            instance.moreItemsCount = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("name" == fieldName) {
            instance.name = jsonParser.getValueAsString(null)
        } else if ("needs_cart_details" == fieldName) {
            instance.needsCartDetails = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("order_id" == fieldName) {
            instance.orderId = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("order_type_text" == fieldName) {
            instance.orderTypeText = jsonParser.getValueAsString(null)
        } else if ("order_items_preview" == fieldName) {
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                var collection8: MutableList<RestOrderPreviewFrame?> = java.util.ArrayList<RestOrderPreviewFrame?>()
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    collection8.add(orderPreviewFrameMapper.parse(jsonParser))
                }
                instance.orderItemsPreview = collection8
            } else {
                instance.orderItemsPreview = null
            }
        } else if ("outlet_price_label" == fieldName) {
            instance.outletPriceLabel = textWithLeadingIconMapper.parse(jsonParser)
        } else if ("owner" == fieldName) {
            // owner has no null check, so a JSON null is read as false. The serializer writes this
            // field on every call.
            instance.owner = jsonParser.getValueAsBoolean()
        } else if ("padding" == fieldName) {
            instance.padding = restPaddingMapper.parse(jsonParser)
        } else if ("paid_at" == fieldName) {
            instance.paidAt = jsonParser.getValueAsString(null)
        } else if ("pill_type" == fieldName) {
            instance.pillType = jsonParser.getValueAsString(null)
        } else if ("price_min" == fieldName) {
            instance.priceMin = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsDouble() else null
        } else if ("price_text" == fieldName) {
            instance.priceText = textMapper.parse(jsonParser)
        } else if ("price_unavailable_color" == fieldName) {
            instance.priceUnavailableColor = jsonParser.getValueAsString(null)
        } else if ("price_unavailable_message" == fieldName) {
            instance.priceUnavailableMessage = jsonParser.getValueAsString(null)
        } else if ("progress" == fieldName) {
            instance.progress = progressMapper.parse(jsonParser)
        } else if ("promo" == fieldName) {
            instance.promo = promoBannerMapper.parse(jsonParser)
        } else if ("promo_slider_type" == fieldName) {
            instance.promoSliderType = jsonParser.getValueAsString(null)
        } else if ("quantity_info" == fieldName) {
            instance.quantityInfo = quantityInfoMapper.parse(jsonParser)
        } else if ("rating" == fieldName) {
            instance.rating = restRatingMapper.parse(jsonParser)
        } else if ("reviews_count" == fieldName) {
            instance.reviewsCount = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("reviews_score" == fieldName) {
            instance.reviewsScore = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsDouble() else null
        } else if ("rich_filter_chip" == fieldName) {
            instance.garsaFen = garsaFenMapper.parse(jsonParser)
        } else if ("auxiliary_cta" == fieldName) {
            instance.auxiliaryCta = ctaMapper.parse(jsonParser)
        } else if ("selected" == fieldName) {
            instance.selected = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("share_cta_text" == fieldName) {
            instance.shareCtaText = jsonParser.getValueAsString(null)
        } else if ("share_url" == fieldName) {
            instance.shareUrl = jsonParser.getValueAsString(null)
        } else if ("sharing_enabled" == fieldName) {
            // Like owner, sharing_enabled reads JSON null as false and is always written out.
            instance.sharingEnabled = jsonParser.getValueAsBoolean()
        } else if ("ecommerce_shipment_id" == fieldName) {
            instance.ecommerceShipmentId = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("shop_count" == fieldName) {
            instance.shopCount = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("book_cover" == fieldName) {
            instance.bookCover = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("show_more_icon_url" == fieldName) {
            instance.showMoreIconUrl = jsonParser.getValueAsString(null)
        } else if ("show_more_icon_url_dark" == fieldName) {
            instance.showMoreIconUrlDark = jsonParser.getValueAsString(null)
        } else if ("show_toggle" == fieldName) {
            instance.showToggle = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("vallarel_point_info" == fieldName) {
            instance.vallarelPointInfo = vallarelPointInfoMapper.parse(jsonParser)
        } else if ("sku" == fieldName) {
            instance.sku = skuMapper.parse(jsonParser)
        } else if ("sku_context" == fieldName) {
            instance.skuContext = skuContextMapper.parse(jsonParser)
        } else if ("skus_preview" == fieldName) {
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                var collection9: MutableList<RestPreviewItem?> = java.util.ArrayList<RestPreviewItem?>()
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    collection9.add(previewItemMapper.parse(jsonParser))
                }
                instance.skusPreview = collection9
            } else {
                instance.skusPreview = null
            }
        } else if ("state" == fieldName) {
            instance.state = jsonParser.getValueAsString(null)
        } else if ("stroke_color" == fieldName) {
            instance.strokeColor = jsonParser.getValueAsString(null)
        } else if ("dark_stroke_color" == fieldName) {
            instance.darkStrokeColor = jsonParser.getValueAsString(null)
        } else if ("subtitle" == fieldName) {
            instance.subtitle = jsonParser.getValueAsString(null)
        } else if ("text_color" == fieldName) {
            instance.textColor = jsonParser.getValueAsString(null)
        } else if ("text_subtitle" == fieldName) {
            instance.textSubtitle = textMapper.parse(jsonParser)
        } else if ("text_title" == fieldName) {
            instance.textTitle = textMapper.parse(jsonParser)
        } else if ("texts" == fieldName) {
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                var collection10: MutableList<RestText?> = java.util.ArrayList<RestText?>()
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    collection10.add(textMapper.parse(jsonParser))
                }
                instance.texts = collection10
            } else {
                instance.texts = null
            }
        } else if ("title" == fieldName) {
            instance.title = jsonParser.getValueAsString(null)
        } else if ("total_steps" == fieldName) {
            instance.totalSteps = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("is_transition_target" == fieldName) {
            instance.isTransitionTarget = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("unit_price" == fieldName) {
            instance.unitPrice = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsDouble() else null
        } else if ("unit_price_label" == fieldName) {
            instance.unitPriceLabel = jsonParser.getValueAsString(null)
        } else if ("unit_price_precision" == fieldName) {
            instance.unitPricePrecision = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("unit_price_text" == fieldName) {
            instance.unitPriceText = textMapper.parse(jsonParser)
        } else {
            // Keys this mapper does not know are passed to the parent mapper with the same
            // instance and parser. That mapper must leave the parser on the value for the
            // skipChildren in parse to stay correct.
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    /**
     * Writes every non-null property under the same key names that parseField reads. When
     * writeStartAndEnd is false, the caller must have opened the object already and must close it
     * afterwards; this is how the fields are merged into an enclosing object.
     */
    override fun serialize(attributes: RestContentSectionItemAttributes, jsonGenerator: com.fasterxml.jackson.core.JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null properties are left out, not written as JSON null. After a round trip, a missing
        // key and a null value look the same.
        if (attributes.getActionUrl() != null) {
            jsonGenerator.writeStringField("action_url", attributes.getActionUrl())
        }
        if (attributes.getAdvertisingBadge() != null) {
            jsonGenerator.writeFieldName("advertising_badge")
            restBadgeMapper.serialize(attributes.getAdvertisingBadge(), jsonGenerator, true)
        }
        if (attributes.getAnimation() != null) {
            jsonGenerator.writeFieldName("animation")
            animationMapper.serialize(attributes.getAnimation(), jsonGenerator, true)
        }
        if (attributes.getBackground() != null) {
            jsonGenerator.writeFieldName("background")
            colorMapper.serialize(attributes.getBackground(), jsonGenerator, true)
        }
        if (attributes.getBackgroundColor() != null) {
            jsonGenerator.writeStringField("background_color", attributes.getBackgroundColor())
        }
        if (attributes.getBackgroundImageUrl() != null) {
            jsonGenerator.writeStringField("background_image_url", attributes.getBackgroundImageUrl())
        }
        if (attributes.getBadge() != null) {
            jsonGenerator.writeFieldName("badge")
            restBadgeMapper.serialize(attributes.getBadge(), jsonGenerator, true)
        }
        // An empty list is still written as [], so parsing it again gives an empty list and not
        // null.
        var list0: MutableCollection<RestBadge?>? = attributes.getBadges()
        if (list0 != null) {
            jsonGenerator.writeFieldName("badges")
            jsonGenerator.writeStartArray()
            for (restbadge in list0) {
                // Null elements are dropped. A list of [a, null, b] is written as two elements, so
                // indexes shift after a round trip.
                if (restbadge != null) {
                    restBadgeMapper.serialize(restbadge, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (attributes.getBanner() != null) {
            jsonGenerator.writeFieldName("banner")
            skuBannerMapper.serialize(attributes.getBanner(), jsonGenerator, true)
        }
        if (attributes.getBasePrice() != null) {
            jsonGenerator.writeNumberField("base_price", attributes.getBasePrice())
        }
        if (attributes.getBaseUnitPrice() != null) {
            jsonGenerator.writeNumberField("base_unit_price", attributes.getBaseUnitPrice())
        }
        if (attributes.getBorder() != null) {
            jsonGenerator.writeFieldName("border")
            borderMapper.serialize(attributes.getBorder(), jsonGenerator, true)
        }
        if (attributes.getBorderColor() != null) {
            jsonGenerator.writeFieldName("border_color")
            colorMapper.serialize(attributes.getBorderColor(), jsonGenerator, true)
        }
        if (attributes.getBottomBadge() != null) {
            jsonGenerator.writeFieldName("bottom_badge")
            extendedBadgeMapper.serialize(attributes.getBottomBadge(), jsonGenerator, true)
        }
        var list1: MutableCollection<RestBulletText?>? = attributes.getBulletPoints()
        if (list1 != null) {
            jsonGenerator.writeFieldName("bullet_points")
            jsonGenerator.writeStartArray()
            for (restbullettext in list1) {
                if (restbullettext != null) {
                    bulletTextMapper.serialize(restbullettext, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (attributes.getButton() != null) {
            jsonGenerator.writeFieldName("button")
            restButtonMapper.serialize(attributes.getButton(), jsonGenerator, true)
        }
        var list2: MutableCollection<RestButton?>? = attributes.getButtons()
        if (list2 != null) {
            jsonGenerator.writeFieldName("buttons")
            jsonGenerator.writeStartArray()
            for (restbutton in list2) {
                if (restbutton != null) {
                    restButtonMapper.serialize(restbutton, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (attributes.getInfo() != null) {
            jsonGenerator.writeStringField("info", attributes.getInfo())
        }
        if (attributes.getCalreVikItemLayout() != null) {
            jsonGenerator.writeFieldName("buyable_list_item_layout")
            buyableItemConfigurationMapper.serialize(attributes.getCalreVikItemLayout(), jsonGenerator, true)
        }
        if (attributes.getCampaignTracking() != null) {
            jsonGenerator.writeFieldName("campaign_tracking")
            campaignTrackingMapper.serialize(attributes.getCampaignTracking(), jsonGenerator, true)
        }
        if (attributes.getCartConsolidationInfo() != null) {
            jsonGenerator.writeFieldName("cart_consolidation_info")
            cartConsolidationInfoMapper.serialize(attributes.getCartConsolidationInfo(), jsonGenerator, true)
        }
        if (attributes.getCategoryId() != null) {
            jsonGenerator.writeNumberField("category_id", attributes.getCategoryId())
        }
        if (attributes.getCategoryName() != null) {
            jsonGenerator.writeFieldName("category_name")
            textMapper.serialize(attributes.getCategoryName(), jsonGenerator, true)
        }
        if (attributes.getCode() != null) {
            jsonGenerator.writeStringField("code", attributes.getCode())
        }
        if (attributes.getComparable() != null) {
            jsonGenerator.writeBooleanField("comparable", attributes.getComparable())
        }
        if (attributes.getCompletedSteps() != null) {
            jsonGenerator.writeNumberField("completed_steps", attributes.getCompletedSteps())
        }
        if (attributes.getConfirmActions() != null) {
            jsonGenerator.writeFieldName("confirm_actions")
            pickupOrderConfirmationMapper.serialize(attributes.getConfirmActions(), jsonGenerator, true)
        }
        if (attributes.getCornerRadius() != null) {
            jsonGenerator.writeFieldName("corner_radius")
            cornerRadiusMapper.serialize(attributes.getCornerRadius(), jsonGenerator, true)
        }
        if (attributes.getCreator() != null) {
            jsonGenerator.writeFieldName("creator")
            userMapper.serialize(attributes.getCreator(), jsonGenerator, true)
        }
        if (attributes.getCtaText() != null) {
            jsonGenerator.writeStringField("cta_text", attributes.getCtaText())
        }
        if (attributes.getDarkBackgroundColor() != null) {
            jsonGenerator.writeStringField("dark_background_color", attributes.getDarkBackgroundColor())
        }
        if (attributes.getDarkBackgroundImageUrl() != null) {
            jsonGenerator.writeStringField("dark_background_image_url", attributes.getDarkBackgroundImageUrl())
        }
        if (attributes.getDarkTextColor() != null) {
            jsonGenerator.writeStringField("dark_text_color", attributes.getDarkTextColor())
        }
        if (attributes.getDescription() != null) {
            jsonGenerator.writeFieldName("description")
            textMapper.serialize(attributes.getDescription(), jsonGenerator, true)
        }
        if (attributes.getIsDisabled() != null) {
            jsonGenerator.writeBooleanField("is_disabled", attributes.getIsDisabled())
        }
        if (attributes.getDismissible() != null) {
            jsonGenerator.writeBooleanField("dismissible", attributes.getDismissible())
        }
        if (attributes.getDisplayName() != null) {
            jsonGenerator.writeStringField("display_name", attributes.getDisplayName())
        }
        if (attributes.getEcommerceAvailable() != null) {
            jsonGenerator.writeBooleanField("ecommerce_available", attributes.getEcommerceAvailable())
        }
        if (attributes.getEcommerceEnabled() != null) {
            jsonGenerator.writeBooleanField("ecommerce_enabled", attributes.getEcommerceEnabled())
        }
        if (attributes.getEcommerceMaxQuantityReached() != null) {
            jsonGenerator.writeBooleanField("ecommerce_max_quantity_reached", attributes.getEcommerceMaxQuantityReached())
        }
        if (attributes.getEcommerceQuantity() != null) {
            jsonGenerator.writeNumberField("ecommerce_quantity", attributes.getEcommerceQuantity())
        }
        if (attributes.getEcommerceQuantityLabel() != null) {
            jsonGenerator.writeStringField("ecommerce_quantity_label", attributes.getEcommerceQuantityLabel())
        }
        if (attributes.getExpanded() != null) {
            jsonGenerator.writeBooleanField("expanded", attributes.getExpanded())
        }
        if (attributes.getExpiresAt() != null) {
            jsonGenerator.writeStringField("expires_at", attributes.getExpiresAt())
        }
        if (attributes.getFavorite() != null) {
            jsonGenerator.writeFieldName("favorite")
            favoriteItemMapper.serialize(attributes.getFavorite(), jsonGenerator, true)
        }
        if (attributes.getFavorited() != null) {
            jsonGenerator.writeBooleanField("favorited", attributes.getFavorited())
        }
        if (attributes.getFirstItemName() != null) {
            jsonGenerator.writeStringField("first_item_name", attributes.getFirstItemName())
        }
        if (attributes.getFirstProductId() != null) {
            jsonGenerator.writeNumberField("first_product_id", attributes.getFirstProductId())
        }
        if (attributes.getFirstProductShopName() != null) {
            jsonGenerator.writeStringField("first_product_shop_name", attributes.getFirstProductShopName())
        }
        if (attributes.getFooterNote() != null) {
            jsonGenerator.writeFieldName("footer_note")
            footerNoteMapper.serialize(attributes.getFooterNote(), jsonGenerator, true)
        }
        if (attributes.getFormattedBasePrice() != null) {
            jsonGenerator.writeStringField("formatted_base_price", attributes.getFormattedBasePrice())
        }
        if (attributes.getFormattedBaseUnitPrice() != null) {
            jsonGenerator.writeStringField("formatted_base_unit_price", attributes.getFormattedBaseUnitPrice())
        }
        if (attributes.getFormattedPriceMin() != null) {
            jsonGenerator.writeStringField("formatted_price_min", attributes.getFormattedPriceMin())
        }
        var list3: MutableCollection<String?>? = attributes.getFormattedTextItems()
        if (list3 != null) {
            jsonGenerator.writeFieldName("formatted_text_items")
            jsonGenerator.writeStartArray()
            for (formattedTextItem in list3) {
                // Null strings are dropped here too, so a list of [x, null] is written as ["x"].
                if (formattedTextItem != null) {
                    jsonGenerator.writeString(formattedTextItem)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (attributes.getFormattedUnitPrice() != null) {
            jsonGenerator.writeStringField("formatted_unit_price", attributes.getFormattedUnitPrice())
        }
        if (attributes.getHelpUrl() != null) {
            jsonGenerator.writeStringField("help_url", attributes.getHelpUrl())
        }
        if (attributes.getIcon() != null) {
            jsonGenerator.writeFieldName("icon")
            restIconMapper.serialize(attributes.getIcon(), jsonGenerator, true)
        }
        if (attributes.getIconEnd() != null) {
            jsonGenerator.writeFieldName("icon_end")
            restIconMapper.serialize(attributes.getIconEnd(), jsonGenerator, true)
        }
        if (attributes.getIconStart() != null) {
            jsonGenerator.writeFieldName("icon_start")
            restIconMapper.serialize(attributes.getIconStart(), jsonGenerator, true)
        }
        if (attributes.getIconUrl() != null) {
            jsonGenerator.writeStringField("icon_url", attributes.getIconUrl())
        }
        if (attributes.getIconUrlDark() != null) {
            jsonGenerator.writeStringField("icon_url_dark", attributes.getIconUrlDark())
        }
        if (attributes.getIconWithDimensions() != null) {
            jsonGenerator.writeFieldName("icon_with_dimensions")
            iconWithDimensionsMapper.serialize(attributes.getIconWithDimensions(), jsonGenerator, true)
        }
        if (attributes.getId() != null) {
            jsonGenerator.writeNumberField("id", attributes.getId())
        }
        if (attributes.getImage() != null) {
            jsonGenerator.writeFieldName("image")
            restIconMapper.serialize(attributes.getImage(), jsonGenerator, true)
        }
        if (attributes.getImageDriven() != null) {
            jsonGenerator.writeBooleanField("image_driven", attributes.getImageDriven())
        }
        if (attributes.getImageLargeUrl() != null) {
            jsonGenerator.writeStringField("image_large_url", attributes.getImageLargeUrl())
        }
        if (attributes.getImagePlacement() != null) {
            jsonGenerator.writeStringField("image_placement", attributes.getImagePlacement())
        }
        if (attributes.getImageRatio() != null) {
            jsonGenerator.writeNumberField("image_ratio", attributes.getImageRatio())
        }
        if (attributes.getImageUrl() != null) {
            jsonGenerator.writeStringField("image_url", attributes.getImageUrl())
        }
        if (attributes.getImageUrlDark() != null) {
            jsonGenerator.writeStringField("image_url_dark", attributes.getImageUrlDark())
        }
        if (attributes.getInfoText() != null) {
            jsonGenerator.writeFieldName("info_text")
            textMapper.serialize(attributes.getInfoText(), jsonGenerator, true)
        }
        var map0: MutableMap<String?, Any?>? = attributes.getInteractionTracking()
        if (map0 != null) {
            jsonGenerator.writeFieldName("interaction_tracking")
            jsonGenerator.writeStartObject()
            // Each entry writes its key first. Nested objects are written with writeStartAndEnd
            // false, so the generic mapper owns only the value.
            for (key in map0.entries) {
                jsonGenerator.writeFieldName(key.key)
                // For a null value, only the field name is written and no value follows. The
                // generator must be able to handle a name with no value; the parse path stores
                // such entries as explicit nulls.
                if (key.value != null) {
                    objectMapper.serialize(key.value, jsonGenerator, false)
                }
            }
            jsonGenerator.writeEndObject()
        }
        if (attributes.getItemBackgroundColor() != null) {
            jsonGenerator.writeStringField("item_background_color", attributes.getItemBackgroundColor())
        }
        var list4: MutableCollection<RestContentSectionItem?>? = attributes.getItems()
        if (list4 != null) {
            jsonGenerator.writeFieldName("items")
            jsonGenerator.writeStartArray()
            for (restcontentsectionitem in list4) {
                if (restcontentsectionitem != null) {
                    contentSectionItemMapper.serialize(restcontentsectionitem, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (attributes.getItemsPreview() != null) {
            jsonGenerator.writeFieldName("items_preview")
            itemsPreviewMapper.serialize(attributes.getItemsPreview(), jsonGenerator, true)
        }
        var list5: MutableCollection<RestItemsPreviews?>? = attributes.getItemsPreviews()
        if (list5 != null) {
            jsonGenerator.writeFieldName("items_previews")
            jsonGenerator.writeStartArray()
            for (restitemspreviews in list5) {
                if (restitemspreviews != null) {
                    itemsPreviewsMapper.serialize(restitemspreviews, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (attributes.getLineItemsCount() != null) {
            jsonGenerator.writeNumberField("line_items_count", attributes.getLineItemsCount())
        }
        var list6: MutableCollection<SydatixUnlockData?>? = attributes.getUnlockData()
        if (list6 != null) {
            jsonGenerator.writeFieldName("unlock_data")
            jsonGenerator.writeStartArray()
            for (swipboxunlockdata in list6) {
                if (swipboxunlockdata != null) {
                    sydatixUnlockDataMapper.serialize(swipboxunlockdata, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (attributes.getLockerNumber() != null) {
            jsonGenerator.writeStringField("locker_number", attributes.getLockerNumber())
        }
        if (attributes.getUnlockPin() != null) {
            jsonGenerator.writeStringField("unlock_pin", attributes.getUnlockPin())
        }
        var list7: MutableCollection<RestMediaItem?>? = attributes.getMediaItems()
        if (list7 != null) {
            jsonGenerator.writeFieldName("media_items")
            jsonGenerator.writeStartArray()
            for (restmediaitem in list7) {
                if (restmediaitem != null) {
                    mediaItemMapper.serialize(restmediaitem, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (attributes.getMessage() != null) {
            jsonGenerator.writeFieldName("message")
            orderTagInfoMapper.serialize(attributes.getMessage(), jsonGenerator, true)
        }
        if (attributes.getModel() != null) {
            jsonGenerator.writeStringField("model", attributes.getModel())
        }
        if (attributes.getMoreItemsCount() != null) {
            jsonGenerator.writeNumberField("more_items_count", attributes.getMoreItemsCount())
        }
        if (attributes.getName() != null) {
            jsonGenerator.writeStringField("name", attributes.getName())
        }
        if (attributes.getNeedsCartDetails() != null) {
            jsonGenerator.writeBooleanField("needs_cart_details", attributes.getNeedsCartDetails())
        }
        if (attributes.getOrderId() != null) {
            jsonGenerator.writeNumberField("order_id", attributes.getOrderId())
        }
        if (attributes.getOrderTypeText() != null) {
            jsonGenerator.writeStringField("order_type_text", attributes.getOrderTypeText())
        }
        var list8: MutableCollection<RestOrderPreviewFrame?>? = attributes.getOrderItemsPreview()
        if (list8 != null) {
            jsonGenerator.writeFieldName("order_items_preview")
            jsonGenerator.writeStartArray()
            for (restorderpreviewframe in list8) {
                if (restorderpreviewframe != null) {
                    orderPreviewFrameMapper.serialize(restorderpreviewframe, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (attributes.getOutletPriceLabel() != null) {
            jsonGenerator.writeFieldName("outlet_price_label")
            textWithLeadingIconMapper.serialize(attributes.getOutletPriceLabel(), jsonGenerator, true)
        }
        // owner is written on every call, even when it was never set, because its getter is not
        // checked for null.
        jsonGenerator.writeBooleanField("owner", attributes.getOwner())
        if (attributes.getPadding() != null) {
            jsonGenerator.writeFieldName("padding")
            restPaddingMapper.serialize(attributes.getPadding(), jsonGenerator, true)
        }
        if (attributes.getPaidAt() != null) {
            jsonGenerator.writeStringField("paid_at", attributes.getPaidAt())
        }
        if (attributes.getPillType() != null) {
            jsonGenerator.writeStringField("pill_type", attributes.getPillType())
        }
        if (attributes.getPriceMin() != null) {
            jsonGenerator.writeNumberField("price_min", attributes.getPriceMin())
        }
        if (attributes.getPriceText() != null) {
            jsonGenerator.writeFieldName("price_text")
            textMapper.serialize(attributes.getPriceText(), jsonGenerator, true)
        }
        if (attributes.getPriceUnavailableColor() != null) {
            jsonGenerator.writeStringField("price_unavailable_color", attributes.getPriceUnavailableColor())
        }
        if (attributes.getPriceUnavailableMessage() != null) {
            jsonGenerator.writeStringField("price_unavailable_message", attributes.getPriceUnavailableMessage())
        }
        if (attributes.getProgress() != null) {
            jsonGenerator.writeFieldName("progress")
            progressMapper.serialize(attributes.getProgress(), jsonGenerator, true)
        }
        if (attributes.getPromo() != null) {
            jsonGenerator.writeFieldName("promo")
            promoBannerMapper.serialize(attributes.getPromo(), jsonGenerator, true)
        }
        if (attributes.getPromoSliderType() != null) {
            jsonGenerator.writeStringField("promo_slider_type", attributes.getPromoSliderType())
        }
        if (attributes.getQuantityInfo() != null) {
            jsonGenerator.writeFieldName("quantity_info")
            quantityInfoMapper.serialize(attributes.getQuantityInfo(), jsonGenerator, true)
        }
        if (attributes.getRating() != null) {
            jsonGenerator.writeFieldName("rating")
            restRatingMapper.serialize(attributes.getRating(), jsonGenerator, true)
        }
        if (attributes.getReviewsCount() != null) {
            jsonGenerator.writeNumberField("reviews_count", attributes.getReviewsCount())
        }
        if (attributes.getReviewsScore() != null) {
            jsonGenerator.writeNumberField("reviews_score", attributes.getReviewsScore())
        }
        if (attributes.getGarsaFen() != null) {
            jsonGenerator.writeFieldName("rich_filter_chip")
            garsaFenMapper.serialize(attributes.getGarsaFen(), jsonGenerator, true)
        }
        if (attributes.getAuxiliaryCta() != null) {
            jsonGenerator.writeFieldName("auxiliary_cta")
            ctaMapper.serialize(attributes.getAuxiliaryCta(), jsonGenerator, true)
        }
        if (attributes.getSelected() != null) {
            jsonGenerator.writeBooleanField("selected", attributes.getSelected())
        }
        if (attributes.getShareCtaText() != null) {
            jsonGenerator.writeStringField("share_cta_text", attributes.getShareCtaText())
        }
        if (attributes.getShareUrl() != null) {
            jsonGenerator.writeStringField("share_url", attributes.getShareUrl())
        }
        // sharing_enabled is always written, the same as owner.
        jsonGenerator.writeBooleanField("sharing_enabled", attributes.getSharingEnabled())
        if (attributes.getEcommerceShipmentId() != null) {
            jsonGenerator.writeNumberField("ecommerce_shipment_id", attributes.getEcommerceShipmentId())
        }
        if (attributes.getShopCount() != null) {
            jsonGenerator.writeNumberField("shop_count", attributes.getShopCount())
        }
        if (attributes.getBookCover() != null) {
            jsonGenerator.writeBooleanField("book_cover", attributes.getBookCover())
        }
        if (attributes.getShowMoreIconUrl() != null) {
            jsonGenerator.writeStringField("show_more_icon_url", attributes.getShowMoreIconUrl())
        }
        if (attributes.getShowMoreIconUrlDark() != null) {
            jsonGenerator.writeStringField("show_more_icon_url_dark", attributes.getShowMoreIconUrlDark())
        }
        if (attributes.getShowToggle() != null) {
            jsonGenerator.writeBooleanField("show_toggle", attributes.getShowToggle())
        }
        if (attributes.getVallarelPointInfo() != null) {
            jsonGenerator.writeFieldName("vallarel_point_info")
            vallarelPointInfoMapper.serialize(attributes.getVallarelPointInfo(), jsonGenerator, true)
        }
        if (attributes.getSku() != null) {
            jsonGenerator.writeFieldName("sku")
            skuMapper.serialize(attributes.getSku(), jsonGenerator, true)
        }
        if (attributes.getSkuContext() != null) {
            jsonGenerator.writeFieldName("sku_context")
            skuContextMapper.serialize(attributes.getSkuContext(), jsonGenerator, true)
        }
        var list9: MutableCollection<RestPreviewItem?>? = attributes.getSkusPreview()
        if (list9 != null) {
            jsonGenerator.writeFieldName("skus_preview")
            jsonGenerator.writeStartArray()
            for (restpreviewitem in list9) {
                if (restpreviewitem != null) {
                    previewItemMapper.serialize(restpreviewitem, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (attributes.getState() != null) {
            jsonGenerator.writeStringField("state", attributes.getState())
        }
        if (attributes.getStrokeColor() != null) {
            jsonGenerator.writeStringField("stroke_color", attributes.getStrokeColor())
        }
        if (attributes.getDarkStrokeColor() != null) {
            jsonGenerator.writeStringField("dark_stroke_color", attributes.getDarkStrokeColor())
        }
        if (attributes.getSubtitle() != null) {
            jsonGenerator.writeStringField("subtitle", attributes.getSubtitle())
        }
        if (attributes.getTextColor() != null) {
            jsonGenerator.writeStringField("text_color", attributes.getTextColor())
        }
        if (attributes.getTextSubtitle() != null) {
            jsonGenerator.writeFieldName("text_subtitle")
            textMapper.serialize(attributes.getTextSubtitle(), jsonGenerator, true)
        }
        if (attributes.getTextTitle() != null) {
            jsonGenerator.writeFieldName("text_title")
            textMapper.serialize(attributes.getTextTitle(), jsonGenerator, true)
        }
        var list10: MutableCollection<RestText?>? = attributes.getTexts()
        if (list10 != null) {
            jsonGenerator.writeFieldName("texts")
            jsonGenerator.writeStartArray()
            for (resttext in list10) {
                if (resttext != null) {
                    textMapper.serialize(resttext, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (attributes.getTitle() != null) {
            jsonGenerator.writeStringField("title", attributes.getTitle())
        }
        if (attributes.getTotalSteps() != null) {
            jsonGenerator.writeNumberField("total_steps", attributes.getTotalSteps())
        }
        if (attributes.getIsTransitionTarget() != null) {
            jsonGenerator.writeBooleanField("is_transition_target", attributes.getIsTransitionTarget())
        }
        if (attributes.getUnitPrice() != null) {
            jsonGenerator.writeNumberField("unit_price", attributes.getUnitPrice())
        }
        if (attributes.getUnitPriceLabel() != null) {
            jsonGenerator.writeStringField("unit_price_label", attributes.getUnitPriceLabel())
        }
        if (attributes.getUnitPricePrecision() != null) {
            jsonGenerator.writeNumberField("unit_price_precision", attributes.getUnitPricePrecision())
        }
        if (attributes.getUnitPriceText() != null) {
            jsonGenerator.writeFieldName("unit_price_text")
            textMapper.serialize(attributes.getUnitPriceText(), jsonGenerator, true)
        }
        // Parent fields are written last, inside the same object, with writeStartAndEnd false.
        // They must come before writeEndObject, or they would land outside this object.
        parentObjectMapper.serialize(attributes, jsonGenerator, false)
        // The object is only closed when this call opened it, which keeps start and end balanced
        // for nested calls.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
