/*
 * Describes shipping for one package in the cart: its index, a label, an icon and whether it is
 * available. These values are written to and read from a Parcel in that same order.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.UrlImage

public class CartPackageShippingInfo(
  public val packageIndex: Int,
  public val indicatorText: String,
  private val icon: UrlImage,
  public val available: Boolean,
) : RootObject {

  init {
    // A blank label makes construction throw IllegalArgumentException. This also applies when
    // createFromParcel rebuilds an object from a parcel.
    require(indicatorText.isNotBlank())
  }

  public override fun describeContents(): Int = 0

  public override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(packageIndex)
    out.writeString(indicatorText)
    icon.writeToParcel(out, flags)
    // The boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
    out.writeInt(if (available) 1 else 0)
  }

  public companion object {
    @JvmField public val CREATOR: Parcelable.Creator<CartPackageShippingInfo> =
        object : Parcelable.Creator<CartPackageShippingInfo> {
          public override fun createFromParcel(parcel: Parcel): CartPackageShippingInfo =
              CartPackageShippingInfo(
                  parcel.readInt(),
                  parcel.readString()!!,
                  UrlImage.CREATOR.createFromParcel(parcel),
                  parcel.readInt() != 0,
              )

          public override fun newArray(size: Int): Array<CartPackageShippingInfo?> =
              arrayOfNulls(size)
        }
  }
}
