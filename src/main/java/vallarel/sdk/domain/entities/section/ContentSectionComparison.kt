/*
 * Models a comparison section for one category, with a mutable counter, and can be passed between
 * Android components as a Parcelable. Only categoryId and counter are written to the parcel, and
 * id is derived again after reading.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

class ContentSectionComparison(
    val categoryId: Long,
    var counter: Int,
) : ContentSection {

    /**
     * id is computed from categoryId, for example categoryId 42 gives "42", so it is never written
     * to the parcel.
     */
    override val id = categoryId.toString()

    /**
     * counter is part of equality, so two sections for the same category are unequal once their
     * counters differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionComparison) return false

        if (categoryId != other.categoryId) return false
        if (counter != other.counter) return false

        return true
    }

    /**
     * Reassigning counter changes this value. Example: categoryId 5 hashes to 5, and with counter
     * 3 the result is 31 * 5 + 3 = 158.
     */
    override fun hashCode(): Int {
        var result = categoryId.hashCode()
        result = 31 * result + counter
        return result
    }

    override fun toString(): String {
        return "ContentSectionComparison(categoryId=$categoryId, counter=$counter)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(categoryId)
        dest.writeInt(counter)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentSectionComparison> {
            override fun createFromParcel(parcel: Parcel): ContentSectionComparison = ContentSectionComparison(
                    categoryId = parcel.readLong(),
                    counter = parcel.readInt()
                )

            override fun newArray(size: Int): Array<ContentSectionComparison?> = arrayOfNulls(size)
        }
    }
}
