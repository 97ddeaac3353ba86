/*
 * Carries the card data for one recommended product and turns it into a Sku through buildSku, with
 * goToSku built from the same sku id. Writing to and reading from a Parcel follow one fixed field
 * order. A 0/1 flag comes before the nullable subtitle, category name, product id and review
 * score, while price and campaign tracking go through writeParcelable. equals and hashCode use the
 * same eleven fields, including the private skuId and needsCartDetails, so items with equal
 * content compare equal and hash alike.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.section.ReviewScore
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.router.GoToSku

/**
 * Essential product recommended in the cart other essential products carousel.
 *
 * The core attributes of sku needed to build the section's card.
 */
public class CartEssentialRecommendationItem(
  public val title: NonBlankString,
  public val subtitle: NonBlankString?,
  public val categoryName: NonBlankString?,
  public val name: NonBlankString,
  public val productId: Long?,
  skuId: Long,
  public val reviewScore: ReviewScore?,
  public val skuImage: UrlImage,
  public val price: Price,
  private val needsCartDetails: Boolean,
  public val campaignTracking: CampaignTracking?
) : RootObject {

  /**
   * Variable used for navigation.
   */
  public val goToSku: GoToSku = GoToSku(skuId)

  /**
   * The skuId parameter is kept in a private field so that equals, hashCode, toString,
   * writeToParcel and buildSku can read it. goToSku above is built from the parameter directly.
   */
  private val skuId = skuId

  public override fun describeContents(): Int = 0

  public override fun writeToParcel(out: Parcel, flags: Int) {
    title.writeToParcel(out, flags)

    // Flag 0 means null and nothing follows it. createFromParcel reads the flag at the same
    // position before it reads a NonBlankString.
    if (subtitle == null) out.writeInt(0)
    else {
      out.writeInt(1)
      subtitle.writeToParcel(out, flags)
    }

    if (categoryName == null) out.writeInt(0)
    else {
      out.writeInt(1)
      categoryName.writeToParcel(out, flags)
    }

    name.writeToParcel(out, flags)

    if (productId == null) out.writeInt(0)
    else {
      out.writeInt(1)
      // The 1 flag comes before the value, so null and every Long, including 0, stay distinct when
      // read back.
      out.writeLong(productId)
    }

    out.writeLong(skuId)

    if (reviewScore == null) out.writeInt(0)
    else {
      out.writeInt(1)
      reviewScore.writeToParcel(out, flags)
    }

    skuImage.writeToParcel(out, flags)
    // writeParcelable stores the object's class name with its data, so the reader calls
    // readParcelable with this class's ClassLoader. Price is non-null, so it is read back with !!.
    out.writeParcelable(price, flags)
    out.writeInt(if (needsCartDetails) 1 else 0)
    // campaignTracking may be null. writeParcelable records null itself, so no separate flag is
    // written here, and readParcelable then returns null.
    out.writeParcelable(campaignTracking, flags)
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is CartEssentialRecommendationItem) {
      return false
    }
    if (title != other.title) {
      return false
    }
    // These nested checks give the same result as a plain != because Kotlin's == is null-safe.
    // Both null passes, and exactly one null fails.
    if (!(subtitle == null && other.subtitle == null)) {
      if (subtitle == null || other.subtitle == null) return false
      if (subtitle != other.subtitle) {
        return false
      }
    }
    if (!(categoryName == null && other.categoryName == null)) {
      if (categoryName == null || other.categoryName == null) return false
      if (categoryName != other.categoryName) {
        return false
      }
    }
    if (name != other.name) {
      return false
    }
    if (productId != other.productId) {
      return false
    }
    if (skuId != other.skuId) {
      return false
    }
    if (reviewScore != other.reviewScore) {
      return false
    }
    if (skuImage != other.skuImage) {
      return false
    }
    if (price != other.price) {
      return false
    }
    if (needsCartDetails != other.needsCartDetails) {
      return false
    }
    if (campaignTracking != other.campaignTracking) {
      return false
    }
    return true
  }

  public override fun hashCode(): Int {
    // Each step multiplies by 31 before adding the next field, so field order affects the result.
    // A null field adds 0. The fields match those compared in equals, which keeps equal items
    // hashing alike.
    var result = title.hashCode()
    result = 31 * result + (subtitle?.hashCode() ?: 0)
    result = 31 * result + (categoryName?.hashCode() ?: 0)
    result = 31 * result + name.hashCode()
    result = 31 * result + (productId?.hashCode() ?: 0)
    result = 31 * result + skuId.hashCode()
    result = 31 * result + (reviewScore?.hashCode() ?: 0)
    result = 31 * result + skuImage.hashCode()
    result = 31 * result + price.hashCode()
    result = 31 * result + needsCartDetails.hashCode()
    result = 31 * result + (campaignTracking?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      "CartEssentialRecommendationItem(" +
          "title=$title" + ", " +
          "subtitle=$subtitle" + ", " +
          "categoryName=$categoryName" + ", " +
          "name=$name" + ", " +
          "productId=$productId" + ", " +
          "skuId=$skuId" + ", " +
          "reviewScore=$reviewScore" + ", " +
          "skuImage=$skuImage" + ", " +
          "price=$price" + ", " +
          "needsCartDetails=$needsCartDetails" + ", " +
          "campaignTracking=$campaignTracking" +
          ")"


  /**
   * Builds a [Sku] entity from the [CartEssentialRecommendationItem].
   */
  public fun buildSku(): Sku {
    // Every built Sku gets both ecommerce flags. NEEDS_CART_DETAILS is added only when
    // needsCartDetails is true, so the list holds two or three flags.
    val flags = mutableListOf(
        AbstractSku.Flag.IS_ECOMMERCE_ENABLED,
        AbstractSku.Flag.IS_ECOMMERCE_AVAILABLE,
    ).apply {
        if (needsCartDetails) {
            add(AbstractSku.Flag.NEEDS_CART_DETAILS)
        }
    }
    // Only id, name, flags, richMarketing and campaignTracking are passed. The item's price,
    // image, review score and text fields are not given to the Sku.
    return Sku(
        id = skuId,
        name = name,
        flags = flags,
        richMarketing = null,
        campaignTracking = campaignTracking,
    )
  }

  public companion object {
    @JvmField public val CREATOR: Parcelable.Creator<CartEssentialRecommendationItem> =
        object : Parcelable.Creator<CartEssentialRecommendationItem> {
          // Arguments are read in the exact order writeToParcel wrote them, and Kotlin evaluates
          // them left to right. Reordering either side would misread every later field.
          public override fun createFromParcel(parcel: Parcel): CartEssentialRecommendationItem =
              CartEssentialRecommendationItem(
                  parcel.let { NonBlankString.CREATOR.createFromParcel(it) },
                  if (parcel.readInt() == 0) null else
                      NonBlankString.CREATOR.createFromParcel(parcel),
                  if (parcel.readInt() == 0) null else
                      NonBlankString.CREATOR.createFromParcel(parcel),
                  parcel.let { NonBlankString.CREATOR.createFromParcel(it) },
                  if (parcel.readInt() == 0) null else parcel.readLong(),
                  parcel.let { it.readLong() },
                  if (parcel.readInt() == 0) null else
                      ReviewScore.CREATOR.createFromParcel(parcel),
                  UrlImage.CREATOR.createFromParcel(parcel),
                  parcel.let { it.readParcelable<Price>(CartEssentialRecommendationItem::class.java.classLoader)!! },
                  parcel.let { it.readInt() != 0 },
                  parcel.let {
                        it.readParcelable<CampaignTracking>(CartEssentialRecommendationItem::class.java.classLoader)
                      },
              )

          public override fun newArray(size: Int): Array<CartEssentialRecommendationItem?> =
              arrayOfNulls(size)
        }
  }
}
