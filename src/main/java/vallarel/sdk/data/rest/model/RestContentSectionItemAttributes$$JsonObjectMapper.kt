/*
 * Converts RestContentSectionItemAttributes to and from JSON under LoganSquare's JsonMapper
 * contract, streaming tokens through a Jackson JsonParser or JsonGenerator instead of building a
 * tree. parse opens the object and hands each key to parseField. parseField either reads a scalar
 * directly or delegates to one of the nested mappers cached in the companion, and passes keys it
 * does not match to the RootObject mapper. serialize mirrors the same key table: it writes each
 * set property, then lets the RootObject mapper add its fields to the same object. Subclass and
 * parent fields therefore share one flat JSON object, and only this class writes its braces.
 */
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
 * Holds no per-call state: parse creates a new instance on each call and serialize reads only its
 * argument, so the companion's mapper references are the only data shared between calls. The JSON
 * key literals in parseField and serialize form the wire contract, so a key renamed in one method
 * but not the other stops round-tripping.
 */
class `RestContentSectionItemAttributes$$JsonObjectMapper` : JsonMapper<RestContentSectionItemAttributes>() {
    /**
     * Each nested mapper is resolved once through LoganSquare.mapperFor when the class is
     * initialized, not per field. Several keys reuse one mapper. restIconMapper handles icon,
     * icon_end, icon_start and image. colorMapper handles background and border_color.
     * restBadgeMapper handles advertising_badge, badge and each badges element, and
     * restButtonMapper handles button and each buttons element. textMapper handles every RestText
     * key in this file, including description, title, label and the texts array.
     */
    companion object {
        /**
         * Receives whatever parseField does not match, and writes its own fields at the end of
         * serialize. This class's instance is handed to it in both directions, which the compiler
         * allows only because RestContentSectionItemAttributes is a RootObject.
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
        /**
         * Mapper for plain Any, used only for the values of interaction_tracking, where each value
         * can be any JSON shape. The surrounding map keys and JSON nulls are handled in this file
         * before it is called.
         */
        private val objectMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(Any::class.java)
    }

    /**
     * Reads one JSON object into a new instance and leaves the parser on that object's closing
     * END_OBJECT, the position a caller walking an enclosing array or object expects before its
     * own nextToken. Non-object input gives null instead of an exception. For example, for [1,2]
     * skipChildren moves to the array's END_ARRAY and null is returned, so a caller iterating a
     * list of these stays aligned on the next element.
     */
    override fun parse(jsonParser: com.fasterxml.jackson.core.JsonParser): RestContentSectionItemAttributes? {
        // Created before the token check, so when the input turns out not to be an object this
        // instance is simply dropped.
        val instance = RestContentSectionItemAttributes()
        // A freshly created parser has no current token until nextToken is called, while a parser
        // handed over from another mapper is already on the value. Advancing only when the token
        // is null lets the method accept both without skipping a real token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // JSON null and scalars also end here. skipChildren moves only when the current token is
        // START_OBJECT or START_ARRAY, so for null or "x" it does nothing, and the method returns
        // null with the parser still on that token.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass starts on a FIELD_NAME token and must end on the last token of that field's
        // value, so that the next nextToken yields either the following key or this object's
        // END_OBJECT. An empty object {} never enters the loop and returns an instance with every
        // property at its default. A key that occurs twice is parsed twice and the later
        // assignment wins; two badge keys keep only the second badge.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            // Moves from the key to its value. Every branch in parseField reads the current token,
            // whether through a getValueAs call, a VALUE_NULL check, a START_ARRAY or START_OBJECT
            // check, or a nested mapper.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Catches values that parseField left unread. If a branch consumed an object or array,
            // the parser is already on its END token, and on a scalar skipChildren does nothing.
            // Some values are not consumed: badges holding an object, interaction_tracking holding
            // an array, a string key holding an object, or an unknown key the parent mapper
            // ignores. In those cases the parser is still on the START token, and this jumps to
            // the matching end. Without it, the next pass would read the inner tokens as keys of
            // this object.
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Precondition: the parser is on the value of fieldName, not on the key. The key is compared
     * by exact, case-sensitive string equality down one if/else chain, and the first equal literal
     * decides the handling. Four value shapes occur: strings via getValueAsString, numbers and
     * booleans guarded against JSON null, nested objects via the companion mappers, and arrays or
     * the interaction_tracking map read in place. An object where a string is expected reads as
     * null, and parse's skipChildren then steps past it.
     */
    override fun parseField(instance: RestContentSectionItemAttributes, fieldName: String, jsonParser: com.fasterxml.jackson.core.JsonParser) {
        // getValueAsString(null) returns a JSON string as is and gives other scalars in text form,
        // so 42 becomes "42" and true becomes "true". For JSON null, objects and arrays it returns
        // the null default. Every plain string key below relies on this, so none of them ever
        // receives the text of a nested object.
        if ("action_url" == fieldName) {
            instance.actionUrl = jsonParser.getValueAsString(null)
        } else if ("advertising_badge" == fieldName) {
            // The JSON key and the property name differ here: advertising_badge fills
            // secondaryBadge. serialize writes secondaryBadge back under advertising_badge, so the
            // pairing holds in both directions. Many later branches rename the same way, and the
            // string literal, not the property name, is what appears on the wire.
            instance.secondaryBadge = restBadgeMapper.parse(jsonParser)
        } else if ("animation" == fieldName) {
            instance.animation = animationMapper.parse(jsonParser)
        } else if ("background" == fieldName) {
            // background is a RestColor object parsed by colorMapper, while background_color below
            // is a plain string. Both can be set at once and are kept in separate properties.
            instance.background = colorMapper.parse(jsonParser)
        } else if ("background_color" == fieldName) {
            instance.backgroundColor = jsonParser.getValueAsString(null)
        } else if ("background_image_url" == fieldName) {
            instance.backgroundImageUrl = jsonParser.getValueAsString(null)
        } else if ("badge" == fieldName) {
            instance.badge = restBadgeMapper.parse(jsonParser)
        } else if ("badges" == fieldName) {
            // Only a real START_ARRAY builds a list; JSON null, a string or an object stores null
            // instead, and parse later skips an object left unread. Inside the loop each nextToken
            // lands on the first token of the next element. restBadgeMapper must leave the parser
            // on that element's last token, so the following nextToken reaches the next element or
            // END_ARRAY. For example, "badges": [] gives an empty list and "badges": null gives
            // null. Three elements give three entries, including any null the mapper returns.
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                // The list is filled in a local and assigned only after END_ARRAY. A badges value
                // from an earlier duplicate key is therefore replaced as a whole, never merged
                // with the new elements.
                var collection1: MutableList<RestBadge?> = java.util.ArrayList<RestBadge?>()
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    collection1.add(restBadgeMapper.parse(jsonParser))
                }
                instance.badges = collection1
            } else {
                instance.badges = null
            }
        } else if ("banner" == fieldName) {
            // The JSON key banner fills skuBanner through skuBannerMapper, and serialize writes it
            // back under the same key.
            instance.skuBanner = skuBannerMapper.parse(jsonParser)
        } else if ("base_price" == fieldName) {
            // The VALUE_NULL check keeps JSON null distinct from zero. getValueAsDouble returns
            // 0.0 for null, so without the check a JSON null and a 0 would end up as the same
            // value. Other tokens are coerced: 12 becomes 12.0, "12.5" becomes 12.5, true becomes
            // 1.0, and an unparsable string or an object becomes 0.0. The key base_price fills
            // maxPrice.
            instance.maxPrice = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsDouble() else null
        } else if ("base_unit_price" == fieldName) {
            // base_unit_price fills unitPriceBase by the same null-guarded double read. It is a
            // separate value from unit_price, which fills unitPriceValue further down.
            instance.unitPriceBase = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsDouble() else null
        } else if ("border" == fieldName) {
            instance.border = borderMapper.parse(jsonParser)
        } else if ("border_color" == fieldName) {
            // border_color is a RestColor object, unlike plain-string color keys such as
            // text_color and stroke_color, so it goes through colorMapper.
            instance.borderColor = colorMapper.parse(jsonParser)
        } else if ("bottom_badge" == fieldName) {
            instance.extendedBadge = extendedBadgeMapper.parse(jsonParser)
        } else if ("bullet_points" == fieldName) {
            // Same array rules as badges: a START_ARRAY yields a list with one entry per element,
            // and anything else yields null.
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
            // buttons reuses restButtonMapper, the mapper of the single button key, so both
            // properties hold RestButton values and may be set together.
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
            // Plain string under info, unrelated to info_text, which is a RestText object parsed
            // by textMapper.
            instance.info = jsonParser.getValueAsString(null)
        } else if ("buyable_list_item_layout" == fieldName) {
            // buyable_list_item_layout is stored in calreVikItemLayout through
            // buyableItemConfigurationMapper, and serialize writes it back under the same key.
            instance.calreVikItemLayout = buyableItemConfigurationMapper.parse(jsonParser)
        } else if ("campaign_tracking" == fieldName) {
            instance.tracking = campaignTrackingMapper.parse(jsonParser)
        } else if ("cart_consolidation_info" == fieldName) {
            instance.cartConsolidationInfo = cartConsolidationInfoMapper.parse(jsonParser)
        } else if ("category_id" == fieldName) {
            // getValueAsLong reads an integer token as Long. A fractional 7.9 is truncated to 7,
            // and a numeric string "42" parses to 42. The VALUE_NULL guard keeps a JSON null from
            // becoming 0, so null and 0 stay distinguishable.
            instance.categoryId = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("category_name" == fieldName) {
            instance.categoryName = jsonParser.getValueAsString(null)
        } else if ("code" == fieldName) {
            instance.code = jsonParser.getValueAsString(null)
        } else if ("comparable" == fieldName) {
            // Boolean keys with this guard stay three-valued: true, false or null. Jackson coerces
            // other tokens: a nonzero integer gives true, 0 gives false, the string "true" gives
            // true, and any other string gives false.
            instance.comparable = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("completed_steps" == fieldName) {
            // getValueAsInt reads integer tokens directly, truncates fractions (3.9 becomes 3) and
            // parses numeric strings ("5" becomes 5). A JSON null stays null because of the guard.
            instance.completedSteps = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("confirm_actions" == fieldName) {
            instance.confirmActions = pickupOrderConfirmationMapper.parse(jsonParser)
        } else if ("corner_radius" == fieldName) {
            instance.cornerRadius = cornerRadiusMapper.parse(jsonParser)
        } else if ("creator" == fieldName) {
            instance.creator = userMapper.parse(jsonParser)
        } else if ("cta_text" == fieldName) {
            instance.ctaLabel = jsonParser.getValueAsString(null)
        } else if ("dark_background_color" == fieldName) {
            instance.darkBackgroundColor = jsonParser.getValueAsString(null)
        } else if ("dark_background_image_url" == fieldName) {
            instance.darkBackgroundImageUrl = jsonParser.getValueAsString(null)
        } else if ("dark_text_color" == fieldName) {
            instance.darkTextColor = jsonParser.getValueAsString(null)
        } else if ("description" == fieldName) {
            instance.description = textMapper.parse(jsonParser)
        } else if ("is_disabled" == fieldName) {
            instance.disabled = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("dismissible" == fieldName) {
            instance.dismissible = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("display_name" == fieldName) {
            instance.displayName = jsonParser.getValueAsString(null)
        } else if ("ecommerce_available" == fieldName) {
            instance.ecommerceAvailable = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("ecommerce_enabled" == fieldName) {
            instance.ecommerceEnabled = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("ecommerce_max_quantity_reached" == fieldName) {
            // ecommerce_max_quantity_reached fills maximumReached. Like the other guarded
            // booleans, a JSON null leaves it null rather than false.
            instance.maximumReached = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("ecommerce_quantity" == fieldName) {
            // ecommerce_quantity fills quantity. With the guard, a quantity of 0 and a JSON null
            // remain different values.
            instance.quantity = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("ecommerce_quantity_label" == fieldName) {
            instance.quantityLabel = jsonParser.getValueAsString(null)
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
            // Elements are read with getValueAsString(null), so mixed scalar arrays are accepted:
            // ["a", 5, null] becomes "a", "5" and null.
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
            // icon, icon_end, icon_start and image all share restIconMapper, so each holds an
            // independent RestIcon parsed from its own JSON object.
            instance.icon = restIconMapper.parse(jsonParser)
        } else if ("icon_end" == fieldName) {
            instance.iconEnd = restIconMapper.parse(jsonParser)
        } else if ("icon_start" == fieldName) {
            instance.iconStart = restIconMapper.parse(jsonParser)
        } else if ("icon_url" == fieldName) {
            // icon_url fills lightIconUrl and icon_url_dark fills darkIconUrl, so the unsuffixed
            // key lands in the light-named property.
            instance.lightIconUrl = jsonParser.getValueAsString(null)
        } else if ("icon_url_dark" == fieldName) {
            instance.darkIconUrl = jsonParser.getValueAsString(null)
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
            // Read as a double, then narrowed to Float, so precision beyond about seven
            // significant digits is dropped: 1.7777777777 becomes 1.7777778f. serialize writes
            // this Float, so a round trip can change the digits of image_ratio.
            instance.imageRatio = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsDouble().toFloat() else null
        } else if ("image_url" == fieldName) {
            instance.imageUrl = jsonParser.getValueAsString(null)
        } else if ("image_url_dark" == fieldName) {
            instance.darkImageUrl = jsonParser.getValueAsString(null)
        } else if ("info_text" == fieldName) {
            instance.infoText = textMapper.parse(jsonParser)
        } else if ("interaction_tracking" == fieldName) {
            // Only a JSON object builds the map; any other token stores null, and parse skips an
            // array left here. Inside the loop, each pass reads a key and steps to its value. A
            // JSON null is stored as an explicit null entry without calling objectMapper. Other
            // values go to objectMapper, which must consume the whole value so the next nextToken
            // lands on a key or the closing END_OBJECT. {} gives an empty map, and a key repeated
            // inside the object keeps its last value via HashMap.put.
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                val map = HashMap<String, Any?>()
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                    // On a FIELD_NAME token, getText returns the key itself, so this reads the
                    // name before the following nextToken moves to the value.
                    val key = jsonParser.getText()
                    jsonParser.nextToken()
                    if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                        map.put(key, null)
                    } else {
                        map.put(key, objectMapper.parse(jsonParser))
                    }
                }
                instance.interactionMap = map as HashMap<String, Any>
            } else {
                instance.interactionMap = null
            }
        } else if ("item_background_color" == fieldName) {
            instance.itemBackgroundColor = jsonParser.getValueAsString(null)
        } else if ("items" == fieldName) {
            // items holds RestContentSectionItem values, each parsed by contentSectionItemMapper,
            // under the same array rules as badges.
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
            // items_preview is a single RestItemsPreview object, while items_previews just below
            // is an array of RestItemsPreviews. The two keys differ by one letter and fill
            // different properties.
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
            // line_items_count, and more_items_count further down, are guarded Ints, so a count of
            // 0 stays 0 and a JSON null stays null.
            instance.lineItemsCount = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("unlock_data" == fieldName) {
            // unlock_data holds SydatixUnlockData entries under the usual array rules;
            // locker_number and unlock_pin follow as plain strings.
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
            // message is not a string here: it is a nested object parsed by orderTagInfoMapper.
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
            // outlet_price_label fills leadingIcon, a RestTextWithLeadingIcon object, and
            // serialize writes it back under the same key.
            instance.leadingIcon = textWithLeadingIconMapper.parse(jsonParser)
        } else if ("owner" == fieldName) {
            // Unlike the guarded boolean keys, owner has no VALUE_NULL check, so "owner": null
            // stores false rather than null, and so does a non-boolean string such as "yes". The
            // property keeps its default only when the key is absent.
            instance.owner = jsonParser.getValueAsBoolean()
        } else if ("padding" == fieldName) {
            instance.padding = restPaddingMapper.parse(jsonParser)
        } else if ("paid_at" == fieldName) {
            instance.paidAt = jsonParser.getValueAsString(null)
        } else if ("pill_type" == fieldName) {
            instance.pillType = jsonParser.getValueAsString(null)
        } else if ("price_min" == fieldName) {
            // price_min fills minPrice with the same null-guarded double read as base_price.
            instance.minPrice = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsDouble() else null
        } else if ("price_text" == fieldName) {
            instance.priceText = textMapper.parse(jsonParser)
        } else if ("price_unavailable_color" == fieldName) {
            // The two price_unavailable keys fill reasonType and reason, in that order, and
            // serialize writes them back under the same keys.
            instance.reasonType = jsonParser.getValueAsString(null)
        } else if ("price_unavailable_message" == fieldName) {
            instance.reason = jsonParser.getValueAsString(null)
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
            // reviews_count fills ratingCount as an Int and reviews_score fills ratingValue as a
            // Double. Both are separate from the nested rating object parsed just above.
            instance.ratingCount = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("reviews_score" == fieldName) {
            instance.ratingValue = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsDouble() else null
        } else if ("rich_filter_chip" == fieldName) {
            // rich_filter_chip fills garsaFen through garsaFenMapper.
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
            // sharing_enabled is read like owner. With no null guard, a JSON null becomes false,
            // and serialize always writes the key.
            instance.sharingEnabled = jsonParser.getValueAsBoolean()
        } else if ("ecommerce_shipment_id" == fieldName) {
            // ecommerce_shipment_id is a guarded Long, read the same way as order_id and id.
            instance.ecommerceShipmentId = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("shop_count" == fieldName) {
            // shop_count fills numberOfValues, a null-guarded Int.
            instance.numberOfValues = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("book_cover" == fieldName) {
            instance.showBookCover = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("show_more_icon_url" == fieldName) {
            instance.showMoreIconUrl = jsonParser.getValueAsString(null)
        } else if ("show_more_icon_url_dark" == fieldName) {
            instance.showMoreIconUrlDark = jsonParser.getValueAsString(null)
        } else if ("text" == fieldName) {
            // text and label are both RestText objects from textMapper, while color and dark_color
            // after them are plain strings that fill lightColor and darkColor.
            instance.text = textMapper.parse(jsonParser)
        } else if ("label" == fieldName) {
            instance.label = textMapper.parse(jsonParser)
        } else if ("color" == fieldName) {
            instance.lightColor = jsonParser.getValueAsString(null)
        } else if ("dark_color" == fieldName) {
            instance.darkColor = jsonParser.getValueAsString(null)
        } else if ("highlighted" == fieldName) {
            instance.highlighted = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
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
            // text_subtitle fills subtitleText and text_title fills primaryText as RestText
            // objects. Both are separate from the plain-string subtitle key above.
            instance.subtitleText = textMapper.parse(jsonParser)
        } else if ("text_title" == fieldName) {
            instance.primaryText = textMapper.parse(jsonParser)
        } else if ("texts" == fieldName) {
            // texts is an array of RestText, each element parsed by the same textMapper used for
            // the single RestText keys.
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
            instance.title = textMapper.parse(jsonParser)
        } else if ("text" == fieldName) {
            instance.text = textMapper.parse(jsonParser)
        } else if ("total_steps" == fieldName) {
            instance.totalSteps = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("is_transition_target" == fieldName) {
            instance.isTransitionTarget = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("unit_price" == fieldName) {
            // unit_price fills unitPriceValue as a guarded Double and unit_price_label is a plain
            // string. unit_price_text below is a RestText object, so the unit-price keys carry
            // three different shapes.
            instance.unitPriceValue = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsDouble() else null
        } else if ("unit_price_label" == fieldName) {
            instance.unitPriceLabel = jsonParser.getValueAsString(null)
        } else if ("unit_price_precision" == fieldName) {
            // unit_price_precision fills unitPriceCount, a null-guarded Int.
            instance.unitPriceCount = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("unit_price_text" == fieldName) {
            instance.unitText = textMapper.parse(jsonParser)
        } else {
            // Keys not matched above go to the RootObject mapper with the parser still on the
            // value, and parse's skipChildren steps past whatever that mapper leaves unconsumed. A
            // key present both here and in the parent is always taken here and never reaches the
            // parent.
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    /**
     * Writes only properties that are set: a null property produces no key at all, not a JSON
     * null, except owner and sharing_enabled, which are always written. Nested values are written
     * with writeStartAndEnd true because each needs its own braces after its field name. Pass
     * writeStartAndEnd false only when the caller has already opened the object and will close it,
     * as this method does for its parent. Key order is fixed by the code and does not affect
     * parse, which dispatches by name.
     */
    override fun serialize(attributes: RestContentSectionItemAttributes, jsonGenerator: com.fasterxml.jackson.core.JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // writeStringField writes the key and the string value in one call, so a plain string
        // property round-trips unchanged under its key.
        if (attributes.actionUrl != null) {
            jsonGenerator.writeStringField("action_url", attributes.actionUrl)
        }
        if (attributes.secondaryBadge != null) {
            // Object properties need two calls in this order: the field name first, then the
            // nested mapper, which opens and closes the value's braces because it is passed true.
            jsonGenerator.writeFieldName("advertising_badge")
            restBadgeMapper.serialize(attributes.secondaryBadge, jsonGenerator, true)
        }
        if (attributes.animation != null) {
            jsonGenerator.writeFieldName("animation")
            animationMapper.serialize(attributes.animation, jsonGenerator, true)
        }
        if (attributes.background != null) {
            jsonGenerator.writeFieldName("background")
            colorMapper.serialize(attributes.background, jsonGenerator, true)
        }
        if (attributes.backgroundColor != null) {
            jsonGenerator.writeStringField("background_color", attributes.backgroundColor)
        }
        if (attributes.backgroundImageUrl != null) {
            jsonGenerator.writeStringField("background_image_url", attributes.backgroundImageUrl)
        }
        if (attributes.badge != null) {
            jsonGenerator.writeFieldName("badge")
            restBadgeMapper.serialize(attributes.badge, jsonGenerator, true)
        }
        // Arrays follow one rule: a null list omits the key, an empty list writes [], and null
        // elements are dropped. For example, a badges list parsed as a, null, b, where the mapper
        // returned null for the middle element, is written back with two elements. Element
        // positions can therefore shift on a round trip.
        var list0: Collection<RestBadge?>? = attributes.badges
        if (list0 != null) {
            jsonGenerator.writeFieldName("badges")
            jsonGenerator.writeStartArray()
            for (restbadge in list0) {
                if (restbadge != null) {
                    // Each element writes its own braces because it is passed true; the array
                    // brackets come from writeStartArray and writeEndArray around the loop.
                    restBadgeMapper.serialize(restbadge, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (attributes.skuBanner != null) {
            jsonGenerator.writeFieldName("banner")
            skuBannerMapper.serialize(attributes.skuBanner, jsonGenerator, true)
        }
        if (attributes.maxPrice != null) {
            // Numbers go through writeNumberField with their own type, so maxPrice stays a Double
            // under base_price, ids stay Long and counts stay Int.
            jsonGenerator.writeNumberField("base_price", attributes.maxPrice!!)
        }
        if (attributes.unitPriceBase != null) {
            jsonGenerator.writeNumberField("base_unit_price", attributes.unitPriceBase!!)
        }
        if (attributes.border != null) {
            jsonGenerator.writeFieldName("border")
            borderMapper.serialize(attributes.border, jsonGenerator, true)
        }
        if (attributes.borderColor != null) {
            jsonGenerator.writeFieldName("border_color")
            colorMapper.serialize(attributes.borderColor, jsonGenerator, true)
        }
        if (attributes.extendedBadge != null) {
            jsonGenerator.writeFieldName("bottom_badge")
            extendedBadgeMapper.serialize(attributes.extendedBadge, jsonGenerator, true)
        }
        var list1: MutableCollection<RestBulletText?>? = attributes.bulletPoints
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
        if (attributes.button != null) {
            jsonGenerator.writeFieldName("button")
            restButtonMapper.serialize(attributes.button, jsonGenerator, true)
        }
        var list2: Collection<RestButton?>? = attributes.buttons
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
        if (attributes.info != null) {
            jsonGenerator.writeStringField("info", attributes.info)
        }
        if (attributes.calreVikItemLayout != null) {
            jsonGenerator.writeFieldName("buyable_list_item_layout")
            buyableItemConfigurationMapper.serialize(attributes.calreVikItemLayout, jsonGenerator, true)
        }
        if (attributes.tracking != null) {
            jsonGenerator.writeFieldName("campaign_tracking")
            campaignTrackingMapper.serialize(attributes.tracking, jsonGenerator, true)
        }
        if (attributes.cartConsolidationInfo != null) {
            jsonGenerator.writeFieldName("cart_consolidation_info")
            cartConsolidationInfoMapper.serialize(attributes.cartConsolidationInfo, jsonGenerator, true)
        }
        // categoryId is written as the Long stored by parse, so a fractional input that was
        // truncated comes out truncated: 7.9 read earlier is written as 7.
        if (attributes.categoryId != null) {
            jsonGenerator.writeNumberField("category_id", attributes.categoryId!!)
        }
        if (attributes.categoryName != null) {
            jsonGenerator.writeStringField("category_name", attributes.categoryName)
        }
        if (attributes.code != null) {
            jsonGenerator.writeStringField("code", attributes.code)
        }
        // Guarded booleans are written only when non-null. A property parsed from JSON null is
        // therefore omitted from the output rather than written as false, unlike owner.
        if (attributes.comparable != null) {
            jsonGenerator.writeBooleanField("comparable", attributes.comparable!!)
        }
        if (attributes.completedSteps != null) {
            jsonGenerator.writeNumberField("completed_steps", attributes.completedSteps!!)
        }
        if (attributes.confirmActions != null) {
            jsonGenerator.writeFieldName("confirm_actions")
            pickupOrderConfirmationMapper.serialize(attributes.confirmActions, jsonGenerator, true)
        }
        if (attributes.cornerRadius != null) {
            jsonGenerator.writeFieldName("corner_radius")
            cornerRadiusMapper.serialize(attributes.cornerRadius, jsonGenerator, true)
        }
        if (attributes.creator != null) {
            jsonGenerator.writeFieldName("creator")
            userMapper.serialize(attributes.creator, jsonGenerator, true)
        }
        if (attributes.ctaLabel != null) {
            jsonGenerator.writeStringField("cta_text", attributes.ctaLabel)
        }
        if (attributes.darkBackgroundColor != null) {
            jsonGenerator.writeStringField("dark_background_color", attributes.darkBackgroundColor)
        }
        if (attributes.darkBackgroundImageUrl != null) {
            jsonGenerator.writeStringField("dark_background_image_url", attributes.darkBackgroundImageUrl)
        }
        if (attributes.darkTextColor != null) {
            jsonGenerator.writeStringField("dark_text_color", attributes.darkTextColor)
        }
        if (attributes.description != null) {
            jsonGenerator.writeFieldName("description")
            textMapper.serialize(attributes.description, jsonGenerator, true)
        }
        // disabled is written under is_disabled, the key parse reads it from.
        if (attributes.disabled != null) {
            jsonGenerator.writeBooleanField("is_disabled", attributes.disabled!!)
        }
        if (attributes.dismissible != null) {
            jsonGenerator.writeBooleanField("dismissible", attributes.dismissible!!)
        }
        if (attributes.displayName != null) {
            jsonGenerator.writeStringField("display_name", attributes.displayName)
        }
        if (attributes.ecommerceAvailable != null) {
            jsonGenerator.writeBooleanField("ecommerce_available", attributes.ecommerceAvailable!!)
        }
        if (attributes.ecommerceEnabled != null) {
            jsonGenerator.writeBooleanField("ecommerce_enabled", attributes.ecommerceEnabled!!)
        }
        if (attributes.maximumReached != null) {
            jsonGenerator.writeBooleanField("ecommerce_max_quantity_reached", attributes.maximumReached!!)
        }
        if (attributes.quantity != null) {
            jsonGenerator.writeNumberField("ecommerce_quantity", attributes.quantity!!)
        }
        if (attributes.quantityLabel != null) {
            jsonGenerator.writeStringField("ecommerce_quantity_label", attributes.quantityLabel)
        }
        if (attributes.expanded != null) {
            jsonGenerator.writeBooleanField("expanded", attributes.expanded!!)
        }
        if (attributes.expiresAt != null) {
            jsonGenerator.writeStringField("expires_at", attributes.expiresAt)
        }
        if (attributes.favorite != null) {
            jsonGenerator.writeFieldName("favorite")
            favoriteItemMapper.serialize(attributes.favorite, jsonGenerator, true)
        }
        if (attributes.favorited != null) {
            jsonGenerator.writeBooleanField("favorited", attributes.favorited!!)
        }
        if (attributes.firstItemName != null) {
            jsonGenerator.writeStringField("first_item_name", attributes.firstItemName)
        }
        if (attributes.firstProductId != null) {
            jsonGenerator.writeNumberField("first_product_id", attributes.firstProductId!!)
        }
        if (attributes.firstProductShopName != null) {
            jsonGenerator.writeStringField("first_product_shop_name", attributes.firstProductShopName)
        }
        if (attributes.footerNote != null) {
            jsonGenerator.writeFieldName("footer_note")
            footerNoteMapper.serialize(attributes.footerNote, jsonGenerator, true)
        }
        if (attributes.formattedBasePrice != null) {
            jsonGenerator.writeStringField("formatted_base_price", attributes.formattedBasePrice)
        }
        if (attributes.formattedBaseUnitPrice != null) {
            jsonGenerator.writeStringField("formatted_base_unit_price", attributes.formattedBaseUnitPrice)
        }
        if (attributes.formattedPriceMin != null) {
            jsonGenerator.writeStringField("formatted_price_min", attributes.formattedPriceMin)
        }
        // Strings are written one by one and nulls are dropped. A list parsed from ["a", 5, null]
        // holds "a", "5" and null and is written as ["a","5"], so the number comes back as a
        // string and the null disappears.
        var list3: MutableCollection<String?>? = attributes.formattedTextItems
        if (list3 != null) {
            jsonGenerator.writeFieldName("formatted_text_items")
            jsonGenerator.writeStartArray()
            for (formattedTextItem in list3) {
                if (formattedTextItem != null) {
                    jsonGenerator.writeString(formattedTextItem)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (attributes.formattedUnitPrice != null) {
            jsonGenerator.writeStringField("formatted_unit_price", attributes.formattedUnitPrice)
        }
        if (attributes.helpUrl != null) {
            jsonGenerator.writeStringField("help_url", attributes.helpUrl)
        }
        if (attributes.icon != null) {
            jsonGenerator.writeFieldName("icon")
            restIconMapper.serialize(attributes.icon, jsonGenerator, true)
        }
        if (attributes.iconEnd != null) {
            jsonGenerator.writeFieldName("icon_end")
            restIconMapper.serialize(attributes.iconEnd, jsonGenerator, true)
        }
        if (attributes.iconStart != null) {
            jsonGenerator.writeFieldName("icon_start")
            restIconMapper.serialize(attributes.iconStart, jsonGenerator, true)
        }
        if (attributes.lightIconUrl != null) {
            jsonGenerator.writeStringField("icon_url", attributes.lightIconUrl)
        }
        if (attributes.darkIconUrl != null) {
            jsonGenerator.writeStringField("icon_url_dark", attributes.darkIconUrl)
        }
        if (attributes.iconWithDimensions != null) {
            jsonGenerator.writeFieldName("icon_with_dimensions")
            iconWithDimensionsMapper.serialize(attributes.iconWithDimensions, jsonGenerator, true)
        }
        if (attributes.id != null) {
            jsonGenerator.writeNumberField("id", attributes.id!!)
        }
        if (attributes.image != null) {
            jsonGenerator.writeFieldName("image")
            restIconMapper.serialize(attributes.image, jsonGenerator, true)
        }
        if (attributes.imageDriven != null) {
            jsonGenerator.writeBooleanField("image_driven", attributes.imageDriven!!)
        }
        if (attributes.imageLargeUrl != null) {
            jsonGenerator.writeStringField("image_large_url", attributes.imageLargeUrl)
        }
        if (attributes.imagePlacement != null) {
            jsonGenerator.writeStringField("image_placement", attributes.imagePlacement)
        }
        // imageRatio is written as the Float stored by parse, so its digits can differ from the
        // original JSON value.
        if (attributes.imageRatio != null) {
            jsonGenerator.writeNumberField("image_ratio", attributes.imageRatio!!)
        }
        if (attributes.imageUrl != null) {
            jsonGenerator.writeStringField("image_url", attributes.imageUrl)
        }
        if (attributes.darkImageUrl != null) {
            jsonGenerator.writeStringField("image_url_dark", attributes.darkImageUrl)
        }
        if (attributes.infoText != null) {
            jsonGenerator.writeFieldName("info_text")
            textMapper.serialize(attributes.infoText, jsonGenerator, true)
        }
        // Entries are written in the map's iteration order, and a map built by parse is a HashMap,
        // whose order need not match the input. An empty map writes {}, and a null map omits the
        // key.
        val map0 = attributes.interactionMap
        if (map0 != null) {
            jsonGenerator.writeFieldName("interaction_tracking")
            jsonGenerator.writeStartObject()
            for (key in map0.entries) {
                jsonGenerator.writeFieldName(key.key)
                // For a null value, the field name is followed by a JSON null, matching the parse
                // path, which stores such entries as explicit nulls.
                if (key.value != null) {
                    objectMapper.serialize(key.value, jsonGenerator, false)
                } else {
                    jsonGenerator.writeNull()
                }
            }
            jsonGenerator.writeEndObject()
        }
        if (attributes.itemBackgroundColor != null) {
            jsonGenerator.writeStringField("item_background_color", attributes.itemBackgroundColor)
        }
        // items elements go back through contentSectionItemMapper under the same null-dropping
        // rule as the other arrays.
        var list4: Collection<RestContentSectionItem?>? = attributes.items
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
        if (attributes.itemsPreview != null) {
            jsonGenerator.writeFieldName("items_preview")
            itemsPreviewMapper.serialize(attributes.itemsPreview, jsonGenerator, true)
        }
        var list5: Collection<RestItemsPreviews?>? = attributes.itemsPreviews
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
        if (attributes.lineItemsCount != null) {
            jsonGenerator.writeNumberField("line_items_count", attributes.lineItemsCount!!)
        }
        var list6: Collection<SydatixUnlockData?>? = attributes.unlockData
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
        if (attributes.lockerNumber != null) {
            jsonGenerator.writeStringField("locker_number", attributes.lockerNumber)
        }
        if (attributes.unlockPin != null) {
            jsonGenerator.writeStringField("unlock_pin", attributes.unlockPin)
        }
        var list7: Collection<RestMediaItem?>? = attributes.mediaItems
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
        if (attributes.message != null) {
            jsonGenerator.writeFieldName("message")
            orderTagInfoMapper.serialize(attributes.message, jsonGenerator, true)
        }
        if (attributes.model != null) {
            jsonGenerator.writeStringField("model", attributes.model)
        }
        if (attributes.moreItemsCount != null) {
            jsonGenerator.writeNumberField("more_items_count", attributes.moreItemsCount!!)
        }
        if (attributes.name != null) {
            jsonGenerator.writeStringField("name", attributes.name)
        }
        if (attributes.needsCartDetails != null) {
            jsonGenerator.writeBooleanField("needs_cart_details", attributes.needsCartDetails!!)
        }
        if (attributes.orderId != null) {
            jsonGenerator.writeNumberField("order_id", attributes.orderId!!)
        }
        if (attributes.orderTypeText != null) {
            jsonGenerator.writeStringField("order_type_text", attributes.orderTypeText)
        }
        var list8: Collection<RestOrderPreviewFrame?>? = attributes.orderItemsPreview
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
        if (attributes.leadingIcon != null) {
            jsonGenerator.writeFieldName("outlet_price_label")
            textWithLeadingIconMapper.serialize(attributes.leadingIcon, jsonGenerator, true)
        }
        // owner is always written: null or false gives "owner": false, and only true gives true.
        // The output therefore always has an owner key, even when the input lacked one, and a JSON
        // null read earlier comes back as false.
        jsonGenerator.writeBooleanField("owner", attributes.owner == true)
        if (attributes.padding != null) {
            jsonGenerator.writeFieldName("padding")
            restPaddingMapper.serialize(attributes.padding, jsonGenerator, true)
        }
        if (attributes.paidAt != null) {
            jsonGenerator.writeStringField("paid_at", attributes.paidAt)
        }
        if (attributes.pillType != null) {
            jsonGenerator.writeStringField("pill_type", attributes.pillType)
        }
        if (attributes.minPrice != null) {
            jsonGenerator.writeNumberField("price_min", attributes.minPrice!!)
        }
        if (attributes.priceText != null) {
            jsonGenerator.writeFieldName("price_text")
            textMapper.serialize(attributes.priceText, jsonGenerator, true)
        }
        if (attributes.reasonType != null) {
            jsonGenerator.writeStringField("price_unavailable_color", attributes.reasonType)
        }
        if (attributes.reason != null) {
            jsonGenerator.writeStringField("price_unavailable_message", attributes.reason)
        }
        if (attributes.progress != null) {
            jsonGenerator.writeFieldName("progress")
            progressMapper.serialize(attributes.progress, jsonGenerator, true)
        }
        if (attributes.promo != null) {
            jsonGenerator.writeFieldName("promo")
            promoBannerMapper.serialize(attributes.promo, jsonGenerator, true)
        }
        if (attributes.promoSliderType != null) {
            jsonGenerator.writeStringField("promo_slider_type", attributes.promoSliderType)
        }
        if (attributes.quantityInfo != null) {
            jsonGenerator.writeFieldName("quantity_info")
            quantityInfoMapper.serialize(attributes.quantityInfo, jsonGenerator, true)
        }
        if (attributes.rating != null) {
            jsonGenerator.writeFieldName("rating")
            restRatingMapper.serialize(attributes.rating, jsonGenerator, true)
        }
        // ratingCount and ratingValue go out under reviews_count and reviews_score, the keys parse
        // reads them from.
        if (attributes.ratingCount != null) {
            jsonGenerator.writeNumberField("reviews_count", attributes.ratingCount!!)
        }
        if (attributes.ratingValue != null) {
            jsonGenerator.writeNumberField("reviews_score", attributes.ratingValue!!)
        }
        if (attributes.garsaFen != null) {
            jsonGenerator.writeFieldName("rich_filter_chip")
            garsaFenMapper.serialize(attributes.garsaFen, jsonGenerator, true)
        }
        if (attributes.auxiliaryCta != null) {
            jsonGenerator.writeFieldName("auxiliary_cta")
            ctaMapper.serialize(attributes.auxiliaryCta, jsonGenerator, true)
        }
        if (attributes.selected != null) {
            jsonGenerator.writeBooleanField("selected", attributes.selected!!)
        }
        if (attributes.shareCtaText != null) {
            jsonGenerator.writeStringField("share_cta_text", attributes.shareCtaText)
        }
        if (attributes.shareUrl != null) {
            jsonGenerator.writeStringField("share_url", attributes.shareUrl)
        }
        // sharing_enabled follows the same always-written rule as owner: anything other than true
        // is written as false.
        jsonGenerator.writeBooleanField("sharing_enabled", attributes.sharingEnabled == true)
        if (attributes.ecommerceShipmentId != null) {
            jsonGenerator.writeNumberField("ecommerce_shipment_id", attributes.ecommerceShipmentId!!)
        }
        if (attributes.numberOfValues != null) {
            jsonGenerator.writeNumberField("shop_count", attributes.numberOfValues!!)
        }
        if (attributes.showBookCover != null) {
            jsonGenerator.writeBooleanField("book_cover", attributes.showBookCover!!)
        }
        if (attributes.showMoreIconUrl != null) {
            jsonGenerator.writeStringField("show_more_icon_url", attributes.showMoreIconUrl)
        }
        if (attributes.showMoreIconUrlDark != null) {
            jsonGenerator.writeStringField("show_more_icon_url_dark", attributes.showMoreIconUrlDark)
        }
        if (attributes.showToggle != null) {
            jsonGenerator.writeBooleanField("show_toggle", attributes.showToggle!!)
        }
        if (attributes.text != null) {
            jsonGenerator.writeFieldName("text")
            textMapper.serialize(attributes.text, jsonGenerator, true)
        }
        if (attributes.label != null) {
            jsonGenerator.writeFieldName("label")
            textMapper.serialize(attributes.label, jsonGenerator, true)
        }
        if (attributes.lightColor != null) {
            jsonGenerator.writeStringField("color", attributes.lightColor)
        }
        if (attributes.darkColor != null) {
            jsonGenerator.writeStringField("dark_color", attributes.darkColor)
        }
        if (attributes.highlighted != null) {
            jsonGenerator.writeBooleanField("highlighted", attributes.highlighted!!)
        }
        if (attributes.vallarelPointInfo != null) {
            jsonGenerator.writeFieldName("vallarel_point_info")
            vallarelPointInfoMapper.serialize(attributes.vallarelPointInfo, jsonGenerator, true)
        }
        if (attributes.sku != null) {
            jsonGenerator.writeFieldName("sku")
            skuMapper.serialize(attributes.sku, jsonGenerator, true)
        }
        if (attributes.skuContext != null) {
            jsonGenerator.writeFieldName("sku_context")
            skuContextMapper.serialize(attributes.skuContext, jsonGenerator, true)
        }
        var list9: Collection<RestPreviewItem?>? = attributes.skusPreview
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
        if (attributes.state != null) {
            jsonGenerator.writeStringField("state", attributes.state)
        }
        if (attributes.strokeColor != null) {
            jsonGenerator.writeStringField("stroke_color", attributes.strokeColor)
        }
        if (attributes.darkStrokeColor != null) {
            jsonGenerator.writeStringField("dark_stroke_color", attributes.darkStrokeColor)
        }
        if (attributes.subtitle != null) {
            jsonGenerator.writeStringField("subtitle", attributes.subtitle)
        }
        if (attributes.textColor != null) {
            jsonGenerator.writeStringField("text_color", attributes.textColor)
        }
        if (attributes.subtitleText != null) {
            jsonGenerator.writeFieldName("text_subtitle")
            textMapper.serialize(attributes.subtitleText, jsonGenerator, true)
        }
        if (attributes.primaryText != null) {
            jsonGenerator.writeFieldName("text_title")
            textMapper.serialize(attributes.primaryText, jsonGenerator, true)
        }
        // texts drops null elements like the other arrays, so a list holding t1 and null is
        // written as a one-element array.
        var list10: Collection<RestText?>? = attributes.texts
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
        if (attributes.title != null) {
            jsonGenerator.writeFieldName("title")
            textMapper.serialize(attributes.title, jsonGenerator, true)
        }
        // totalSteps and completedSteps are written independently, and nothing here checks one
        // against the other.
        if (attributes.totalSteps != null) {
            jsonGenerator.writeNumberField("total_steps", attributes.totalSteps!!)
        }
        if (attributes.isTransitionTarget != null) {
            jsonGenerator.writeBooleanField("is_transition_target", attributes.isTransitionTarget!!)
        }
        if (attributes.unitPriceValue != null) {
            jsonGenerator.writeNumberField("unit_price", attributes.unitPriceValue!!)
        }
        if (attributes.unitPriceLabel != null) {
            jsonGenerator.writeStringField("unit_price_label", attributes.unitPriceLabel)
        }
        if (attributes.unitPriceCount != null) {
            // unitPriceCount goes back under unit_price_precision, the key parse reads it from.
            jsonGenerator.writeNumberField("unit_price_precision", attributes.unitPriceCount!!)
        }
        if (attributes.unitText != null) {
            jsonGenerator.writeFieldName("unit_price_text")
            textMapper.serialize(attributes.unitText, jsonGenerator, true)
        }
        // The parent is passed false and writes no braces of its own, so its fields go into the
        // object already opened, by this call or by its caller. It must run before writeEndObject,
        // or its keys would land outside this object.
        parentObjectMapper.serialize(attributes, jsonGenerator, false)
        // The closing brace is written only when this call wrote the opening one. A caller passing
        // false must close the object itself, after any further fields it adds.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
