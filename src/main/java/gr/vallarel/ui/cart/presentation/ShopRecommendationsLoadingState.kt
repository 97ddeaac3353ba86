/*
 * Marks a shop whose recommendations are still loading. It carries only the shop id, so its parcel
 * is a single long. This is not a data class, so two instances with the same id are not equal.
 */
package gr.vallarel.ui.cart.presentation

import android.os.Parcel
import android.os.Parcelable

class ShopRecommendationsLoadingState(override val shopId: Long) : ShopRecommendationsState(shopId) {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(shopId)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ShopRecommendationsLoadingState> {
    override fun createFromParcel(parcel: Parcel): ShopRecommendationsLoadingState {
      return ShopRecommendationsLoadingState(parcel.readLong())
    }

    override fun newArray(size: Int): Array<ShopRecommendationsLoadingState?> {
      return arrayOfNulls(size)
    }
  }
}
