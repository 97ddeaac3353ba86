package gr.vallarel.ui.sku.vertical.adapter.presentation.fbt

import android.os.Parcel
import android.os.Parcelable
import boughttogether.BoughtTogetherSkuType
import gr.vallarel.ui.sku.vertical.adapter.presentation.BoughtTogetherSkuListItem
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.sku.AddToCartParams

/**
 * Data transfer object for a bought together section.
 *
 * - items: a list of [BoughtTogetherSkuItem]
 * - totalPrice: total price of the section
 * - hasMultipleShopsCount: whether the skus are offered by multiple shops
 * - campaign: data needed for the add to cart scenario
 * - addToCartParams: data for the add to cart scenario
 * - transientCartParams: data needed for the add to cart scenario
 * - type: the [BoughtTogetherSkuType] of this [BoughtTogetherSkuContainerItem]
 * - expanded: a flag indicating if this section is in collapsed or expanded state.
 */
data class BoughtTogetherSkuContainerItem(
  val items: List<BoughtTogetherSkuItem>,
  val totalPrice: Price,
  val hasMultipleShopsCount: Boolean,
  val campaign: String,
  val addToCartParams: AddToCartParams,
  val transientCartParams: AddToCartParams,
  val type: BoughtTogetherSkuType,
  val expanded: Boolean
) : BoughtTogetherSkuListItem() {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Fields are written in a fixed order that createFromParcel reads back one for one; adding,
   * removing or reordering a field here needs the same change there or every later read is
   * misaligned.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The item count goes first so the reader knows how many items follow; items are written
    // inline without a type marker, so each one must be a BoughtTogetherSkuItem.
    dest.writeInt(items.size)
    for (item in items) item.writeToParcel(dest, flags)

    dest.writeParcelable(totalPrice, flags)
    dest.writeInt(if (hasMultipleShopsCount) 1 else 0)
    dest.writeString(campaign)
    dest.writeParcelable(addToCartParams, flags)
    dest.writeParcelable(transientCartParams, flags)
    // The enum is stored by name, so renaming a BoughtTogetherSkuType constant makes valueOf throw
    // for parcels written before the rename.
    dest.writeString(type.name)
    dest.writeInt(if (expanded) 1 else 0)
  }

  class ContainerItemCreator : Parcelable.Creator<BoughtTogetherSkuContainerItem> {
    override fun createFromParcel(parcel: Parcel): BoughtTogetherSkuContainerItem {
      val skuItemsSize = parcel.readInt()
      val skuItems = ArrayList<BoughtTogetherSkuItem>(skuItemsSize)
      // Items are read with BoughtTogetherSkuItem.CREATOR directly, matching the inline writes in
      // writeToParcel.
      repeat(skuItemsSize) { skuItems.add(BoughtTogetherSkuItem.CREATOR.createFromParcel(parcel)) }
      // These non-null assertions hold only because writeToParcel always writes non-null values
      // for these fields; a null here means the parcel was not written by this class.
      val totalPrice =
          parcel.readParcelable<Price>(BoughtTogetherSkuContainerItem::class.java.classLoader)!!
      val hasMultipleShopsCount = parcel.readInt() != 0
      val campaign = parcel.readString()!!
      val addToCartParams =
          parcel.readParcelable<AddToCartParams>(
              BoughtTogetherSkuContainerItem::class.java.classLoader
          )!!
      val transientCartParams =
          parcel.readParcelable<AddToCartParams>(
              BoughtTogetherSkuContainerItem::class.java.classLoader
          )!!
      val type = BoughtTogetherSkuType.valueOf(parcel.readString()!!)
      val expanded = parcel.readInt() != 0
      return BoughtTogetherSkuContainerItem(
          items = skuItems,
          totalPrice = totalPrice,
          hasMultipleShopsCount = hasMultipleShopsCount,
          campaign = campaign,
          addToCartParams = addToCartParams,
          transientCartParams = transientCartParams,
          type = type,
          expanded = expanded
      )
    }

    override fun newArray(size: Int): Array<BoughtTogetherSkuContainerItem?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<BoughtTogetherSkuContainerItem> = ContainerItemCreator()
  }
}
