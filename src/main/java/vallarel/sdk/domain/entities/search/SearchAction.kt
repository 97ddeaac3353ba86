package vallarel.sdk.domain.entities.search

import android.os.Parcel
import android.os.Parcelable

/**
 * The representation of the "action" callback in the response of a search request. This
 * semantically represents an action that should take place when a search result is obtained from
 * the server.
 *
 * @property action the type of the action that should take place. Defaults to "no_results".
 * @property params the parameters of this action
 *
 */
data class SearchAction(
    val action: String = "no_results",
    val params: SearchActionParams = SearchActionParams(),
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The action string comes first and is followed by the params inline, without a presence
        // flag, because params is never null.
        dest.writeString(action)
        params.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SearchAction> = SearchActionCreator()
    }

    class SearchActionCreator : Parcelable.Creator<SearchAction> {

        /**
         * The order of reads has to match writeToParcel: the action string first, then
         * SearchActionParams.
         */
        override fun createFromParcel(parcel: Parcel) =
            SearchAction(parcel.readString()!!, SearchActionParams.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<SearchAction?> = arrayOfNulls(size)

    }
}
