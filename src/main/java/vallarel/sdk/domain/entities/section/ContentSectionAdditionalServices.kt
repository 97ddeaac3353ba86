/*
 * Describes a section of additional services with a title, a description, an optional image and an
 * optional background color, tagged with the ADDITIONAL_SERVICES sku section type. Writing to a
 * parcel lays out the id, then the item count and the items, then each remaining field. The two
 * nullable themed values get a flag in front. The creator reads the same sequence, so the writer
 * and reader must change together.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.section.item.AdditionalService

import app.home.sections.ContentSectionType

data class ContentSectionAdditionalServices @JvmOverloads constructor(
  override val id: String,
  override val items: List<AdditionalService>,
  val backgroundColor: ThemedHexColor?,
  override val title: ProgressiveText,
  val description: ProgressiveText,
  val image: ThemedUrlImage?
  ) : ContentSectionWithItems, ContentSectionWithTitle, Parcelable, ContentSectionSku {

  /**
   * This value is the same for every instance and is not parcelled, so it comes back unchanged
   * after unparcelling.
   */
  override val skuSectionType = ContentSectionType.ADDITIONAL_SERVICES

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ContentSectionAdditionalServices> =
      ContentSectionAdditionalServicesCreator()
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.apply {
      writeString(id)
      // The count comes before the items so the creator can size its List. For three services the
      // parcel holds 3, then three parcelables.
      writeInt(items.size)
      items.forEach { writeParcelable(it, flags) }
      if (backgroundColor == null) writeInt(0)
      else {
        writeInt(1)
        backgroundColor.writeToParcel(dest, flags)
      }
      writeParcelable(title, flags)
      writeParcelable(description, flags)
      // The image uses the same 0/1 flag scheme as the background color, so a null image writes
      // only 0.
      if(image == null) writeInt(0)
      else {
        writeInt(1)
        image.writeToParcel(dest, flags)
      }
    }
  }

  class ContentSectionAdditionalServicesCreator : Parcelable.Creator<ContentSectionAdditionalServices> {
    override fun createFromParcel(parcel: Parcel): ContentSectionAdditionalServices =
      ContentSectionAdditionalServices(
        parcel.readString()!!,
        List(
          size = parcel.readInt(),
          init = { parcel.readParcelable<AdditionalService>(ContentSectionAdditionalServices::class.java.classLoader)!! }),
        if (parcel.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(parcel),
        parcel.readParcelable<ProgressiveText>(ContentSectionAdditionalServices::class.java.classLoader)!!,
        parcel.readParcelable<ProgressiveText>(ContentSectionAdditionalServices::class.java.classLoader)!!,
        if (parcel.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(parcel)
      )
    override fun newArray(size: Int): Array<ContentSectionAdditionalServices?> = arrayOfNulls(size)
  }
}
