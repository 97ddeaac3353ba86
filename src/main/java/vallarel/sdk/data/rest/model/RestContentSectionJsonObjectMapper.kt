/*
 * Reads and writes RestContentSection as JSON using Jackson's streaming parser and generator
 * through LoganSquare's JsonMapper API. parse creates an empty instance, walks the fields of one
 * object and passes each value to parseField. parseField either sets the matching property
 * directly or hands the value to the nested mapper for that property's type, and any name it does
 * not know goes to the RootObject mapper. serialize writes only the non-null properties, then lets
 * the RootObject mapper add its own fields into the same object. The nested mappers are resolved
 * once in the companion and shared by every call.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

class `RestContentSection$$JsonObjectMapper` : JsonMapper<RestContentSection>() {
    @Throws(IOException::class)
    override fun parse(
        jsonParser: JsonParser
    ): RestContentSection? {
        // The parser may be positioned before the object or on its opening token. If the current
        // token is not START_OBJECT, such as a JSON null or a string, the value is skipped and
        // null is returned.
        val instance = RestContentSection()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each step reads a field name, moves to its value and parses it. skipChildren then moves
        // past any object or array that parseField left unread, so the next nextToken lands on the
        // following field name.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Names are matched case-sensitively against the JSON keys. String properties use
     * getValueAsString(null), so a JSON null gives null.
     */
    @Throws(IOException::class)
    override fun parseField(
        instance: RestContentSection,
        fieldName: String,
        jsonParser: JsonParser
    ) {
        when (fieldName) {
            "action" -> instance.action = routeActionMapper.parse(jsonParser)
            "advertising_badge" ->
                instance.advertisingBadge = badgeMapper.parse(jsonParser)
            "buyable_items_overview" ->
                instance.buyableItemsOverview = buyableItemsOverviewMapper
                    .parse(jsonParser)
            "campaign_tracking" ->
                instance.campaignTracking = campaignTrackingMapper
                    .parse(jsonParser)
            "commentable" ->
                instance.commentable = commentableMapper.parse(jsonParser)
            "creator" -> instance.creator = userMapper.parse(jsonParser)
            "cta_style" -> instance.ctaStyle = jsonParser.getValueAsString(null)
            "description" -> instance.description = jsonParser.getValueAsString(null)
            "display_attributes" ->
                instance.displayAttributes = displayAttributesMapper
                    .parse(jsonParser)
            "favorite" ->
                instance.favorite = favoriteSectionMapper.parse(jsonParser)
            "icon_layout" -> instance.iconLayout = jsonParser.getValueAsString(null)
            "icon_url" -> instance.iconUrl = jsonParser.getValueAsString(null)
            "id" -> instance.contentId = jsonParser.getValueAsString(null)
            "image_ratio" -> instance.imageRatio = if (jsonParser.currentToken !=
                JsonToken.VALUE_NULL
            ) {
                jsonParser.getValueAsDouble()
            } else {
                null
            }
            "image_url" -> instance.imageUrl = jsonParser.getValueAsString(null)
            "interaction_tracking" -> instance.interactionTracking =
                if (jsonParser.currentToken == JsonToken.START_OBJECT) {
                    val hashMap = HashMap<String, Any?>()
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        val key = jsonParser.getText()
                        jsonParser.nextToken()
                        if (jsonParser.currentToken == JsonToken.VALUE_NULL) {
                            hashMap[key] = null
                            continue
                        }
                        hashMap[key] = objectMapper.parse(jsonParser)
                    }
                    hashMap
                } else {
                    null
                }
            "items" -> instance.items = if (jsonParser.currentToken ==
                JsonToken.START_ARRAY
            ) {
                val arrayList = ArrayList<RestContentSectionItem?>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(contentSectionItemMapper.parse(jsonParser))
                }
                arrayList
            } else {
                null
            }
            "label" -> instance.label = jsonParser.getValueAsString(null)
            "layout" -> instance.layout = jsonParser.getValueAsString(null)
            "order" -> instance.order = orderMapper.parse(jsonParser)
            "resource_id" -> instance.resourceId = jsonParser.getValueAsString(null)
            "search_attributes" -> instance.searchAttributes =
                searchAttributesMapper.parse(jsonParser)
            "share_url" -> instance.shareUrl = jsonParser.getValueAsString(null)
            "show_divider" -> instance.showDivider = if (jsonParser.currentToken !=
                JsonToken.VALUE_NULL
            ) {
                jsonParser.getValueAsBoolean()
            } else {
                null
            }
            "text_show_less" -> instance.textShowLess = jsonParser.getValueAsString(null)
            "text_show_more" -> instance.textShowMore = jsonParser.getValueAsString(null)
            "sku_card_layout" -> instance.skuCardLayout = skuCardLayoutMapper
                .parse(jsonParser)
            "title" -> instance.title = jsonParser.getValueAsString(null)
            "tooltip" -> instance.tooltip = tooltipMapper.parse(jsonParser)
            "type" -> instance.sectionType = jsonParser.getValueAsString(null)
            "video_url" -> instance.videoUrl = jsonParser.getValueAsString(null)
            "views" -> instance.views = jsonParser.getValueAsString(null)
            "visible_items_count" -> instance.visibleItemsCount = if (jsonParser.currentToken !=
                JsonToken.VALUE_NULL
            ) {
                jsonParser.getValueAsInt()
            } else {
                null
            }
            "youtube_id" -> instance.youtubeId = jsonParser.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    /**
     * Only non-null properties are written, so a null field is left out rather than written as
     * JSON null. Nested objects are written with writeStartAndEnd true, so each gets its own
     * braces.
     */
    @Throws(IOException::class)
    override fun serialize(
        `object`: RestContentSection,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        `object`.action?.let { _object ->
            jsonGenerator.writeFieldName("action")
            routeActionMapper
                .serialize(_object, jsonGenerator, true)
        }
        `object`.advertisingBadge?.let { _object ->
            jsonGenerator.writeFieldName("advertising_badge")
            badgeMapper.serialize(_object, jsonGenerator, true)
        }
        `object`.buyableItemsOverview?.let { _object ->
            jsonGenerator.writeFieldName("buyable_items_overview")
            buyableItemsOverviewMapper.serialize(_object, jsonGenerator, true)
        }
        `object`.campaignTracking?.let { _object ->
            jsonGenerator.writeFieldName("campaign_tracking")
            campaignTrackingMapper.serialize(_object, jsonGenerator, true)
        }
        `object`.commentable?.let { _object ->
            jsonGenerator.writeFieldName("commentable")
            commentableMapper.serialize(_object, jsonGenerator, true)
        }
        `object`.creator?.let { _object ->
            jsonGenerator.writeFieldName("creator")
            userMapper.serialize(_object, jsonGenerator, true)
        }
        `object`.ctaStyle?.let { _object ->
            jsonGenerator.writeStringField("cta_style", _object)
        }
        `object`.description?.let { _object ->
            jsonGenerator.writeStringField("description", _object)
        }
        `object`.displayAttributes?.let { _object ->
            jsonGenerator.writeFieldName("display_attributes")
            displayAttributesMapper.serialize(_object, jsonGenerator, true)
        }
        `object`.favorite?.let { _object ->
            jsonGenerator.writeFieldName("favorite")
            favoriteSectionMapper.serialize(_object, jsonGenerator, true)
        }
        `object`.iconLayout?.let { _object ->
            jsonGenerator.writeStringField("icon_layout", _object)
        }
        // iconUrl and imageUrl are non-null Strings, so both are always written, even when empty.
        `object`.iconUrl?.let { _object ->
            jsonGenerator.writeStringField("icon_url", _object)
        }
        `object`.contentId?.let { _object ->
            jsonGenerator.writeStringField("id", _object)
        }
        `object`.imageRatio?.let { _object ->
            jsonGenerator.writeNumberField("image_ratio", _object)
        }
        `object`.imageUrl?.let { _object ->
            jsonGenerator.writeStringField("image_url", _object)
        }
        `object`.interactionTracking?.let { map ->
            jsonGenerator.writeFieldName("interaction_tracking")
            // The map is written as a nested object. Non-null values go through the Any mapper
            // with writeStartAndEnd false, straight after their field name.
            jsonGenerator.writeStartObject()
            for ((key, value) in map) {
                jsonGenerator.writeFieldName(key.toString())
                // A null map value is written as JSON null, so the key is kept.
                value?.let {
                    objectMapper.serialize(it, jsonGenerator, false)
                } ?: jsonGenerator.writeNull()
            }
            jsonGenerator.writeEndObject()
        }
        // Null entries are skipped here, so the written array can be shorter than the list.
        // Reading it back yields no null placeholders, and later items move up.
        `object`.items?.let { list ->
            jsonGenerator.writeFieldName("items")
            jsonGenerator.writeStartArray()
            for (item in list) {
                item?.let {
                    contentSectionItemMapper.serialize(it, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        `object`.label?.let { _object ->
            jsonGenerator.writeStringField("label", _object)
        }
        `object`.layout?.let { _object ->
            jsonGenerator.writeStringField("layout", _object)
        }
        `object`.order?.let { _object ->
            jsonGenerator.writeFieldName("order")
            orderMapper.serialize(_object, jsonGenerator, true)
        }
        `object`.resourceId?.let { _object ->
            jsonGenerator.writeStringField("resource_id", _object)
        }
        `object`.searchAttributes?.let { _object ->
            jsonGenerator.writeFieldName("search_attributes")
            searchAttributesMapper.serialize(_object, jsonGenerator, true)
        }
        `object`.shareUrl?.let { _object ->
            jsonGenerator.writeStringField("share_url", _object)
        }
        `object`.showDivider?.let { _object ->
            jsonGenerator.writeBooleanField("show_divider", _object)
        }
        `object`.textShowLess?.let { _object ->
            jsonGenerator.writeStringField("text_show_less", _object)
        }
        `object`.textShowMore?.let { _object ->
            jsonGenerator.writeStringField("text_show_more", _object)
        }
        `object`.skuCardLayout?.let { _object ->
            jsonGenerator.writeFieldName("sku_card_layout")
            skuCardLayoutMapper.serialize(_object, jsonGenerator, true)
        }
        `object`.title?.let { _object ->
            jsonGenerator.writeStringField("title", _object)
        }
        `object`.sectionType?.let { _object ->
            jsonGenerator.writeStringField("type", _object)
        }
        `object`.videoUrl?.let { _object ->
            jsonGenerator.writeStringField("video_url", _object)
        }
        `object`.views?.let { _object ->
            jsonGenerator.writeStringField("views", _object)
        }
        `object`.visibleItemsCount?.let { _object ->
            jsonGenerator.writeNumberField("visible_items_count", _object)
        }
        `object`.youtubeId?.let { _object ->
            jsonGenerator.writeStringField("youtube_id", _object)
        }
        // The RootObject mapper writes its fields into the object that is already open, passing
        // false so it neither opens nor closes one. It must therefore run before writeEndObject.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    /**
     * These mappers are looked up once, when the companion is initialized, and reused by every
     * parse and serialize call.
     */
    companion object {
        private val campaignTrackingMapper =
            LoganSquare.mapperFor(RestCampaignTracking::class.java)
        /**
         * The Any mapper handles the arbitrary interaction tracking values in both directions.
         */
        private val objectMapper = LoganSquare.mapperFor(Any::class.java)
        private val badgeMapper =
            LoganSquare.mapperFor(RestBadge::class.java)
        private val buyableItemsOverviewMapper =
            LoganSquare.mapperFor(RestBuyableItemsOverview::class.java)
        private val commentableMapper =
            LoganSquare.mapperFor(RestSocialCommentable::class.java)
        private val contentSectionItemMapper =
            LoganSquare.mapperFor(RestContentSectionItem::class.java)
        private val displayAttributesMapper =
            LoganSquare.mapperFor(RestDisplayAttributes::class.java)
        private val favoriteSectionMapper =
            LoganSquare.mapperFor(RestFavoriteSection::class.java)
        private val orderMapper =
            LoganSquare.mapperFor(Order::class.java)
        private val routeActionMapper =
            LoganSquare.mapperFor(RestRouteAction::class.java)
        private val searchAttributesMapper =
            LoganSquare.mapperFor(RestSearchAttributes::class.java)
        private val skuCardLayoutMapper =
            LoganSquare.mapperFor(RestSkuCardLayout::class.java)
        private val tooltipMapper =
            LoganSquare.mapperFor(RestTooltip::class.java)
        private val userMapper =
            LoganSquare.mapperFor(User::class.java)
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }
}
