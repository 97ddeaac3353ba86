/*
 * Holds the full data of one sku and moves it between Android components through a hand-written
 * Parcelable implementation. writeToParcel and createFromParcel in the CREATOR companion share one
 * byte layout: a fixed field order, an int presence flag (0 absent, 1 present) before many
 * nullable objects, lists as a size followed by their elements, enums as their names, and
 * polymorphic values through writeParcelable with their class names. equals, hashCode and toString
 * cover every constructor property by hand and leave out matchingSizes, which only
 * filterMatchingSizes fills after construction. Nested skus in the variation lists go through the
 * same code recursively.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.assortment.AssortmentsGroup
import vallarel.sdk.domain.entities.cart.CartLineQuantity
import vallarel.sdk.domain.entities.cart.ExtendedBadge
import vallarel.sdk.domain.entities.cart.PlusExplanationsModal
import vallarel.sdk.domain.entities.category.Category
import vallarel.sdk.domain.entities.category.Manufacturer
import vallarel.sdk.domain.entities.category.RegularUnitPrice
import vallarel.sdk.domain.entities.category.UnitPrice
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.impressions.SingleCampaignTracking
import vallarel.sdk.domain.entities.media.SkuImages
import vallarel.sdk.domain.entities.media.Video
import vallarel.sdk.domain.entities.section.DiscountedPrice
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.section.item.RatingScore
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizeChart
import vallarel.sdk.domain.entities.sku.buybox.BuyBox
import vallarel.sdk.domain.entities.sku.shippinginfo.ShippingInfo
import vallarel.sdk.domain.entities.sku.variations.SkuVariation
import vallarel.sdk.router.GoToSku
import obralix.ObraLixMode
import app.bundle.DescriptionStyle

/**
 * Entity representing a sku.
 */
data class Sku @Suppress("LongParameterList") constructor(
    override var baseObjectId: Long,
    override val category: Category = Category(),
    /**
     * The name of the sku.
     */
    override val name: String,
    override val nameSource: AbstractSku.SkuSource = AbstractSku.SkuSource.DISPLAY_NAME,
    /**
     * An object representing the cheapest offer of this sku.
     */
    override val minPrice: Price = Price.createPrice(0.00)!!,
    /**
     * The text shown under the sku title.
     */
    val textSubtitle: ProgressiveText? = null,
    override val priceDropPercentage: Double = 0.00,
    /**
     * A list of the specs of the Sku
     */
    override val specsList: List<SpecItem> = listOf(),
    /**
     * A score to be used for the rating of this sku.
     */
    override val review: RatingScore? = null,
    /**
     * The total number of comments left on this sku.
     */
    override val commentCount: Int = 0,
    override val shopCount: Int = 0,
    override val skuImages: SkuImages = SkuImages.EMPTY,

    override val videos: List<Video> = listOf(),
    override var favorite: Favorite? = null,

    override val webUri: WebUrl? = null,
    override val firstProduct: FirstProduct? = null,
    override val ecommercePriceMin: Price = Price.createPrice(0.00)!!,
    override val ecommerceInfoSection: EcommerceInfoSection? = null,
    override val blp: Blp = Blp.empty(),
    override val componentCount: Int = 0,

    /**
     * The type of sku.
     */
    override var skuType: SkuType = Normal,

    /**
     * The context of the sku.
     */
    override val skuContext: SkuContext? = null,

    override val characteristics: List<AbstractSku.AbstractSkuAttribute> =
        listOf(AbstractSku.AbstractSkuAttribute.IS_SYNCABLE, AbstractSku.AbstractSkuAttribute.HAS_STICKY_OFFERING),

    override val reportAction: Action? = null,
    val categoryId: Long = 0,
    val categoryName: ProgressiveText? = null,
    val skuThumbnailVariations: List<Sku> = listOf(),
    val skuPreviewVariations: List<SkuVariation> = listOf(),
    val sponsoredThumbnailVariations: List<Sku> = listOf(),
    val variationCount: Int = 0,
    var sizeChart: SizeChart? = null,
    val manufacturer: Manufacturer? = null,
    val unitPrice: UnitPrice? = null,
    val summary: Summary = Summary(""),
    val specificationsState: ObraLixMode = ObraLixMode.WITHOUT_SPECIFICATIONS,
    val descriptionState: DescriptionStyle = DescriptionStyle.WITHOUT_DESCRIPTION,
    var assortmentsGroup: AssortmentsGroup? = null,
    val shippingInfo: ShippingInfo? = null,
    val buyBox: BuyBox? = null,
    val badge: ThemedBadge? = null,
    val advertisingBadge: ThemedBadge? = null,
    val loyalty: ExtendedBadge? = null,
    val basePrice: Price = Price.createPrice(0.00)!!,
    val vatFreePriceMin: Price = Price.createPrice(0.00)!!,
    val specSummary: SpecSummary? = null,
    override var isFavorited: Boolean = false,
    val boughtTogether: BoughtTogether? = null,
    val screenLayout: SkuScreenLayout? = null,
    val shippingAvailabilityWarning: String = "",
    val campaignTracking: CampaignTracking? = null,
    val quantity: CartLineQuantity? = null,
    val action: Action = GoToSku(baseObjectId),
    val holidayBanner: Banner? = null,
    val relevantPromoSection: Banner? = null,
    val titleCta: ThemedCta? = null,
    val plusExplanationsModal: PlusExplanationsModal? = null,
    val breadcrumb: SkuBreadcrumb? = null,
    val showBookCover: Boolean = false,
    val shortVideoUrl: WebUrl? = null,
    val recommendationsUrl: WebUrl? = null,
    val mediaGalleryCtas: List<ThemedButton> = listOf(),
    val author: String? = null,
    val earthCategoryGroupName: String? = null,
    val earthContentTeamName: String? = null,
    val shouldTrackEvent: Boolean? = null,
    val outletInfo: TextWithLeadingIcon? = null
) : AbstractSku {

    /**
     * The sizes of the last filtering that match this sku's size chart.
     */
    val matchingSizes: MutableList<Size> = arrayListOf()

    // Delegates to hasFeature from AbstractSku with IS_IMAGE_DRIVEN. The default characteristics
    // list names only IS_SYNCABLE and HAS_STICKY_OFFERING.
    val isImageDriven: Boolean
        get() = this.hasFeature(AbstractSku.AbstractSkuAttribute.IS_IMAGE_DRIVEN)

    /** A gift card (a digital good): no price history or spec summary, a gift-card summary. */
    val isRated: Boolean
        get() = skuType is GiftCard

    /**
     * Returns the first parameter of a single campaign tracking as a key-value pair,
     * or null when there is no such tracking or it has no parameters.
     */
    fun getCampaignTrackingPair(): Pair<String, String>? {
        // The as? cast gives null both for a null campaignTracking and for any other
        // CampaignTracking kind, so only a SingleCampaignTracking reaches the next line.
        val singleCampaignTracking = campaignTracking as? SingleCampaignTracking ?: return null
        // The lambda never yields null, so firstNotNullOfOrNull returns the first entry in the
        // iteration order of parameter. For entries a=1 then b=2 the result is Pair(a, 1). An
        // empty or null parameter gives null.
        return singleCampaignTracking.parameter?.firstNotNullOfOrNull { Pair(it.key, it.value) }
    }

    /**
     * Returns if the unit price of this sku is discounted.
     */
    val hasDiscountedUnitPrice: Boolean
        get() = (unitPrice as? RegularUnitPrice)?.value is DiscountedPrice

    /**
     * Keeps only the given sizes that match this sku's size chart.
     */
    fun filterMatchingSizes(sizes: List<Size>) {
        // Cleared first so each call replaces the previous result instead of adding to it. With a
        // null sizeChart the list is left empty.
        matchingSizes.clear()
        // sizeChart is a var, so let captures the chart present at call time and the filter uses
        // that one value throughout.
        sizeChart?.let { chart ->
            val matchSizes = sizes.filter { size -> chart.matches(size) }
            // Keeps only the sizes for which the chart's matches returns true, in their input
            // order. For sizes [S, M, L] where only M matches, matchingSizes becomes [M].
            this.matchingSizes.addAll(matchSizes)
        }
    }

    // Based on the stored count, not on the sizes of skuThumbnailVariations or
    // skuPreviewVariations, so a sku can report variations while those lists are empty.
    val hasVariations: Boolean
        get() = variationCount > 0

    // Returns 0 because writeToParcel writes no file descriptors.
    override fun describeContents() = 0

    // A companion object named CREATOR compiles to the static CREATOR field that Android looks up
    // to rebuild a Sku from a Parcel. It is also called directly below for the nested variation
    // skus.
    companion object CREATOR : Parcelable.Creator<Sku> {
        /**
         * with(parcel) makes each bare readX call read from parcel. Inside it, this and parcel are
         * the same object, so arguments that use either name advance one shared read position.
         */
        override fun createFromParcel(parcel: Parcel): Sku = with(parcel) {
            // Kotlin evaluates arguments in the order written at the call site, so the order of
            // these named arguments is the read order. It must match writeToParcel step by step,
            // because one extra or missing read shifts every later field. For a presence flag, 0
            // gives null and any other value reads the object that follows.
            Sku(
                baseObjectId = readLong(),
                category = Category.CREATOR.createFromParcel(this),
                name = readString()!!,
                nameSource = AbstractSku.SkuSource.valueOf(readString()!!),
                minPrice = readParcelable<Price>(Sku::class.java.classLoader)!!,
                textSubtitle = readParcelable(Sku::class.java.classLoader),
                priceDropPercentage = readDouble(),
                specsList = List(readInt()) { SpecItem.CREATOR.createFromParcel(parcel) },
                review = if (readInt() == 0) null else RatingScore.CREATOR.createFromParcel(parcel),
                commentCount = readInt(),
                shopCount = readInt(),
                skuImages = SkuImages.CREATOR.createFromParcel(this),
                videos = List(readInt()) { Video.CREATOR.createFromParcel(parcel) },
                favorite = if (readInt() == 0) null else Favorite.CREATOR.createFromParcel(parcel),
                webUri = if (readInt() == 0) null else WebUrl.CREATOR.createFromParcel(parcel),
                firstProduct = if (readInt() == 0) null else FirstProduct.CREATOR.createFromParcel(parcel),
                ecommercePriceMin = readParcelable<Price>(Sku::class.java.classLoader)!!,
                ecommerceInfoSection =
                    if (readInt() == 0) null else EcommerceInfoSection.CREATOR.createFromParcel(parcel),
                blp = Blp.CREATOR.createFromParcel(this),
                componentCount = readInt(),
                skuType = readParcelable<SkuType>(Sku::class.java.classLoader)!!,
                skuContext = if (readInt() == 0) null else SkuContext.CREATOR.createFromParcel(parcel),
                characteristics = List(readInt()) { AbstractSku.AbstractSkuAttribute.valueOf(readString()!!) },
                reportAction = readParcelable(Sku::class.java.classLoader),
                categoryId = readLong(),
                categoryName = readParcelable(Sku::class.java.classLoader),
                skuThumbnailVariations = List(readInt()) { CREATOR.createFromParcel(parcel) },
                skuPreviewVariations = List(readInt()) {
                    // Elements were written with writeParcelable, which stores the class name, so
                    // the class loader resolves the concrete SkuVariation type. The non-null
                    // assertion throws if a null element was written.
                    readParcelable<SkuVariation>(Sku::class.java.classLoader)!!
                },
                sponsoredThumbnailVariations = List(readInt()) { CREATOR.createFromParcel(parcel) },
                variationCount = readInt(),
                sizeChart =
                    if (readInt() == 0) { null } else { SizeChart.CREATOR.createFromParcel(parcel) },
                manufacturer =
                    if (readInt() == 0) { null } else { parcelableCreator<Manufacturer>().createFromParcel(parcel) },
                unitPrice = readParcelable(Sku::class.java.classLoader),
                summary = Summary.CREATOR.createFromParcel(this),
                specificationsState = ObraLixMode.valueOf(readString()!!),
                descriptionState = DescriptionStyle.valueOf(readString()!!),
                assortmentsGroup =
                    if (readInt() == 0) { null } else { AssortmentsGroup.CREATOR.createFromParcel(parcel) },
                shippingInfo = if (readInt() == 0) null else ShippingInfo.CREATOR.createFromParcel(parcel),
                buyBox = if (readInt() == 0) null else BuyBox.CREATOR.createFromParcel(parcel),
                badge = if (readInt() == 0) null else ThemedBadge.CREATOR.createFromParcel(parcel),
                advertisingBadge = if (readInt() == 0) null else ThemedBadge.CREATOR.createFromParcel(parcel),
                loyalty = if (readInt() == 0) null else ExtendedBadge.CREATOR.createFromParcel(parcel),
                basePrice = readParcelable<Price>(Sku::class.java.classLoader)!!,
                vatFreePriceMin = readParcelable<Price>(Sku::class.java.classLoader)!!,
                specSummary = if (readInt() == 0) null else SpecSummary.CREATOR.createFromParcel(parcel),
                isFavorited = readInt() != 0,
                boughtTogether = if (readInt() == 0) null else BoughtTogether.CREATOR.createFromParcel(parcel),
                screenLayout = if (readInt() == 0) null else SkuScreenLayout.CREATOR.createFromParcel(parcel),
                shippingAvailabilityWarning = readString()!!,
                campaignTracking = readParcelable(Sku::class.java.classLoader),
                quantity = if (readInt() == 0) null else CartLineQuantity.CREATOR.createFromParcel(parcel),
                action = readParcelable<Action>(Sku::class.java.classLoader)!!,
                holidayBanner = if (readInt() == 0) null else Banner.CREATOR.createFromParcel(parcel),
                relevantPromoSection = if (readInt() == 0) null else Banner.CREATOR.createFromParcel(parcel),
                titleCta = if (readInt() == 0) null else ThemedCta.CREATOR.createFromParcel(parcel),
                plusExplanationsModal =
                    if (readInt() == 0) null else PlusExplanationsModal.CREATOR.createFromParcel(parcel),
                breadcrumb =
                    if (readInt() == 0) { null } else SkuBreadcrumb.CREATOR.createFromParcel(parcel),
                showBookCover = readInt() != 0,
                shortVideoUrl = if (readInt() == 0) null else WebUrl.CREATOR.createFromParcel(parcel),
                recommendationsUrl = if (readInt() == 0) null else WebUrl.CREATOR.createFromParcel(parcel),
                mediaGalleryCtas =
                List(readInt()) {
                    // Same class-name based read as for skuPreviewVariations. A null entry in the
                    // parcel fails the assertion.
                    readParcelable<ThemedButton>(Sku::class.java.classLoader)!!
                },
                author = readString(),
                earthCategoryGroupName = readString(),
                earthContentTeamName = readString(),
                shouldTrackEvent = if (readInt() == 0) null else readInt() != 0,
                outletInfo = if (readInt() == 0) null else TextWithLeadingIcon.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Used by Parcel to allocate typed arrays. Every slot starts null and is filled by
         * createFromParcel.
         */
        override fun newArray(size: Int) = arrayOfNulls<Sku>(size)
    }

    // Replaces the data class's generated equals with a comparison over every constructor
    // property. matchingSizes is declared in the body and is not compared, so two skus with
    // different filter results still compare equal.
    @Suppress("CyclomaticComplexMethod")
    override fun equals(other: Any?): Boolean {
        // The identity check skips walking all fields and the nested sku lists when both
        // references are the same object.
        if (this === other) return true
        // Any non-Sku, including null, is unequal. The smart cast lets the fields of other be read
        // below.
        if (other !is Sku) return false

        // priceDropPercentage is compared with compareTo rather than ==, so NaN equals NaN and 0.0
        // differs from -0.0, which matches its hashCode. Lists compare element by element, so
        // nested variation skus are compared recursively through this same method.
        return baseObjectId == other.baseObjectId &&
            category == other.category &&
            name == other.name &&
            nameSource == other.nameSource &&
            minPrice == other.minPrice &&
            textSubtitle == other.textSubtitle &&
            priceDropPercentage.compareTo(other.priceDropPercentage) == 0 &&
            specsList == other.specsList &&
            review == other.review &&
            commentCount == other.commentCount &&
            shopCount == other.shopCount &&
            skuImages == other.skuImages &&
            videos == other.videos &&
            favorite == other.favorite &&
            webUri == other.webUri &&
            firstProduct == other.firstProduct &&
            ecommercePriceMin == other.ecommercePriceMin &&
            ecommerceInfoSection == other.ecommerceInfoSection &&
            blp == other.blp &&
            componentCount == other.componentCount &&
            skuType == other.skuType &&
            skuContext == other.skuContext &&
            characteristics == other.characteristics &&
            reportAction == other.reportAction &&
            categoryId == other.categoryId &&
            categoryName == other.categoryName &&
            skuThumbnailVariations == other.skuThumbnailVariations &&
            skuPreviewVariations == other.skuPreviewVariations &&
            sponsoredThumbnailVariations == other.sponsoredThumbnailVariations &&
            variationCount == other.variationCount &&
            sizeChart == other.sizeChart &&
            manufacturer == other.manufacturer &&
            unitPrice == other.unitPrice &&
            summary == other.summary &&
            specificationsState == other.specificationsState &&
            descriptionState == other.descriptionState &&
            assortmentsGroup == other.assortmentsGroup &&
            shippingInfo == other.shippingInfo &&
            buyBox == other.buyBox &&
            badge == other.badge &&
            advertisingBadge == other.advertisingBadge &&
            loyalty == other.loyalty &&
            basePrice == other.basePrice &&
            vatFreePriceMin == other.vatFreePriceMin &&
            specSummary == other.specSummary &&
            isFavorited == other.isFavorited &&
            boughtTogether == other.boughtTogether &&
            screenLayout == other.screenLayout &&
            shippingAvailabilityWarning == other.shippingAvailabilityWarning &&
            campaignTracking == other.campaignTracking &&
            quantity == other.quantity &&
            action == other.action &&
            holidayBanner == other.holidayBanner &&
            relevantPromoSection == other.relevantPromoSection &&
            titleCta == other.titleCta &&
            plusExplanationsModal == other.plusExplanationsModal &&
            breadcrumb == other.breadcrumb &&
            showBookCover == other.showBookCover &&
            shortVideoUrl == other.shortVideoUrl &&
            recommendationsUrl == other.recommendationsUrl &&
            mediaGalleryCtas == other.mediaGalleryCtas &&
            author == other.author &&
            earthCategoryGroupName == other.earthCategoryGroupName &&
            earthContentTeamName == other.earthContentTeamName &&
            shouldTrackEvent == other.shouldTrackEvent &&
            outletInfo == other.outletInfo
    }

    // Combines every property that equals compares, in the same order, so equal skus hash equally.
    // Each step multiplies the running value by 31 and adds the next field's hash, and Int
    // overflow wraps. var properties such as favorite, isFavorited, skuType and sizeChart are
    // included, so reassigning one changes the hash of a sku already held in a hash-based
    // collection.
    @Suppress("CyclomaticComplexMethod")
    override fun hashCode(): Int {
        // Long.hashCode folds the high 32 bits into the low ones. For baseObjectId 5 it gives 5,
        // and the next line yields 155 plus the category hash.
        var result = baseObjectId.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + nameSource.hashCode()
        result = 31 * result + minPrice.hashCode()
        // A null optional field contributes 0, so a null textSubtitle leaves the value at 31 times
        // the previous result.
        result = 31 * result + (textSubtitle?.hashCode() ?: 0)
        // The Double hash is derived from its bit pattern, so 0.0 and -0.0 hash differently,
        // consistent with the compareTo used in equals.
        result = 31 * result + priceDropPercentage.hashCode()
        result = 31 * result + specsList.hashCode()
        result = 31 * result + (review?.hashCode() ?: 0)
        result = 31 * result + commentCount.hashCode()
        result = 31 * result + shopCount.hashCode()
        result = 31 * result + skuImages.hashCode()
        result = 31 * result + videos.hashCode()
        result = 31 * result + (favorite?.hashCode() ?: 0)
        result = 31 * result + (webUri?.hashCode() ?: 0)
        result = 31 * result + (firstProduct?.hashCode() ?: 0)
        result = 31 * result + ecommercePriceMin.hashCode()
        result = 31 * result + (ecommerceInfoSection?.hashCode() ?: 0)
        result = 31 * result + blp.hashCode()
        result = 31 * result + componentCount.hashCode()
        result = 31 * result + skuType.hashCode()
        result = 31 * result + (skuContext?.hashCode() ?: 0)
        result = 31 * result + characteristics.hashCode()
        result = 31 * result + (reportAction?.hashCode() ?: 0)
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + (categoryName?.hashCode() ?: 0)
        // List hashes are built from their elements, so each nested Sku is hashed recursively
        // through this method.
        result = 31 * result + skuThumbnailVariations.hashCode()
        result = 31 * result + skuPreviewVariations.hashCode()
        result = 31 * result + sponsoredThumbnailVariations.hashCode()
        result = 31 * result + variationCount.hashCode()
        result = 31 * result + (sizeChart?.hashCode() ?: 0)
        result = 31 * result + (manufacturer?.hashCode() ?: 0)
        result = 31 * result + (unitPrice?.hashCode() ?: 0)
        result = 31 * result + summary.hashCode()
        result = 31 * result + specificationsState.hashCode()
        result = 31 * result + descriptionState.hashCode()
        result = 31 * result + (assortmentsGroup?.hashCode() ?: 0)
        result = 31 * result + (shippingInfo?.hashCode() ?: 0)
        result = 31 * result + (buyBox?.hashCode() ?: 0)
        result = 31 * result + (badge?.hashCode() ?: 0)
        result = 31 * result + (advertisingBadge?.hashCode() ?: 0)
        result = 31 * result + (loyalty?.hashCode() ?: 0)
        result = 31 * result + basePrice.hashCode()
        result = 31 * result + vatFreePriceMin.hashCode()
        result = 31 * result + (specSummary?.hashCode() ?: 0)
        // The Boolean hash is 1231 for true and 1237 for false.
        result = 31 * result + isFavorited.hashCode()
        result = 31 * result + (boughtTogether?.hashCode() ?: 0)
        result = 31 * result + (screenLayout?.hashCode() ?: 0)
        result = 31 * result + shippingAvailabilityWarning.hashCode()
        result = 31 * result + (campaignTracking?.hashCode() ?: 0)
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + action.hashCode()
        result = 31 * result + (holidayBanner?.hashCode() ?: 0)
        result = 31 * result + (relevantPromoSection?.hashCode() ?: 0)
        result = 31 * result + (titleCta?.hashCode() ?: 0)
        result = 31 * result + (plusExplanationsModal?.hashCode() ?: 0)
        result = 31 * result + (breadcrumb?.hashCode() ?: 0)
        result = 31 * result + showBookCover.hashCode()
        result = 31 * result + (shortVideoUrl?.hashCode() ?: 0)
        result = 31 * result + (recommendationsUrl?.hashCode() ?: 0)
        result = 31 * result + mediaGalleryCtas.hashCode()
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (earthCategoryGroupName?.hashCode() ?: 0)
        result = 31 * result + (earthContentTeamName?.hashCode() ?: 0)
        // Gives 0 for null and otherwise the Boolean's hash, so all three states feed in
        // distinctly.
        result = 31 * result + (shouldTrackEvent?.hashCode() ?: 0)
        result = 31 * result + (outletInfo?.hashCode() ?: 0)

        // The value depends on the order of the steps above, so moving a line changes every hash
        // while equality stays the same.
        return result
    }

    // Lists every constructor property by name, in the same order as equals. Nested skus in the
    // variation lists print their own full text, so the output grows with the number of
    // variations. matchingSizes is not shown.
    override fun toString(): String {
        // Each value goes through its own toString inside the template, and a null value prints as
        // null.
        return "Sku(baseObjectId=$baseObjectId, " +
            "category=$category, name=$name, " +
            "nameSource=$nameSource, " +
            "minPrice=$minPrice, " +
            "textSubtitle=$textSubtitle, " +
            "priceDropPercentage=$priceDropPercentage, " +
            "specsList=$specsList, " +
            "review=$review, " +
            "commentCount=$commentCount, " +
            "shopCount=$shopCount, " +
            "skuImages=$skuImages, " +
            "videos=$videos, " +
            "favorite=$favorite, " +
            "webUri=$webUri, " +
            "firstProduct=$firstProduct, " +
            "ecommercePriceMin=$ecommercePriceMin, " +
            "ecommerceInfoSection=$ecommerceInfoSection, " +
            "blp=$blp, " +
            "componentCount=$componentCount, " +
            "skuType=$skuType, " +
            "skuContext=$skuContext, " +
            "characteristics=$characteristics, " +
            "reportAction=$reportAction, " +
            "categoryId=$categoryId, " +
            "categoryName=$categoryName, " +
            "skuThumbnailVariations=$skuThumbnailVariations, " +
            "skuPreviewVariations=$skuPreviewVariations, " +
            "sponsoredThumbnailVariations=$sponsoredThumbnailVariations, " +
            "variationCount=$variationCount, " +
            "sizeChart=$sizeChart, " +
            "manufacturer=$manufacturer, " +
            "unitPrice=$unitPrice, " +
            "summary=$summary, " +
            "specificationsState=$specificationsState, " +
            "descriptionState=$descriptionState, " +
            "assortmentsGroup=$assortmentsGroup, " +
            "shippingInfo=$shippingInfo, buyBox=$buyBox, badge=$badge, " +
            "advertisingBadge=$advertisingBadge, " +
            "loyalty=$loyalty, " +
            "basePrice=$basePrice, " +
            "vatFreePriceMin=$vatFreePriceMin, " +
            "specSummary=$specSummary, " +
            "isFavorited=$isFavorited, " +
            "boughtTogether=$boughtTogether, " +
            "screenLayout=$screenLayout, " +
            "shippingAvailabilityWarning=$shippingAvailabilityWarning, " +
            "campaignTracking=$campaignTracking, " +
            "quantity=$quantity, " +
            "action=$action, " +
            "holidayBanner=$holidayBanner, " +
            "relevantPromoSection=$relevantPromoSection, " +
            "titleCta=$titleCta, " +
            "plusExplanationsModal=$plusExplanationsModal, " +
            "breadcrumb=$breadcrumb, " +
            "showBookCover=$showBookCover, " +
            "shortVideoUrl=$shortVideoUrl, " +
            "recommendationsUrl=$recommendationsUrl, " +
            "mediaGalleryCtas=$mediaGalleryCtas, " +
            "author=$author, " +
            "earthCategoryGroupName=$earthCategoryGroupName, " +
            "earthContentTeamName=$earthContentTeamName, " +
            "shouldTrackEvent=$shouldTrackEvent, " +
            "outletInfo=$outletInfo" + ")"
    }

    // Writes the layout that createFromParcel reads, field by field in the same order, so adding,
    // removing or reordering a property here needs the same change there. A nullable object
    // without its own class header gets an int flag first: 0 when absent, or 1 followed by the
    // object's own writeToParcel output.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(baseObjectId)
            // category is non-null and is written without a flag or class name, so the reader
            // calls Category.CREATOR directly.
            category.writeToParcel(this, flags)
            // name is non-null, and the reader asserts that readString() is non-null.
            writeString(name)
            // Enums are written as their constant names and restored with valueOf, which throws
            // IllegalArgumentException for a name the reading side does not know. Renaming a
            // constant therefore breaks any parcel written under the old name.
            writeString(nameSource.name)
            // writeParcelable records the runtime class name before the data, so a Price subclass
            // comes back as the same subclass. The reader asserts non-null.
            writeParcelable(minPrice, flags)
            // A nullable value passed to writeParcelable needs no flag, because Parcel writes its
            // own null marker and readParcelable returns null for it.
            writeParcelable(textSubtitle, flags)
            writeDouble(priceDropPercentage)
            // The count comes first, then each element with no per-element flag, so the list
            // cannot carry null entries. An empty list writes just 0.
            writeInt(specsList.size)

            specsList.forEach { it.writeToParcel(this, flags) }

            // review is a val, so the null check smart-casts it for the writeToParcel call in the
            // else branch.
            if (review == null) writeInt(0) else {
                writeInt(1)
                review.writeToParcel(this, flags)
            }

            writeInt(commentCount)
            writeInt(shopCount)
            skuImages.writeToParcel(this, flags)
            // Same count-then-elements layout as specsList. The reader rebuilds the list with
            // Video.CREATOR.
            writeInt(videos.size)

            videos.forEach { it.writeToParcel(this, flags) }

            // favorite is a var, so Kotlin cannot smart-cast it after a null check. Copying it
            // into a local first gives one stable value to test and write.
            val favorite = favorite
            if (favorite == null) writeInt(0) else {
                writeInt(1)
                favorite.writeToParcel(this, flags)
            }

            // webUri and firstProduct use the flag pattern and are read back with their own
            // CREATORs.
            if (webUri == null) writeInt(0) else {
                writeInt(1)
                webUri.writeToParcel(this, flags)
            }
            if (firstProduct == null) writeInt(0) else {
                writeInt(1)
                firstProduct.writeToParcel(this, flags)
            }
            // ecommercePriceMin is written like minPrice, with a class name, and must be non-null
            // when read.
            writeParcelable(ecommercePriceMin, flags)

            if (ecommerceInfoSection == null) writeInt(0) else {
                writeInt(1)
                ecommerceInfoSection.writeToParcel(this, flags)
            }

            // blp is non-null and written without a flag, like category.
            blp.writeToParcel(this, flags)
            writeInt(componentCount)
            // skuType is polymorphic, so it goes through writeParcelable to keep the concrete
            // type. That way checks such as skuType is GiftCard still hold after the round trip.
            writeParcelable(skuType, flags)
            if (skuContext == null) writeInt(0) else {
                writeInt(1)
                skuContext.writeToParcel(this, flags)
            }
            writeInt(characteristics.size)

            // Each attribute is written as its enum name after the count, and the reader rebuilds
            // the list with valueOf in the same order.
            characteristics.forEach { writeString(it.name) }
            // reportAction, categoryName, unitPrice and campaignTracking are nullable and go
            // through writeParcelable, which handles null without a separate flag.
            writeParcelable(reportAction, flags)
            writeLong(categoryId)
            writeParcelable(categoryName, flags)
            writeInt(skuThumbnailVariations.size)

            // Nested skus are written with this same method, with no class name and no flag, and
            // read back through CREATOR.createFromParcel. Each nested sku consumes its whole
            // block, including its own variation lists.
            skuThumbnailVariations.forEach { it.writeToParcel(this, flags) }

            writeInt(skuPreviewVariations.size)

            // Unlike the thumbnail lists, preview variations are written with writeParcelable, so
            // each element carries its class name.
            skuPreviewVariations.forEach { writeParcelable(it, flags) }

            writeInt(sponsoredThumbnailVariations.size)

            sponsoredThumbnailVariations.forEach { it.writeToParcel(this, flags) }

            // variationCount is written as stored, independent of the list sizes above.
            writeInt(variationCount)

            // A local copy for the same reason as favorite: sizeChart is a var.
            val sizeChart = sizeChart
            if (sizeChart == null) writeInt(0) else {
                writeInt(1)
                sizeChart.writeToParcel(this, flags)
            }

            // manufacturer is flagged here and read back with parcelableCreator rather than a
            // CREATOR field.
            if (manufacturer == null) writeInt(0) else {
                writeInt(1)
                manufacturer.writeToParcel(this, flags)
            }

            // writeParcelable keeps the concrete UnitPrice class, which hasDiscountedUnitPrice
            // needs in order to recognise a RegularUnitPrice after the round trip.
            writeParcelable(unitPrice, flags)

            // summary is non-null and written without a flag.
            summary.writeToParcel(this, flags)
            // Both states are enums written by name, like nameSource.
            writeString(specificationsState.name)
            writeString(descriptionState.name)

            // A local copy again, because assortmentsGroup is a var.
            val assortmentsGroup = assortmentsGroup
            if (assortmentsGroup == null) writeInt(0) else {
                writeInt(1)
                assortmentsGroup.writeToParcel(this, flags)
            }

            if (shippingInfo == null) writeInt(0) else {
                writeInt(1)
                shippingInfo.writeToParcel(this, flags)
            }

            if (buyBox == null) writeInt(0) else {
                writeInt(1)
                buyBox.writeToParcel(this, flags)
            }

            // badge and advertisingBadge share the ThemedBadge type but each has its own flag, so
            // either can be absent independently.
            if (badge == null) writeInt(0) else {
                writeInt(1)
                badge.writeToParcel(this, flags)
            }

            if (advertisingBadge == null) writeInt(0) else {
                writeInt(1)
                advertisingBadge.writeToParcel(this, flags)
            }

            if (loyalty == null) writeInt(0) else {
                writeInt(1)
                loyalty.writeToParcel(this, flags)
            }

            // basePrice and vatFreePriceMin are non-null and use writeParcelable like minPrice.
            writeParcelable(basePrice, flags)
            writeParcelable(vatFreePriceMin, flags)

            if (specSummary == null) writeInt(0) else {
                writeInt(1)
                specSummary.writeToParcel(this, flags)
            }

            // Booleans are written as ints, 1 for true and 0 for false. The reader treats any
            // non-zero value as true.
            writeInt(if (isFavorited) 1 else 0)

            if (boughtTogether == null) writeInt(0) else {
                writeInt(1)
                boughtTogether.writeToParcel(this, flags)
            }

            if (screenLayout == null) writeInt(0) else {
                writeInt(1)
                screenLayout.writeToParcel(this, flags)
            }

            // A non-null string. An empty string is still written and read back as empty, and the
            // reader asserts non-null.
            writeString(shippingAvailabilityWarning)
            writeParcelable(campaignTracking, flags)

            if (quantity == null) writeInt(0) else {
                writeInt(1)
                quantity.writeToParcel(this, flags)
            }

            // action is non-null and polymorphic. The default GoToSku(baseObjectId) is written
            // like any other Action.
            writeParcelable(action, flags)

            // holidayBanner and relevantPromoSection both use Banner with separate flags, and they
            // are read back in this order.
            if (holidayBanner == null) writeInt(0) else {
                writeInt(1)
                holidayBanner.writeToParcel(this, flags)
            }

            if (relevantPromoSection == null) writeInt(0) else {
                writeInt(1)
                relevantPromoSection.writeToParcel(this, flags)
            }

            if (titleCta == null) writeInt(0) else {
                writeInt(1)
                titleCta.writeToParcel(this, flags)
            }

            if (plusExplanationsModal == null) writeInt(0) else {
                writeInt(1)
                plusExplanationsModal.writeToParcel(this, flags)
            }

            if (breadcrumb == null) writeInt(0) else {
                writeInt(1)
                breadcrumb.writeToParcel(this, flags)
            }

            // Same int encoding as isFavorited.
            writeInt(if (showBookCover) 1 else 0)

            if (shortVideoUrl == null) writeInt(0) else {
                writeInt(1)
                shortVideoUrl.writeToParcel(this, flags)
            }

            if (recommendationsUrl == null) writeInt(0) else {
                writeInt(1)
                recommendationsUrl.writeToParcel(this, flags)
            }

            writeInt(mediaGalleryCtas.size)

            // Each button goes through writeParcelable with its class name, and the reader applies
            // a non-null assertion per element.
            mediaGalleryCtas.forEach { writeParcelable(it, flags) }

            // These nullable strings go straight to writeString, which accepts null, and
            // readString returns null for them, so no flag is written.
            writeString(author)
            writeString(earthCategoryGroupName)
            writeString(earthContentTeamName)

            // Two ints encode the three states: null writes [0], false writes [1, 0] and true
            // writes [1, 1]. The reader checks the first int, then turns the second into the
            // Boolean.
            if (shouldTrackEvent == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (shouldTrackEvent == true) 1 else 0)
            }

            // This is the last field, so any field added after it needs a matching read at the end
            // of createFromParcel.
            if (outletInfo == null) writeInt(0) else {
                writeInt(1)
                outletInfo.writeToParcel(this, flags)
            }
        }
    }
}
