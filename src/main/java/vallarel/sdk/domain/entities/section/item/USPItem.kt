/*
 * Holds a USP item with an optional action, a required label and an optional icon, and passes it
 * through a Parcel. The fields are written in a fixed order: action, label, then icon.
 * CREATOR.createFromParcel reads them back in that same order.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * A USP item
 *
 * @property action The action that the item triggers upon user interaction
 * @property label The USP item label
 * @property icon The USP item icon
 *
 */
data class USPItem internal constructor(
  override val action: Action?,
  val label: NonBlankString,
  val icon: ThemedUrlImage?
) : ContentSectionItem {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.apply {
      writeParcelable(action, flags)
      // The label's fields are written with no class name, so the reader calls
      // NonBlankString.CREATOR directly at this position.
      label.writeToParcel(this, flags)
      // A null icon writes a single 0. When the reader sees it, it returns null and reads nothing
      // further.
      if (icon == null) writeInt(0)
      else {
        writeInt(1)
        icon.writeToParcel(this, flags)
      }
    }
  }

  companion object CREATOR : Parcelable.Creator<USPItem> {
    override fun createFromParcel(input: Parcel): USPItem {
      // readParcelable can return null here, which matches the nullable action.
      return USPItem(
        action = input.readParcelable(USPItem::class.java.classLoader),
        label = NonBlankString.CREATOR.createFromParcel(input),
        icon = if (input.readInt() != 0) ThemedUrlImage.CREATOR.createFromParcel(input) else null
      )
    }

    override fun newArray(size: Int): Array<USPItem?> {
      return arrayOfNulls(size)
    }
  }
}
