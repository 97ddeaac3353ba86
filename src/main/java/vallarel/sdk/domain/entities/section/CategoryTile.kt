/*
 * Describes a category tile item: a required background image with an optional title, logo,
 * tracking and action. The fields are parcelled in a fixed order, and the creator reads them back
 * field by field in that same order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.impressions.CampaignTracking

data class CategoryTile(
  val title: ProgressiveText?,
  val logo: ThemedUrlImage?,
  val backgroundImage: ThemedUrlImage,
  val campaignTracking: CampaignTracking?,
  override val action: Action?
) : ContentSectionItem, Parcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<CategoryTile> = CategoryTileCreator()
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.apply {
      writeParcelable(title, flags)
      // The logo is written by hand with a 0 or 1 flag in front. A null logo writes only 0, and
      // the creator then skips ThemedUrlImage.CREATOR and passes null.
      if (logo == null) writeInt(0)
      else {
        writeInt(1)
        logo.writeToParcel(dest, flags)
      }
      backgroundImage.writeToParcel(dest, flags)
      // Title, tracking and action go through writeParcelable, which records nulls itself, so they
      // need no flag.
      writeParcelable(campaignTracking, flags)
      writeParcelable(action, flags)
    }
  }

  class CategoryTileCreator : Parcelable.Creator<CategoryTile> {
    override fun createFromParcel(parcel: Parcel): CategoryTile =
      CategoryTile(
        parcel.readParcelable(CategoryTile::class.java.classLoader),
        if(parcel.readInt() == 0)null else ThemedUrlImage.CREATOR.createFromParcel(parcel),
        ThemedUrlImage.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(CategoryTile::class.java.classLoader),
        parcel.readParcelable(CategoryTile::class.java.classLoader)
      )

    override fun newArray(size: Int): Array<CategoryTile?> = arrayOfNulls(size)
  }
}
