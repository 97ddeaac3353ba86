package gr.vallarel.ui.sku.vertical.adapter.presentation.fbt

import android.os.Parcel
import android.os.Parcelable
import gr.vallarel.ui.sku.vertical.adapter.presentation.BoughtTogetherSkuListItem
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.section.item.RatingScore
import vallarel.sdk.router.RouteKey

/**
 * Data transfer object for a bought together sku.
 *
 * - baseObjectId: sku id
 * - name: sku name
 * - categoryName: sku category name
 * - categoryId: sku category id
 * - ratingScore: sku rating score
 * - price: sku price
 * - needsCartDetails: flag to indicate if add to cart data are needed for this item
 * - imgUrl: sku image URL
 * - action: sku navigation action
 * - isLastItem: whether this item is the last item in the list
 * - selected: whether this sku is currently selected
 */
data class BoughtTogetherSkuItem(
  var baseObjectId: Long,
  val name: String?,
  val categoryName: ProgressiveText?,
  val categoryId: Long?,
  var ratingScore: RatingScore?,
  val price: Price?,
  val needsCartDetails: Boolean,
  val imgUrl: UrlImage?,
  val action: RouteKey?,
  val isLastItem: Boolean,
  val selected: Boolean

) : BoughtTogetherSkuListItem() {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The write order must match createFromParcel field for field; the nullable parcelables rely on
   * writeParcelable and readParcelable round-tripping null.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(baseObjectId)
    dest.writeString(name)
    dest.writeParcelable(categoryName, flags)
    // Parcel has no nullable long, so a presence flag is written first and the long only when the
    // id is set.
    if (categoryId == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeLong(categoryId)
    }
    dest.writeParcelable(ratingScore, flags)
    dest.writeParcelable(price, flags)
    // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any non-zero
    // value as true.
    dest.writeInt(if (needsCartDetails) 1 else 0)
    dest.writeParcelable(imgUrl, flags)
    dest.writeParcelable(action, flags)
    dest.writeInt(if (isLastItem) 1 else 0)
    dest.writeInt(if (selected) 1 else 0)
  }

  class ItemCreator : Parcelable.Creator<BoughtTogetherSkuItem> {
    override fun createFromParcel(parcel: Parcel): BoughtTogetherSkuItem {
      val baseObjectId = parcel.readLong()
      val name = parcel.readString()
      val categoryText = parcel.readParcelable<ProgressiveText>(BoughtTogetherSkuItem::class.java.classLoader)
      // A leading 0 means no id follows and 1 means a long follows, so the reader can tell null
      // apart from a real id such as 0.
      val categoryId: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
      val ratingScore = parcel.readParcelable<RatingScore>(BoughtTogetherSkuItem::class.java.classLoader)
      val price = parcel.readParcelable<Price>(BoughtTogetherSkuItem::class.java.classLoader)
      val needsCartDetails = parcel.readInt() != 0
      val imgUrl = parcel.readParcelable<UrlImage>(BoughtTogetherSkuItem::class.java.classLoader)
      val action = parcel.readParcelable<RouteKey>(BoughtTogetherSkuItem::class.java.classLoader)
      val isLastItem = parcel.readInt() != 0
      val selected = parcel.readInt() != 0
      return BoughtTogetherSkuItem(
          baseObjectId = baseObjectId,
          name = name,
          categoryName = categoryText,
          categoryId = categoryId,
          ratingScore = ratingScore,
          price = price,
          needsCartDetails = needsCartDetails,
          imgUrl = imgUrl,
          action = action,
          isLastItem = isLastItem,
          selected = selected
      )
    }

    override fun newArray(size: Int): Array<BoughtTogetherSkuItem?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BoughtTogetherSkuItem> = ItemCreator()
  }
}
