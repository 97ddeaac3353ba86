package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import order.returns.ReturnAvailability
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.assortment.AssortmentsGroup
import vallarel.sdk.domain.entities.category.Category
import vallarel.sdk.domain.entities.media.SkuImages
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.shop.ShopLogo
import vallarel.sdk.domain.entities.sizes.SizeChart
import vallarel.sdk.domain.entities.warehouse.Warehouse

/**
 * Class to encapsulate data about a product which can be sold on the Marketplace.
 *
 * Extends [BaseObject] to provide the required properties from SDK.
 *
 * @param baseObjectId The Marketplace Product id.
 * @param name The product name.
 * @param shopName The product shopName.
 * @param price The product price.
 * @param availability The product stock availability.
 * @param images The [SkuImages] displayed for this Marketplace Product.
 * @param shopLogo The [ShopLogo] of product's shop.
 * @param shopId The shop id.
 * @param sizeChart The [SizeChart] related to this Marketplace Product.
 * @param warehouse The [Warehouse] related to this Marketplace Product.
 * @param skuId The sku id related to this Marketplace Product.
 * @param ecommerceEligible [ReturnAvailability] of the Marketplace Product.
 * @param maxQuantity The maximum quantity.
 * @param category The [Category] of the related sku.
 * @param assortmentsGroup The [AssortmentsGroup] of the related sku.
 */
data class MarketplaceProduct(
  override var baseObjectId: Long = -1L,
  val name: String = "",
  private val shopName: String = "",
  val price: Price = Price.factory.createPrice(0.0)!!,
  val availability: String = "",
  val images: SkuImages = SkuImages.EMPTY,
  val shopLogo: ShopLogo? = null,
  val shopId: Long = -1L,
  val sizeChart: SizeChart? = null,
  val warehouse: Warehouse? = null,
  val skuId: Long = -1L,
  val ecommerceEligible: ReturnAvailability,
  private val maxQuantity: Int? = null,
  val category: Category = Category(),
  val assortmentsGroup: AssortmentsGroup? = null,
) :
  BaseObject {

  override fun getId3(): Long {
    return baseObjectId
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(baseObjectId)
    dest.writeString(name)
    dest.writeString(shopName)
    // writeParcelable records the class name, so the matching read needs a class loader and
    // returns null for a null value; the reader's !! assumes price was never null.
    dest.writeParcelable(price, flags)
    dest.writeString(availability)
    // Written inline without a type header, so the reader must call SkuImages.CREATOR directly
    // rather than readParcelable.
    images.writeToParcel(dest, flags)
    dest.writeParcelable(shopLogo, flags)
    dest.writeLong(shopId)

    // A 0/1 int flag precedes each nullable nested object so the reader knows whether a payload
    // follows; dropping the flag on either side shifts every later read.
    if (sizeChart == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      sizeChart.writeToParcel(dest, flags)
    }

    if (warehouse == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      warehouse.writeToParcel(dest, flags)
    }

    dest.writeLong(skuId)
    // The enum is stored by name, so createFromParcel's valueOf throws IllegalArgumentException if
    // a constant is renamed or removed while a parcel still holds the old name.
    dest.writeString(ecommerceEligible.name)

    // maxQuantity uses the same flag scheme, so null and a stored value of 0 stay distinct, e.g. 1
    // then 0 means a real limit of zero.
    if (maxQuantity == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(maxQuantity)
    }

    category.writeToParcel(dest, flags)

    if (assortmentsGroup == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      assortmentsGroup.writeToParcel(dest, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Compare this object to another object.
   * @param other The other object to compare.
   * @return Returns true if two objects are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MarketplaceProduct) return false

    // Compares the same fields that hashCode mixes in, keeping equal objects with equal hash
    // codes; a field added to one must be added to the other.
    if (baseObjectId != other.baseObjectId) return false
    if (name != other.name) return false
    if (shopName != other.shopName) return false
    if (price != other.price) return false
    if (availability != other.availability) return false
    if (images != other.images) return false
    if (shopLogo != other.shopLogo) return false
    if (shopId != other.shopId) return false
    if (sizeChart != other.sizeChart) return false
    if (warehouse != other.warehouse) return false
    if (skuId != other.skuId) return false
    if (ecommerceEligible != other.ecommerceEligible) return false
    if (maxQuantity != other.maxQuantity) return false
    if (category != other.category) return false
    if (assortmentsGroup != other.assortmentsGroup) return false

    return true
  }

  /**
   * Calculate the hashcode in order to identify the object.
   * @return Returns an int with the hashcode.
   */
  override fun hashCode(): Int {
    // Each step folds in the next field with factor 31; nullable fields contribute 0 when null.
    var result = baseObjectId.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + shopName.hashCode()
    result = 31 * result + price.hashCode()
    result = 31 * result + availability.hashCode()
    result = 31 * result + images.hashCode()
    result = 31 * result + (shopLogo?.hashCode() ?: 0)
    result = 31 * result + shopId.hashCode()
    result = 31 * result + (sizeChart?.hashCode() ?: 0)
    result = 31 * result + (warehouse?.hashCode() ?: 0)
    result = 31 * result + skuId.hashCode()
    result = 31 * result + ecommerceEligible.hashCode()
    result = 31 * result + (maxQuantity?.hashCode() ?: 0)
    result = 31 * result + category.hashCode()
    result = 31 * result + (assortmentsGroup?.hashCode() ?: 0)

    return result
  }

  /**
   * Used to represent a [MarketplaceProduct] object to String.
   */
  override fun toString(): String =
    "MarketplaceProduct(baseObjectId=$baseObjectId, name=$name, shopName=$shopName, price=$price, " +
      "availability=$availability, images=$images, shopLogo=$shopLogo, shopId=$shopId, " +
      "sizeChart=$sizeChart, warehouse=$warehouse, skuId=$skuId, " +
      "ecommerceEligible=$ecommerceEligible, maxQuantity=$maxQuantity, category=$category, " +
      "assortmentsGroup=$assortmentsGroup)"

  /**
   *  Creates the Parcelable for [MarketplaceProduct].
   */
  companion object CREATOR : Parcelable.Creator<MarketplaceProduct> {
    // Default instance built with every optional value left empty
    private val EMPTY = MarketplaceProduct(ecommerceEligible = ReturnAvailability.NO)

    /**
     * Fields must be read in exactly the order writeToParcel writes them; a Parcel has no field
     * names, so any reorder or added field must change both methods together.
     */
    override fun createFromParcel(parcel: Parcel) = MarketplaceProduct(
      baseObjectId = parcel.readLong(),
      name = parcel.readString()!!,
      shopName = parcel.readString()!!,
      price = parcel.readParcelable<Price>(MarketplaceProduct::class.java.classLoader)!!,
      availability = parcel.readString()!!,
      images = SkuImages.CREATOR.createFromParcel(parcel),
      shopLogo = parcel.readParcelable(MarketplaceProduct::class.java.classLoader),
      shopId = parcel.readLong(),
      sizeChart = if (parcel.readInt() == 0) {
        null
      } else {
        SizeChart.CREATOR.createFromParcel(parcel)
      },
      warehouse = if (parcel.readInt() == 0) {
        null
      } else {
        Warehouse.CREATOR.createFromParcel(parcel)
      },
      skuId = parcel.readLong(),
      ecommerceEligible = ReturnAvailability.valueOf(parcel.readString()!!),
      maxQuantity = if (parcel.readInt() == 0) {
        null
      } else {
        parcel.readInt()
      },
      category = Category.CREATOR.createFromParcel(parcel),
      assortmentsGroup = if (parcel.readInt() == 0) {
        null
      } else {
        AssortmentsGroup.CREATOR.createFromParcel(parcel)
      }
    )

    /**
     * Entries start as null and are filled by the Parcel framework.
     */
    override fun newArray(size: Int): Array<MarketplaceProduct?> = arrayOfNulls(size)

  }
}
