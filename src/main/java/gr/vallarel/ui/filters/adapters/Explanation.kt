/*
 * Holds an explanation and its title for the filter group with the given id, as an action effect
 * that can travel in an Android Parcel. writeToParcel writes the id, then the title, then the
 * explanation, and createFromParcel reads them back in that order, so the two must change
 * together. Equality and hashing cover all three fields.
 */
package gr.vallarel.ui.filters.adapters

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText

import effects.ActionEffect

/**
 * An [ActionEffect] that carries an explanation for a [filterGroupId].
 */
class Explanation(
    val filterGroupId: Long,
    val title: NonBlankString,
    val explanation: ProgressiveText
) : ActionEffect, Parcelable
{
    companion object CREATOR : Parcelable.Creator<Explanation> {
        /**
         * Reads the fields in the order writeToParcel wrote them; if a null parcelable is read,
         * the !! throws a NullPointerException instead of building an incomplete object.
         */
        override fun createFromParcel(parcel: Parcel): Explanation {
            return Explanation(
                parcel.readLong(),
                parcel.readParcelable<NonBlankString>(Explanation::class.java.classLoader)!!,
                parcel.readParcelable(Explanation::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<Explanation?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(filterGroupId)
            writeParcelable(title, flags)
            writeParcelable(explanation, flags)
        }
    }

    // Two explanations are equal only when the id, title and explanation all match, which keeps
    // equals consistent with hashCode.
    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        if (other !is Explanation) return false

        if (filterGroupId != other.filterGroupId) return false
        if (title != other.title) return false
        if (explanation != other.explanation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filterGroupId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + explanation.hashCode()
        return result
    }

    override fun toString(): String {
        return "Explanation(filterGroupId=$filterGroupId, title=$title, explanation=$explanation)"
    }
}
