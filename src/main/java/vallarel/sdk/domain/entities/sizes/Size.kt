package vallarel.sdk.domain.entities.sizes

import android.os.Parcel
import android.os.Parcelable
import catalog.attributes.CatalogType
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * One size of a product.
 *
 * @property value The clean size value; it is also the id that warehouse items are matched on.
 * @property displayValue The size as shown to the user.
 * @property type The catalog the size belongs to.
 * @property isSuggested Whether the size is offered as a suggestion.
 * @property progressiveTexts The size as several texts (one per size system), when the server gives them.
 */
class Size(
    val value: String,
    val displayValue: String = value,
    val type: CatalogType = CatalogType.NORMAL,
    val isSuggested: Boolean = false,
    val progressiveTexts: List<ProgressiveText>? = null,
) : RootObject {

    val id: String get() = value

    /** The size as shown to the user. */
    val label: String get() = displayValue

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(displayValue)
        dest.writeString(type.name)
        dest.writeInt(if (isSuggested) 1 else 0)
        dest.writeList(progressiveTexts)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean =
        other is Size && value == other.value && displayValue == other.displayValue &&
            type == other.type && isSuggested == other.isSuggested

    override fun hashCode(): Int = ((value.hashCode() * 31 + displayValue.hashCode()) * 31 + type.hashCode()) * 31 + isSuggested.hashCode()

    override fun toString(): String = "Size(value=$value, displayValue=$displayValue, type=$type, isSuggested=$isSuggested)"

    companion object {
        /** No size: a product sold without sizes. */
        @JvmField val NA: Size = Size("NA")

        @JvmField val CREATOR: Parcelable.Creator<Size> = object : Parcelable.Creator<Size> {
            override fun createFromParcel(src: Parcel): Size = Size(
                value = src.readString()!!,
                displayValue = src.readString()!!,
                type = CatalogType.valueOf(src.readString()!!),
                isSuggested = src.readInt() != 0,
                progressiveTexts = src.readArrayList(ProgressiveText::class.java.classLoader)?.filterIsInstance<ProgressiveText>(),
            )

            override fun newArray(size: Int): Array<Size?> = arrayOfNulls(size)
        }
    }
}
