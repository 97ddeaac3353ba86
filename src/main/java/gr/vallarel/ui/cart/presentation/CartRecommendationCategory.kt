/*
 * Wraps a cart shop recommendation category as one kind of CartRecommendationItem so it can go
 * through a Parcel. The parcel holds only the wrapped entity, and createFromParcel throws a
 * NullPointerException if it reads back null.
 */
package gr.vallarel.ui.cart.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.cart.CartShopRecommendationCategory

class CartRecommendationCategory(val data: CartShopRecommendationCategory) : CartRecommendationItem() {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeParcelable(data, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CartRecommendationCategory> {
    override fun createFromParcel(parcel: Parcel): CartRecommendationCategory {
      return CartRecommendationCategory(
        parcel.readParcelable(CartRecommendationCategory::class.java.classLoader)!!
      )
    }

    override fun newArray(size: Int): Array<CartRecommendationCategory?> {
      return arrayOfNulls(size)
    }
  }
}
