/*
 * Pairs a title and a value with an optional Action, parceling both strings through their own
 * writers before the action.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

data class PublicStat(
    val title: NonBlankString,
    val value: NonBlankString,
    val action: Action?
) : RootObject {

  companion object CREATOR : Parcelable.Creator<PublicStat> {
    override fun createFromParcel(parcel: Parcel) = PublicStat(
        title = NonBlankString.CREATOR.createFromParcel(parcel),
        value = NonBlankString.CREATOR.createFromParcel(parcel),
        action = parcel.readParcelable(PublicStat::class.java.classLoader)
    )

    override fun newArray(size: Int) = arrayOfNulls<PublicStat>(size)
  }

  override fun describeContents() = 0

  /**
   * writeParcelable records a null action itself, so no presence marker is needed here. The
   * creator reads the action back with this class's loader and keeps null as null.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
    title.writeToParcel(parcel, flags)
    value.writeToParcel(parcel, flags)
    writeParcelable(action, flags)
  }
}
