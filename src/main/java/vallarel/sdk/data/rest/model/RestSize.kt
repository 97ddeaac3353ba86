/*
 * Describes one selectable size, with its display values, formatted texts, availability and
 * quantity limits, filled from the JSON keys named in the annotations. The same instance is
 * carried through Android parcels. writeToParcel and SizeCreator use a fixed field order, with a
 * presence flag and count in front of the formatted text list, and the two must stay in step.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.components.RestText

@JsonObject
class RestSize @Suppress("UNUSED")
    /**
     * Every parameter has a default, so a no-argument constructor exists for the JSON mapper and
     * the creator. cleanValue and formattedValue default to an empty string while dominantValue
     * defaults to null.
     */
    constructor(

    @JsonField(name = ["clean_value"])
    var cleanValue: String? = "",

    @JsonField(name = ["formatted_value"])
    var formattedValue: String? = "",

    @JsonField(name = ["formatted_values"])
    var formattedValues: List<RestText>? = null,

    @JsonField(name = ["ecommerce_available"])
    var ecommerceAvailable: Boolean = false,

    @JsonField(name = ["max_quantity"])
    var maxQuantity: Int = 0,

    @JsonField(name = ["quantity_break_even"])
    var quantityBreakEven: Int = 0,

    @JsonField(name = ["dominant_value"])
    var dominantValue: String? = null,

    @JvmField
    @JsonField(name = ["is_suggested"])
    var isSuggested: Boolean = false
) : RootObject() {

    /**
     * Field order here must match SizeCreator.createFromParcel exactly, because Parcel data has no
     * field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cleanValue)
        dest.writeString(formattedValue)
        // The list is written as a flag, 1 when present and 0 when null, then the size and each
        // RestText. For example, two texts produce 1, 2, text, text.
        formattedValues?.also {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { text -> dest.writeParcelable(text, flags) }
        } ?: dest.writeInt(0)
        // Booleans are stored as ints, 1 for true and 0 for false.
        dest.writeInt(if (ecommerceAvailable) 1 else 0)
        dest.writeInt(maxQuantity)
        dest.writeInt(quantityBreakEven)
        dest.writeString(dominantValue)
        dest.writeInt(if (isSuggested) 1 else 0)
    }

    /**
     * Rebuilds a RestSize by reading fields in the order writeToParcel wrote them, starting from
     * the default-constructed instance.
     */
    class SizeCreator : Parcelable.Creator<RestSize> {

        override fun createFromParcel(parcel: Parcel): RestSize {
            return RestSize().apply {
                cleanValue = parcel.readString()
                formattedValue = parcel.readString()
                // A 0 flag means the list was null when written. Any other value is followed by
                // the element count.
                formattedValues = if (parcel.readInt() == 0) {
                    null
                } else {
                    val count = parcel.readInt()
                    ArrayList<RestText>(count).apply {
                        // Reads exactly count parcelables so the position stays correct for the
                        // fields after the list. A null read is not added, which leaves the list
                        // shorter than count.
                        @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                        repeat(count) { parcel.readParcelable<RestText>(RestSize::class.java.classLoader)?.let { add(it) } }
                    }
                }
                // Any non-zero int restores true, matching the 1 or 0 encoding above.
                ecommerceAvailable = parcel.readInt() != 0
                maxQuantity = parcel.readInt()
                quantityBreakEven = parcel.readInt()
                dominantValue = parcel.readString()
                isSuggested = parcel.readInt() != 0
            }
        }

        override fun newArray(size: Int): Array<RestSize?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RestSize> = SizeCreator()
    }
}
