package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * A top spec item.
 *
 * @property action The action that the item triggers upon user interaction
 * @property backgroundColor The background color of the item
 * @property icon The icon of the spec
 * @property title The main text of the spec
 * @property subTitle The secondary text of the spec
 */
data class TopSpec(
  override val action: Action?,
  val backgroundColor: ThemedHexColor,
  val icon: ThemedUrlImage?,
  val title: ProgressiveText?,
  val subTitle: ProgressiveText
) : ContentSectionItem {

  override fun describeContents() = 0

  /**
   * Write order is action, background color, icon flag plus icon, title, subtitle;
   * createFromParcel must read in exactly this order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.apply {
      writeParcelable(action, flags)
      backgroundColor.writeToParcel(this, flags)
      // The int flag lets a null icon take no further bytes; 1 means ThemedUrlImage data follows,
      // written without its class name.
      if (icon == null) writeInt(0)
      else {
        writeInt(1)
        icon.writeToParcel(this, flags)
      }

      writeParcelable(title, flags)
      writeParcelable(subTitle, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<TopSpec> {
    override fun createFromParcel(input: Parcel): TopSpec {
      return TopSpec(
        action = input.readParcelable(TopSpec::class.java.classLoader),
        backgroundColor = ThemedHexColor.CREATOR.createFromParcel(input),
        icon = if (input.readInt() != 0) ThemedUrlImage.CREATOR.createFromParcel(input) else null,
        title = input.readParcelable(TopSpec::class.java.classLoader),
        subTitle = input.readParcelable<ProgressiveText>(TopSpec::class.java.classLoader)!!
      )
    }

    override fun newArray(size: Int): Array<TopSpec?> {
      return arrayOfNulls(size)
    }
  }
}
