/*
 * Describes an about section with id, title, description and image, plus an optional background
 * color and action. Its fields are written to a parcel in one fixed order, and the creator reads
 * them back in that same order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class ContentSectionAbout @JvmOverloads constructor(
  override val id: String,
  override val title: ProgressiveText,
  val description: ProgressiveText,
  val image: ThemedUrlImage,
  val backgroundColor: ThemedHexColor?,
  val action: Action?
) : ContentSection, ContentSectionWithTitle, Parcelable {

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ContentSectionAbout> = ContentSectionAboutCreator()
  }
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.apply {
      writeString(id)
      writeParcelable(title, flags)
      writeParcelable(description, flags)
      image.writeToParcel(dest, flags)
      // The nullable color carries a 0 or 1 flag before its data. Null writes only 0; otherwise
      // the writer puts 1 and then the color, so the reader checks the flag before calling
      // ThemedHexColor.CREATOR.
      if (backgroundColor == null) writeInt(0)
      else {
        writeInt(1)
        backgroundColor.writeToParcel(dest, flags)
      }
      writeParcelable(action, flags)
    }
  }

  class ContentSectionAboutCreator : Parcelable.Creator<ContentSectionAbout> {
    override fun createFromParcel(parcel: Parcel): ContentSectionAbout =
      ContentSectionAbout(
        parcel.readString()!!,
        parcel.readParcelable<ProgressiveText>(ContentSectionAbout::class.java.classLoader)!!,
        parcel.readParcelable<ProgressiveText>(ContentSectionAbout::class.java.classLoader)!!,
        ThemedUrlImage.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(ContentSectionAbout::class.java.classLoader)
      )

    override fun newArray(size: Int): Array<ContentSectionAbout?> = arrayOfNulls(size)
  }
}
