/*
 * Route key whose only state is the from string, which is parcelled as a single string.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.router.RouteKey

class PrivacyPromptAction(val from: String) : RouteKey() {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(from)
  }

  class PrivacyPromptActionCreator : Parcelable.Creator<PrivacyPromptAction> {

    /**
     * The non-null assertion holds for parcels written by writeToParcel, because from is non-null
     * and so is never written as null.
     */
    override fun createFromParcel(parcel: Parcel): PrivacyPromptAction =
        PrivacyPromptAction(parcel.readString()!!
    )

    override fun newArray(size: Int) = arrayOfNulls<PrivacyPromptAction>(size)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<PrivacyPromptAction> = PrivacyPromptActionCreator()
  }
}
