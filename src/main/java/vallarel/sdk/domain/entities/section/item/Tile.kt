package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.HexColor
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * A tile item.
 *
 * @property action The action that the item triggers upon user interaction
 * @property title The item's title
 * @property backgroundColor The item's background color
 * @property imageUrl The image that the item will display
 */
data class Tile(
  override val action: Action,
  val title: NonBlankString,
  val backgroundColor: HexColor,
  val imageUrl: UrlImage
) : ContentSectionItem {
  override fun describeContents(): Int = 0

  /**
   * Only action carries its class name, so it can be any Action subtype; the other fields are
   * written raw and must be read with their own CREATORs in this order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeParcelable(action, flags)
      title.writeToParcel(this, flags)
      backgroundColor.writeToParcel(this, flags)
      imageUrl.writeToParcel(this, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<Tile> {
    override fun createFromParcel(parcel: Parcel): Tile {
      // Every field is required: a null action throws at the assertion, and title, color and image
      // are read back without a presence flag.
      return Tile(
        action = parcel.readParcelable<Action>(Tile::class.java.classLoader)!!,
        title = NonBlankString.CREATOR.createFromParcel(parcel),
        backgroundColor = HexColor.CREATOR.createFromParcel(parcel),
        imageUrl = UrlImage.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<Tile?> = arrayOfNulls(size)
  }
}
