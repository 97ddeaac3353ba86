/*
 * Carries two texts, an optional UrlImage and a mutable enabled flag, parceled as the two strings,
 * a presence marker with the image, and then the flag.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.UrlImage

class RegistrationConsentInfo(
    val title: String = "",
    val checkBoxText: String = "",
    val url: UrlImage? = null,
    var enabled: Boolean = false
    ) : RootObject {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(title)
    writeString(checkBoxText)

    // A 0 or 1 marker precedes the image so the reader knows whether to decode one; with 0,
    // nothing else is written for the image.
    if (url == null) {
      writeInt(0)
    } else {
      writeInt(1)
      url.writeToParcel(dest, flags)
    }

    writeInt(if (enabled) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<RegistrationConsentInfo> {
    override fun createFromParcel(parcel: Parcel): RegistrationConsentInfo {

      val title = parcel.readString()!!
      val checkBoxText = parcel.readString()!!
      val image = if (parcel.readInt() == 0) {
        null
      } else {
        UrlImage.CREATOR.createFromParcel(parcel)
      }

      // enabled is read last, inside the constructor call after the image, which matches the write
      // order.
      return RegistrationConsentInfo(
              title = title,
              checkBoxText = checkBoxText,
              url = image,
              enabled = parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<RegistrationConsentInfo?> = arrayOfNulls(size)
  }
}
