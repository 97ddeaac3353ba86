/*
 * Models one product entry in a content section listing, with its price, badges, media, cart and
 * size data, and moves it across Android Parcels. writeToParcel writes every constructor property
 * in a fixed order. CREATOR.createFromParcel reads them back in that same order and passes them to
 * the constructor by position, so the two must always be edited together. Nullable fields are
 * stored either with a leading 0/1 presence int or through writeParcelable's own null handling.
 * The mutable filteredSizes list is derived from the size chart by updateFilteredSizes and is left
 * out of the Parcel, equality and toString.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import app.home.sections.PriceInfo

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.assortment.AssortmentsGroup
import vallarel.sdk.domain.entities.cart.CartLineQuantity
import vallarel.sdk.domain.entities.cart.ExtendedBadge
import vallarel.sdk.domain.entities.category.Manufacturer
import vallarel.sdk.domain.entities.category.UnitPrice
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.HexColor
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.impressions.SingleCampaignTracking
import vallarel.sdk.domain.entities.media.SkuImages
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.section.SkuName
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizeChart
import vallarel.sdk.domain.entities.sku.FirstProduct
import vallarel.sdk.domain.entities.sku.SkuContext
import vallarel.sdk.domain.entities.sku.SkuOffering
import vallarel.sdk.domain.entities.sku.TextWithLeadingIcon

/**
 * The hand-written equals, hashCode and toString cover every constructor property, including the
 * three var ones (isFavorite, cartLineQuantity and sizeChart). Assigning any of those therefore
 * changes both equality and the hash of the instance.
 */
class ContentSectionItemListingSku(
  override val action: Action,
  val baseObjectId: Long,
  val name: SkuName,
  val textSubtitle: ProgressiveText?,
  val categoryName: ProgressiveText?,
  val categoryId: Long?,
  val price: Price,
  val unitPrice: UnitPrice?,
  val vatFreePriceMin: Price,
  val manufacturer: Manufacturer?,
  val variation: SkuVariation?,
  val isMarketplaceProduct: Boolean,
  val eCommerceEnabled: Boolean,
  val eCommerceAvailable: Boolean,
  val campaignTracking: CampaignTracking?,
  val isAvailable: Boolean,
  val ratingScore: RatingScore?,
  val shopCount: Int,
  var isFavorite: Boolean,
  val isComparable: Boolean,
  val skuImages: SkuImages,
  val isReviewable: Boolean,
  val badge: ThemedBadge?,
  val advertisingBadge: ThemedBadge?,
  val bottomBadge: ExtendedBadge?,
  val skuContext: SkuContext?,
  val specSummary: NonBlankString?,
  val firstProduct: FirstProduct?,
  var cartLineQuantity: CartLineQuantity?,
  val variationImage: UrlImage?,
  val variationColor: HexColor?,
  val assortmentsGroup: AssortmentsGroup?,
  var sizeChart: SizeChart?,
  val offerings: List<SkuOffering>,
  val needsCartDetails: Boolean,
  val useProductForEcommerceActions: Boolean,
  val variationsLabel: GarneBex?,
  val showBookCover: Boolean,
  val shippingCaption: GarneBex?,
  val installmentsInfo: GarneBex?,
  val outletInfo: TextWithLeadingIcon?
) : ContentSectionItem {

  /**
   * Starts empty for every instance, including one rebuilt from a Parcel, because it is never
   * written there. Only updateFilteredSizes fills it, and equals, hashCode and toString ignore it.
   */
  val filteredSizes: MutableList<Size> = mutableListOf()

  /**
   * Replaces the filtered sizes with those of [sizes] that the current size chart accepts.
   */
  fun updateFilteredSizes(sizes: List<Size>) {
    // Clearing before the null check means that a missing size chart leaves the list empty instead
    // of keeping sizes from an earlier call.
    filteredSizes.clear()
    // sizeChart is a var, so Kotlin cannot smart-cast the property. Copying it to a local allows
    // the cast and makes the whole filter use one snapshot of the chart.
    val sizeChart = sizeChart ?: return
    // The order of sizes is kept, and duplicates are kept as well. Example: for sizes [S, M, L, M]
    // where the chart matches only M and L, the list becomes [M, L, M].
    filteredSizes.addAll(sizes.filter { sizeChart.matches(it) })
  }

  /**
   * The smart cast of price to PriceInfo works because price is a val. Any other Price subtype
   * gives false, and so does a value of 0.0 or below.
   */
  fun hasPositivePrice(): Boolean {
    return this.price is PriceInfo && price.value > 0
  }

  /**
   * Returns null when price is not a PriceInfo; otherwise returns value with no sign check. Unlike
   * hasPositivePrice, this can therefore yield 0.0 or a negative amount.
   */
  fun getPriceAmount(): Double? {
    return (this.price as? PriceInfo)?.value
  }

  /**
   * Returns the formattedValue of a PriceInfo price, and null for any other Price type.
   */
  fun getPriceCurrency(): String? {
    return (this.price as? PriceInfo)?.formattedValue
  }

  /**
   * Returns the first tracking parameter of a single campaign tracking, or null when there is none.
   */
  fun getTrackingEntry(): Pair<String, String>? {
    // A null campaignTracking, or any CampaignTracking that is not a SingleCampaignTracking, gives
    // null here. Which entry counts as first follows the iteration order of the parameter map.
    val campaignTracking = campaignTracking as? SingleCampaignTracking
      ?: return null

    // firstNotNullOfOrNull returns the first entry that maps to a non-null pair. Because a Pair is
    // never null, this is always the first entry. It returns null when the parameter map exists
    // but is empty, and also when the parameter is null.
    return campaignTracking.parameter?.firstNotNullOfOrNull { it.key to it.value }
  }

  /**
   * Zero declares that the flattened form holds no special objects such as file descriptors.
   */
  override fun describeContents() = 0

  /**
   * The sequence of writes is the wire format. Each write has a matching read at the same position
   * in createFromParcel, so inserting, removing or reordering a field on one side only shifts
   * every later read.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // writeParcelable records the class name before the object and writes a null name for null.
    // Nullable fields sent this way, such as textSubtitle, unitPrice and campaignTracking,
    // therefore need no presence int, and readParcelable returns null for them.
    dest.writeParcelable(action, flags)
    dest.writeLong(baseObjectId)
    // name is written without a class name, so the reader must call the concrete SkuName.CREATOR;
    // skuImages is handled the same way with SkuImages.CREATOR.
    name.writeToParcel(dest, flags)
    dest.writeParcelable(textSubtitle, flags)
    dest.writeParcelable(categoryName, flags)

    // Presence-flag pattern: a lone 0 for null, or a 1 followed by the value. Example: categoryId
    // 42 writes int 1 and then long 42, while null writes only int 0. The reader's readInt() == 0
    // check decides whether to read the long.
    if (categoryId == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeLong(categoryId)
    }

    // price and vatFreePriceMin are non-null but go through writeParcelable, so the concrete Price
    // subtype is recorded and restored. The reader asserts both are non-null with !!.
    dest.writeParcelable(price, flags)
    dest.writeParcelable(unitPrice, flags)
    dest.writeParcelable(vatFreePriceMin, flags)

    // manufacturer is written without a class name. The reader rebuilds it through
    // parcelableCreator<Manufacturer>() rather than readParcelable.
    if (manufacturer == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      manufacturer.writeToParcel(dest, flags)
    }

    if (variation == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      variation.writeToParcel(dest, flags)
    }

    // Booleans are written as int 1 or 0 and read back as readInt() != 0, so any nonzero int reads
    // as true.
    dest.writeInt(if (isMarketplaceProduct) 1 else 0)
    dest.writeInt(if (this.eCommerceEnabled) 1 else 0)
    dest.writeInt(if (eCommerceAvailable) 1 else 0)
    dest.writeParcelable(campaignTracking, flags)
    dest.writeInt(if (isAvailable) 1 else 0)

    if (ratingScore == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      ratingScore.writeToParcel(dest, flags)
    }

    // shopCount is a non-null Int, so it is written raw with no presence flag.
    dest.writeInt(shopCount)
    dest.writeInt(if (isFavorite) 1 else 0)
    dest.writeInt(if (isComparable) 1 else 0)
    skuImages.writeToParcel(dest, flags)
    dest.writeInt(if (isReviewable) 1 else 0)

    if (badge == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      badge.writeToParcel(dest, flags)
    }

    if (advertisingBadge == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      advertisingBadge.writeToParcel(dest, flags)
    }

    if (bottomBadge == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      bottomBadge.writeToParcel(dest, flags)
    }

    if (skuContext == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      skuContext.writeToParcel(dest, flags)
    }

    if (specSummary == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      specSummary.writeToParcel(dest, flags)
    }

    if (firstProduct == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      firstProduct.writeToParcel(dest, flags)
    }

    // cartLineQuantity is a var, so Kotlin cannot smart-cast it after the null check; that is why
    // the write below uses a safe call.
    if (cartLineQuantity == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      cartLineQuantity?.writeToParcel(dest, flags)
    }

    if (variationImage == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      variationImage.writeToParcel(dest, flags)
    }

    if (variationColor == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      variationColor.writeToParcel(dest, flags)
    }

    if (assortmentsGroup == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      assortmentsGroup.writeToParcel(dest, flags)
    }

    // sizeChart is also a var, so, as with cartLineQuantity, the write below goes through a safe
    // call instead of a smart cast.
    if (sizeChart == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      sizeChart?.writeToParcel(dest, flags)
    }

    // The count comes first, followed by each offering in list order. The reader builds a list of
    // that length and calls SkuOffering.CREATOR once per index, in order. An empty list writes
    // only the count 0.
    dest.writeInt(offerings.size)
    offerings.forEach { it.writeToParcel(dest, flags) }
    dest.writeInt(if (needsCartDetails) 1 else 0)
    dest.writeInt(if (useProductForEcommerceActions) 1 else 0)

    // variationsLabel, shippingCaption and installmentsInfo all share the type GarneBex. The
    // reader tells them apart only by position, with the showBookCover int sitting between the
    // first and the second.
    if (variationsLabel == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      variationsLabel.writeToParcel(dest, flags)
    }

    dest.writeInt(if (showBookCover) 1 else 0)

    if (shippingCaption == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      shippingCaption.writeToParcel(dest, flags)
    }

    if (installmentsInfo == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      installmentsInfo.writeToParcel(dest, flags)
    }

    // outletInfo is the last value in the stream. A field added after it must also be read last in
    // createFromParcel.
    if (outletInfo == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      outletInfo.writeToParcel(dest, flags)
    }
  }

  /**
   * Compares the constructor properties in declaration order and returns false at the first
   * difference. filteredSizes is not compared, so two items whose filtered lists differ can still
   * be equal.
   */
  override fun equals(other: Any?): Boolean {
    // Identity check, which skips all field comparisons when both references point to the same
    // object.
    if (this === other) return true

    // The class is not open, so this is-check accepts only exactly this type. After it, other is
    // smart-cast for the field comparisons.
    if (other !is ContentSectionItemListingSku) return false

    if (action != other.action) return false
    if (baseObjectId != other.baseObjectId) return false
    if (name != other.name) return false
    if (textSubtitle != other.textSubtitle) return false
    if (categoryName != other.categoryName) return false
    if (categoryId != other.categoryId) return false
    if (price != other.price) return false
    if (unitPrice != other.unitPrice) return false
    if (vatFreePriceMin != other.vatFreePriceMin) return false
    if (manufacturer != other.manufacturer) return false
    if (variation != other.variation) return false
    if (isMarketplaceProduct != other.isMarketplaceProduct) return false
    if (eCommerceEnabled != other.eCommerceEnabled) return false
    if (eCommerceAvailable != other.eCommerceAvailable) return false
    if (campaignTracking != other.campaignTracking) return false
    if (isAvailable != other.isAvailable) return false
    if (ratingScore != other.ratingScore) return false
    if (shopCount != other.shopCount) return false
    if (isFavorite != other.isFavorite) return false
    if (isComparable != other.isComparable) return false
    if (skuImages != other.skuImages) return false
    if (isReviewable != other.isReviewable) return false
    if (badge != other.badge) return false
    if (advertisingBadge != other.advertisingBadge) return false
    if (bottomBadge != other.bottomBadge) return false
    if (skuContext != other.skuContext) return false
    if (specSummary != other.specSummary) return false
    if (firstProduct != other.firstProduct) return false
    if (cartLineQuantity != other.cartLineQuantity) return false
    if (variationImage != other.variationImage) return false
    if (variationColor != other.variationColor) return false
    if (assortmentsGroup != other.assortmentsGroup) return false
    if (sizeChart != other.sizeChart) return false
    // List equality compares the offerings element by element and in order, so the same offerings
    // in another order are not equal.
    if (offerings != other.offerings) return false
    if (needsCartDetails != other.needsCartDetails) return false
    if (useProductForEcommerceActions != other.useProductForEcommerceActions) return false
    if (variationsLabel != other.variationsLabel) return false
    if (showBookCover != other.showBookCover) return false
    if (shippingCaption != other.shippingCaption) return false
    if (installmentsInfo != other.installmentsInfo) return false
    if (outletInfo != other.outletInfo) return false

    return true
  }

  /**
   * Uses a 31-multiplier fold over the same properties, in the same order as equals, so equal
   * objects give equal hashes. A null field contributes 0, and Int overflow wraps silently.
   */
  override fun hashCode(): Int {
    var result = action.hashCode()
    // Example: if action.hashCode() were 7 and baseObjectId were 5, Long.hashCode(5) is 5 and
    // result becomes 31 * 7 + 5 = 222.
    result = 31 * result + baseObjectId.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + (textSubtitle?.hashCode() ?: 0)
    result = 31 * result + (categoryName?.hashCode() ?: 0)
    result = 31 * result + (categoryId?.hashCode() ?: 0)
    result = 31 * result + price.hashCode()
    result = 31 * result + (unitPrice?.hashCode() ?: 0)
    result = 31 * result + vatFreePriceMin.hashCode()
    result = 31 * result + (manufacturer?.hashCode() ?: 0)
    result = 31 * result + (variation?.hashCode() ?: 0)
    result = 31 * result + isMarketplaceProduct.hashCode()
    result = 31 * result + eCommerceEnabled.hashCode()
    result = 31 * result + eCommerceAvailable.hashCode()
    result = 31 * result + (campaignTracking?.hashCode() ?: 0)
    result = 31 * result + isAvailable.hashCode()
    result = 31 * result + (ratingScore?.hashCode() ?: 0)
    // An Int's hash equals its own value, so shopCount is added directly.
    result = 31 * result + shopCount
    result = 31 * result + isFavorite.hashCode()
    result = 31 * result + isComparable.hashCode()
    result = 31 * result + skuImages.hashCode()
    result = 31 * result + isReviewable.hashCode()
    result = 31 * result + (badge?.hashCode() ?: 0)
    result = 31 * result + (advertisingBadge?.hashCode() ?: 0)
    result = 31 * result + (bottomBadge?.hashCode() ?: 0)
    result = 31 * result + (skuContext?.hashCode() ?: 0)
    result = 31 * result + (specSummary?.hashCode() ?: 0)
    result = 31 * result + (firstProduct?.hashCode() ?: 0)
    result = 31 * result + (cartLineQuantity?.hashCode() ?: 0)
    result = 31 * result + (variationImage?.hashCode() ?: 0)
    result = 31 * result + (variationColor?.hashCode() ?: 0)
    result = 31 * result + (assortmentsGroup?.hashCode() ?: 0)
    // sizeChart may be reassigned after construction, and its hash is read at call time. A
    // different chart therefore changes this item's hash.
    result = 31 * result + (sizeChart?.hashCode() ?: 0)
    result = 31 * result + offerings.hashCode()
    result = 31 * result + needsCartDetails.hashCode()
    result = 31 * result + useProductForEcommerceActions.hashCode()
    result = 31 * result + (variationsLabel?.hashCode() ?: 0)
    result = 31 * result + showBookCover.hashCode()
    result = 31 * result + (shippingCaption?.hashCode() ?: 0)
    result = 31 * result + (installmentsInfo?.hashCode() ?: 0)
    result = 31 * result + (outletInfo?.hashCode() ?: 0)
    return result
  }

  /**
   * Lists every constructor property in declaration order, but not filteredSizes.
   */
  override fun toString(): String {
    return "ContentSectionItemListingSku(action=$action, baseObjectId=$baseObjectId, " +
      "name=$name, textSubtitle=$textSubtitle, categoryName=$categoryName, " +
      "categoryId=$categoryId, price=$price, unitPrice=$unitPrice, " +
      "vatFreePriceMin=$vatFreePriceMin, manufacturer=$manufacturer, " +
      "variation=$variation, isMarketplaceProduct=$isMarketplaceProduct, " +
      "eCommerceEnabled=$eCommerceEnabled, eCommerceAvailable=$eCommerceAvailable, " +
      "campaignTracking=$campaignTracking, isAvailable=$isAvailable, " +
      "ratingScore=$ratingScore, shopCount=$shopCount, isFavorite=$isFavorite, " +
      "isComparable=$isComparable, skuImages=$skuImages, isReviewable=$isReviewable, " +
      "badge=$badge, advertisingBadge=$advertisingBadge, bottomBadge=$bottomBadge, " +
      "skuContext=$skuContext, specSummary=$specSummary, firstProduct=$firstProduct, " +
      "cartLineQuantity=$cartLineQuantity, variationImage=$variationImage, " +
      "variationColor=$variationColor, assortmentsGroup=$assortmentsGroup, " +
      "sizeChart=$sizeChart, offerings=$offerings, needsCartDetails=$needsCartDetails, " +
      "useProductForEcommerceActions=$useProductForEcommerceActions, " +
      "variationsLabel=$variationsLabel, showBookCover=$showBookCover, " +
      "shippingCaption=$shippingCaption, installmentsInfo=$installmentsInfo, " +
      "outletInfo=$outletInfo)"
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ContentSectionItemListingSku> = object : Parcelable.Creator<ContentSectionItemListingSku> {

      // Kotlin evaluates the arguments left to right, so each read runs in the same order as the
      // writes in writeToParcel. That order is what lines the positional constructor call up with
      // the stream.
      override fun createFromParcel(source: Parcel): ContentSectionItemListingSku {
        // Passing this class's class loader lets readParcelable load the classes named in the
        // stream. The !! on action, price and vatFreePriceMin throws a NullPointerException if the
        // Parcel holds null at those positions.
        return ContentSectionItemListingSku(
          source.readParcelable<Action>(ContentSectionItemListingSku::class.java.classLoader)!!,
          source.readLong(),
          SkuName.CREATOR.createFromParcel(source),
          source.readParcelable<ProgressiveText>(ContentSectionItemListingSku::class.java.classLoader),
          source.readParcelable<ProgressiveText>(ContentSectionItemListingSku::class.java.classLoader),
          if (source.readInt() == 0) null else source.readLong(),
          source.readParcelable<Price>(ContentSectionItemListingSku::class.java.classLoader)!!,
          source.readParcelable<UnitPrice>(ContentSectionItemListingSku::class.java.classLoader),
          source.readParcelable<Price>(ContentSectionItemListingSku::class.java.classLoader)!!,
          if (source.readInt() == 0) null else parcelableCreator<Manufacturer>().createFromParcel(source),
          if (source.readInt() == 0) null else SkuVariation.CREATOR.createFromParcel(source),
          source.readInt() != 0, // isMarketplaceProduct
          source.readInt() != 0, // eCommerceEnabled
          source.readInt() != 0, // eCommerceAvailable
          source.readParcelable<CampaignTracking>(ContentSectionItemListingSku::class.java.classLoader),
          source.readInt() != 0, // isAvailable
          if (source.readInt() == 0) null else RatingScore.CREATOR.createFromParcel(source),
          source.readInt(), // shopCount
          source.readInt() != 0, // isFavorite
          source.readInt() != 0, // isComparable
          SkuImages.CREATOR.createFromParcel(source),
          source.readInt() != 0, // isReviewable
          if (source.readInt() == 0) null else ThemedBadge.CREATOR.createFromParcel(source),
          if (source.readInt() == 0) null else ThemedBadge.CREATOR.createFromParcel(source),
          if (source.readInt() == 0) null else ExtendedBadge.CREATOR.createFromParcel(source),
          if (source.readInt() == 0) null else SkuContext.CREATOR.createFromParcel(source),
          if (source.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(source),
          if (source.readInt() == 0) null else FirstProduct.CREATOR.createFromParcel(source),
          if (source.readInt() == 0) null else CartLineQuantity.CREATOR.createFromParcel(source),
          if (source.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(source),
          if (source.readInt() == 0) null else HexColor.CREATOR.createFromParcel(source),
          if (source.readInt() == 0) null else AssortmentsGroup.CREATOR.createFromParcel(source),
          if (source.readInt() == 0) null else SizeChart.CREATOR.createFromParcel(source),
          MutableList(source.readInt()) { SkuOffering.CREATOR.createFromParcel(source) },
          source.readInt() != 0, // needsCartDetails
          source.readInt() != 0, // useProductForEcommerceActions
          if (source.readInt() == 0) null else GarneBex.CREATOR.createFromParcel(source),
          source.readInt() != 0, // showBookCover
          if (source.readInt() == 0) null else GarneBex.CREATOR.createFromParcel(source),
          if (source.readInt() == 0) null else GarneBex.CREATOR.createFromParcel(source),
          if (source.readInt() == 0) null else TextWithLeadingIcon.CREATOR.createFromParcel(source)
        )
      }

      // Returns an array of the requested size filled with nulls, for the Parcel code to populate.
      override fun newArray(size: Int): Array<ContentSectionItemListingSku?> = arrayOfNulls(size)
    }
  }
}
