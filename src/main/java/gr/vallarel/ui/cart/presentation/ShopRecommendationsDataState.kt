/*
 * Holds a shop's loaded recommendations, namely the entries, their categories, an expanded flag
 * and optional campaign tracking, and writes them into a Parcel field by field. createFromParcel
 * must read the fields in exactly the order writeToParcel writes them.
 */
package gr.vallarel.ui.cart.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.impressions.MultipleCampaignTracking

data class ShopRecommendationsDataState(
  override val shopId: Long,
  val itemsList: List<CartRecommendationItem>,
  val categoriesList: List<CartRecommendationCategory>,
  var isExpanded: Boolean,
  val campaignTracking: MultipleCampaignTracking?
) : ShopRecommendationsState(shopId) {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(shopId)
    // Each list is preceded by its size so the reader knows how many entries follow. For example,
    // two items are written as 2 followed by two parcelables.
    parcel.writeInt(itemsList.size)
    itemsList.forEach {
      parcel.writeParcelable(it, flags)
    }
    parcel.writeInt(categoriesList.size)
    categoriesList.forEach {
      // Categories are written inline, without a class name, so the reader calls
      // CartRecommendationCategory.createFromParcel directly instead of readParcelable.
      it.writeToParcel(parcel, flags)
    }
    // The Boolean is stored as 1 or 0, and the reader takes any nonzero value as true.
    parcel.writeInt(if (isExpanded) 1 else 0)
    parcel.writeParcelable(campaignTracking, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ShopRecommendationsDataState> {
    override fun createFromParcel(parcel: Parcel): ShopRecommendationsDataState {
      return ShopRecommendationsDataState(
        parcel.readLong(),
        mutableListOf<CartRecommendationItem>().apply {
          repeat(parcel.readInt()) {
            add(parcel.readParcelable(ShopRecommendationsDataState::class.java.classLoader)!!)
          }
        },
        mutableListOf<CartRecommendationCategory>().apply {
          repeat(parcel.readInt()) {
            add(CartRecommendationCategory.createFromParcel(parcel))
          }
        },
        parcel.readInt() != 0,
        parcel.readParcelable(ShopRecommendationsDataState::class.java.classLoader)
      )
    }

    override fun newArray(size: Int): Array<ShopRecommendationsDataState?> {
      return arrayOfNulls(size)
    }
  }
}
