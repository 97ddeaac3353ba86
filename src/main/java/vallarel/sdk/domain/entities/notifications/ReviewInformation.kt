/*
 * Carries a review's rating and optional description as notification information. The rating is
 * parcelled as a raw double with no range check, and a null description round-trips because
 * writeString and readString both accept null.
 */
package vallarel.sdk.domain.entities.notifications

import android.os.Parcel
import android.os.Parcelable

class ReviewInformation(
  val rating: Double,
  val description: String?
) : VallarelNotificationAdditionalInformation() {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeDouble(rating)
    dest.writeString(description)
  }

  companion object CREATOR : Parcelable.Creator<ReviewInformation> {
    override fun createFromParcel(parcel: Parcel): ReviewInformation =
      ReviewInformation(parcel.readDouble(), parcel.readString())

    override fun newArray(size: Int): Array<ReviewInformation?> = arrayOfNulls(size)
  }
}
