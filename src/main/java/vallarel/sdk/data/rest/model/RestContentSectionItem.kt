/*
 * Turns one content-section entry from the REST API into the domain ContentSectionItem that a
 * section shows. LoganSquare fills it from the "attributes", "action" and "type" JSON fields.
 * toContentSectionItem is the only public mapping entry: it picks one private builder from the
 * caller's SectionType, and if that builder returns null it tries a second builder chosen from the
 * item's own type string. Builders read the shared attributes and action, and return null as soon
 * as a required value is missing or blank. Nested builders run the same code on child items. The
 * item can also be written to and read from an Android Parcel in a fixed field order.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import availability.AvailabilityStyle
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonIgnore
import com.bluelinelabs.logansquare.annotation.JsonObject
import content.ItemKind
import text.TextParser as NonBlankStrings
import java.util.Locale
import app.sections2.ImagePlacement as ImageAlignment
import app.ui.style.ContentSectionLayout as LayoutType
import sections.PillKind
import app.home.sections.ValueFilterMode as PriceQuantityType
import app.sections2.NavBoxType as SectionKind
import sections.SectionType
import vallarel.sdk.action.SelectPreferenceAction
import vallarel.sdk.domain.entities.account.DashboardItem
import vallarel.sdk.domain.entities.cart.Available
import vallarel.sdk.domain.entities.cart.CartLineQuantity
import vallarel.sdk.domain.entities.cart.Unavailable
import vallarel.sdk.domain.entities.category.CategoryCardBlock
import vallarel.sdk.domain.entities.category.CategoryFullCardBlock
import vallarel.sdk.domain.entities.category.CategoryLogoBlock
import vallarel.sdk.domain.entities.category.UnitPrice
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.HexColor
import vallarel.sdk.domain.entities.common.LabeledAction
import vallarel.sdk.domain.entities.common.MessageSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.PromoBanner
import vallarel.sdk.domain.entities.common.PromoBannerButton
import vallarel.sdk.domain.entities.common.PromoBannerItem
import vallarel.sdk.domain.entities.common.PromoBannerSectionItem
import vallarel.sdk.domain.entities.common.PromoImages
import vallarel.sdk.domain.entities.common.Ratio
import vallarel.sdk.domain.entities.common.ThemedBlockColors
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.order.OrderSectionItem
import vallarel.sdk.domain.entities.section.Badges
import vallarel.sdk.domain.entities.section.BlockItem
import vallarel.sdk.domain.entities.section.BlockWithItems
import vallarel.sdk.domain.entities.section.BuyableItem
import vallarel.sdk.domain.entities.section.ContentSectionSku
import vallarel.sdk.domain.entities.section.ExpandableText
import vallarel.sdk.domain.entities.section.LargeImageTileItem
import vallarel.sdk.domain.entities.section.MediaItems
import vallarel.sdk.domain.entities.section.NavBoxExtras
import vallarel.sdk.domain.entities.section.NavBoxItem
import vallarel.sdk.domain.entities.section.OrderState
import vallarel.sdk.domain.entities.section.PickupOrder
import vallarel.sdk.domain.entities.section.PickupOrderCleveron
import vallarel.sdk.domain.entities.section.PickupOrderSydaTix
import vallarel.sdk.domain.entities.section.Pill
import vallarel.sdk.domain.entities.section.PillItem
import vallarel.sdk.domain.entities.section.PillState
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.section.QuickFilterItem
import vallarel.sdk.domain.entities.section.RecentOrder
import vallarel.sdk.domain.entities.section.ReelVideoItem
import vallarel.sdk.domain.entities.section.ReviewScore
import vallarel.sdk.domain.entities.section.SectionImageTile
import vallarel.sdk.domain.entities.section.SectionListItem
import vallarel.sdk.domain.entities.section.SectionOrderPreviewItem
import vallarel.sdk.domain.entities.section.SectionTile
import vallarel.sdk.domain.entities.section.SectionUserPreference
import vallarel.sdk.domain.entities.section.USPItem
import vallarel.sdk.domain.entities.section.WideBlock
import vallarel.sdk.domain.entities.section.WidePromo
import vallarel.sdk.router.GoToCleveronLocker
import vallarel.sdk.router.GoToLockerHelpCenterWebView
import vallarel.sdk.router.GoToSydatixLocker
import app.domain.util.NonBlankChecks as TextChecks

/**
 * LoganSquare creates instances through the no-argument constructor and reaches the private JSON
 * fields through the public getters and setters further down, so those accessors must keep their
 * names.
 */
@JsonObject
class RestContentSectionItem : RootObject {

    /**
     * Holds nearly every value the builders read; when it is null, every builder that reads a
     * required attribute returns null.
     */
    @JsonField(name = ["attributes"])
    private var attributes: RestContentSectionItemAttributes? = null

    /**
     * toRouteKey on this action supplies the id that most builders require, and toAction supplies
     * the tap action for messages, quick filters, dashboards and large image tiles.
     */
    @JsonField(name = ["action"])
    private var action: RestRouteAction? = null

    /**
     * Read only by getItemKind, so it matters only when the section-type builder returns null and
     * the fallback builder runs.
     */
    @JsonField(name = ["type"])
    private var type: String? = null

    /**
     * Not part of the JSON; it is set only by a constructor or when the item is read back from a
     * Parcel, and it is read only by the ORDER_ITEMS branch.
     */
    @JsonIgnore
    private var orderAction: Pair<Order, RestRouteAction>? = null

    /**
     * Leaves all four fields null, which is the state LoganSquare starts from before it sets the
     * JSON fields.
     */
    constructor() : this(null, null, null, null)

    /**
     * Wraps an order and its route for the ORDER_ITEMS section, with no attributes, action or
     * type.
     */
    constructor(orderAction: Pair<Order, RestRouteAction>) : this(null, null, null, orderAction)

    /**
     * Primary constructor; the other two constructors and the Parcel creator all delegate here.
     */
    constructor(
        attributes: RestContentSectionItemAttributes? = null,
        action: RestRouteAction? = null,
        type: String? = null,
        orderAction: Pair<Order, RestRouteAction>? = null,
    ) {
        this.attributes = attributes
        this.action = action
        this.type = type
        this.orderAction = orderAction
    }

    // region Section-specific items builders

    private fun buildSkuItem(
        sectionType: LayoutType,
        contentSectionItem: RestContentSectionItem? = null
    ): ContentSectionSku? {
        // A parent item passes a child entry here so that a BUY_AGAIN nav box or pill can build
        // its children as SKUs; when no entry is passed, the item maps itself.
        val contentItem = contentSectionItem ?: this
        // Without a route key the whole SKU is dropped, because id is a required field of
        // ContentSectionSku.
        val id = contentItem.action?.toRouteKey() ?: return null
        // A missing or blank image URL only leaves the SKU without an image; it does not drop the
        // SKU.
        val image = if (!contentItem.attributes?.imageUrl.isNullOrBlank()) {
            UrlImage(contentItem.attributes?.imageUrl!!)
        } else {
            null
        }
        // Only a shopCount of exactly 1 gives ONLY_VALUE. A null count, 0 or 3 all give
        // MINIMUM_VALUE.
        val priceQuantityType = if (contentItem.attributes?.shopCount == 1) {
            PriceQuantityType.ONLY_VALUE
        } else {
            PriceQuantityType.MINIMUM_VALUE
        }
        // A null or zero quantity gives no cart quantity. For a quantity of 2, the second value is
        // 2 when quantityLimited is true and 3 otherwise, so an unlimited line allows one more
        // than the current count.
        val quantity = contentItem.attributes?.let { itemAttributes ->
            if ((itemAttributes.quantity ?: 0) == 0) {
                null
            } else {
                val count = itemAttributes.quantity!!
                CartLineQuantity(
                    count,
                    if (itemAttributes.quantityLimited == true) count else count + 1,
                    NonBlankStrings.toNonBlankStringOrNull(itemAttributes.quantityLabel)
                )
            }
        }
        // The item is unavailable only when unavailableReason has text. The style is lowercased
        // with Locale.ROOT, so "Blue" and "BLUE" both give FUTURE, and any other value or a null
        // style gives DEFAULT.
        val availability = if (TextChecks.hasText(contentItem.attributes?.unavailableReason)) {
            val style = if (contentItem.attributes?.unavailableStyle?.lowercase(Locale.ROOT) == "blue") {
                AvailabilityStyle.FUTURE
            } else {
                AvailabilityStyle.DEFAULT
            }
            Unavailable(contentItem.attributes?.unavailableReason!!, style)
        } else {
            Available
        }
        // A unit price needs both unitPrice and unitPriceSuffix, and unitPrice must be strictly
        // above zero. For example, 0.0 or -1.5 gives no unit price, while 4.2 with a null
        // precision is shown with precision 2.
        val unitPrice = contentItem.attributes?.let { itemAttributes ->
            if (itemAttributes.unitPrice != null && itemAttributes.unitPriceSuffix != null) {
                val suffix = itemAttributes.unitPriceSuffix.orEmpty()
                if (itemAttributes.unitPrice!!.compareTo(0.0) > 0) {
                    UnitPrice(
                        suffix,
                        itemAttributes.unitPricePrecision ?: 2,
                        Price.fromUnitPrice(
                            itemAttributes.unitPrice!!,
                            itemAttributes.unitPriceMax,
                            itemAttributes.shopCount,
                            itemAttributes.unitPriceText?.let { NonBlankStrings.toNonBlankStringOrNull(it) },
                            itemAttributes.unitDiscountText?.let { NonBlankStrings.toNonBlankStringOrNull(it) }
                        )
                    )
                } else {
                    null
                }
            } else {
                null
            }
        }
        // Missing numeric ids become -1L, missing names become empty strings, offersCount becomes
        // 0 and the boolean flags become false. withTax comes from highlighted, and isRtl is true
        // only when both sponsored and promoted are true.
        return ContentSectionSku(
            skuId = contentItem.attributes?.itemId ?: -1L,
            id = id,
            name = contentItem.attributes?.name.orEmpty(),
            categoryName = contentItem.attributes?.categoryName.orEmpty(),
            offerId = contentItem.attributes?.offerId ?: -1L,
            productId = contentItem.attributes?.productId ?: -1L,
            image = image,
            reviews = ReviewScore.from(contentItem.attributes?.reviewScore, contentItem.attributes?.reviewCount),
            price = Price.from(
                contentItem.attributes?.price,
                contentItem.attributes?.priceMax,
                priceQuantityType,
                contentItem.attributes?.priceText?.let { NonBlankStrings.toNonBlankStringOrNull(it) },
                contentItem.attributes?.discountText?.let { NonBlankStrings.toNonBlankStringOrNull(it) }
            ),
            unitPrice = unitPrice,
            badge = contentItem.attributes?.badge?.toThemedBadge(),
            quantity = quantity,
            availability = availability,
            withTax = contentItem.attributes?.highlighted ?: false,
            layoutType = sectionType,
            skuType = contentItem.attributes?.hasVariations,
            offersCount = contentItem.attributes?.shopCount ?: 0,
            showOffer = contentItem.attributes?.isFeatured ?: false,
            trackingParcel = contentItem.attributes?.campaignTracking?.let(CampaignTrackingMapper::map),
            impression = contentItem.attributes?.impressionData?.let(InteractionTrackingMapper::map),
            isRtl = contentItem.attributes?.sponsored == true && contentItem.attributes?.promoted == true
        )
    }

    /**
     * Builds a locker pickup card. Ids, counts and texts fall back to -1, 0 or an empty string,
     * but the label, the point name and the point city must all be non-blank. Any of those three
     * being absent returns null before lockerProvider is even checked.
     */
    private fun buildPickupOrder(): PickupOrder? {
        val id = attributes?.orderId ?: -1L
        val orderNumber = attributes?.orderNumber.orEmpty()
        val orderQuantity = attributes?.packageCount ?: 0
        val lockerId = attributes?.vallarelPoint?.lockerId.orEmpty()
        val pickupCode = attributes?.pickupCode.orEmpty()
        val orderNumberText = attributes?.orderNumberText.orEmpty()
        val orderTimeframe = attributes?.vallarelPoint?.timeframe.orEmpty()
        val pointNameNotification = attributes?.label
            ?.let { NonBlankStrings.toNonBlankStringOrNull(it) } ?: return null
        val pointName = attributes?.pointName
            ?.let { NonBlankStrings.toNonBlankStringOrNull(it) } ?: return null
        val pointCity = attributes?.vallarelPoint?.city
            ?.let { NonBlankStrings.toNonBlankStringOrNull(it) } ?: return null

        // lockerProvider must equal one of the two strings exactly, with the same case. Any other
        // value, or a null value, produces no pickup order.
        return when (attributes?.lockerProvider) {
            "sydatix_infinity" -> PickupOrderSydaTix(
                GoToSydatixLocker,
                id,
                attributes?.deliveryId ?: -1L,
                lockerId,
                orderNumber,
                orderQuantity,
                orderTimeframe,
                orderNumberText,
                pickupCode,
                if (TextChecks.hasUrl(attributes?.helpCenterUrl)) {
                    GoToLockerHelpCenterWebView(attributes!!.helpCenterUrl!!)
                } else {
                    null
                },
                attributes?.showInstructions ?: false,
                attributes?.showAlert ?: false,
                attributes?.collectMessage?.let { NonBlankStrings.toNonBlankStringOrNull(it) },
                pointNameNotification,
                pointName,
                pointCity,
                attributes?.sydatixUnlockData?.firstOrNull()
                    ?.let(SydatixUnlockDataMapper::map)
                    ?: vallarel.sdk.domain.entities.locker.SydatixUnlockData.empty()
            )

            "cleveron" -> PickupOrderCleveron(
                GoToCleveronLocker,
                id,
                attributes?.deliveryId ?: -1L,
                lockerId,
                orderNumber,
                orderQuantity,
                orderTimeframe,
                orderNumberText,
                pickupCode,
                if (TextChecks.hasUrl(attributes?.helpCenterUrl)) {
                    GoToLockerHelpCenterWebView(attributes!!.helpCenterUrl!!)
                } else {
                    null
                },
                attributes?.showInstructions ?: false,
                attributes?.showAlert ?: false,
                attributes?.collectMessage?.let { NonBlankStrings.toNonBlankStringOrNull(it) },
                pointNameNotification,
                pointName,
                pointCity,
                attributes?.unlockCode.orEmpty()
            )

            else -> null
        }
    }

    /**
     * Needs attributes, a non-blank title and light block colors; the dark block colors are
     * optional through buildThemedBlockColors.
     */
    private fun buildMessageItem(): MessageSectionItem? {
        val itemAttributes = attributes ?: return null
        val messageText = NonBlankStrings.toNonBlankStringOrNull(itemAttributes.title) ?: return null
        val colors = itemAttributes.buildThemedBlockColors() ?: return null
        // If messageColor does not parse, the light block text color is used. If messageColorDark
        // does not parse, linkText takes the value of text, so both colors end up the same in that
        // case.
        val text = HexColor.fromString(itemAttributes.messageColor) ?: colors.light.textColor
        val linkText = HexColor.fromString(itemAttributes.messageColorDark) ?: text
        // The footer needs both an action and a non-blank label; if either one is missing, the
        // message is still built, just without a footer.
        val footerAction = action?.toAction()
        val footerTitle = NonBlankStrings.toNonBlankStringOrNull(itemAttributes.label)

        return MessageSectionItem(
            messageText,
            colors,
            ThemedHexColor(text, linkText),
            if (footerAction != null && footerTitle != null) LabeledAction(footerAction, footerTitle) else null
        )
    }

    /**
     * The title, accent color, action and both text colors are all required. Icons are optional,
     * but unlike the USP and nav-box builders there is no dark-to-light fallback: an icon pair
     * exists only when both its URLs parse.
     */
    private fun buildQuickFilterItem(): QuickFilterItem? {
        val itemAttributes = attributes ?: return null
        val title = itemAttributes.titleText?.toDomain() ?: return null
        val deselectedColor = itemAttributes.accentColor?.toDomain() ?: return null
        val filterAction = action?.toAction() ?: return null
        val textColor = ThemedHexColor.from(itemAttributes.color, itemAttributes.colorDark) ?: return null

        val icon = UrlImage.fromUrl(itemAttributes.iconUrl)
        val iconDark = UrlImage.fromUrl(itemAttributes.iconUrlDark)
        val activeIcon = UrlImage.fromUrl(itemAttributes.secondaryIconUrl)
        val activeIconDark = UrlImage.fromUrl(itemAttributes.secondaryIconUrlDark)
        // A missing itemId becomes -1L rather than dropping the filter.
        return QuickFilterItem(
            itemAttributes.itemId ?: -1L,
            filterAction,
            title,
            textColor,
            deselectedColor,
            if (icon != null && iconDark != null) ThemedUrlImage(icon, iconDark) else null,
            if (activeIcon != null && activeIconDark != null) ThemedUrlImage(activeIcon, activeIconDark) else null
        )
    }

    /**
     * Needs a route key and a non-blank title; the image is optional.
     */
    private fun buildBlocksWithItems(): BlockWithItems? {
        val id = action?.toRouteKey() ?: return null
        val title = attributes?.title?.takeUnless { it.isBlank() } ?: return null
        val image = if (!attributes?.imageUrl.isNullOrBlank()) {
            UrlImage(attributes?.imageUrl!!)
        } else {
            null
        }
        // Children go through buildBlockItem and invalid ones are skipped. A missing list becomes
        // an empty list, so a block can have no items.
        val items = attributes?.items?.mapNotNull { buildBlockItem(it) } ?: emptyList()
        return BlockWithItems(
            id,
            title,
            BlockColors.from(attributes?.textColor, attributes?.color),
            image,
            items
        )
    }

    /**
     * Runs only when the builder for the section type returned null. It chooses a builder from the
     * raw type string, so a badges, expandable-text or media-items entry can appear inside any
     * section type that falls through.
     */
    private fun buildFallbackItem(): ContentSectionItem? {
        return when (getItemKind()) {
            ItemKind.BADGES -> buildBadgeItem()
            ItemKind.EXPANDABLE_TEXT -> buildExpandableText()
            ItemKind.MEDIA_ITEMS -> buildMediaItems()
            else -> null
        }
    }

    /**
     * Stricter than buildSkuItem. It requires attributes, a route key, a non-blank image URL, a
     * price that Price.from accepts, displayName and productId. The name comes from displayName,
     * not name, and any ContentSectionSku parameters not passed here take that class's own default
     * values.
     */
    private fun buildSuggestionSku(): ContentSectionSku? {
        val itemAttributes = attributes ?: return null
        val id = action?.toRouteKey() ?: return null
        val imageUrl = itemAttributes.imageUrl ?: return null
        // Catches the empty or whitespace URL that the null check above lets through.
        if (imageUrl.isBlank()) return null
        val image = UrlImage(imageUrl)
        val price = Price.from(
            itemAttributes.price,
            itemAttributes.priceMax,
            if (itemAttributes.shopCount == 1) {
                PriceQuantityType.ONLY_VALUE
            } else {
                PriceQuantityType.MINIMUM_VALUE
            },
            itemAttributes.priceText?.let { NonBlankStrings.toNonBlankStringOrNull(it) },
            itemAttributes.discountText?.let { NonBlankStrings.toNonBlankStringOrNull(it) }
        ) ?: return null
        val skuId = itemAttributes.itemId ?: -1L
        val name = itemAttributes.displayName ?: return null
        val productId = itemAttributes.productId ?: return null
        return ContentSectionSku(
            skuId = skuId,
            id = id,
            name = name,
            categoryName = itemAttributes.categoryName.orEmpty(),
            productId = productId,
            image = image,
            reviews = ReviewScore.from(itemAttributes.reviewScore, itemAttributes.reviewCount),
            price = price,
            badge = itemAttributes.badge?.toThemedBadge(),
            skuType = itemAttributes.hasVariations,
            showOffer = itemAttributes.isFeatured ?: false,
            trackingParcel = itemAttributes.campaignTracking?.let(CampaignTrackingMapper::map),
            isRtl = itemAttributes.sponsored == true && itemAttributes.promoted == true
        )
    }

    /**
     * Each "?: return null" inside the argument list leaves the function before WidePromo is
     * built. So a route key, a non-blank title and both non-blank image URLs are required, while
     * an absent description becomes an empty string.
     */
    private fun buildWidePromo(): WidePromo? {
        return WidePromo(
            action?.toRouteKey() ?: return null,
            attributes?.title?.takeUnless { it.isBlank() } ?: return null,
            PromoImages(
                attributes?.imageUrl?.takeUnless { it.isBlank() }?.let { UrlImage(it) } ?: return null,
                attributes?.secondaryImageUrl?.takeUnless { it.isBlank() }?.let { UrlImage(it) } ?: return null
            ),
            attributes?.description.orEmpty(),
            BlockColors.from(attributes?.textColor, attributes?.color)
        )
    }

    /**
     * Same required id and title as a wide promo, but the image is optional here, and only
     * impression data is added.
     */
    private fun buildWideBlock(): WideBlock? {
        val id = action?.toRouteKey() ?: return null
        val title = attributes?.title?.takeUnless { it.isBlank() } ?: return null
        val image = if (!attributes?.imageUrl.isNullOrBlank()) {
            UrlImage(attributes?.imageUrl!!)
        } else {
            null
        }
        return WideBlock(
            id,
            title,
            image,
            attributes?.impressionData?.let(InteractionTrackingMapper::map)
        )
    }

    /**
     * Requires itemId, a parsable image, a non-blank name, a non-blank priceText used as the
     * subtitle, a quantity and a mappable skuContext. The selected state comes from
     * quantityLimited, and the route key is optional.
     */
    private fun buildBuyableItem(): ContentSectionItem? {
        val skuId = attributes?.itemId ?: return null
        val image = UrlImage.fromUrl(attributes?.imageUrl) ?: return null
        val name = attributes?.name?.let { NonBlankStrings.toNonBlankStringOrNull(it) } ?: return null
        val subtitle = attributes?.priceText?.let { NonBlankStrings.toNonBlankStringOrNull(it) } ?: return null
        val quantity = attributes?.quantity ?: return null
        val skuContext = attributes?.skuContext?.toDomain() ?: return null
        val isSelected = attributes?.quantityLimited ?: false
        return BuyableItem(
            skuId,
            ThemedUrlImage(image, UrlImage.fromUrl(attributes?.imageUrlDark) ?: image),
            name,
            subtitle,
            quantity,
            isSelected,
            attributes?.offerInfo?.let { NonBlankStrings.toNonBlankStringOrNull(it) },
            skuContext,
            action?.toRouteKey()
        )
    }

    /**
     * The route key is optional at first, but both themed images and a known sectionKind are
     * required. A SINGLE_ACTION pill with no route is dropped, because it would have nothing to
     * open.
     */
    private fun buildPill(): Pill? {
        val id = action?.toRouteKey()
        val label = attributes?.title?.takeUnless { it.isBlank() } ?: return null
        val info = action?.label.orEmpty()
        val lightImage = UrlImage.fromUrl(attributes?.imageUrl) ?: return null
        val darkImage = UrlImage.fromUrl(attributes?.imageUrlDark) ?: return null
        val image = ThemedUrlImage(lightImage, darkImage)
        // A null sectionKind becomes an empty string, which parseSectionKind rejects, so a missing
        // kind drops the pill.
        val kind = attributes?.sectionKind.orEmpty().parseSectionKind() ?: return null
        if (kind == SectionKind.SINGLE_ACTION && id == null) return null

        // Child items are built by kind, and a missing items list stays null. The state and the
        // promo banner are optional.
        return Pill(
            id = id,
            label = label,
            infoText = info,
            image = image,
            kind = kind,
            items = buildSectionItems(kind, attributes?.items),
            state = buildPillState(),
            banner = attributes?.promoBanner?.toDomain()
        )
    }

    /**
     * layoutType comes straight from the caller, so the same card builder serves whatever layout
     * the CARDS section asks for.
     */
    private fun buildCardBlock(layoutType: LayoutType): CategoryCardBlock? {
        val id = action?.toRouteKey() ?: return null
        val name = attributes?.title?.takeUnless { it.isBlank() } ?: return null
        if (attributes?.imageUrl.isNullOrBlank()) return null
        return CategoryCardBlock(
            id,
            name,
            UrlImage(attributes?.imageUrl!!),
            layoutType
        )
    }

    /**
     * The label and image are required and the title is optional, which is the reverse of most
     * builders in this class.
     */
    private fun buildFullCardBlock(): CategoryFullCardBlock? {
        val id = action?.toRouteKey() ?: return null
        val image = UrlImage.fromUrl(attributes?.imageUrl) ?: return null
        val label = attributes?.label?.let { NonBlankStrings.toNonBlankStringOrNull(it) } ?: return null
        return CategoryFullCardBlock(
            id,
            attributes?.title?.let { NonBlankStrings.toNonBlankStringOrNull(it) },
            label,
            image
        )
    }

    /**
     * The color falls back to white when it is absent, and alignment is always CENTER_INSIDE,
     * whatever imageAlignment says.
     */
    private fun buildVerticalItem(): PillItem? {
        val id = action?.toRouteKey() ?: return null
        val label = attributes?.title?.takeUnless { it.isBlank() } ?: return null
        val image = UrlImage(attributes?.imageUrl!!)
        return PillItem(
            id = id,
            name = label,
            image = image,
            color = attributes?.color ?: "#ffffff",
            alignment = ImageAlignment.CENTER_INSIDE
        )
    }

    /**
     * Null entries and entries that toMedia cannot map are skipped. An empty result gives null, so
     * the fallback chain returns null as well.
     */
    private fun buildMediaItems(): ContentSectionItem? {
        val items = attributes?.mediaItems?.mapNotNull {
            it?.toMedia()
        } ?: return null
        return items.takeIf { it.isNotEmpty() }?.let {
            MediaItems(it)
        }
    }

    /**
     * Blank paragraphs are dropped, and at least one must be left. A non-blank title is also
     * required. When expanded is absent, the text starts expanded.
     */
    private fun buildExpandableText(): ContentSectionItem? {
        val items = attributes?.paragraphs?.mapNotNull { item ->
            NonBlankStrings.toNonBlankStringOrNull(item)
        }?.takeIf {
            it.isNotEmpty()
        } ?: return null

        val sectionTitle = attributes?.title?.let { title ->
            NonBlankStrings.toNonBlankStringOrNull(title)
        } ?: return null

        return ExpandableText(
            sectionTitle,
            items,
            attributes?.expanded ?: true
        )
    }

    /**
     * Takes the item as a parameter so that the same code maps a top-level ORDERS entry, a child
     * of an ORDERS nav box or pill, and getRecentOrder.
     */
    private fun buildRecentOrder(sectionItem: RestContentSectionItem?): RecentOrder? {
        val contentItem = sectionItem ?: return null
        val id = contentItem.action?.toRouteKey() ?: return null
        val orderNumber = contentItem.attributes?.orderNumber?.takeUnless { it.isBlank() } ?: return null

        // OrderState.from decides whether the code, step and label make a valid state; when it
        // returns null, the order is dropped.
        val orderStatus = OrderState.from(
            contentItem.attributes?.stateCode,
            contentItem.attributes?.stateStep,
            contentItem.attributes?.stateLabel
        ) ?: return null
        // Negative or missing counts become 0. For example, -1 gives 0, while 3 stays 3.
        val deliveredPackages = contentItem.attributes?.packageCount?.takeIf { it >= 0 } ?: 0
        return RecentOrder(
            id,
            orderNumber,
            orderStatus,
            deliveredPackages,
            contentItem.attributes?.createdAt,
            contentItem.attributes?.orderTag?.let(OrderTagInfoMapper::map),
            contentItem.attributes?.code
        )
    }

    /**
     * Needs a route key, both text colors, a bar color, the remaining-time text and both secondary
     * icons. The subtitle is the only optional part.
     */
    private fun buildOrderPreviewItem(): ContentSectionItem? {
        val id = action?.toRouteKey() ?: return null
        val textColor = ThemedHexColor.from(attributes?.color, attributes?.colorDark) ?: return null
        val barColor = attributes?.accentColor?.toDomain() ?: return null
        val remainingTime = attributes?.titleText?.toDomain() ?: return null
        val icon = ThemedUrlImage(
            UrlImage.fromUrl(attributes?.secondaryIconUrl) ?: return null,
            UrlImage.fromUrl(attributes?.secondaryIconUrlDark) ?: return null
        )

        // Frames that do not map are skipped. At least one stage must be left, or the preview is
        // dropped.
        val orderStages = attributes?.previewFrames?.mapNotNull {
            it.toDomain()
        }?.takeIf { it.isNotEmpty() } ?: return null
        val subtitle = attributes?.subtitleText?.toDomain()

        return SectionOrderPreviewItem(
            id,
            textColor,
            barColor,
            remainingTime,
            subtitle,
            icon,
            orderStages
        )
    }

    /**
     * A null child list stays null, but a list whose entries all fail becomes empty. The when has
     * no else branch, so a new SectionKind value will not build until a branch is added here.
     */
    private fun buildSectionItems(
        kind: SectionKind,
        sectionItems: List<RestContentSectionItem?>?
    ): List<ContentSectionItem>? {
        return sectionItems?.mapNotNull {
            when (kind) {
                SectionKind.ORDERS -> buildRecentOrder(it)
                SectionKind.BUY_AGAIN -> buildSkuItem(LayoutType.LINE, it)
                SectionKind.CATEGORIES -> buildPillItem(it)
                // A single-action box or pill shows no children, so every entry maps to null and
                // the result is an empty list.
                SectionKind.SINGLE_ACTION -> null
            }
        }
    }

    /**
     * The route key, both icon URLs and a non-blank title are all required; no dark-to-light
     * fallback is applied.
     */
    private fun buildListItem(): SectionListItem? {
        val id = action?.toRouteKey() ?: return null
        val icon = ThemedUrlImage(
            UrlImage.fromUrl(attributes?.imageUrl) ?: return null,
            UrlImage.fromUrl(attributes?.imageUrlDark) ?: return null
        )
        return SectionListItem(
            id,
            icon,
            attributes?.title?.let { NonBlankStrings.toNonBlankStringOrNull(it) } ?: return null
        )
    }

    /**
     * The route key, text, icon and a parsable background color are all required.
     */
    private fun buildTile(): SectionTile? {
        val id = action?.toRouteKey() ?: return null
        val text = attributes?.title?.let { NonBlankStrings.toNonBlankStringOrNull(it) } ?: return null
        val iconUrl = UrlImage.fromUrl(attributes?.imageUrl) ?: return null
        val backgroundColor = HexColor.fromString(attributes?.color) ?: return null
        return SectionTile(
            id = id,
            text = text,
            backgroundColor = backgroundColor,
            iconUrl = iconUrl
        )
    }

    /**
     * Only a non-blank name is required. The icon is present when the light URL parses and borrows
     * the light image when the dark one does not, and the route key may be null.
     */
    private fun buildUspItem(): ContentSectionItem? {
        val label = attributes?.name?.let { NonBlankStrings.toNonBlankStringOrNull(it) } ?: return null
        val lightIcon = UrlImage.fromUrl(attributes?.imageUrl)
        val icon = if (lightIcon != null) {
            ThemedUrlImage(lightIcon, UrlImage.fromUrl(attributes?.imageUrlDark) ?: lightIcon)
        } else {
            null
        }
        return USPItem(
            label = label,
            icon = icon,
            route = action?.toRouteKey()
        )
    }

    /**
     * Both the route key and the image must be present; nothing else is read.
     */
    private fun buildImageTile(): SectionImageTile? {
        return SectionImageTile(
            action?.toRouteKey() ?: return null,
            UrlImage.fromUrl(attributes?.imageUrl) ?: return null
        )
    }

    /**
     * The title text and image are required. Badges that do not map are skipped and an empty list
     * is allowed, and the action is optional.
     */
    private fun buildLargeImageTile(): ContentSectionItem? {
        return LargeImageTileItem(
            attributes?.titleText?.toDomain() ?: return null,
            UrlImage.fromUrl(attributes?.imageUrl) ?: return null,
            attributes?.badges
                ?.mapNotNull { it?.toThemedBadge() } ?: emptyList(),
            action?.toAction()
        )
    }

    /**
     * At least one badge must map, or the item is null and the fallback chain returns null as
     * well.
     */
    private fun buildBadgeItem(): ContentSectionItem? {
        return Badges(
            attributes?.badges?.mapNotNull {
                it?.toThemedBadge()
            }?.takeIf { it.isNotEmpty() } ?: return null
        )
    }

    /**
     * The video URL is read from the title attribute, and the thumbnail is built from imageUrl
     * with imageRatio as its Ratio. A missing user becomes a default User(). The user link is kept
     * only when it has text.
     */
    private fun buildReelVideoItem(): ReelVideoItem? {
        val id = action?.toRouteKey() ?: return null
        val videoUrl = attributes?.title?.takeUnless { it.isBlank() } ?: return null
        val image = UrlImage.create(
            attributes?.imageUrl,
            Ratio(attributes?.imageRatio?.toDouble())
        ) ?: return null
        val user = attributes?.user?.let(UserMapper::map) ?: vallarel.sdk.domain.entities.user.User()
        val usernameLink = if (TextChecks.hasText(attributes?.userLink)) {
            NonBlankString(attributes?.userLink!!)
        } else {
            null
        }
        return ReelVideoItem(
            NonBlankString(videoUrl),
            image,
            user,
            usernameLink,
            InteractionTrackingMapper.map(attributes?.impressionData),
            id
        )
    }

    /**
     * Each child banner needs attributes and a non-blank title; the description, themed icon and
     * button are optional. The section needs at least one banner, light block colors and an
     * explicit isCarousel value.
     */
    private fun buildPromoBannerItem(): PromoBannerSectionItem? {
        val itemAttributes = attributes ?: return null
        val banners = itemAttributes.items
            ?.mapNotNull { item ->
                val bannerAttributes = item?.attributes ?: return@mapNotNull null
                val description = NonBlankStrings.toNonBlankStringOrNull(bannerAttributes.title)
                    ?: return@mapNotNull null
                val light = UrlImage.fromUrl(bannerAttributes.iconUrl)
                val dark = UrlImage.fromUrl(bannerAttributes.iconUrlDark)
                PromoBannerItem(
                    description,
                    NonBlankStrings.toNonBlankStringOrNull(bannerAttributes.description),
                    if (light != null) ThemedUrlImage(light, dark ?: light) else null,
                    PromoBannerButton.from(
                        item.action?.toRouteKey(),
                        item.action?.label?.let { NonBlankStrings.toNonBlankStringOrNull(it) }
                    )
                )
            } ?: emptyList()
        // An empty list is checked before the colors, so an item with no valid banners is dropped
        // even when its colors are set.
        if (banners.isEmpty()) return null

        val colors = itemAttributes.buildThemedBlockColors() ?: return null
        // A missing isCarousel drops the whole banner instead of defaulting to false.
        val isCarousel = itemAttributes.isCarousel ?: return null
        return PromoBannerSectionItem(
            PromoBanner(
                banners,
                colors,
                isCarousel,
                action?.toRouteKey()
            )
        )
    }

    /**
     * Every field but alignment is required here, including the color. By contrast,
     * buildVerticalItem gives a missing color a white default.
     */
    private fun buildPillItem(sectionItem: RestContentSectionItem?): PillItem? {
        val contentItem = sectionItem ?: return null
        return PillItem(
            id = contentItem.action?.toRouteKey() ?: return null,
            name = contentItem.attributes?.title?.takeUnless {
                it.isBlank()
            } ?: return null,
            image = contentItem.attributes?.imageUrl?.takeUnless {
                it.isBlank()
            }?.let { UrlImage(it) } ?: return null,
            color = contentItem.attributes?.color ?: return null,
            alignment = parseAlignment(contentItem)
        )
    }

    /**
     * The name comes from the child's action label, not from its attributes, so a child with no
     * action or a blank label is skipped.
     */
    private fun buildBlockItem(contentSectionItem: RestContentSectionItem?): BlockItem? {
        val id = contentSectionItem?.action?.toRouteKey() ?: return null
        val name = contentSectionItem.action?.label?.takeUnless {
            it.isBlank()
        } ?: return null
        // The colors come from this section, not from the block item itself
        return BlockItem(
            id,
            name,
            BlockColors.from(attributes?.textColor, attributes?.secondaryColor)
        )
    }

    /**
     * All four parts must be present. A missing part returns null for the state only; buildPill
     * still builds the pill, just without a state.
     */
    private fun buildPillState(): PillState? {
        return PillState(
            kind = parsePillKind(attributes?.pillState?.kind) ?: return null,
            progress = attributes?.pillState?.progress ?: return null,
            backgroundColor = BlockColors.from(
                attributes?.pillState?.backgroundColor,
                attributes?.pillState?.backgroundColorDark
            ) ?: return null,
            textColor = BlockColors.from(
                attributes?.pillState?.textColor,
                attributes?.pillState?.textColorDark
            ) ?: return null
        )
    }

    /**
     * Needs an action, both background icons, a non-blank title with both text colors, and both
     * background colors. The overlay icon, tooltip, footer, items preview and badge are optional.
     */
    private fun buildDashboardItem(): DashboardItem? {
        val dashboardAction = action?.toAction() ?: return null
        val backgroundImage = ThemedUrlImage(
            UrlImage.fromUrl(attributes?.iconUrl) ?: return null,
            UrlImage.fromUrl(attributes?.iconUrlDark) ?: return null
        )
        // The overlay is used only when both the light and dark URLs parse; a single URL is
        // ignored.
        val overlayLight = UrlImage.fromUrl(attributes?.secondaryIconUrl)
        val overlayDark = UrlImage.fromUrl(attributes?.secondaryIconUrlDark)
        val overlayIcon = if (overlayLight != null && overlayDark != null) {
            ThemedUrlImage(overlayLight, overlayDark)
        } else {
            null
        }
        val titleText = NonBlankStrings.toNonBlankStringOrNull(attributes?.title) ?: return null
        val title = GarneBex(
            titleText,
            ThemedHexColor.from(attributes?.textColor, attributes?.textColorDark) ?: return null
        )
        // Both colors must parse; unlike the block colors, dark does not fall back to light here.
        val backgroundColor = ThemedHexColor(
            HexColor.fromString(attributes?.color) ?: return null,
            HexColor.fromString(attributes?.colorDark) ?: return null
        )
        val tooltipText = attributes?.description?.let { NonBlankStrings.toNonBlankStringOrNull(it) }
        return DashboardItem(
            dashboardAction,
            backgroundImage,
            title,
            backgroundColor,
            tooltipText,
            overlayIcon,
            attributes?.deliveredVisible ?: false,
            attributes?.footerText?.toDomain(),
            attributes?.itemsPreview?.toDomain(),
            attributes?.badge?.toThemedBadge()
        )
    }

    /**
     * Shares the kind rules of buildPill: the route key is required only for SINGLE_ACTION. It
     * produces one of two NavBoxItem shapes.
     */
    private fun buildNavBoxItem(): ContentSectionItem? {
        val id = action?.toRouteKey()
        val titleText = attributes?.title?.let { NonBlankStrings.toNonBlankStringOrNull(it) } ?: return null
        val title = GarneBex(
            titleText,
            ThemedHexColor.from(attributes?.textColor, attributes?.textColorDark) ?: return null
        )
        val lightImage = UrlImage.fromUrl(attributes?.imageUrl) ?: return null
        val image = ThemedUrlImage(
            lightImage,
            UrlImage.fromUrl(attributes?.imageUrlDark) ?: lightImage
        )
        val backgroundColor = ThemedHexColor.from(attributes?.color, attributes?.colorDark) ?: return null
        val remoteSectionType = attributes?.sectionKind.orEmpty()
        val sectionType = remoteSectionType.parseSectionKind() ?: return null
        if (sectionType == SectionKind.SINGLE_ACTION && id == null) return null

        // The preview children are built by kind, so a SINGLE_ACTION box always gets an empty list
        // here.
        val itemsPreview = buildSectionItems(sectionType, attributes?.items)
        // NavBoxExtras.from decides from the title, action label, preview items and promo banner
        // whether a content box can be built. Its null result drops every non-single-action box.
        val extras = NavBoxExtras.from(
            attributes?.title,
            action?.label,
            itemsPreview,
            attributes?.promoBanner
        )

        // For example, "single_action_link" with a route builds the route-only box. "orders" with
        // or without a route builds the extras box if extras exist, and otherwise the box is
        // dropped.
        return when {
            id != null && sectionType == SectionKind.SINGLE_ACTION -> {
                NavBoxItem(id, title, image, backgroundColor)
            }

            extras != null -> {
                NavBoxItem(extras, sectionType, title, image, backgroundColor)
            }

            else -> null
        }
    }

    /**
     * The code is used both as the preference id and as the action argument. The code and the name
     * must both be non-blank. The last argument is always false, so a preference built here starts
     * unselected.
     */
    private fun buildPreference(): SectionUserPreference? {
        val id = attributes?.code.orEmpty()
        val title = attributes?.name.orEmpty()
        if (id.isBlank() || title.isBlank()) return null

        return SectionUserPreference(
            SelectPreferenceAction(id),
            title,
            id,
            false
        )
    }

    // endregion
    // region Type parsers

    private fun parsePillKind(kind: String?): PillKind? {
        // Matching is exact and case-sensitive; null and any other string give no kind, which
        // drops the pill state.
        return when (kind) {
            "progress" -> PillKind.PROGRESS
            "badge" -> PillKind.BADGE
            else -> null
        }
    }

    private fun String.parseSectionKind(): SectionKind? {
        // An empty string, which callers pass for a missing kind, and any unknown value both
        // return null.
        return when (this) {
            "orders" -> SectionKind.ORDERS
            "categories" -> SectionKind.CATEGORIES
            "buy_again" -> SectionKind.BUY_AGAIN
            "single_action_link" -> SectionKind.SINGLE_ACTION
            else -> null
        }
    }

    private fun parseAlignment(item: RestContentSectionItem?): ImageAlignment {
        // Only "bottom" changes the result. "center", null and any other value all give CENTER.
        return when (item?.attributes?.imageAlignment) {
            "center" -> ImageAlignment.CENTER
            "bottom" -> ImageAlignment.BOTTOM
            else -> ImageAlignment.CENTER
        }
    }

    /**
     * layoutType matters only for SKUS, CARDS and MEDIA; the other SKU sections fix their own
     * layout. Types that throw never reach the fallback, while any builder that returns null, or a
     * type mapped straight to null, continues to buildFallbackItem.
     */
    @SuppressWarnings("CyclomaticComplexMethod", "LongMethod")
    fun toContentSectionItem(
        sectionType: SectionType,
        layoutType: LayoutType = LayoutType.LIST
    ): ContentSectionItem? {
        return when (sectionType) {
            SectionType.SKUS -> buildSkuItem(layoutType)
            SectionType.VIDEO -> buildSkuItem(LayoutType.LIST_VIDEO)
            SectionType.WIDE_BLOCKS -> buildWideBlock()
            SectionType.ORDERS -> buildRecentOrder(this)
            SectionType.BLOCKS_WITH_ITEMS -> buildBlocksWithItems()
            SectionType.WIDE_PROMOS -> buildWidePromo()
            SectionType.ORDERS_PICK_UP -> buildPickupOrder()
            SectionType.LINE_SKUS -> buildSkuItem(LayoutType.LINE)
            SectionType.BOUGHT_TOGETHER -> buildSkuItem(LayoutType.LIST_CONNECTED)
            SectionType.SHOP_THE_LOOK -> buildSkuItem(LayoutType.LIST_WITH_MAIN_SECTION)
            SectionType.SHOP_THE_LOOK_INNER_SECTION -> buildSkuItem(LayoutType.LIST_WITH_MAIN_INNER_SECTION)
            SectionType.PILLS -> buildPill()
            SectionType.PREFERENCE -> buildPreference()
            SectionType.CARDS -> buildCardBlock(layoutType)
            SectionType.FULL_CARDS -> buildFullCardBlock()
            SectionType.VERTICAL_ITEMS -> buildVerticalItem()
            SectionType.LOGOS_SLIDER -> buildLogoBlock()
            SectionType.REELS -> buildReelVideoItem()
            SectionType.MEDIA -> buildSkuItem(layoutType)
            SectionType.PUBLIC_LIST -> buildSkuItem(LayoutType.MEDIUM_LIST)
            // These types have no builder of their own, so their items are built only if the type
            // string names a fallback kind.
            SectionType.PREFERENCE_SUCCESS, SectionType.TITLE, SectionType.PROMO_POST,
            SectionType.LISTING_TITLE, SectionType.MULTI_TYPE_ITEMS -> null
            SectionType.TILES -> buildTile()
            SectionType.IMAGE_TILES -> buildImageTile()
            SectionType.LIST_ITEMS -> buildListItem()
            SectionType.PROMINENT_DASHBOARD, SectionType.SECONDARY_DASHBOARD -> buildDashboardItem()
            SectionType.PROMO_BANNER -> buildPromoBannerItem()
            SectionType.MESSAGE -> buildMessageItem()
            // Uses only the order and route given through the constructor or the Parcel, so an
            // item parsed from JSON alone gives null here.
            SectionType.ORDER_ITEMS -> buildOrderItem(orderAction?.first, orderAction?.second)
            SectionType.USPS -> buildUspItem()
            SectionType.NAV_BOX -> buildNavBoxItem()
            SectionType.ORDER_PREVIEW -> buildOrderPreviewItem()
            SectionType.LARGE_IMAGE_TILES -> buildLargeImageTile()
            // Delegates to SkuMapper with the embedded SKU; a missing SKU falls through to the
            // fallback.
            SectionType.LISTING_SKUS -> attributes?.sku?.let { sku ->
                SkuMapper.toContentSectionItem(sku)
            }
            SectionType.LISTING_SUGGESTIONS -> buildSuggestionSku()
            SectionType.BUYABLE_LIST -> buildBuyableItem()
            SectionType.LISTING_QUICK_FILTERS -> buildQuickFilterItem()
            // These types throw IllegalStateException instead of returning null, so a caller must
            // not pass them for API items or must handle the exception.
            SectionType.TOP_ACTIONS, SectionType.QUICK_FILTERS, SectionType.SKU_COMPARISON,
            SectionType.SPONSORSHIP, SectionType.SHOP_INFO, SectionType.LISTING_PROMO,
            SectionType.LISTING_ALERT, SectionType.DELIVERY_DETAILS ->
                throw IllegalStateException("Section type '$sectionType' is not supported from the API.")
        } ?: buildFallbackItem()
    }

    private fun buildOrderItem(order: Order?, action: RestRouteAction?): ContentSectionItem? {
        val key = action?.toRouteKey() ?: return null
        val domainOrder = order?.toDomain() ?: return null
        return OrderSectionItem(
            key,
            domainOrder
        )
    }

    /**
     * The route key and a non-blank image URL are required; the logo has no title.
     */
    private fun buildLogoBlock(): CategoryLogoBlock? {
        val id = action?.toRouteKey() ?: return null
        if (attributes?.imageUrl.isNullOrBlank()) return null
        return CategoryLogoBlock(
            id,
            UrlImage(attributes?.imageUrl!!)
        )
    }

    // endregion

    fun getAction(): RestRouteAction? {
        return action
    }

    fun getAttributes(): RestContentSectionItemAttributes? {
        return attributes
    }

    /**
     * Uses the same path as the ORDERS section but without the fallback, so it returns null for
     * anything that is not a valid order.
     */
    fun getRecentOrder(): RecentOrder? {
        return buildRecentOrder(this)
    }

    fun getType(): String? {
        return type
    }

    /**
     * Matching is exact; any other or null type gives null, so the fallback builder returns null
     * too.
     */
    fun getItemKind(): ItemKind? {
        return when (type) {
            "media_items" -> ItemKind.MEDIA_ITEMS
            "expandable_text" -> ItemKind.EXPANDABLE_TEXT
            "badges" -> ItemKind.BADGES
            else -> null
        }
    }

    fun setAction(action: RestRouteAction?) {
        this.action = action
    }

    fun setAttributes(attributes: RestContentSectionItemAttributes?) {
        this.attributes = attributes
    }

    fun setType(type: String?) {
        this.type = type
    }

    /**
     * The light colors are required. If the dark text or background color does not form a
     * BlockColors, the whole dark set is replaced by the light set, not just one color.
     */
    private fun RestContentSectionItemAttributes.buildThemedBlockColors(): ThemedBlockColors? {
        val lightBlockColors = BlockColors.from(
            this.textColor,
            this.color
        ) ?: return null
        val darkBlockColors = BlockColors.from(
            this.textColorDark,
            this.colorDark
        )
        return ThemedBlockColors(
            lightBlockColors,
            darkBlockColors ?: lightBlockColors
        )
    }

    /**
     * The order is: a 0/1 presence flag and then the attributes, a presence flag and then the
     * action, the type string, and the serialized orderAction. createFromParcel reads exactly this
     * sequence, so any change must be made in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val itemAttributes = attributes
        if (itemAttributes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            itemAttributes.writeToParcel(dest, flags)
        }
        val itemAction = action
        if (itemAction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            itemAction.writeToParcel(dest, flags)
        }
        dest.writeString(type)
        // Kotlin's Pair is Serializable, but writing it succeeds only if the Order and
        // RestRouteAction inside it are Serializable too; a null pair is written as null.
        dest.writeSerializable(orderAction)
    }

    class ParcelCreator : Parcelable.Creator<RestContentSectionItem> {
        override fun createFromParcel(source: Parcel): RestContentSectionItem {
            // Kotlin evaluates constructor arguments from left to right, which makes the reads
            // below happen in the same order as writeToParcel wrote them.
            return RestContentSectionItem(
                if (source.readInt() == 0) null else RestContentSectionItemAttributes.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else RestRouteAction.CREATOR.createFromParcel(source),
                source.readString(),
                @Suppress("UNCHECKED_CAST")
                (source.readSerializable() as Pair<Order, RestRouteAction>?)
            )
        }

        /**
         * Returns an array of nulls for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<RestContentSectionItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RestContentSectionItem> = ParcelCreator()

    }

}
