package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

/**
 * A [RouteKey] for characterising an opening of the Groceries browsing feature of the SDK.
 * @property categoryId the id of the category to open the browsing in.
 * @property loopbackUrlParams the loopback url params of this opening.
 */
class GoToGroceriesCategories(
    val categoryId: Long,
    val loopbackUrlParams: LoopbackUrlParams
) : RouteKey() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(categoryId)
        loopbackUrlParams.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<GoToGroceriesCategories> {
        /**
         * No equals is defined here, so two instances with the same values are still different
         * keys.
         */
        override fun createFromParcel(parcel: Parcel) = GoToGroceriesCategories(
            parcel.readLong(),
            LoopbackUrlParams.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<GoToGroceriesCategories>(size)
    }
}
