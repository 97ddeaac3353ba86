/*
 * Wraps the plain-text body shown in an expanded push notification and parcels it as a single
 * string.
 */
package vallarel.sdk.domain.entities.notifications

import android.os.Parcel
import android.os.Parcelable

data class ExpandedBody(val value: String) : PushNotificationExpandedPart() {
  init {
    // Runs on every construction, including createFromParcel, so a blank string read from a parcel
    // throws IllegalArgumentException.
    require(value.isNotBlank())
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(value)
  }

  companion object CREATOR : Parcelable.Creator<ExpandedBody> {
    override fun createFromParcel(parcel: Parcel): ExpandedBody {
      return ExpandedBody(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<ExpandedBody?> {
      return arrayOfNulls(size)
    }
  }
}
