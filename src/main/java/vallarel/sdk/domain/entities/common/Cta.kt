/*
 * Pairs a NonBlankString title with an Action and parcels both, with equality and hashing based on
 * those two fields.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject

/**
 * Call-to-action entity with a non-blank title and an action.
 */
class Cta(
    val title: NonBlankString,
    val routeKey: Action
) : RootObject {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The title writes itself inline without a type marker, so createFromParcel must read it
        // first through NonBlankString.CREATOR.
        title.writeToParcel(dest, flags)
        dest.writeParcelable(routeKey, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Cta) return false
        if (title != other.title) return false
        if (routeKey != other.routeKey) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + routeKey.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<Cta> {
        /**
         * readParcelable uses this class's loader to find the Action's class; a null read makes
         * the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): Cta = Cta(
            title = NonBlankString.CREATOR.createFromParcel(parcel),
            routeKey = parcel.readParcelable(Cta::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<Cta?> = arrayOfNulls(size)
    }
}
