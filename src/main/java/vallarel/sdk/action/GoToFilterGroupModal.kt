/*
 * Parcelable action that carries only a filter group id, written to the parcel and read back as a
 * single long.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable

data class GoToFilterGroupModal(val filterGroupId: Long) : Action() {

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(filterGroupId)
  }

  class GoToFilterGroupModalCreator : Parcelable.Creator<GoToFilterGroupModal> {
    override fun createFromParcel(parcel: Parcel) = GoToFilterGroupModal(
        parcel.readLong()
    )

    override fun newArray(size: Int) = arrayOfNulls<GoToFilterGroupModal>(size)
  }

  companion object {

    /**
     * JvmField exposes CREATOR as a static field, which is where Android looks for it when
     * unparcelling.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<GoToFilterGroupModal> = GoToFilterGroupModalCreator()
  }
}
