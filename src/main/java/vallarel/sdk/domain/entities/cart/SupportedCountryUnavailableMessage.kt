/*
 * Holds two optional message texts for a country that cannot be chosen, and parcels them as two
 * nullable strings, messageMixed then messageNone; the creator reads them back in that same order,
 * so changing the order on one side alone would swap the two values.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

public class SupportedCountryUnavailableMessage(
    private val messageMixed: String? = null,
    private val messageNone: String? = null,
) : RootObject, Parcelable {

  /**
   * Zero means the parcel carries no file descriptors.
   */
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(messageMixed)
    dest.writeString(messageNone)
  }

  public class UnavailableMessageCreator : Parcelable.Creator<SupportedCountryUnavailableMessage> {
    override fun createFromParcel(parcel: Parcel) =
        SupportedCountryUnavailableMessage(
            messageMixed = parcel.readString(),
            messageNone = parcel.readString(),
        )

    override fun newArray(size: Int) = arrayOfNulls<SupportedCountryUnavailableMessage>(size)
  }

  public companion object {

    @JvmField
    public val CREATOR: Parcelable.Creator<SupportedCountryUnavailableMessage> =
        UnavailableMessageCreator()
  }
}
