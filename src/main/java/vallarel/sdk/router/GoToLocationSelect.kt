package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.personalization.Personalization

/**
 * RouteKey that can be used with Router to navigate to the Select Location Screen.
 * The [personalization] contains information about the desired state of the screen.
 */
class GoToLocationSelect(val personalization: Personalization) : RouteKey() {
    /**
     * The javaClass check means subclass instances never compare equal to this class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as GoToLocationSelect
        if (personalization != other.personalization) return false
        return true
    }

    override fun hashCode(): Int = personalization.hashCode()

    /**
     * The whole state is the personalization, so the creator delegates to Personalization.CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            personalization.writeToParcel(dest, flags)
        }
    }

    class LocationSelectCreator : Parcelable.Creator<GoToLocationSelect> {
        override fun createFromParcel(parcel: Parcel): GoToLocationSelect {
            return GoToLocationSelect(
                personalization = Personalization.CREATOR.createFromParcel(parcel)
            )
        }
        override fun newArray(size: Int) = arrayOfNulls<GoToLocationSelect>(size)
    }

    companion object {
        @JvmField
        val CREATOR = LocationSelectCreator()
    }
}
