/*
 * Parcelable action that pairs loopback URL parameters with a layout type. The parcel holds the
 * parameters' own encoding, followed by the layout enum's name.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable
import layout.LayoutType
import vallarel.sdk.domain.entities.section.LoopbackUrlParams

data class ShowSectionsAction(val loopbackUrlParams: LoopbackUrlParams, val layoutType: LayoutType) : Action() {

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    loopbackUrlParams.writeToParcel(parcel, flags)
    parcel.writeString(layoutType.name)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<ShowSectionsAction> = ShowSectionsActionCreator()
  }

  class ShowSectionsActionCreator : Parcelable.Creator<ShowSectionsAction> {

    /**
     * Reads the values in the order they were written: the parameters through their own creator
     * first, then the name. valueOf throws IllegalArgumentException if the name matches no
     * LayoutType constant.
     */
    override fun createFromParcel(parcel: Parcel) =
        ShowSectionsAction(
            LoopbackUrlParams.CREATOR.createFromParcel(parcel),
            LayoutType.valueOf(parcel.readString()!!)
        )

    override fun newArray(size: Int) = arrayOfNulls<ShowSectionsAction>(size)
  }
}
