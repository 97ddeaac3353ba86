/*
 * Holds a header button's action and its display attributes and carries both through an Android
 * Parcel. writeToParcel writes the action as a nested Parcelable, then has the attributes write
 * their own fields inline. HeaderButtonCreator reads them back in that same order, so the two
 * methods must change together. Equality and hashing cover both fields.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action

class HeaderButton(
    val action: Action,
    val attributes: HeaderButtonAttributes
) : Parcelable
{
    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderButton> = HeaderButtonCreator()
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun equals(other: Any?): Boolean
    {

        if (this === other)
            return true

        if (other !is HeaderButton)
            return false

        if (action != other.action)
            return false

        if (attributes != other.attributes)
            return false

        return true
    }

    override fun hashCode(): Int
    {
        var result = action.hashCode()
        result = 31 * result + attributes.hashCode()
        return result
    }

    override fun toString(): String
    {
        return "HeaderButton(action=$action, attributes=$attributes)"
    }



    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    )
    {
        dest.writeParcelable(action, flags)
        attributes.writeToParcel(dest, flags)
    }

    class HeaderButtonCreator: Parcelable.Creator<HeaderButton>
    {
        override fun createFromParcel(
            parcel: Parcel
        ): HeaderButton
        {
            // The action is resolved with this class's class loader, and the !! throws if the
            // parcel holds null at this position.
            val action: Action = parcel.readParcelable(HeaderButton::class.java.classLoader)!!
            // No presence flag comes before the attributes, which matches the unconditional inline
            // write in writeToParcel.
            val attrs = HeaderButtonAttributes.CREATOR.createFromParcel(parcel)

            return HeaderButton(action, attrs)
        }

        override fun newArray(size: Int): Array<HeaderButton?>
        {
            return arrayOfNulls(size)
        }
    }
}
