/*
 * Holds one content section as read from JSON and turns it into domain objects. toContentSection
 * builds a ContentSection, while headerSection, listingSuggestions, userAccountSection and
 * toListingSuggestionsSection build other shapes from the same fields. The raw type string is
 * matched in several places: sectionKind, headerSectionType and recentOrdersType each lowercase it
 * with the root locale and accept their own set of values, so a given instance is usually
 * meaningful to only some of these getters. Every getter is recomputed on each read and keeps no
 * state beyond the mutable constructor fields. writeToParcel and ContentSectionCreator carry the
 * same fields through a Parcel in one fixed order, with a 0/1 marker before most nullable values.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import app.ui.style.CtaStyleType as CtaEmphasis
import app.ui.style.IconLayout as IconLayoutStyle
import app.ui.style.ContentSectionLayout as LayoutStyle
import sections.SectionType as SectionKind
import headers.HeaderSectionType
import text.TextParser
import app.domain.util.NonBlankChecks as TextUtils
import app.profile.ProfilePreviewType as RecentOrdersType
import videoplayback.VideoType

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.Ratio
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.config.DeliveryDetailsPart
import vallarel.sdk.domain.entities.config.HeaderDeliveryDetailsSection
import vallarel.sdk.domain.entities.config.HeaderSearchBarSection
import vallarel.sdk.domain.entities.config.HeaderSection
import vallarel.sdk.domain.entities.config.HeaderStatsSection
import vallarel.sdk.domain.entities.listing.ListingSuggestion
import vallarel.sdk.domain.entities.listing.ListingSuggestions
import vallarel.sdk.domain.entities.listing.ListingSuggestionsAction
import vallarel.sdk.domain.entities.marketplace.ShopInfoStatistic
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.media.Video
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ExpandCollapseSettings
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.section.ReviewScore
import vallarel.sdk.domain.entities.user.UserAccountSection
import vallarel.sdk.domain.entities.user.UserRecentOrdersSection

/**
 * The JSON mapper creates an empty instance and assigns these vars one by one, which the defaults
 * allow. iconUrl and imageUrl default to an empty string rather than null, and toContentSection
 * treats a blank value as having no image.
 */
@JsonObject
class RestContentSection(
    @JsonField(name = ["id"]) var contentId: String? = null,
    @JsonField(name = ["type"]) var sectionType: String? = null,
    @JsonField(name = ["title"]) var title: String? = null,
    @JsonField(name = ["text_show_more"]) var textShowMore: String? = null,
    @JsonField(name = ["text_show_less"]) var textShowLess: String? = null,
    @JsonField(name = ["visible_items_count"]) var visibleItemsCount: Int? = null,
    @JsonField(name = ["label"]) var label: String? = null,
    @JsonField(name = ["description"]) var description: String? = null,
    @JsonField(name = ["layout"]) var layout: String? = null,
    @JsonField(name = ["icon_url"]) var iconUrl: String = "",
    @JsonField(name = ["image_url"]) var imageUrl: String = "",
    @JsonField(name = ["image_ratio"]) var imageRatio: Double? = null,
    @JsonField(name = ["action"]) var action: RestRouteAction? = null,
    @JsonField(name = ["youtube_id"]) var youtubeId: String? = null,
    @JsonField(name = ["video_url"]) var videoUrl: String? = null,
    @JsonField(name = ["items"]) var items: List<RestContentSectionItem?>? = null,
    @JsonField(name = ["icon_layout"]) var iconLayout: String? = null,
    @JsonField(name = ["campaign_tracking"]) var campaignTracking: RestCampaignTracking? = null,
    @JsonField(name = ["interaction_tracking"]) var interactionTracking: HashMap<String, Any?>? = null,
    @JsonField(name = ["creator"]) var creator: User? = null,
    @JsonField(name = ["views"]) var views: String? = null,
    @JsonField(name = ["favorite"]) var favorite: RestFavoriteSection? = null,
    @JsonField(name = ["share_url"]) var shareUrl: String? = null,
    @JsonField(name = ["display_attributes"]) var displayAttributes: RestDisplayAttributes? = null,
    @JsonField(name = ["commentable"]) var commentable: RestSocialCommentable? = null,
    @JsonField(name = ["resource_id"]) var resourceId: String? = null,
    @JsonField(name = ["search_attributes"]) var searchAttributes: RestSearchAttributes? = null,
    @JsonField(name = ["cta_style"]) var ctaStyle: String? = null,
    @JsonField(name = ["order"]) var order: Order? = null,
    @JsonField(name = ["sku_card_layout"]) var skuCardLayout: RestSkuCardLayout? = null,
    @JsonField(name = ["tooltip"]) var tooltip: RestTooltip? = null,
    @JsonField(name = ["show_divider"]) var showDivider: Boolean? = null,
    @JsonField(name = ["advertising_badge"]) var advertisingBadge: RestBadge? = null,
    @JsonField(name = ["buyable_items_overview"]) var buyableItemsOverview: RestBuyableItemsOverview? = null
) : RootObject() {

    // Only the exact, case-sensitive value "strong" gives STRONG; null, "Strong" or any other
    // value gives DEFAULT.
    private val ctaEmphasis: CtaEmphasis
        get() = if (ctaStyle == "strong") CtaEmphasis.STRONG else CtaEmphasis.DEFAULT

    // Only the exact value "medium_outlined" gives MEDIUM_OUTLINED; null or anything else gives
    // DEFAULT.
    private val iconLayoutStyle: IconLayoutStyle
        get() = if (iconLayout == "medium_outlined") IconLayoutStyle.MEDIUM_OUTLINED else IconLayoutStyle.DEFAULT

    /**
     * Whether a section of this kind is kept even when it has no items.
     */
    private val isEmptyAllowed: Boolean
        get() = sectionKind == SectionKind.MEDIA ||
            sectionKind == SectionKind.PREFERENCE_SUCCESS ||
            sectionKind == SectionKind.VIDEO ||
            sectionKind == SectionKind.TITLE ||
            sectionKind == SectionKind.PROMO_POST ||
            sectionKind == SectionKind.LISTING_TITLE

    // Only the type "orders", in any case such as "ORDERS", yields the preview type, and this
    // drives userAccountSection. The same value also maps to SectionKind.ORDERS, so such a section
    // can be read both ways.
    val recentOrdersType: RecentOrdersType?
        get() =
            if (sectionType?.toLowerCase(Locale.ROOT) == "orders")
                RecentOrdersType.RECENT_ORDERS_PREVIEW
            else null

    // The header type values "stats", "search_bar" and "delivery_details" are not listed in
    // sectionKind, so toContentSection returns null for them and this getter is how they are read.
    // Each branch can still return null when its own data is incomplete.
    val headerSection: HeaderSection?
        get() = when (headerSectionType) {
            HeaderSectionType.STATS -> statsHeader
            HeaderSectionType.SEARCH_BAR -> searchBarHeader
            HeaderSectionType.DELIVERY_DETAILS -> deliveryDetailsHeader
            null -> null
        }

    // Type matching lowercases with the root locale. Unknown or missing types give null, which
    // makes toContentSection discard the section.
    val sectionKind: SectionKind?
        get() = when (sectionType?.toLowerCase(Locale.ROOT)) {
            "blocks_with_items_narrow" -> SectionKind.BLOCKS_WITH_ITEMS
            "media" -> SectionKind.MEDIA
            "tiles" -> SectionKind.TILES
            "prominent" -> SectionKind.PROMINENT_DASHBOARD
            "orders" -> SectionKind.ORDERS
            "custom_sku_list" -> SectionKind.PUBLIC_LIST
            "bought_together" -> SectionKind.BOUGHT_TOGETHER
            "vallarel_point_deliveries" -> SectionKind.ORDERS_PICK_UP
            "blocks_wide" -> SectionKind.WIDE_BLOCKS
            "title" -> SectionKind.TITLE
            "videos" -> SectionKind.VIDEO
            "reels" -> SectionKind.REELS
            "preferences" -> SectionKind.PREFERENCE
            "large_image_tiles" -> SectionKind.LARGE_IMAGE_TILES
            "listing_quick_filters" -> SectionKind.LISTING_QUICK_FILTERS
            "orders_preview" -> SectionKind.ORDER_PREVIEW
            "vertical_items" -> SectionKind.VERTICAL_ITEMS
            "listing_skus" -> SectionKind.LISTING_SKUS
            "full_cards" -> SectionKind.FULL_CARDS
            "nav_box" -> SectionKind.NAV_BOX
            "message" -> SectionKind.MESSAGE
            "usps" -> SectionKind.USPS
            "non_prominent" -> SectionKind.SECONDARY_DASHBOARD
            "image_tiles" -> SectionKind.IMAGE_TILES
            "list_items" -> SectionKind.LIST_ITEMS
            "buy_again" -> SectionKind.LINE_SKUS
            "pills" -> SectionKind.PILLS
            "skus" -> SectionKind.SKUS
            "preferences_updated" -> SectionKind.PREFERENCE_SUCCESS
            "shop_the_look_section" -> SectionKind.SHOP_THE_LOOK_INNER_SECTION
            "shop_the_look" -> SectionKind.SHOP_THE_LOOK
            "cards" -> SectionKind.CARDS
            "buyable_list" -> SectionKind.BUYABLE_LIST
            "multi_type_items" -> SectionKind.MULTI_TYPE_ITEMS
            "listing_title" -> SectionKind.LISTING_TITLE
            "promos_wide" -> SectionKind.WIDE_PROMOS
            "promo" -> SectionKind.PROMO_BANNER
            "promo_post" -> SectionKind.PROMO_POST
            "logos_slider" -> SectionKind.LOGOS_SLIDER
            "order" -> SectionKind.ORDER_ITEMS
            else -> null
        }

    // Unlike the type string, layout is matched case-sensitively. A null or unknown value falls
    // back to LIST, and toContentSection replaces the result with GRID for WIDE_BLOCKS sections.
    private val layoutStyle: LayoutStyle
        get() {
            when (layout) {
                "stacked" -> return LayoutStyle.STACKED
                "individual" -> return LayoutStyle.INDIVIDUAL
                "grid" -> return LayoutStyle.GRID
                "list" -> return LayoutStyle.LIST
                "title_centered_bold" -> return LayoutStyle.CENTERED_BOLD_TITLE
                "medium_list" -> return LayoutStyle.MEDIUM_LIST
                "small_list" -> return LayoutStyle.SMALL_LIST
                "large_list" -> return LayoutStyle.LARGE_LIST
                else -> return LayoutStyle.LIST
            }
        }

    private val headerSectionType: HeaderSectionType?
        get() =
            when (sectionType?.toLowerCase(Locale.ROOT)) {
                "stats" -> HeaderSectionType.STATS
                "search_bar" -> HeaderSectionType.SEARCH_BAR
                "delivery_details" -> HeaderSectionType.DELIVERY_DETAILS
                else -> null
            }

    // This is true only for an ORDER_ITEMS section that carries both an order and an action.
    // toContentSection then builds its single item from that pair instead of reading items.
    private val isOrderItemsSection: Boolean
        get() = sectionKind == SectionKind.ORDER_ITEMS && order != null && action != null

    // Each item needs a non-blank title and value. An item missing either is skipped on its own
    // through the labelled return, so three items with one blank value give two statistics. A null
    // items list, or one with no usable item, gives null.
    private val statsHeader: HeaderStatsSection?
        get() {
            val statistics: List<ShopInfoStatistic>?
            with(items) {
                statistics = this?.let { reifiedItems ->
                    reifiedItems.mapNotNull { item ->
                        val statisticTitle =
                            TextParser.toNonBlankString(item?.attributes?.title) ?: return@mapNotNull null
                        val statisticValue =
                            TextParser.toNonBlankString(item?.attributes?.value) ?: return@mapNotNull null

                        return@mapNotNull ShopInfoStatistic(
                            title = statisticTitle,
                            value = statisticValue
                        )
                    }
                }
            }

            if (statistics.isNullOrEmpty()) {
                return null
            }

            return HeaderStatsSection(statistics)
        }

    // The bare return null inside mapNotNull returns from the whole getter, not just the lambda. A
    // single item that lacks a title, a light or dark icon, or an action therefore makes the
    // entire header null.
    private val deliveryDetailsHeader: HeaderDeliveryDetailsSection?
        get() {
            val deliveryDetailsParts: List<DeliveryDetailsPart>?
            with(items) {
                deliveryDetailsParts = this?.let { reifiedItems ->
                    reifiedItems.mapNotNull { item ->
                        val title = TextParser.toNonBlankString(item?.attributes?.title)
                            ?: return null
                        val iconUrlLight = UrlImage.fromUrl(item?.attributes?.imageUrl)
                            ?: return null
                        val iconUrlDark = UrlImage.fromUrl(item?.attributes?.darkImageUrl)
                            ?: return null
                        val iconTheme = ThemedUrlImage(iconUrlLight, iconUrlDark)
                        val action = item?.action?.toAction() ?: return null

                        DeliveryDetailsPart(title, iconTheme, action)
                    }
                }
            }

            if (deliveryDetailsParts.isNullOrEmpty()) {
                return null
            }

            // Only the first two parts are used. With three parts the third is dropped; with one
            // part the second argument is null.
            return HeaderDeliveryDetailsSection(
                deliveryDetailsParts[0], deliveryDetailsParts.getOrNull(1)
            )
        }

    // A missing or blank placeholder yields null. The image URL is optional and becomes null when
    // it is not a non-blank string.
    private val searchBarHeader: HeaderSearchBarSection?
        get() {
            val placeholder = TextParser.toNonBlankString(searchAttributes?.placeholder) ?: return null
            val searchByLabel = mutableMapOf<NonBlankString, NonBlankString>()

            // Entries whose key or value lacks text are filtered out before conversion, and the !!
            // conversions below rely on that check. A later entry whose converted key equals an
            // earlier one overwrites it in the map.
            searchAttributes?.parameters
                ?.filter { TextUtils.hasText(it.key) && TextUtils.hasText(it.value) }
                ?.map {
                    TextParser.toNonBlankString(it.key)!! to TextParser.toNonBlankString(it.value)!!
                }
                ?.forEach { (key, value) -> searchByLabel[key] = value }

            // toMap hands the section a read-only copy of the working map.
            return HeaderSearchBarSection(
                imageUrl = with(searchAttributes?.imageUrl) { TextParser.toNonBlankString(this) },
                placeholder = placeholder,
                searchByLabel = searchByLabel.toMap()
            )
        }

    // A non-blank title is required. Inside forEach, every return null leaves the whole getter.
    // Any item that is null or lacks attributes, a skuId, an image URL with text, a non-blank
    // name, a price or a route key therefore discards all suggestions, not just that item. A null
    // or empty items list adds nothing and ends in null at the empty check.
    val listingSuggestions: ListingSuggestions?
        get() {
            val listingSuggestionsTitle = TextParser.toNonBlankString(title) ?: return null
            val instructions = mutableListOf<ListingSuggestion>()

            items?.forEach { item ->
                val attributes = item?.attributes ?: return null
                instructions += ListingSuggestion(
                    attributes.skuId ?: return null,
                    UrlImage(
                        url = attributes.imageUrl?.takeIf { TextUtils.hasText(it) } ?: return null
                    ),
                    TextParser.toNonBlankString(
                        attributes.name
                    ) ?: return null,
                    if (attributes.isFavorite == null) {
                        ListingSuggestion.FavoriteDisabled
                    } else {
                        ListingSuggestion.FavoriteEnabled(
                            attributes.isFavorite!!
                        )
                    },
                    ReviewScore.of(
                        attributes.reviewScore,
                        attributes.reviewCount
                    ),
                    Price.of(
                        base = attributes.price,
                        currencyStringValue = attributes.currency?.let {
                            TextParser.toNonBlankString(it)
                        }
                    ) ?: return null,
                    (attributes.discount ?: 0) > 0,
                    attributes.badge?.toBadge(),
                    item.action?.toRouteKey() ?: return null,
                    attributes.isNew,
                    attributes.isExclusive,
                    attributes.isInStock,
                    attributes.campaignTracking?.let { CampaignTrackingMapper.toSingleCampaignTracking(it) },
                    attributes.shopCount
                )
            }

            if (instructions.isEmpty()) {
                return null
            }

            // The brand action is built only when the section action has both a route key and a
            // non-blank title. If either is missing, the suggestions are still returned, just with
            // a null action.
            val suggestionsAction = if (action?.toRouteKey() != null && TextParser
                .toNonBlankString(action?.title) != null
            ) {
                ListingSuggestionsAction(
                    brandThemeId = TextParser
                        .toNonBlankString(action?.title)!!,
                    brandRoute = action?.toRouteKey()!!
                )
            } else {
                null
            }

            return ListingSuggestions(
                icon = UrlImage.fromUrl(iconUrl),
                title = listingSuggestionsTitle,
                action = suggestionsAction,
                suggestions = instructions.toList()
            )
        }

    // Only the orders-preview type produces a section. Null entries and items without a
    // recentOrder are dropped, and an empty result becomes null through ifEmpty.
    val userAccountSection: UserAccountSection?
        get() {
            return when (recentOrdersType) {
                RecentOrdersType.RECENT_ORDERS_PREVIEW -> items
                    ?.mapNotNull { it?.recentOrder }
                    ?.ifEmpty { null }
                    ?.let { UserRecentOrdersSection(it) }
                else -> null
            }
        }

    // Returns null when the id is null or blank, when sectionKind gives null, or when no item
    // survives conversion and the kind is not one that isEmptyAllowed keeps. For example, the type
    // "Blocks_Wide" lowercases to WIDE_BLOCKS, and the layout is then GRID whatever the layout
    // field says.
    fun toContentSection(): ContentSection? {
        val sId = contentId?.let { return@let if (it.isBlank()) null else it }
            ?: return null
        val sKind = sectionKind ?: return null
        val layout = if (sKind == SectionKind.WIDE_BLOCKS) LayoutStyle.GRID else layoutStyle

        // Blank values, including the empty-string defaults, become null. The image carries
        // imageRatio wrapped in Ratio, even when the ratio is null.
        val iconUrl = if (iconUrl.isBlank()) null else UrlImage(url = iconUrl)
        val imageUrl = if (imageUrl.isBlank()) {
            null
        } else {
            UrlImage(
                url = imageUrl,
                ratio = Ratio(imageRatio)
            )
        }
        val youtubeVideo = youtubeId?.let { Video(it) }

        // A null, empty or whitespace-only resourceId is passed on as null.
        val resourceId = if (resourceId.isNullOrBlank()) {
            null
        } else {
            resourceId
        }

        // A video URL becomes a Video that reuses the section id as its video id, the image built
        // above as its poster (null when imageUrl was blank) and the raw imageRatio. The video is
        // unmuted and typed as HLS.
        val videoUrl = videoUrl?.let {
            Video(
                videoId = sId,
                videoTitle = title.orEmpty(),
                posterImage = imageUrl,
                videoSrc = it,
                isMuted = false,
                videoType = VideoType.HLS,
                videoRatio = imageRatio,
                resourceId = resourceId
            )
        }
        val contentIconLayout = iconLayoutStyle

        // For order item sections, items is ignored and replaced by one item built from the
        // order/action pair. The !! operators rely on isOrderItemsSection having already checked
        // both for null.
        val rawItems = if (this.isOrderItemsSection) {
            listOf(
                RestContentSectionItem(
                    this@RestContentSection.order!! to this@RestContentSection.action!!
                )
            )
        } else {
            this@RestContentSection.items
        }

        // Each raw item is converted with the section kind and the effective layout. Null entries
        // and items whose conversion returns null are dropped, and a null list becomes empty.
        val contentSectionItems = rawItems?.mapNotNull { contentSectionItem ->
            contentSectionItem?.toContentSectionItem(sKind, layout)
        } ?: emptyList()
        // Expand settings are computed from the converted list, so dropped items do not count
        // toward visibleItemsCount.
        val expand = expandCollapseSettings(contentSectionItems)

        if (contentSectionItems.isEmpty() && !isEmptyAllowed) {
            return null
        }

        // Null texts become empty strings and showDivider defaults to false. Both route and
        // buttonText come from the section action.
        return ContentSection(
            shareUrl = WebUrl.fromString(shareUrl),
            id = sId,
            sectionKind = sKind,
            contentSectionItems = contentSectionItems,
            title = title.orEmpty(),
            expand = expand,
            label = label.orEmpty(),
            description = description.orEmpty(),
            route = this@RestContentSection.action?.toRouteKey(),
            imageUrl = imageUrl,
            layout = layout,
            iconUrl = iconUrl,
            youtubeVideo = youtubeVideo,
            videoWithAction = videoUrl,
            buttonText = this@RestContentSection.action?.title.orEmpty(),
            iconLayout = contentIconLayout,
            campaignTracking = campaignTracking?.let { CampaignTrackingMapper.toSingleCampaignTracking(it) },
            interactionTracking = InteractionTrackingMapper.toInteractionTracking(interactionTracking),
            creator = creator?.toDomainUser(),
            views = views,
            favorite = favorite?.let { FavoriteSectionMapper.toFavoriteSection(it) },
            commentable = commentable?.toSocialCommentable(),
            displayAttributes = displayAttributes?.toDisplayAttribute(),
            ctaEmphasis = this@RestContentSection.ctaEmphasis,
            showDivider = showDivider ?: false,
            tooltipData = tooltip?.toTooltipData(),
            skuCardLayout = skuCardLayout?.toListingSkuCellComponents(),
            advertisingBadge = advertisingBadge?.toBadge(),
            buyableItemsOverview = buyableItemsOverview?.toBuyableItemsOverview()
        )
    }

    // Builds a section of the fixed LISTING_SUGGESTIONS kind with a constant id, ignoring
    // contentId, sectionType and layout. Items that convert to null are dropped, and the method
    // returns null when none remain. The action title becomes the label.
    fun toListingSuggestionsSection(): ContentSection? {
        val contentSectionItems = items?.mapNotNull { item ->
            item?.toContentSectionItem(SectionKind.LISTING_SUGGESTIONS)
        }

        if (contentSectionItems.isNullOrEmpty()) {
            return null
        }

        return ContentSection(
            id = "LISTING_SUGGESTIONS",
            sectionKind = SectionKind.LISTING_SUGGESTIONS,
            contentSectionItems = contentSectionItems,
            label = action?.title.orEmpty(),
            title = title.orEmpty(),
            route = action?.toRouteKey()
        )
    }

    // The early returns inside let leave the whole function. It returns null when
    // visibleItemsCount is null, when either label is null, or when there are fewer items than the
    // visible count. With a count of 4, three items give null, while four or more give settings,
    // because an equal size passes.
    private fun expandCollapseSettings(
        contentSectionsItems: List<ContentSectionItem>
    ): ExpandCollapseSettings? {
        return visibleItemsCount?.let { visibleItemsCountValue ->
            if (textShowMore == null || textShowLess == null) return null

            if (contentSectionsItems.size < visibleItemsCountValue) return null

            ExpandCollapseSettings(
                visibleItemsCount = visibleItemsCountValue,
                showMoreLabel = this.textShowMore!!,
                showLessLabel = this.textShowLess!!
            )
        }
    }

    // The write order here must match the read order in ContentSectionCreator exactly, so a new
    // field needs its write and its read at the same position. Nullable ints, doubles and objects
    // get a marker: 0 for null, or 1 followed by the value. For example, visibleItemsCount 7
    // writes 1 and then 7.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentId)
        dest.writeString(sectionType)
        dest.writeString(title)
        dest.writeString(textShowMore)
        dest.writeString(textShowLess)
        if (visibleItemsCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(visibleItemsCount!!)
        }
        dest.writeString(label)
        dest.writeString(description)
        dest.writeString(layout)
        dest.writeString(iconUrl)
        dest.writeString(imageUrl)
        if (imageRatio == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(imageRatio!!)
        }
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action!!.writeToParcel(dest, flags)
        }
        dest.writeString(youtubeId)
        dest.writeString(videoUrl)
        // The list is written as a marker, then its size, then each entry with its own marker.
        // Null entries therefore keep their positions when the list is read back.
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items!!.size)
            for (item in items!!) {
                if (item == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    item.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(iconLayout)
        if (campaignTracking == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            campaignTracking!!.writeToParcel(dest, flags)
        }
        // Each map entry is written as its key followed by writeValue. Parcel.writeValue throws
        // for value types it cannot write, so tracking values must stay within those types.
        if (interactionTracking == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(interactionTracking!!.size)
            for (entry in interactionTracking!!.entries) {
                dest.writeString(entry.key)
                dest.writeValue(entry.value)
            }
        }
        // writeParcelable records null by itself, so no extra marker int is written before
        // creator, searchAttributes, order or tooltip.
        dest.writeParcelable(creator, flags)
        dest.writeString(views)
        if (favorite == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            favorite!!.writeToParcel(dest, flags)
        }
        dest.writeString(shareUrl)
        if (displayAttributes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            displayAttributes!!.writeToParcel(dest, flags)
        }
        if (commentable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            commentable!!.writeToParcel(dest, flags)
        }
        dest.writeString(resourceId)
        dest.writeParcelable(searchAttributes, flags)
        dest.writeString(ctaStyle)
        dest.writeParcelable(order, flags)
        if (skuCardLayout == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            skuCardLayout!!.writeToParcel(dest, flags)
        }
        dest.writeParcelable(tooltip, flags)
        // Null writes 0, true writes 1 then 1, and false writes 1 then 0.
        showDivider?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        if (advertisingBadge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            advertisingBadge!!.writeToParcel(dest, flags)
        }
        if (buyableItemsOverview == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            buyableItemsOverview!!.writeToParcel(dest, flags)
        }
    }

    // Reads the fields in the same order writeToParcel wrote them, checking each marker before
    // reading the value it guards.
    class ContentSectionCreator : Parcelable.Creator<RestContentSection> {
        override fun createFromParcel(parcel: Parcel): RestContentSection {
            val result: RestContentSection
            val contentId = parcel.readString()
            val sectionType = parcel.readString()
            val title = parcel.readString()
            val textShowMore = parcel.readString()
            val textShowLess = parcel.readString()
            val visibleItemsCount = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val label = parcel.readString()
            val description = parcel.readString()
            val layout = parcel.readString()
            val iconUrl = parcel.readString()
            val imageUrl = parcel.readString()
            val imageRatio = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }
            val action = if (parcel.readInt() == 0) {
                null
            } else {
                RestRouteAction.CREATOR.createFromParcel(parcel)
            }
            val youtubeId = parcel.readString()
            val videoUrl = parcel.readString()
            val reifiedItems = if (parcel.readInt() == 0) {
                null
            } else {
                // The size is read first to presize the list, and each entry's marker then decides
                // between null and a created item.
                val size = parcel.readInt()
                val items = ArrayList<RestContentSectionItem?>(size)
                for (i in 0 until size) {
                    items.add(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            RestContentSectionItem.CREATOR.createFromParcel(parcel)
                        }
                    )
                }
                items
            }
            val iconLayout = parcel.readString()
            val campaignTracking = if (parcel.readInt() == 0) {
                null
            } else {
                RestCampaignTracking.CREATOR.createFromParcel(parcel)
            }
            val interactionTracking = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val trackingMap = HashMap<String, Any?>(size)
                for (i in 0 until size) {
                    // Keys are asserted non-null because writeToParcel wrote them from the map's
                    // String keys. Values are resolved with RestContentSection's class loader.
                    trackingMap[parcel.readString()!!] = with(RestContentSection::class.java) {
                        parcel.readValue(this.classLoader)
                    }
                }
                trackingMap
            }
            val creator = with(RestContentSection::class.java) {
                parcel.readParcelable<User>(this.classLoader)
            }
            val views = parcel.readString()
            val favorite = if (parcel.readInt() == 0) {
                null
            } else {
                RestFavoriteSection.CREATOR.createFromParcel(parcel)
            }
            val shareUrl = parcel.readString()
            val displayAttributes = if (parcel.readInt() == 0) {
                null
            } else {
                RestDisplayAttributes.CREATOR.createFromParcel(parcel)
            }
            val commentable = if (parcel.readInt() == 0) {
                null
            } else {
                RestSocialCommentable.CREATOR.createFromParcel(parcel)
            }
            val resourceId = parcel.readString()
            val searchAttributes = with(RestContentSection::class.java) {
                parcel.readParcelable<RestSearchAttributes>(this.classLoader)
            }
            val ctaStyle = parcel.readString()
            val order = with(RestContentSection::class.java) {
                parcel.readParcelable<Order>(this.classLoader)
            }
            val skuCardLayout = if (parcel.readInt() == 0) {
                null
            } else {
                RestSkuCardLayout.CREATOR.createFromParcel(parcel)
            }
            val tooltip = with(RestContentSection::class.java) {
                parcel.readParcelable<RestTooltip>(this.classLoader)
            }

            // Any non-zero first int means a value follows, and any non-zero second int reads as
            // true.
            val showDivider = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            }

            val advBadge = if (parcel.readInt() == 0) {
                null
            } else {
                RestBadge.CREATOR.createFromParcel(parcel)
            }

            val buyableItems = if (parcel.readInt() == 0) {
                null
            } else {
                RestBuyableItemsOverview.CREATOR.createFromParcel(parcel)
            }

            // The arguments follow the constructor's parameter order. The !! on iconUrl and
            // imageUrl hold for parcels made by writeToParcel, since it always writes those two as
            // non-null strings.
            result = RestContentSection(
                contentId, sectionType, title, textShowMore, textShowLess,
                visibleItemsCount, label, description, layout, iconUrl!!, imageUrl!!, imageRatio,
                action, youtubeId, videoUrl, reifiedItems, iconLayout, campaignTracking,
                interactionTracking,
                creator, views, favorite, shareUrl, displayAttributes, commentable, resourceId,
                searchAttributes, ctaStyle, order, skuCardLayout, tooltip, showDivider,
                advBadge,
                buyableItems
            )

            return result
        }

        override fun newArray(size: Int): Array<RestContentSection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RestContentSection> = ContentSectionCreator()
    }
}
