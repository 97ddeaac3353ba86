/*
 * Wraps one cart shop recommendation item as a parcelable CartRecommendationItem. As a data class,
 * two instances are equal when their wrapped items are equal. The parcel holds only that item, and
 * reading back null throws.
 */
package gr.vallarel.ui.cart.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.cart.CartShopRecommendationItem

data class CartRecommendationData(val data: CartShopRecommendationItem) : CartRecommendationItem() {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeParcelable(data, flags)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<CartRecommendationData> {
    override fun createFromParcel(parcel: Parcel): CartRecommendationData {
      return CartRecommendationData(
        parcel.readParcelable(CartRecommendationData::class.java.classLoader)!!
      )
    }

    override fun newArray(size: Int): Array<CartRecommendationData?> {
      return arrayOfNulls(size)
    }
  }
}
