/*
 * Wraps one WebUrl so it can travel in a Parcel: writeToParcel nests the url, and the static
 * CREATOR rebuilds it.
 */
package gr.vallarel.ui.sku.adapters

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.WebUrl

data class GetAction(val url: WebUrl) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeParcelable(url, i)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetAction> = GetActionCreator()
    }

    class GetActionCreator : Parcelable.Creator<GetAction> {
        override fun createFromParcel(`in`: Parcel): GetAction {
            // The nested type is resolved with this class's class loader, and a null result throws
            // NullPointerException instead of building a GetAction without a url.
            return GetAction(`in`.readParcelable(
                    GetAction::class.java.classLoader)
                    ?: throw NullPointerException())
        }

        override fun newArray(size: Int): Array<GetAction?> {
            return arrayOfNulls(size)
        }
    }
}
