package gr.vallarel.ui.sku.specifications.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * A heading row of the specification list; the title is a NonBlankString, so it never holds a
 * blank title.
 */
public class TitleItem(val title: NonBlankString) : SkuSpecificationListItem() {
    public companion object {
        public const val STABLE: Int = 8

        @JvmField
        public val CREATOR: Parcelable.Creator<TitleItem> = object : Parcelable.Creator<TitleItem> {
            override fun createFromParcel(source: Parcel): TitleItem =
                TitleItem(source.readParcelable<NonBlankString>(TitleItem::class.java.getClassLoader())!!)

            override fun newArray(size: Int): Array<TitleItem?> = arrayOfNulls(size)
        }
    }


    override fun describeContents() = 0

    /**
     * @return true if this object is the same as the given argument.
     * @see java.lang.Object.equals
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleItem) return false
        val otherTyped: TitleItem = other
        // Titles with equal values make equal items.
        if (title != otherTyped.title) return false
        return true
    }

    /**
     * @return hash code of fields in the object.
     * @see java.lang.Object.hashCode
     */
    override fun hashCode(): Int {
        var h: Int = 0
        h = 31 * h + title.hashCode()
        return h
    }

    /**
     * @return a string representation of the object.
     * @see java.lang.Object.toString
     */
    override fun toString(): String = "TitleItem(title=$title)"

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Must stay in step with createFromParcel, which reads one parcelable.
        dest.writeParcelable(title, flags)
    }
}
