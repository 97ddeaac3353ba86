/*
 * Holds a route key and a title for a drawer entry and moves them through an Android Parcel.
 * writeToParcel and createFromParcel must keep the same field order, with the route key first and
 * the title second.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.router.RouteKey

data class PillDrawerItemAction(
    val routeKey: RouteKey,
    val title: String,
) : RootObject {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(routeKey, flags)
        out.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PillDrawerItemAction> = PillDrawerItemActionCreator()
    }

    class PillDrawerItemActionCreator : Parcelable.Creator<PillDrawerItemAction> {
        /**
         * Both reads are forced non-null, so a parcel missing either value throws instead of
         * producing a partial item.
         */
        override fun createFromParcel(parcel: Parcel) =
            PillDrawerItemAction(
                parcel.readParcelable<RouteKey>(
                    PillDrawerItemAction::class.java.classLoader,
                )!!,
                parcel.readString()!!,
            )

        override fun newArray(size: Int) = arrayOfNulls<PillDrawerItemAction?>(size)
    }
}
