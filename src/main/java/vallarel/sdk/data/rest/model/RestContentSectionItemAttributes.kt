/*
 * Holds the optional attributes of a content section item. LoganSquare fills it from the JSON keys
 * named in the @JsonField annotations, and it is passed between Android components as a
 * Parcelable. Every property is nullable and starts at null, so a missing key and a JSON null look
 * the same, and each reader must pick its own default. Parceling works by position: writeToParcel
 * writes the properties with Parcel.writeValue in one fixed order, and CREATOR reads them back
 * with readValue in that same order, so the two sequences must always change together. The
 * getter-only aliases hold no state and are not parceled.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestBorder
import vallarel.sdk.data.rest.model.components.RestButton
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestCornerRadius
import vallarel.sdk.data.rest.model.components.RestIconWithDimensions
import vallarel.sdk.data.rest.model.components.RestPadding
import vallarel.sdk.data.rest.model.components.RestRating
import vallarel.sdk.data.rest.model.components.RestGarsaFen
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem

/**
 * The "attributes" object of a content section item: every field is optional, and each item type
 * reads only the fields it needs. The light variants of images and background colors are the plain
 * fields (lightImageUrl is imageUrl, lightBackgroundColor is backgroundColor); ctaText is ctaLabel.
 */
@JsonObject
class RestContentSectionItemAttributes : RootObject() {

    /**
     * Long? boxes to java.lang.Long, which writeValue records with its own type tag, so readValue
     * returns a Long that passes the creator's cast.
     */
    @JsonField(name = ["id"])
    var id: Long? = null

    @JsonField(name = ["name"])
    var name: String? = null

    @JsonField(name = ["title"])
    var title: RestText? = null

    /**
     * This subtitle is a plain String, while title is a structured RestText. name and title are
     * separate keys.
     */
    @JsonField(name = ["subtitle"])
    var subtitle: String? = null

    /**
     * text_title and text_subtitle arrive as structured RestText, unlike the plain String
     * subtitle, so both forms can be present on one item.
     */
    @JsonField(name = ["text_title"])
    var primaryText: RestText? = null

    @JsonField(name = ["text_subtitle"])
    var subtitleText: RestText? = null

    @JsonField(name = ["label"])
    var label: RestText? = null

    @JsonField(name = ["text"])
    var text: RestText? = null

    @JsonField(name = ["description"])
    var description: RestText? = null

    @JsonField(name = ["cta_text"])
    var ctaLabel: String? = null

    @JsonField(name = ["image_url"])
    var imageUrl: String? = null

    /**
     * Dark variants are separate keys with no fallback here. When image_url_dark is absent,
     * darkImageUrl stays null, and any fallback to imageUrl is left to the reader.
     */
    @JsonField(name = ["image_url_dark"])
    var darkImageUrl: String? = null

    /**
     * icon_url fills lightIconUrl, while icon is a separate structured RestIcon. Both can be set
     * at once.
     */
    @JsonField(name = ["icon_url"])
    var lightIconUrl: String? = null

    @JsonField(name = ["icon_url_dark"])
    var darkIconUrl: String? = null

    @JsonField(name = ["icon"])
    var icon: RestIcon? = null

    @JsonField(name = ["background_color"])
    var backgroundColor: String? = null

    @JsonField(name = ["dark_background_color"])
    var darkBackgroundColor: String? = null

    @JsonField(name = ["text_color"])
    var textColor: String? = null

    @JsonField(name = ["dark_text_color"])
    var darkTextColor: String? = null

    /**
     * color and dark_color are kept as raw strings. Nothing in this class parses them into color
     * values.
     */
    @JsonField(name = ["color"])
    var lightColor: String? = null

    @JsonField(name = ["dark_color"])
    var darkColor: String? = null

    /**
     * Each Boolean here has three states: true, false, and null for a missing key or JSON null. A
     * reader that needs a default tests for == true or something similar.
     */
    @JsonField(name = ["highlighted"])
    var highlighted: Boolean? = null

    /**
     * items_preview holds one RestItemsPreview, while items_previews further down holds a list of
     * RestItemsPreviews. They are distinct keys.
     */
    @JsonField(name = ["items_preview"])
    var itemsPreview: RestItemsPreview? = null

    @JsonField(name = ["badge"])
    var badge: RestBadge? = null

    /**
     * advertising_badge and bottom_badge are stored under different names, secondaryBadge and
     * extendedBadge, so search by the JSON key when tracing them.
     */
    @JsonField(name = ["advertising_badge"])
    var secondaryBadge: RestBadge? = null

    @JsonField(name = ["bottom_badge"])
    var extendedBadge: RestExtendedBadge? = null

    @JsonField(name = ["button"])
    var button: RestButton? = null

    /**
     * The element type is nullable, so readers must expect null entries in the list.
     */
    @JsonField(name = ["items"])
    var items: List<RestContentSectionItem?>? = null


    @JsonField(name = ["banner"])
    var skuBanner: RestSkuBanner? = null

    @JsonField(name = ["sku"])
    var sku: Sku? = null

    @JsonField(name = ["first_product_id"])
    var firstProductId: Long? = null

    @JsonField(name = ["category_id"])
    var categoryId: Long? = null

    @JsonField(name = ["category_name"])
    var categoryName: String? = null

    /**
     * reviews_score and reviews_count map to ratingValue and ratingCount. The separate rating
     * object further down is an independent key.
     */
    @JsonField(name = ["reviews_score"])
    var ratingValue: Double? = null

    @JsonField(name = ["reviews_count"])
    var ratingCount: Int? = null

    /**
     * minPrice comes from price_min and maxPrice from base_price. The formatted_* strings further
     * down are separate keys and are not derived from these numbers here.
     */
    @JsonField(name = ["price_min"])
    var minPrice: Double? = null

    @JsonField(name = ["base_price"])
    var maxPrice: Double? = null

    /** The number of shops selling the item: 1 means an exact price, anything else a minimum. */
    @JsonField(name = ["shop_count"])
    var numberOfValues: Int? = null




    @JsonField(name = ["unit_price_label"])
    var unitPriceLabel: String? = null

    @JsonField(name = ["unit_price_precision"])
    var unitPriceCount: Int? = null

    @JsonField(name = ["unit_price"])
    var unitPriceValue: Double? = null

    /**
     * The numeric unit prices sit beside formatted_unit_price and formatted_base_unit_price. This
     * class keeps both forms and derives neither from the other.
     */
    @JsonField(name = ["base_unit_price"])
    var unitPriceBase: Double? = null



    @JsonField(name = ["unit_price_text"])
    var unitText: RestText? = null

    @JsonField(name = ["image_driven"])
    var imageDriven: Boolean? = null

    @JsonField(name = ["book_cover"])
    var showBookCover: Boolean? = null

    /**
     * favorited (a Boolean) and favorite (a RestFavoriteItem, further down) are separate keys, and
     * both can be set.
     */
    @JsonField(name = ["favorited"])
    var favorited: Boolean? = null

    @JsonField(name = ["is_disabled"])
    var disabled: Boolean? = null

    @JsonField(name = ["campaign_tracking"])
    var tracking: RestCampaignTracking? = null

    /**
     * The values are whatever types LoganSquare produces for an untyped JSON map. When the item is
     * parceled, writeValue must be able to marshal each of them, and readValue returns the map as
     * a HashMap.
     */
    @JsonField(name = ["interaction_tracking"])
    var interactionMap: HashMap<String, Any>? = null



    @JsonField(name = ["ecommerce_available"])
    var ecommerceAvailable: Boolean? = null

    /**
     * outlet_price_label maps to leadingIcon, a RestTextWithLeadingIcon rather than a String.
     */
    @JsonField(name = ["outlet_price_label"])
    var leadingIcon: RestTextWithLeadingIcon? = null

    /** Why the item can't be bought now; blank or missing means available. */
    @JsonField(name = ["price_unavailable_message"])
    var reason: String? = null

    /** "blue" marks a future availability; any other value the default one. */
    @JsonField(name = ["price_unavailable_color"])
    var reasonType: String? = null

    /**
     * quantity, maximumReached and quantityLabel come from separate ecommerce_* keys and are
     * stored independently of each other.
     */
    @JsonField(name = ["ecommerce_quantity"])
    var quantity: Int? = null

    @JsonField(name = ["ecommerce_max_quantity_reached"])
    var maximumReached: Boolean? = null

    @JsonField(name = ["ecommerce_quantity_label"])
    var quantityLabel: String? = null

    @JsonField(name = ["icon_start"])
    var iconStart: RestIcon? = null

    @JsonField(name = ["icon_end"])
    var iconEnd: RestIcon? = null

    @JsonField(name = ["image"])
    var image: RestIcon? = null

    @JsonField(name = ["items_previews"])
    var itemsPreviews: List<RestItemsPreviews?>? = null

    @JsonField(name = ["texts"])
    var texts: List<RestText?>? = null

    /**
     * rich_filter_chip is stored as garsaFen, and buyable_list_item_layout further down as
     * calreVikItemLayout.
     */
    @JsonField(name = ["rich_filter_chip"])
    var garsaFen: RestGarsaFen? = null

    /**
     * Kept as a raw string. No set of allowed values is checked here.
     */
    @JsonField(name = ["promo_slider_type"])
    var promoSliderType: String? = null

    @JsonField(name = ["stroke_color"])
    var strokeColor: String? = null

    @JsonField(name = ["dark_stroke_color"])
    var darkStrokeColor: String? = null

    @JsonField(name = ["animation"])
    var animation: RestAnimation? = null

    @JsonField(name = ["is_transition_target"])
    var isTransitionTarget: Boolean? = null

    @JsonField(name = ["footer_note"])
    var footerNote: RestFooterNote? = null

    @JsonField(name = ["order_items_preview"])
    var orderItemsPreview: List<RestOrderPreviewFrame?>? = null

    @JsonField(name = ["action_url"])
    var actionUrl: String? = null

    @JsonField(name = ["auxiliary_cta"])
    var auxiliaryCta: RestCta? = null

    @JsonField(name = ["background"])
    var background: RestColor? = null

    /**
     * badges is a list of RestBadge alongside the single badge and advertising_badge keys. All
     * three are read independently.
     */
    @JsonField(name = ["badges"])
    var badges: List<RestBadge?>? = null

    @JsonField(name = ["border"])
    var border: RestBorder? = null

    @JsonField(name = ["buttons"])
    var buttons: List<RestButton?>? = null

    @JsonField(name = ["buyable_list_item_layout"])
    var calreVikItemLayout: RestBuyableItemConfiguration? = null

    @JsonField(name = ["cart_consolidation_info"])
    var cartConsolidationInfo: RestCartConsolidationInfo? = null

    @JsonField(name = ["code"])
    var code: String? = null

    /**
     * Both step counts are stored exactly as sent. Any relation between them is left to the
     * reader.
     */
    @JsonField(name = ["completed_steps"])
    var completedSteps: Int? = null

    @JsonField(name = ["total_steps"])
    var totalSteps: Int? = null

    @JsonField(name = ["confirm_actions"])
    var confirmActions: RestPickupOrderConfirmation? = null

    @JsonField(name = ["corner_radius"])
    var cornerRadius: RestCornerRadius? = null

    @JsonField(name = ["dismissible"])
    var dismissible: Boolean? = null

    @JsonField(name = ["ecommerce_shipment_id"])
    var ecommerceShipmentId: Long? = null

    @JsonField(name = ["expanded"])
    var expanded: Boolean? = null

    /**
     * Kept as the raw JSON string, like paid_at. No date parsing happens in this class.
     */
    @JsonField(name = ["expires_at"])
    var expiresAt: String? = null

    @JsonField(name = ["favorite"])
    var favorite: RestFavoriteItem? = null

    @JsonField(name = ["first_item_name"])
    var firstItemName: String? = null

    @JsonField(name = ["formatted_base_price"])
    var formattedBasePrice: String? = null

    @JsonField(name = ["formatted_price_min"])
    var formattedPriceMin: String? = null

    @JsonField(name = ["formatted_unit_price"])
    var formattedUnitPrice: String? = null

    @JsonField(name = ["formatted_base_unit_price"])
    var formattedBaseUnitPrice: String? = null

    @JsonField(name = ["help_url"])
    var helpUrl: String? = null

    @JsonField(name = ["icon_with_dimensions"])
    var iconWithDimensions: RestIconWithDimensions? = null

    @JsonField(name = ["image_large_url"])
    var imageLargeUrl: String? = null

    @JsonField(name = ["image_placement"])
    var imagePlacement: String? = null

    /**
     * imageRatio is the only Float property. writeValue records it as a Float and readValue
     * returns a Float, so the creator's cast holds.
     */
    @JsonField(name = ["image_ratio"])
    var imageRatio: Float? = null

    @JsonField(name = ["info"])
    var info: String? = null

    @JsonField(name = ["info_text"])
    var infoText: RestText? = null

    @JsonField(name = ["item_background_color"])
    var itemBackgroundColor: String? = null

    @JsonField(name = ["locker_number"])
    var lockerNumber: String? = null

    @JsonField(name = ["media_items"])
    var mediaItems: List<RestMediaItem?>? = null

    /**
     * The message key yields a structured OrderTagInfo, not a String.
     */
    @JsonField(name = ["message"])
    var message: OrderTagInfo? = null

    @JsonField(name = ["model"])
    var model: String? = null

    @JsonField(name = ["needs_cart_details"])
    var needsCartDetails: Boolean? = null

    @JsonField(name = ["order_id"])
    var orderId: Long? = null

    @JsonField(name = ["order_type_text"])
    var orderTypeText: String? = null

    @JsonField(name = ["owner"])
    var owner: Boolean? = null

    @JsonField(name = ["padding"])
    var padding: RestPadding? = null

    @JsonField(name = ["progress"])
    var progress: RestProgress? = null

    @JsonField(name = ["promo"])
    var promo: RestPromoBanner? = null

    @JsonField(name = ["quantity_info"])
    var quantityInfo: RestQuantityInfo? = null

    @JsonField(name = ["rating"])
    var rating: RestRating? = null

    @JsonField(name = ["selected"])
    var selected: Boolean? = null

    @JsonField(name = ["share_cta_text"])
    var shareCtaText: String? = null

    @JsonField(name = ["sharing_enabled"])
    var sharingEnabled: Boolean? = null

    @JsonField(name = ["skus_preview"])
    var skusPreview: List<RestPreviewItem?>? = null

    @JsonField(name = ["unlock_data"])
    var unlockData: List<SydatixUnlockData?>? = null

    @JsonField(name = ["unlock_pin"])
    var unlockPin: String? = null

    @JsonField(name = ["vallarel_point_info"])
    var vallarelPointInfo: VallarelPointInfo? = null

    /** Which kind of navigation box the item opens: "orders", "buy_again", "categories" or "single_action_link". */
    @JsonField(name = ["pill_type"])
    var pillType: String? = null

    @JsonField(name = ["comparable"])
    var comparable: Boolean? = null

    // Keys that the mapper reads and no item mapper uses yet.
    @JsonField(name = ["background_image_url"])
    var backgroundImageUrl: String? = null

    @JsonField(name = ["border_color"])
    var borderColor: RestColor? = null

    /**
     * Declared as a MutableList, so the ArrayList that readValue returns for a list fits it on
     * unparceling.
     */
    @JsonField(name = ["bullet_points"])
    var bulletPoints: MutableList<RestBulletText?>? = null

    @JsonField(name = ["creator"])
    var creator: User? = null

    @JsonField(name = ["dark_background_image_url"])
    var darkBackgroundImageUrl: String? = null

    @JsonField(name = ["display_name"])
    var displayName: String? = null

    @JsonField(name = ["ecommerce_enabled"])
    var ecommerceEnabled: Boolean? = null

    @JsonField(name = ["first_product_shop_name"])
    var firstProductShopName: String? = null

    @JsonField(name = ["formatted_text_items"])
    var formattedTextItems: MutableList<String?>? = null

    @JsonField(name = ["line_items_count"])
    var lineItemsCount: Int? = null

    @JsonField(name = ["more_items_count"])
    var moreItemsCount: Int? = null

    @JsonField(name = ["paid_at"])
    var paidAt: String? = null

    @JsonField(name = ["price_text"])
    var priceText: RestText? = null

    @JsonField(name = ["share_url"])
    var shareUrl: String? = null

    @JsonField(name = ["show_more_icon_url"])
    var showMoreIconUrl: String? = null

    @JsonField(name = ["show_more_icon_url_dark"])
    var showMoreIconUrlDark: String? = null

    @JsonField(name = ["show_toggle"])
    var showToggle: Boolean? = null

    @JsonField(name = ["sku_context"])
    var skuContext: RestSkuContext? = null

    /**
     * Kept as a raw string. No set of allowed states is checked here.
     */
    @JsonField(name = ["state"])
    var state: String? = null

    /**
     * These getter-only aliases store nothing. They follow imageUrl, backgroundColor and ctaLabel
     * at every read and are not written to the parcel.
     */
    val lightImageUrl: String?
        get() = imageUrl

    val lightBackgroundColor: String?
        get() = backgroundColor

    val ctaText: String?
        get() = ctaLabel

    /**
     * Every field is written with writeValue in declaration order; the creator reads them back in
     * the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parcel order is this list, not the declaration order: pillType and comparable come
        // right after orderItemsPreview here, although they are declared near the end. A value
        // that writeValue cannot marshal, such as an object that is neither Parcelable nor
        // Serializable, makes the whole write throw.
        listOf<Any?>(
            id, name, title, subtitle, primaryText, subtitleText, label, text, description,
            ctaLabel, imageUrl, darkImageUrl, lightIconUrl, darkIconUrl, icon, backgroundColor,
            darkBackgroundColor, textColor, darkTextColor, lightColor, darkColor, highlighted,
            itemsPreview, badge, secondaryBadge, extendedBadge, button, items, skuBanner, sku,
            firstProductId, categoryId, categoryName, ratingValue, ratingCount, minPrice, maxPrice,
            numberOfValues, unitPriceLabel, unitPriceCount, unitPriceValue, unitPriceBase, unitText,
            imageDriven, showBookCover, favorited, disabled, tracking, interactionMap,
            ecommerceAvailable, leadingIcon, reason, reasonType, quantity, maximumReached,
            quantityLabel, iconStart, iconEnd, image, itemsPreviews, texts, garsaFen,
            promoSliderType, strokeColor, darkStrokeColor, animation, isTransitionTarget,
            footerNote, orderItemsPreview, pillType, comparable, actionUrl, auxiliaryCta,
            background, badges, border, buttons, calreVikItemLayout, cartConsolidationInfo, code,
            completedSteps, totalSteps, confirmActions, cornerRadius, dismissible,
            ecommerceShipmentId, expanded, expiresAt, favorite, firstItemName, formattedBasePrice,
            formattedPriceMin, formattedUnitPrice, formattedBaseUnitPrice, helpUrl,
            iconWithDimensions, imageLargeUrl, imagePlacement, imageRatio, info, infoText,
            itemBackgroundColor, lockerNumber, mediaItems, message, model, needsCartDetails,
            orderId, orderTypeText, owner, padding, progress, promo, quantityInfo, rating, selected,
            shareCtaText, sharingEnabled, skusPreview, unlockData, unlockPin, vallarelPointInfo,
            backgroundImageUrl, borderColor, bulletPoints, creator, darkBackgroundImageUrl,
            displayName, ecommerceEnabled, firstProductShopName, formattedTextItems,
            lineItemsCount, moreItemsCount, paidAt, priceText, shareUrl, showMoreIconUrl,
            showMoreIconUrlDark, showToggle, skuContext, state
        ).forEach { dest.writeValue(it) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestContentSectionItemAttributes> =
            object : Parcelable.Creator<RestContentSectionItemAttributes> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(source: Parcel): RestContentSectionItemAttributes {
                    // Nested Parcelable values can only be instantiated with the app's class
                    // loader, and this class's loader supplies it.
                    val loader = RestContentSectionItemAttributes::class.java.classLoader
                    // The cast is unchecked and erased, so a value in the wrong slot is caught
                    // only by the cast at the typed assignment, and list or map element types are
                    // never checked. Where two neighbours share a type, such as strokeColor and
                    // darkStrokeColor, a swap goes unnoticed and the two values trade places.
                    fun <T> read(): T? = source.readValue(loader) as T?
                    return RestContentSectionItemAttributes().apply {
                        // Each read() consumes the next value, so this sequence must match
                        // writeToParcel item for item. A new property goes into the same position
                        // in both lists, and one missing read shifts every later field by one.
                        id = read(); name = read(); title = read(); subtitle = read()
                        primaryText = read(); subtitleText = read(); label = read(); text = read()
                        description = read(); ctaLabel = read(); imageUrl = read()
                        darkImageUrl = read(); lightIconUrl = read(); darkIconUrl = read()
                        icon = read(); backgroundColor = read(); darkBackgroundColor = read()
                        textColor = read(); darkTextColor = read(); lightColor = read()
                        darkColor = read(); highlighted = read(); itemsPreview = read()
                        badge = read(); secondaryBadge = read(); extendedBadge = read()
                        button = read(); items = read(); skuBanner = read()
                        sku = read(); firstProductId = read(); categoryId = read()
                        categoryName = read(); ratingValue = read(); ratingCount = read()
                        minPrice = read(); maxPrice = read(); numberOfValues = read()
                        unitPriceLabel = read(); unitPriceCount = read(); unitPriceValue = read()
                        unitPriceBase = read()
                        unitText = read(); imageDriven = read(); showBookCover = read()
                        favorited = read(); disabled = read(); tracking = read()
                        interactionMap = read()
                        ecommerceAvailable = read()
                        leadingIcon = read(); reason = read(); reasonType = read()
                        quantity = read(); maximumReached = read(); quantityLabel = read()
                        iconStart = read(); iconEnd = read(); image = read(); itemsPreviews = read()
                        texts = read(); garsaFen = read(); promoSliderType = read()
                        strokeColor = read(); darkStrokeColor = read(); animation = read()
                        isTransitionTarget = read(); footerNote = read(); orderItemsPreview = read()
                        // pillType and comparable are read here, right after orderItemsPreview,
                        // matching their position in writeToParcel.
                        pillType = read(); comparable = read()
                        actionUrl = read(); auxiliaryCta = read(); background = read()
                        badges = read(); border = read(); buttons = read()
                        calreVikItemLayout = read(); cartConsolidationInfo = read(); code = read()
                        completedSteps = read(); totalSteps = read(); confirmActions = read()
                        cornerRadius = read(); dismissible = read(); ecommerceShipmentId = read()
                        expanded = read(); expiresAt = read(); favorite = read()
                        firstItemName = read(); formattedBasePrice = read()
                        formattedPriceMin = read(); formattedUnitPrice = read()
                        formattedBaseUnitPrice = read(); helpUrl = read()
                        iconWithDimensions = read(); imageLargeUrl = read()
                        imagePlacement = read(); imageRatio = read(); info = read()
                        infoText = read(); itemBackgroundColor = read(); lockerNumber = read()
                        mediaItems = read(); message = read(); model = read()
                        needsCartDetails = read(); orderId = read(); orderTypeText = read()
                        owner = read(); padding = read(); progress = read(); promo = read()
                        quantityInfo = read(); rating = read(); selected = read()
                        shareCtaText = read(); sharingEnabled = read(); skusPreview = read()
                        unlockData = read(); unlockPin = read(); vallarelPointInfo = read()
                        backgroundImageUrl = read(); borderColor = read(); bulletPoints = read()
                        creator = read(); darkBackgroundImageUrl = read(); displayName = read()
                        ecommerceEnabled = read(); firstProductShopName = read()
                        formattedTextItems = read(); lineItemsCount = read()
                        moreItemsCount = read(); paidAt = read(); priceText = read()
                        shareUrl = read(); showMoreIconUrl = read(); showMoreIconUrlDark = read()
                        showToggle = read(); skuContext = read(); state = read()
                    }
                }

                // Parcelable.Creator requires this for typed arrays; every slot starts null until
                // it is filled.
                override fun newArray(size: Int): Array<RestContentSectionItemAttributes?> =
                    arrayOfNulls(size)
            }
    }
}
