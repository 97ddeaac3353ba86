/*
 * Carries the shop storefront for a "more" entry among the cart recommendations. The parcel holds
 * only the storefront, and createFromParcel throws if it reads back null. This is not a data
 * class, so equality is by identity.
 */
package gr.vallarel.ui.cart.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.shop.ShopStorefront

class CartRecommendationMore(val storefront: ShopStorefront) : CartRecommendationItem() {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeParcelable(storefront, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CartRecommendationMore> {
    override fun createFromParcel(parcel: Parcel): CartRecommendationMore {
      return CartRecommendationMore(
        parcel.readParcelable(CartRecommendationMore::class.java.classLoader)!!
      )
    }

    override fun newArray(size: Int): Array<CartRecommendationMore?> {
      return arrayOfNulls(size)
    }
  }
}
