/*
 * Holds optional pagination for a sections list and parcels it behind an int presence flag, which
 * the creator checks before reading.
 */
package vallarel.sdk.domain.entities.order

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.paging.Pagination

data class OrderSectionsExtras(val pagination: Pagination?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (pagination == null) {
            // Writing 0 with nothing after it lets the reader stop there, and on read any flag
            // other than 0 is taken as present.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pagination.writeToParcel(dest, flags)
        }
    }

    class SectionsExtrasCreator : Parcelable.Creator<OrderSectionsExtras> {

        override fun createFromParcel(source: Parcel) = OrderSectionsExtras(
            pagination = if (source.readInt() == 0) null else Pagination.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<OrderSectionsExtras?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OrderSectionsExtras> = SectionsExtrasCreator()
    }
}
