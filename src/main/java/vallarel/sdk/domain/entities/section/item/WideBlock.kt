package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * A wide block item.
 *
 * @property action The action that the item triggers upon user interaction
 * @property title The item's title
 * @property image An optional image for the item
 * @property tracking An optional tracking object for the item
 */
data class WideBlock(
  override val action: Action,
  val title: NonBlankString,
  val image: UrlImage?,
  val tracking: InteractionTracking?
) : ContentSectionItem {
  override fun describeContents(): Int = 0

  /**
   * Each optional field gets its own 0/1 flag before its data, so image and tracking can be null
   * independently of each other.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeParcelable(action, flags)
      title.writeToParcel(this, flags)
      if (image == null) writeInt(0) else {
        writeInt(1)
        image.writeToParcel(this, flags)
      }

      // This flag comes after the image block, so the reader must consume the image flag and image
      // first.
      if (tracking == null) writeInt(0) else {
        writeInt(1)
        tracking.writeToParcel(this, flags)
      }
    }
  }

  companion object CREATOR : Parcelable.Creator<WideBlock> {
    /**
     * Reads must follow the write order: action, title, image flag plus image, then tracking flag
     * plus tracking.
     */
    override fun createFromParcel(parcel: Parcel): WideBlock {
      return WideBlock(
        action = parcel.readParcelable<Action>(WideBlock::class.java.classLoader)!!,
        title = NonBlankString.CREATOR.createFromParcel(parcel),
        image = if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel),
        tracking = if (parcel.readInt() == 0) null else InteractionTracking.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<WideBlock?> = arrayOfNulls(size)
  }
}
