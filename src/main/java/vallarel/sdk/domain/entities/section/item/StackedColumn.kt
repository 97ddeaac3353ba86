/*
 * Holds a stacked column with an optional title, a required subtitle and an optional icon, and
 * passes it through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order: title, then subtitle, then icon. The title and subtitle go through
 * writeParcelable and readParcelable. The icon goes through a presence flag followed by its own
 * fields.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * A stacked column item.
 *
 * @property title The title for the column
 * @property subtitle The column's description
 * @property icon The icon for the column
 */
data class StackedColumn(
  val title: ProgressiveText?,
  val subtitle: ProgressiveText,
  val icon: ThemedUrlImage?
) : ContentSectionItem {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeParcelable(title, flags)
      writeParcelable(subtitle, flags)
      // The icon goes in without a class name, so the reader must read the flag and then call
      // ThemedUrlImage.CREATOR directly.
      writeStateNullable(icon, flags)
    }
  }

  /**
   * Writes 0 for null. Otherwise writes 1 and then the value's raw fields.
   */
  private fun Parcel.writeStateNullable(value: Parcelable?, flags: Int) {
    if (value == null) writeInt(0)
    else {
      writeInt(1)
      value.writeToParcel(this, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<StackedColumn> {
    override fun createFromParcel(parcel: Parcel): StackedColumn {
      // Reads in write order. The !! on subtitle throws if the parcel carries a null there.
      return StackedColumn(
        title = parcel.readParcelable(StackedColumn::class.java.classLoader),
        subtitle = parcel.readParcelable<ProgressiveText>(StackedColumn::class.java.classLoader)!!,
        icon = if (parcel.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<StackedColumn?> = arrayOfNulls(size)
  }
}
