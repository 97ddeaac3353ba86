/*
 * Parcels the sections together with optional extras: the sections go first inline, then an int
 * flag where 0 means no extras and 1 means extras follow inline.
 */
package vallarel.sdk.domain.entities.order

import android.os.Parcel
import android.os.Parcelable

data class OrderSectionsBundle(
    val sections: OrderSections,
    val extras: OrderSectionsExtras?
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        sections.writeToParcel(dest, flags)
        if (extras == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            extras.writeToParcel(dest, flags)
        }
    }

    class SectionsBundleCreator : Parcelable.Creator<OrderSectionsBundle> {

        /**
         * Sections must be read before the flag, and this holds because named arguments are
         * evaluated in the order they are written here.
         */
        override fun createFromParcel(source: Parcel) = OrderSectionsBundle(
            sections = OrderSections.CREATOR.createFromParcel(source),
            extras = if (source.readInt() == 0) null else OrderSectionsExtras.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<OrderSectionsBundle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OrderSectionsBundle> = SectionsBundleCreator()
    }
}
