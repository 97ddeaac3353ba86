/*
 * Route key for a shop that holds just its id. The parcel form is that single long, and the
 * Identifiable id exposes shopId.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

import navigation.Identifiable

class GoToShop(private val shopId: Long) : RouteKey(), Identifiable {

    override fun describeContents() = 0

    override val id: Long get() {
        return shopId
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the id is written, so createFromParcel rebuilds the key from one readLong.
        dest.writeLong(shopId)
    }

    class ShopCreator : Parcelable.Creator<GoToShop> {
        override fun createFromParcel(source: Parcel) = source.run {
            GoToShop(readLong())
        }

        override fun newArray(size: Int) = arrayOfNulls<GoToShop>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoToShop> = ShopCreator()
    }
}
