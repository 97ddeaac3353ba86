/*
 * Carries the discounted price attached to a price-drop notification. Both parcel directions
 * delegate entirely to DiscountedPrice, so this type's parcel layout changes whenever
 * DiscountedPrice's layout does.
 */
package vallarel.sdk.domain.entities.notifications

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.section.DiscountedPrice

class PriceDropInformation(val price: DiscountedPrice) : VallarelNotificationAdditionalInformation() {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    price.writeToParcel(dest, flags)
  }

  companion object CREATOR : Parcelable.Creator<PriceDropInformation> {
    /**
     * Reads nothing itself; the parcel position must already sit at the start of a
     * DiscountedPrice.
     */
    override fun createFromParcel(parcel: Parcel): PriceDropInformation {
      return PriceDropInformation(DiscountedPrice.CREATOR.createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<PriceDropInformation?> {
      return arrayOfNulls(size)
    }
  }
}
