/*
 * Route key for search with an optional SearchContext and a mode defaulting to SearchMode.Default.
 * The parcel holds a 0/1 flag, then the context only when the flag is 1, then the mode's constant
 * name.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

import navigation.SearchMode

class GoToSearch(
    val searchContext: SearchContext? = null,
    val mode: SearchMode = SearchMode.Default
) : RouteKey() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            if (searchContext == null) {
                writeInt(0)
            } else {
                writeInt(1)
                searchContext.writeToParcel(dest, flags)
            }
            writeString(mode.name)
        }
    }

    class SearchCreator : Parcelable.Creator<GoToSearch> {
        override fun createFromParcel(source: Parcel) = source.run {
            // A 0 flag means no context was written, so nothing more is read for it.
            val context = if (readInt() == 0) null else SearchContext.CREATOR.createFromParcel(this)
            // valueOf throws IllegalArgumentException if the stored name matches no SearchMode
            // constant.
            GoToSearch(context, SearchMode.valueOf(readString()!!))
        }

        override fun newArray(size: Int) = arrayOfNulls<GoToSearch>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoToSearch> = SearchCreator()
    }
}
