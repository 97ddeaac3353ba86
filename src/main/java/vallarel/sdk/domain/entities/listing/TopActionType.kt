/*
 * Two parcelable kinds of top action: a singleton TopFilter and a SkuSpan holding a route key.
 * Each subtype has its own CREATOR, so a reader must know which subtype was written.
 */
package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.router.RouteKey

sealed class TopActionType : Parcelable {
    object TopFilter : TopActionType() {
        private class TopFilterCreator : Parcelable.Creator<TopFilter> {

            override fun createFromParcel(source: Parcel): TopFilter {
                // The int from writeToParcel is read only to keep the parcel position aligned. Its
                // value is ignored and the singleton is returned.
                source.readInt()
                return TopFilter
            }

            override fun newArray(size: Int) = arrayOfNulls<TopFilter?>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A placeholder int, so the creator has exactly one value to consume.
            dest.writeInt(1)
        }

        @JvmField val CREATOR: Parcelable.Creator<TopFilter> = TopFilterCreator()
    }

    data class SkuSpan(val routeKey: RouteKey) : TopActionType() {

        private class SkuSpanCreator : Parcelable.Creator<SkuSpan> {

            override fun createFromParcel(source: Parcel): SkuSpan {
                // The class loader resolves RouteKey's concrete class. The !! throws if a null
                // route key is read.
                val classLoader = SkuSpan::class.java.classLoader
                return SkuSpan(
                        routeKey = source.readParcelable<RouteKey>(classLoader)!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SkuSpan?>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(routeKey, flags)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SkuSpan> = SkuSpanCreator()
        }
    }
}
