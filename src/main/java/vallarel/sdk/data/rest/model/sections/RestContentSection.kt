/*
 * Holds one content section as parsed from JSON by LoganSquare, carries it between Android
 * components as a Parcelable, and converts it into domain objects. Parceling runs through
 * writeToParcel and the companion CREATOR, and CREATOR must read values back in exactly the order
 * they were written. Nullable primitives and many nested objects are prefixed by a 1/0 presence
 * flag, while other objects go through writeParcelable, which records nulls itself. The converters
 * pick a domain type from raw strings: the lower-cased type selects a registry mapper or a header
 * kind, and layout, stickyType, iconLayout and ctaStyle select enum values, with a default for
 * anything unmatched. The nullable converters return null as soon as a required piece is missing
 * rather than building a partial object.
 */
package vallarel.sdk.data.rest.model.sections

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import app.domain.util.orNullIfBlank

import sticky.StickyType

import headers.HeaderSectionType

import java.util.Locale

import app.mapping.toSku

import app.section.mapper.SectionMapperRegistry

import app.domain.util.isNonBlank

import vallarel.sdk.data.rest.model.toInteractionTracking
import vallarel.sdk.data.rest.model.Order
import vallarel.sdk.data.rest.model.RestAllowedPaymentMethod
import vallarel.sdk.data.rest.model.RestBadge
import vallarel.sdk.data.rest.model.RestBrandInfo
import vallarel.sdk.data.rest.model.RestCampaignTracking
import vallarel.sdk.data.rest.model.RestDisplayAttributes
import vallarel.sdk.data.rest.model.RestExpansionInfo
import vallarel.sdk.data.rest.model.RestFavoriteSection
import vallarel.sdk.data.rest.model.RestMediaItem
import vallarel.sdk.data.rest.model.RestNavigationInfo
import vallarel.sdk.data.rest.model.RestSearchAttributes
import vallarel.sdk.data.rest.model.RestSkuCardLayout
import vallarel.sdk.data.rest.model.RestSocialCommentable
import vallarel.sdk.data.rest.model.RestSubOrderPreview
import vallarel.sdk.data.rest.model.RestSuggestionBanner
import vallarel.sdk.data.rest.model.RestThemedCta
import vallarel.sdk.data.rest.model.RestTooltip
import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.data.rest.model.User
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestActionableIcon
import vallarel.sdk.data.rest.model.components.RestActionableIconWithDimensions
import vallarel.sdk.data.rest.model.components.RestBorder
import vallarel.sdk.data.rest.model.components.RestButton
import vallarel.sdk.data.rest.model.components.RestCheckbox
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestContainer
import vallarel.sdk.data.rest.model.components.RestCornerRadius
import vallarel.sdk.data.rest.model.components.RestCounter
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestIconWithDimensions
import vallarel.sdk.data.rest.model.components.RestPadding
import vallarel.sdk.data.rest.model.components.RestPill
import vallarel.sdk.data.rest.model.components.RestRadioButton
import vallarel.sdk.data.rest.model.components.RestRating
import vallarel.sdk.data.rest.model.components.RestShowMoreButton
import vallarel.sdk.data.rest.model.components.RestStepIndicator
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.Ratio
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.config.DeliveryDetailsPart
import vallarel.sdk.domain.entities.config.HeaderDeliveryDetailsSection
import vallarel.sdk.domain.entities.config.HeaderInfoSection
import vallarel.sdk.domain.entities.config.HeaderSearchBarSection
import vallarel.sdk.domain.entities.config.HeaderSection
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionListingSuggestions
import vallarel.sdk.domain.entities.section.ExpandCollapseSettings
import vallarel.sdk.domain.entities.section.item.ContentSectionItemPromoPost

import app.ui.style.ContentSectionLayout
import app.ui.style.CtaStyleType
import app.ui.style.IconLayout

/**
 * Model that maps to a section object at the response schema.
 *
 * @property groupId group id of the section.
 * @property type type of the section.
 * @property title title of the section.
 * @property visibleItemsCount the number of pre-defined visible items for the collapse/expand functionality.
 * @property label short description of the section.
 * @property description [RestText] object with extra details.
 * @property iconUrl url that points to an icon.
 * @property action [RestAction] which is executed on user click.
 * @property youTubeId id of the YouTube video which should be visible in the section.
 * @property videoUrl url of a video which should be visible in the section.
 * @property items list of the [RestContentSectionItem]s of the section.
 * @property partialSectionsUpdateUrl endpoint which returns new section information.
 * @property campaignTracking object which contains campaign tracking information.
 * @property ctaStyle cta style type string.
 * @property order [Order] model.
 * @property subOrder [RestSubOrderPreview] object.
 * @property skuCardLayout [RestSkuCardLayout] object.
 * @property tooltip [RestTooltip] object.
 * @property stickyType [ContentSection] sticky type string.
 * @property themedCta [RestThemedCta] object.
 * @property nextPageUrl next page url of the section.
 */
@JsonObject
class RestContentSection(
    /**
     * ID of the section.
     */
    @JsonField(name = ["id"])
    var id: String? = null,

    /**
     * Group ID of the section.
     */
    @JsonField(name = ["group_id"])
    var groupId: String? = null,

    /**
     * Type of section.
     */
    @JsonField(name = ["type"])
    var type: String? = null,

    /**
     * Title of the section.
     */
    @JsonField(name = ["title"])
    var title: RestText? = null,

    /**
     * Collapsed CTA label, as provided from the API.
     */
    @JsonField(name = ["text_show_more"])
    var showMoreText: String? = null,

    /**
     * Expanded CTA label as provided from the API.
     */
    @JsonField(name = ["text_show_less"])
    var showLessText: String? = null,

    /**
     * Visible items in the expand/collapse use-case.
     */
    @JsonField(name = ["visible_items_count"])
    var visibleItemsCount: Int? = null,

    /**
     * Label of the section.
     */
    @JsonField(name = ["label"])
    var label: RestText? = null,

    /**
     * [RestText] object with extra details.
     */
    @JsonField(name = ["description"])
    var description: RestText? = null,

    /**
     * Whether or not this section is visible to the user.
     */
    @JsonField(name = ["visible"])
    var visible: Boolean? = null,

    /**
     * Layout attribute.
     */
    @JsonField(name = ["layout"])
    var layout: String? = null,

    /**
     * URL of a icon.
     */
    @JsonField(name = ["icon_url"])
    var iconUrl: String = "",

    /**
     * An [RestIcon] with both dark & light mode urls.
     */
    @JsonField(name = ["image"])
    var image: RestIcon? = null,

    /**
     * An array containg [RestIcon]s with different sizes
     */
    @JsonField(name = ["images"])
    var images: List<RestIcon?>? = null,

    /**
     * An [RestIconWithDimensions] with both dark & light mode urls with dimensions.
     */
    @JsonField(name = ["icon_with_dimensions"])
    var iconWithDimensions: RestIconWithDimensions? = null,

    /**
     * An [RestIconWithDimensions] with both dark & light mode urls with dimensions for secondary icon.
     */
    @JsonField(name = ["secondary_icon_with_dimensions"])
    var secondaryIconWithDimensions: RestIconWithDimensions? = null,

    /**
     * An [RestIcon] with both dark & light mode urls.
     */
    @JsonField(name = ["icon"])
    var icon: RestIcon? = null,

    /**
     * An [RestActionableIcon] object.
     */
    @JsonField(name = ["icon_actionable"])
    var actionableIcon: RestActionableIcon? = null,

    /**
     * URL containing an image to be displayed.
     */
    @JsonField(name = ["image_url"])
    var imageUrl: String = "",

    /**
     * Image proportions.
     */
    @JsonField(name = ["image_ratio"])
    var imageRatio: Double? = null,

    /**
     * Action to execute on user click.
     */
    @JsonField(name = ["action"])
    var action: RestAction? = null,

    /**
     * YouTube id of the video to display.
     */
    @JsonField(name = ["youtube_id"])
    var youTubeId: String? = null,

    /**
     * URL containing a video to display.
     */
    @JsonField(name = ["video_url"])
    var videoUrl: String? = null,

    /**
     * List of the section items.
     */
    @JsonField(name = ["items"])
    var items: List<RestContentSectionItem?>? = null,

    /**
     * URL used to update the data of this content section via a partial update.
     */
    @JsonField(name = ["partial_sections_update_url"])
    var partialSectionsUpdateUrl: String? = null,

    /**
     * icon_layout attribute.
     */
    @JsonField(name = ["icon_layout"])
    var iconLayout: String? = null,

    /**
     * Campaign tracking object.
     */
    @JsonField(name = ["campaign_tracking"])
    var campaignTracking: RestCampaignTracking? = null,

    /**
     * A JSON object that can contain page/section-specific interactionTracking data.
     * Can be null.
     */
    @JsonField(name = ["interaction_tracking"])
    var interactionTracking: HashMap<String, Any>? = null,

    /**
     * The creator of the section.
     */
    @JsonField(name = ["creator"])
    var creator: User? = null,

    /**
     * Views attribute.
     */
    @JsonField(name = ["views"])
    var views: String? = null,

    /**
     * Favorite of the section.
     */
    @JsonField(name = ["favorite"])
    var favorite: RestFavoriteSection? = null,

    /**
     * ShareUrl attribute.
     */
    @JsonField(name = ["share_url"])
    var shareUrl: String? = null,

    /**
     * Display attributes of the section.
     */
    @JsonField(name = ["display_attributes"])
    var displayAttributes: RestDisplayAttributes? = null,

    @JsonField(name = ["commentable"])
    var commentable: RestSocialCommentable? = null,

    /**
     * Id of the resource related to this section.
     */
    @JsonField(name = ["resource_id"])
    var resourceId: String? = null,

    /**
     * Search attributes of the section.
     */
    @JsonField(name = ["search_attributes"])
    var searchAttributes: RestSearchAttributes? = null,

    /**
     * CTA style string.
     */
    @JsonField(name = ["cta_style"])
    var ctaStyle: String? = null,

    /**
     * An [Order] object.
     */
    @JsonField(name = ["order"])
    var order: Order? = null,

    /**
     * An [RestSubOrderPreview] object.
     */
    @JsonField(name = ["suborder"])
    var subOrder: RestSubOrderPreview? = null,

    /**
     * SKU card layout for suggestions.
     */
    @JsonField(name = ["sku_card_layout"])
    var skuCardLayout: RestSkuCardLayout? = null,

    /**
     * Tooltip info about this section.
     */
    @JsonField(name = ["tooltip"])
    var tooltip: RestTooltip? = null,

    /**
     * An [RestBadge] object, if this section is an advertising.
     */
    @JsonField(name = ["advertising_badge"])
    var advertisingBadge: RestBadge? = null,

    /**
     * An [RestColor] object.
     */
    @JsonField(name = ["background_color"])
    var backgroundColor: RestColor? = null,

    /**
     * Background gradients defining section background.
     */
    @JsonField(name = ["background_gradient"])
    var gradientBackground: List<RestColor?>? = null,

    /**
     * Sticky type of the section.
     */
    @JsonField(name = ["sticky_type"])
    var stickyType: String? = null,

    /**
     * [RestThemedCta] object.
     */
    @JsonField(name = ["cta"])
    var themedCta: RestThemedCta? = null,

    /**
     * Next page url of the section.
     */
    @JsonField(name = ["next_page_url"])
    var nextPageUrl: String? = null,

    /**
     * Expansion info of the section.
     */
    @JsonField(name = ["expansion_info"])
    var expansionInfo: RestExpansionInfo? = null,

    /**
     * Navigation info of the section
     */
    @JsonField(name = ["navigation_info"])
    var navigationInfo: RestNavigationInfo? = null,

    /**
     * Button function.
     */
    @JsonField(name = ["button"])
    var button: RestButton? = null,

    /**
     * Show more button function.
     */
    @JsonField(name = ["show_more_button"])
    var showMoreButton: RestShowMoreButton? = null,

    /**
     * Height of the section
     */
    @JsonField(name = ["height"])
    var height: String? = null,

    /**
     * Border color
     */
    @JsonField(name = ["border_color"])
    var borderColor: RestColor? = null,

    /**
     * Section paddings.
     */
    @JsonField(name = ["padding"])
    var padding: RestPadding? = null,

    /**
     * Section container.
     */
    @JsonField(name = ["container"])
    var container: RestContainer? = null,

    /**
     * Pill attribute.
     */
    @JsonField(name = ["pill"])
    var pill: RestPill? = null,

    /**
     * Section's rating.
     */
    @JsonField(name = ["reviews_score"])
    var rating: RestRating? = null,

    /**
     * Radius of section's corners.
     */
    @JsonField(name = ["corner_radius"])
    var cornerRadius: RestCornerRadius? = null,

    /**
     * Section's horizontal alignment value.
     */
    @JsonField(name = ["horizontal_alignment"])
    var horizontalAlignment: String? = null,

    /**
     * The [RestBadge] of the section.
     */
    @JsonField(name = ["badge"])
    var badge: RestBadge? = null,

    /**
     * Border.
     */
    @JsonField(name = ["border"])
    var border: RestBorder? = null,

    /**
     * An [RestActionableIconWithDimensions] with light + dark mode urls with dimensions.
     */
    @JsonField(name = ["actionable_icon_with_dimensions"])
    var actionableIconWithDimensions: RestActionableIconWithDimensions? = null,

    /**
     * An [RestMediaItem] with icon.
     */
    @JsonField(name = ["media_item"])
    var mediaItem: RestMediaItem? = null,

    /**
     * An [RestBrandInfo] object.
     */
    @JsonField(name = ["brand_info"])
    var brandInfo: RestBrandInfo? = null,

    /**
     * The [RestCheckbox] attribute.
     */
    @JsonField(name = ["checkbox"])
    var checkbox: RestCheckbox? = null,

    /**
     * The [RestRadioButton] attribute.
     */
    @JsonField(name = ["radio"])
    var radioButton: RestRadioButton? = null,

    /**
     * The [RestAllowedPaymentMethod] list attribute.
     */
    @JsonField(name = ["allowed_payment_methods"])
    var allowedPaymentMethods: List<RestAllowedPaymentMethod>? = null,

    /**
     * The [RestCounter] attribute.
     */
    @JsonField(name = ["counter"])
    var counter: RestCounter? = null,

    /**
     * The [RestStepIndicator] attribute.
     */
    @JsonField(name = ["step_indicator"])
    var stepIndicator: RestStepIndicator? = null,

    /**
     * The [RestSuggestionBanner] attribute.
     */
    @JsonField(name = ["banner"])
    var suggestionBanner: RestSuggestionBanner? = null
) : RootObject() {

    // The companion exposes the CREATOR that Android's Parcel machinery looks up to rebuild
    // instances, paired with writeToParcel further down.
    companion object {
        /**
         * JvmField makes CREATOR a plain static field on the JVM class, which is where Parcel
         * looks for it by reflection; without it the field would sit behind the companion
         * instance.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RestContentSection> = object : Parcelable.Creator<RestContentSection> {
            // Reads each field into a local in the same sequence writeToParcel wrote them, and
            // only then copies the locals onto a fresh instance. Inserting, removing or reordering
            // a read without the matching change in writeToParcel shifts every later read onto the
            // wrong bytes and corrupts the rest of the object.
            override fun createFromParcel(source: Parcel): RestContentSection {
                // The class loader of this class is handed to readParcelable and readValue so that
                // nested parcelables stored by class name can be resolved.
                val ctx = RestContentSection::class.java.classLoader
                val id = source.readString()
                val groupId = source.readString()
                val type = source.readString()
                // readParcelable reads the class name that writeParcelable stored and returns null
                // when a null was written, so slots written this way need no separate presence
                // flag.
                val title = source.readParcelable<RestText?>(ctx)
                val showMoreText = source.readString()
                val showLessText = source.readString()
                // A presence flag comes first: 0 means null and no value follows, otherwise the
                // next int is the count. Example: written as 1 then 5 gives 5; written as a single
                // 0 gives null and consumes nothing more.
                val visibleItemsCount = if (source.readInt() == 0) null else source.readInt()
                val label = source.readParcelable<RestText?>(ctx)
                val description = source.readParcelable<RestText?>(ctx)
                // Up to two ints encode a nullable Boolean: flag 0 gives null; flag 1 then 1 gives
                // true; flag 1 then 0 gives false.
                val visible = if (source.readInt() == 0) null else source.readInt() != 0
                val layout = source.readString()
                // Read as nullable here; the non-null iconUrl property receives an empty string in
                // its place when the assignment runs below.
                val iconUrl = source.readString()
                val image = source.readParcelable<RestIcon?>(ctx)
                // List layout: presence flag, then size, then one readParcelable per element,
                // which can give null per element because writeParcelable records null entries.
                val images = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    val list = ArrayList<RestIcon?>(size)
                    // Exactly size elements are read, matching the count writeToParcel put before
                    // the elements.
                    for (i in 0 until size) {
                        list.add(source.readParcelable(ctx))
                    }
                    list
                }
                val iconWithDimensions = source.readParcelable<RestIconWithDimensions?>(ctx)
                val secondaryIconWithDimensions = source.readParcelable<RestIconWithDimensions?>(ctx)
                val icon = source.readParcelable<RestIcon?>(ctx)
                val imageUrl = source.readString()
                // Same flag-then-value scheme as visibleItemsCount, carrying a double instead of
                // an int.
                val imageRatio = if (source.readInt() == 0) null else source.readDouble()
                // The action was written straight through its own writeToParcel with no class
                // name, so after the presence flag it must be rebuilt with RestAction.CREATOR
                // directly.
                val action = if (source.readInt() == 0) null else RestAction.CREATOR.createFromParcel(
                    source
                )
                val youTubeId = source.readString()
                val videoUrl = source.readString()
                // Each item carries its own 1/0 flag, so null entries keep their place in the
                // list. Example: written as 1, 3, then 1 with an item, 0, 1 with an item, this
                // gives a three-element list with null in the middle.
                val items = if (source.readInt() == 0) null
                else {
                    // The size doubles as the initial capacity and as the number of item slots to
                    // read.
                    val size = source.readInt()
                    ArrayList<RestContentSectionItem?>(size).apply {
                        repeat(size) {
                            add(
                                if (source.readInt() == 0) null else RestContentSectionItem.CREATOR.createFromParcel(
                                    source
                                )
                            )
                        }
                    }
                }
                val partialSectionsUpdateUrl = source.readString()
                val iconLayout = source.readString()
                // Flag-prefixed like action, so RestCampaignTracking.CREATOR is called directly
                // rather than through readParcelable.
                val campaignTracking = if (source.readInt() == 0) null else RestCampaignTracking.CREATOR.createFromParcel(source)
                // Each value goes through Parcel.writeValue/readValue, so map values must be types
                // that Parcel can write. Keys and values are never null, as they come from a JSON
                // object.
                val interactionTracking = if (source.readInt() == 0) null
                else {
                    // The written entry count serves both as the map's initial capacity and as the
                    // number of key/value pairs to read.
                    val size = source.readInt()
                    HashMap<String, Any>(size).apply {
                        repeat(size) {
                            // The key pairs with writeString and the value with writeValue in
                            // writeToParcel; the non-null assertions throw if either comes back
                            // null.
                            put(source.readString()!!, source.readValue(ctx)!!)
                        }
                    }
                }
                val creator = source.readParcelable<User?>(ctx)
                val views = source.readString()
                // Flag-prefixed slot read through RestFavoriteSection.CREATOR; the same pattern
                // holds for displayAttributes and commentable just below.
                val favorite = if (source.readInt() == 0) null else RestFavoriteSection.CREATOR.createFromParcel(
                    source
                )
                val shareUrl = source.readString()
                val displayAttributes = if (source.readInt() == 0) null else RestDisplayAttributes.CREATOR.createFromParcel(
                    source
                )
                val commentable = if (source.readInt() == 0) null else RestSocialCommentable.CREATOR.createFromParcel(source)
                val resourceId = source.readString()
                // Written with writeParcelable, so it is read back with readParcelable and no
                // flag.
                val searchAttributes = source.readParcelable<RestSearchAttributes?>(ctx)
                val ctaStyle = source.readString()
                val order = source.readParcelable<Order?>(ctx)
                // Flag-prefixed slot read through RestSkuCardLayout.CREATOR.
                val skuCardLayout = if (source.readInt() == 0) null else RestSkuCardLayout.CREATOR.createFromParcel(
                    source
                )
                val tooltip = source.readParcelable<RestTooltip?>(ctx)
                // advertisingBadge and badge both use RestBadge.CREATOR but occupy separate slots
                // in the stream, each with its own flag.
                val advertisingBadge = if (source.readInt() == 0) null else RestBadge.CREATOR.createFromParcel(
                    source
                )
                val backgroundColor = source.readParcelable<RestColor?>(ctx)
                // Same layout as images: flag, size, then one readParcelable per colour, with null
                // colours allowed.
                val gradientBackground = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    val list = ArrayList<RestColor?>(size)
                    for (i in 0 until size) {
                        list.add(source.readParcelable(ctx))
                    }
                    list
                }
                // This local holds the value of the stickyType slot and is assigned to stickyType
                // further down.
                val stickeType = source.readString()
                val themedCta = if (source.readInt() == 0) null else RestThemedCta.CREATOR.createFromParcel(source)
                val nextPageUrl = source.readString()
                // expansionInfo and navigationInfo are both flag-prefixed and read through their
                // own CREATORs.
                val expansionInfo = if (source.readInt() == 0) null else RestExpansionInfo.CREATOR.createFromParcel(
                    source
                )
                val navigationInfo = if (source.readInt() == 0) null else RestNavigationInfo.CREATOR.createFromParcel(
                    source
                )
                // This run of slots up to pill was written with writeParcelable, so each is read
                // with readParcelable and needs no flag.
                val button = source.readParcelable<RestButton?>(ctx)
                val showMoreButton = source.readParcelable<RestShowMoreButton?>(ctx)
                val height = source.readString()
                val borderColor = source.readParcelable<RestColor?>(ctx)
                val padding = source.readParcelable<RestPadding?>(ctx)
                val pill = source.readParcelable<RestPill?>(ctx)
                val horizontalAlignment = source.readString()
                val badge = if (source.readInt() == 0) null else RestBadge.CREATOR.createFromParcel(source)
                val actionableIconWithDimensions = source.readParcelable<RestActionableIconWithDimensions?>(ctx)
                // mediaItem and brandInfo are the last two slots, both flag-prefixed; brandInfo is
                // the final value writeToParcel emits.
                val mediaItem = if (source.readInt() == 0) null else RestMediaItem.CREATOR.createFromParcel(source)
                val brandInfo = if (source.readInt() == 0) null else RestBrandInfo.CREATOR.createFromParcel(source)

                // A no-argument instance is created and filled by assignment; with returns the
                // lambda's last expression, which is the instance itself.
                return with(RestContentSection()) {
                    this.id = id
                    this.groupId = groupId
                    this.type = type
                    this.title = title
                    this.showMoreText = showMoreText
                    this.showLessText = showLessText
                    this.visibleItemsCount = visibleItemsCount
                    this.label = label
                    this.description = description
                    this.visible = visible
                    this.layout = layout
                    // iconUrl is non-null, so a null read from the parcel becomes an empty string.
                    this.iconUrl = iconUrl.orEmpty()
                    this.image = image
                    this.images = images
                    this.iconWithDimensions = iconWithDimensions
                    this.secondaryIconWithDimensions = secondaryIconWithDimensions
                    this.icon = icon
                    // The same empty-string fallback applies to imageUrl.
                    this.imageUrl = imageUrl.orEmpty()
                    this.imageRatio = imageRatio
                    this.action = action
                    this.youTubeId = youTubeId
                    this.videoUrl = videoUrl
                    this.items = items
                    this.partialSectionsUpdateUrl = partialSectionsUpdateUrl
                    this.iconLayout = iconLayout
                    this.campaignTracking = campaignTracking
                    this.interactionTracking = interactionTracking
                    this.creator = creator
                    this.views = views
                    this.favorite = favorite
                    this.shareUrl = shareUrl
                    this.displayAttributes = displayAttributes
                    this.commentable = commentable
                    this.resourceId = resourceId
                    this.searchAttributes = searchAttributes
                    this.ctaStyle = ctaStyle
                    this.order = order
                    this.skuCardLayout = skuCardLayout
                    this.tooltip = tooltip
                    this.advertisingBadge = advertisingBadge
                    this.backgroundColor = backgroundColor
                    this.gradientBackground = gradientBackground
                    this.stickyType = stickeType
                    this.themedCta = themedCta
                    this.nextPageUrl = nextPageUrl
                    this.expansionInfo = expansionInfo
                    this.navigationInfo = navigationInfo
                    this.button = button
                    this.showMoreButton = showMoreButton
                    this.height = height
                    this.borderColor = borderColor
                    this.padding = padding
                    this.pill = pill
                    this.horizontalAlignment = horizontalAlignment
                    this.badge = badge
                    this.actionableIconWithDimensions = actionableIconWithDimensions
                    this.mediaItem = mediaItem
                    this.brandInfo = brandInfo
                    this
                }
            }

            // Returns an array of the requested size with every slot null, as Parcel expects
            // before filling typed arrays.
            override fun newArray(size: Int): Array<RestContentSection?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Writes fields in a fixed sequence that createFromParcel replays, so any change here must be
    // mirrored there. Objects go out either through writeParcelable, which stores the class name
    // and handles null itself, or as a 1/0 flag followed by the object's own writeToParcel, which
    // stores no class name and needs the reader to call the matching CREATOR.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(groupId)
        dest.writeString(type)
        // writeParcelable stores the class name along with the object, which is what lets
        // readParcelable rebuild it or return null.
        dest.writeParcelable(title, flags)
        dest.writeString(showMoreText)
        dest.writeString(showLessText)
        // let returns the Unit from writeInt, which is never null, so the elvis branch writes the
        // 0 flag only when the field itself is null. Example: 7 writes 1 then 7; null writes a
        // single 0.
        visibleItemsCount?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeParcelable(label, flags)
        dest.writeParcelable(description, flags)
        // true is written as 1,1; false as 1,0; null as a single 0.
        visible?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        dest.writeString(layout)
        dest.writeString(iconUrl)
        dest.writeParcelable(image, flags)
        // Writes 1, the size, then each element through writeParcelable, which tolerates null
        // elements. Example: two icons give 1, 2, icon, icon.
        images?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach { dest.writeParcelable(it, flags) }
        } ?: dest.writeInt(0)
        dest.writeParcelable(iconWithDimensions, flags)
        dest.writeParcelable(secondaryIconWithDimensions, flags)
        dest.writeParcelable(icon, flags)
        dest.writeString(imageUrl)
        // A double payload follows the flag only when imageRatio is set.
        imageRatio?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        // No class name is written, so createFromParcel must call RestAction.CREATOR after the
        // flag.
        action?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(youTubeId)
        dest.writeString(videoUrl)
        // Unlike images, every item gets its own presence flag and is written without a class
        // name, so null entries survive and the reader must use RestContentSectionItem.CREATOR.
        items?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach { item ->
                item?.let {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                } ?: dest.writeInt(0)
            }
        } ?: dest.writeInt(0)
        dest.writeString(partialSectionsUpdateUrl)
        dest.writeString(iconLayout)
        campaignTracking?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        // Writes the flag, the entry count, then each key/value pair; writeValue tags each value
        // with its type and throws for a type Parcel cannot write.
        interactionTracking?.let { map ->
            dest.writeInt(1)
            dest.writeInt(map.size)
            map.forEach { entry ->
                dest.writeString(entry.key)
                dest.writeValue(entry.value)
            }
        } ?: dest.writeInt(0)
        // creator goes through writeParcelable; the flag-prefixed favorite, displayAttributes and
        // commentable follow in the order the reader expects.
        dest.writeParcelable(creator, flags)
        dest.writeString(views)
        favorite?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(shareUrl)
        displayAttributes?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        commentable?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(resourceId)
        // searchAttributes and order use writeParcelable, matching the readParcelable calls in
        // createFromParcel.
        dest.writeParcelable(searchAttributes, flags)
        dest.writeString(ctaStyle)
        dest.writeParcelable(order, flags)
        // Flag-prefixed; the reader calls RestSkuCardLayout.CREATOR directly.
        skuCardLayout?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeParcelable(tooltip, flags)
        advertisingBadge?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeParcelable(backgroundColor, flags)
        // Same layout as images: flag, size, then each colour through writeParcelable.
        gradientBackground?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach { dest.writeParcelable(it, flags) }
        } ?: dest.writeInt(0)
        // stickyType stays a raw string in the parcel; getStickyType interprets it only when
        // called.
        dest.writeString(stickyType)
        themedCta?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(nextPageUrl)
        expansionInfo?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        navigationInfo?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        // This run of writeParcelable slots up to pill must stay in step with the matching
        // readParcelable run in createFromParcel.
        dest.writeParcelable(button, flags)
        dest.writeParcelable(showMoreButton, flags)
        dest.writeString(height)
        dest.writeParcelable(borderColor, flags)
        dest.writeParcelable(padding, flags)
        dest.writeParcelable(pill, flags)
        dest.writeString(horizontalAlignment)
        badge?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeParcelable(actionableIconWithDimensions, flags)
        mediaItem?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        // brandInfo is the last value written and the last read, so new fields appended after it
        // must be appended to the reader too.
        brandInfo?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    // Maps the lower-cased type to a header kind: "stats" yields INFO, and every other unlisted
    // type, null included, yields null. Example: "Search_Bar" becomes "search_bar" and gives
    // SEARCH_BAR.
    private fun getHeaderSectionType(): HeaderSectionType? = when (normalizedType) {
        "stats" -> HeaderSectionType.INFO
        "search_bar" -> HeaderSectionType.SEARCH_BAR
        "delivery_details" -> HeaderSectionType.DELIVERY_DETAILS
        else -> null
    }

    // Builds a delivery-details header from up to two parts made from items.
    private fun getDeliveryDetailsHeader(): HeaderDeliveryDetailsSection? {
        // mapTo is inline, so each return null inside the lambda exits getDeliveryDetailsHeader
        // itself: one item lacking a non-blank label, a light icon or a dark icon voids the whole
        // header, not just that part. The action is the only piece allowed to be missing.
        val deliveryDetailsParts = items?.mapTo(ArrayList()) { item ->
            DeliveryDetailsPart(
                // early return if label is not available
                label = item?.attributes?.label?.text.orNullIfBlank() ?: return null,
                // early return if UrlImages are not available
                icon = ThemedUrlImage(
                    light = UrlImage.create(item?.attributes?.lightIconUrl) ?: return null,
                    dark = UrlImage.create(item?.attributes?.darkIconUrl) ?: return null
                ),
                // explicitly set action mapping to be optional
                action = item?.action?.toAction()
            )
        }

        // A null or empty list gives null. The first part is required and the second is optional;
        // parts past the second are built and checked but not used. Example: three valid items
        // give first = part 0 and second = part 1; one valid item gives second = null.
        return deliveryDetailsParts?.takeIf { it.isNotEmpty() }?.let {
            HeaderDeliveryDetailsSection(
                first = it[0],
                // optional second element
                second = it.getOrNull(1)
            )
        }
    }

    // Items without text are dropped one by one here, unlike the delivery header where one bad
    // item voids everything; only when none remain is the result null. Example: text, null, text
    // gives a HeaderInfoSection holding two texts.
    private fun getInfoHeader(): HeaderInfoSection? = items
        ?.mapNotNull { it?.attributes?.text?.toProgressiveText() }
        ?.takeIf { it.isNotEmpty() }
        ?.let { HeaderInfoSection(it) }

    // A non-blank placeholder is required; without it there is no search-bar header at all.
    private fun getSearchBarHeader(): HeaderSearchBarSection? {
        val placeholder = searchAttributes?.placeholder?.orNullIfBlank() ?: return null

        // Only context entries whose key and value are both non-blank are kept; a null context
        // gives an empty map, not a null header.
        val context: Map<NonBlankString, NonBlankString> = buildMap<NonBlankString, NonBlankString> {
            searchAttributes?.context?.entries
                ?.filter { (key, value) -> key.isNonBlank() && value.isNonBlank() }
                ?.map { (key, value) ->
                    // Safe, blank keys and values were filtered out above
                    key.orNullIfBlank()!! to value.orNullIfBlank()!!
                }
                ?.forEach { (key, value) ->
                    put(key, value)
                }
        }
        // The term becomes the cursor; a missing or blank term gives a null cursor but still
        // produces a header.
        val cursor = searchAttributes?.term?.orNullIfBlank()

        return HeaderSearchBarSection(cursor, placeholder, context)
    }

    // Lower-cased with the root locale, whatever the device's. Every comparison against type goes
    // through this, so the literals matched against it must be lower case.
    private val normalizedType: String?
        get() = type?.lowercase(Locale.ROOT)

    /**
     * Maps [RestContentSection.ctaStyle] to [CtaStyleType].
     */
    fun getCtaStyleType(): CtaStyleType {
        // ctaStyle is compared as received, so only the exact lower-case "strong" gives STRONG;
        // other casing, other values and null all give DEFAULT.
        return if (ctaStyle == "strong") CtaStyleType.STRONG else CtaStyleType.DEFAULT
    }

    /**
     * Converts Self onto a [ContentSectionItemPromoPost] item.
     *
     * @return [ContentSectionItemPromoPost] object.
     */
    @dc0.e_2
    fun toPromoPostItem(): ContentSectionItemPromoPost? {

        // Action, title, description and a usable image are all required, and each return null
        // makes toPromoPostItem give null as soon as one is missing. Display attribute, tooltip
        // and interaction tracking are optional and pass through as null. The image is treated as
        // missing when UrlImage.create gives null for imageUrl with imageRatio wrapped in Ratio.
        return ContentSectionItemPromoPost(
            action = action?.toAction() ?: return null,
            title = title?.toProgressiveText() ?: return null,
            subTitle = description?.toProgressiveText() ?: return null,
            image = UrlImage.create(imageUrl, Ratio(imageRatio))
                ?: return null,
            displayAttribute = displayAttributes?.toDisplayAttribute(),
            tooltip = tooltip?.toTooltipData(),
            interactionTracking = interactionTracking?.toInteractionTracking()
        )
    }

    /**
     * Converts [ContentSectionLayout] type.
     *
     * @return [ContentSectionLayout] object.
     */
    fun getContentSectionLayout(): ContentSectionLayout {
        // A type of "blocks_wide", in any case, forces GRID whatever layout says. Otherwise layout
        // is matched as received, so case matters, and null or unknown values fall back to LIST.
        // Example: type "BLOCKS_WIDE" with layout "list" gives GRID; type "banner" with layout
        // "Grid" gives LIST.
        return if (normalizedType == "blocks_wide") {
            ContentSectionLayout.GRID
        } else when (layout) {
            "align_center" -> ContentSectionLayout.CENTER_ALIGNED
            "fit_center" -> ContentSectionLayout.FIT_CENTER
            "stacked" -> ContentSectionLayout.STACKED
            "individual" -> ContentSectionLayout.INDIVIDUAL
            "grid" -> ContentSectionLayout.GRID
            "list" -> ContentSectionLayout.LIST
            "title_centered_bold" -> ContentSectionLayout.CENTERED_BOLD_TITLE
            "large_responsive_row" -> ContentSectionLayout.LARGE_RESPONSIVE_ROW
            "responsive_row" -> ContentSectionLayout.RESPONSIVE_ROW
            "medium_list" -> ContentSectionLayout.MEDIUM_LIST
            "xlarge_list" -> ContentSectionLayout.EXTRA_LARGE_LIST
            "small_list" -> ContentSectionLayout.SMALL_LIST
            "align_start" -> ContentSectionLayout.START
            "large_list" -> ContentSectionLayout.LARGE_LIST
            else -> ContentSectionLayout.LIST
        }
    }

    /**
     * Converts [stickyType] to [StickyType].
     *
     * @return [StickyType] object.
     */
    fun getStickyType(): StickyType {
        // stickyType is not lower-cased, so only the exact string "header" gives HEADER;
        // everything else, null included, gives NONE.
        return when (stickyType) {
            "header" -> StickyType.HEADER
            else -> StickyType.NONE
        }
    }

    /**
     * Converts [IconLayout] type.
     *
     * @return [IconLayout] object.
     */
    fun getIconLayoutType(): IconLayout {
        // The elvis covers a null iconLayout and the else branch covers unmatched strings, so both
        // end at DEFAULT.
        return iconLayout?.let {
            when (it) {
                "hero_medium" -> IconLayout.HERO_MEDIUM
                "medium_outlined" -> IconLayout.MEDIUM_OUTLINED
                else -> IconLayout.DEFAULT
            }
        } ?: IconLayout.DEFAULT
    }

    /**
     * Converts [RestContentSection] response type onto a particular [ContentSection] depending on the section.
     *
     * @return [ContentSection] object.
     */
    fun toContentSection(): ContentSection? {
        // The lower-cased type is the lookup key in SectionMapperRegistry, and the mapper receives
        // this whole object; a null type or a type with no registered mapper gives null.
        return normalizedType?.let {
            SectionMapperRegistry.getMapper(it)?.map(this)
        }
    }

    /**
     * Converts [RestContentSection] response type onto a particular [HeaderSection] depending on the section.
     *
     * @return [HeaderSection] object.
     */
    fun headerSection(): HeaderSection? {
        // getHeaderSectionType never yields STATS, so that branch and null both give null; every
        // other kind goes to its builder, which may itself give null.
        return when (getHeaderSectionType()) {
            HeaderSectionType.INFO -> getInfoHeader()
            HeaderSectionType.SEARCH_BAR -> getSearchBarHeader()
            HeaderSectionType.DELIVERY_DETAILS -> getDeliveryDetailsHeader()
            HeaderSectionType.STATS, null -> null
        }
    }

    // Items that do not convert to a SKU are skipped; if none convert, or items is null, there is
    // no section.
    fun listingSuggestions(): ContentSection? {
        val skus = items?.mapNotNull { it?.toSku() }?.takeIf { it.isNotEmpty() } ?: return null

        // The first argument is the fixed string "listing_suggestions". The label is the action's
        // title when non-blank, and the action's mapped form is passed separately.
        return ContentSectionListingSuggestions(
            "listing_suggestions",
            items = skus,
            label = action?.title?.orNullIfBlank(),
            title = title?.toProgressiveText(),
            action = action?.toAction()
        )
    }

    // visibleItemsCount, showMoreText and showLessText must all be present, or the result is null.
    // sectionItems is the caller's already-mapped list, not the raw items field.
    fun expandCollapseSettings(sectionItems: List<ContentSectionItem>): ExpandCollapseSettings? {
        val itemsCount = visibleItemsCount ?: return null
        val expandCtaTitle = showMoreText ?: return null
        val collapseCtaTitle = showLessText ?: return null

        // No settings when there are fewer mapped items than the collapsed count. Example: count 3
        // with 5 items gives settings; with exactly 3 items it still gives settings, since 3 is
        // not less than 3; with 2 it gives null.
        if (sectionItems.size < itemsCount) return null

        // showMoreText becomes the label shown while collapsed and showLessText the label shown
        // while expanded.
        return ExpandCollapseSettings(
            visibleItemsWhenCollapsed = itemsCount,
            collapsedCtaLabel = expandCtaTitle,
            expandedCtaLabel = collapseCtaTitle
        )
    }
}
