/*
 * Route key carrying a list's numeric id, name and title. It is parceled as a long followed by two
 * strings, and PublicListCreator reads them back in that same order.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

class GoToPublicList(
    val id: Long,
    val name: String,
    private val title: String
) : RouteKey() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(id)
            writeString(name)
            writeString(title)
        }
    }

    fun getTitle() = title

    class PublicListCreator : Parcelable.Creator<GoToPublicList> {
        override fun createFromParcel(source: Parcel) = source.run {
            // Both strings are asserted non-null, so a parcel holding a null string here throws on
            // read.
            GoToPublicList(readLong(), readString()!!, readString()!!)
        }


        override fun newArray(size: Int) = arrayOfNulls<GoToPublicList>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoToPublicList> = PublicListCreator()
    }
}
