/*
 * Describes a country the cart can use, with its label, optional image, availability, optional
 * unavailability message and optional display name, and flattens it to and from an Android Parcel.
 * writeToParcel and SupportedCountryInfoCreator must use the same order: code, label, then for
 * each optional object an int flag (0 absent, 1 present) followed by that object's own parcel
 * data, with availability stored as 0 or 1.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage

public class SupportedCountryInfo(
    override val code: String,
    public val label: String,
    public val image: UrlImage? = null,
    public val isAvailable: Boolean,
    private val unavailableMessage: SupportedCountryUnavailableMessage? = null,
    public val displayName: NonBlankString? = null,
) : SupportedCountry(code), Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(code)
    dest.writeString(label)
    // Only the flag is written for a missing image, so the reader must check the flag before
    // calling UrlImage.CREATOR.
    if (image == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      image.writeToParcel(dest, flags)
    }
    dest.writeInt(if (isAvailable) 1 else 0)
    if (unavailableMessage == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      unavailableMessage.writeToParcel(dest, flags)
    }
    displayName?.let {
      dest.writeInt(1)
      it.writeToParcel(dest, flags)
    } ?: dest.writeInt(0)
  }

  public class SupportedCountryInfoCreator : Parcelable.Creator<SupportedCountryInfo> {

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a null code or label in the
     * parcel fails at !! instead of producing an instance.
     */
    override fun createFromParcel(parcel: Parcel) =
        SupportedCountryInfo(
            code = parcel.readString()!!,
            label = parcel.readString()!!,
            image =
                if (parcel.readInt() == 0) null
                else UrlImage.CREATOR.createFromParcel(parcel),
            isAvailable = parcel.readInt() != 0,
            unavailableMessage =
                if (parcel.readInt() == 0) null
                else SupportedCountryUnavailableMessage.CREATOR.createFromParcel(parcel),
            displayName =
                if (parcel.readInt() == 0) null
                else NonBlankString.CREATOR.createFromParcel(parcel),
        )

    override fun newArray(size: Int) = arrayOfNulls<SupportedCountryInfo>(size)
  }

  public companion object {

    @JvmField
    public val CREATOR: Parcelable.Creator<SupportedCountryInfo> = SupportedCountryInfoCreator()

    /**
     * Uses the same string for code and label, is available, and carries no image, unavailable
     * message or display name.
     */
    public val Default: SupportedCountryInfo =
        SupportedCountryInfo(code = "GR", label = "GR", isAvailable = true)
  }

  public fun hasDisplayName(): Boolean = displayName != null
}
