/*
 * Defines a parcelable, sealed set of button prefixes, where the one variant shown carries an icon
 * and parcels it through that image's own format.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

sealed class ThemedButtonPrefix : Parcelable {

  class IconPrefix(val icon: ThemedUrlImage) : ThemedButtonPrefix() {

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // No variant tag is written, so the reader must already expect an IconPrefix.
      icon.writeToParcel(dest, flags)
    }

    companion object CREATOR: Parcelable.Creator<IconPrefix> {
      override fun createFromParcel(parcel: Parcel): IconPrefix {
        // Reads back exactly what writeToParcel wrote.
        return IconPrefix(ThemedUrlImage.CREATOR.createFromParcel(parcel))
      }

      override fun newArray(size: Int): Array<IconPrefix?> {
        return arrayOfNulls(size)
      }
    }
  }
}
