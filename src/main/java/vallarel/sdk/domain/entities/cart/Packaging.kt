/*
 * Pairs a quantity text with a price for packaging and moves it through Android Parcels. Instances
 * come only from create, which yields null when either part is missing, or from readFromParcel.
 * The companion's write and read keep text then price in one fixed order, and both the nested
 * creator and the instance writeToParcel delegate to them.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.section.Price

class Packaging private constructor(
  val text: ProgressiveText,
  val price: Price) : RootObject {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Packaging> = PackagingCreator()

    fun create(quantity: ProgressiveText?, cost: Double?, formattedCost: String?) : Packaging? {
      if (quantity == null) return null

      // Returns null when the price factory builds no price; formattedCost passes through
      // orNullIfBlank first.
      val price = Price.factory.createPrice(cost, formattedValue = formattedCost.orNullIfBlank()) ?: return null
      return Packaging(quantity, price)
    }

    /**
     * Both reads use !!, so a parcel holding null for either field throws instead of yielding a
     * Packaging.
     */
    fun readFromParcel(parcel: Parcel): Packaging = Packaging(
        text = parcel.readParcelable(ProgressiveText::class.java.classLoader)!!,
        price = parcel.readParcelable(Price::class.java.classLoader)!!)

    fun writeToParcel(packaging: Packaging, parcel: Parcel, flags: Int) {
      with(parcel) {
        writeParcelable(packaging.text, flags)
        writeParcelable(packaging.price, flags)
      }
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = Companion.writeToParcel(this, dest, flags)
  class PackagingCreator : Parcelable.Creator<Packaging> {
    override fun newArray(size: Int): Array<Packaging?> = arrayOfNulls(size)
    override fun createFromParcel(parcel: Parcel): Packaging = Packaging.readFromParcel(parcel)
  }
}
