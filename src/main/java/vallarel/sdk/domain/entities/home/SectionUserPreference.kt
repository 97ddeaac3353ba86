/*
 * A selectable named preference with a code, linked to a route. As a data class it gets equals,
 * hashCode, copy and componentN from its four constructor values. position is declared in the
 * body, so it is left out of them. isSelected is a var, and the parcel carries whatever value it
 * holds when written.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.router.RouteKey

data class SectionUserPreference(
    override val routeKey: RouteKey,
    val name: String,
    val code: String,
    var isSelected : Boolean
    ) : ContentSectionItem{

    /**
     * A name or code made only of whitespace throws IllegalArgumentException. This applies both to
     * direct construction and to reading a parcel.
     */
    init {

        require(! name.isBlank()){"name  cannot be empty"}
        require(! code.isBlank()){"code  cannot be empty"}
    }

    var position: Long = -1
        private set

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(routeKey ,  flags)
        parcel.writeString(name)
        parcel.writeString(code)
        // The boolean is stored as an int, 1 for true and 0 for false. Reading treats any nonzero
        // value as true.
        parcel.writeInt(if(isSelected) 1 else 0)
    }

    class ParcelCreator : Parcelable.Creator<SectionUserPreference> {

        override fun createFromParcel(parcel: Parcel): SectionUserPreference {
            return SectionUserPreference(
                parcel.readParcelable<RouteKey>(SectionUserPreference::class.java.classLoader)!!,
                parcel.readString()!! ,
                parcel.readString()!! ,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SectionUserPreference?> = Array(size){null}
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionUserPreference> = ParcelCreator()
    }
}
