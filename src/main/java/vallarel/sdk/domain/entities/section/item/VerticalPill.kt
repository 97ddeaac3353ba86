package vallarel.sdk.domain.entities.section.item

import app.sections2.ImagePlacement

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * A vertical pill item.
 *
 * @property action The action that the item triggers upon user interaction
 * @property title The item's title
 * @property imageUrl The image that the item will display
 * @property backgroundColor The item's background color
 * @property imagePlacement The image placement for this specific pill
 */
data class VerticalPill(
  override val action: Action,
  val title: String,
  val imageUrl: UrlImage,
  val backgroundColor: String,
  val imagePlacement: ImagePlacement?
) : ContentSectionItem {
  override fun describeContents(): Int = 0

  /**
   * Write order is action, title, image, background color, then the placement flag and name; the
   * reader relies on this order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeParcelable(action, flags)
      writeString(title)
      imageUrl.writeToParcel(this, flags)
      writeString(backgroundColor)
      // The placement is stored by its enum name instead of its ordinal, so reordering
      // ImagePlacement constants does not change what is read back.
      if (imagePlacement == null) writeInt(0) else {
        writeInt(1)
        writeString(imagePlacement.name)
      }
    }
  }

  companion object CREATOR : Parcelable.Creator<VerticalPill> {
    override fun createFromParcel(parcel: Parcel): VerticalPill {
      return VerticalPill(
        action = parcel.readParcelable<Action>(VerticalPill::class.java.classLoader)!!,
        title = parcel.readString()!!,
        imageUrl = UrlImage.CREATOR.createFromParcel(parcel),
        backgroundColor = parcel.readString()!!,
        imagePlacement = if (parcel.readInt() == 0) null else ImagePlacement.valueOf(parcel.readString()!!)
      )
    }

    override fun newArray(size: Int): Array<VerticalPill?> = arrayOfNulls(size)
  }
}
