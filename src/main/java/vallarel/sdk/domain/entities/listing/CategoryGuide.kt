package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject

/**
 * Pairs a tooltip text with an action and carries both across Android Parcels; the creator reads
 * the string and then the action back in the order they were written.
 */
class CategoryGuide(
    private val tooltipText: String,
    val action: Action
) : RootObject {
    override fun describeContents(): Int = 0

    /**
     * The action is written with writeParcelable, which records its class, so the reader can
     * restore the concrete Action subtype.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tooltipText)
        parcel.writeParcelable(action, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryGuide> = CategoryGuideCreator()
    }

    class CategoryGuideCreator : Parcelable.Creator<CategoryGuide> {
        /**
         * Both reads use !!, so a null string or null action in the parcel throws instead of
         * producing a guide.
         */
        override fun createFromParcel(parcel: Parcel): CategoryGuide {
            return CategoryGuide(
                parcel.readString()!!,
                parcel.readParcelable<Action>(CategoryGuide::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CategoryGuide?> = arrayOfNulls(size)
    }
}
