/*
 * Holds the display attributes of a filter-group item as nullable fields filled from JSON.
 * isEnabled and isSelected turn the nullable flags into plain booleans. When parceled, each
 * nullable number or flag is written behind a presence marker so that null survives the trip.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestFilterGroupItemAttributes(

    @JsonField(name = ["title"])
    var title: String? = null,

    @JsonField(name = ["image_url"])
    var imageUrl: String? = null,

    @JsonField(name = ["is_disabled"])
    var isDisabled: Boolean? = null,

    @JsonField(name = ["selected"])
    var selected: Boolean? = null,

    @JsonField(name = ["subtitle"])
    var subtitle: String? = null,

    @JsonField(name = ["sequence"])
    var sequence: Int? = null,

    @JsonField(name = ["count_label"])
    var countLabel: String? = null
) : RootObject() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestFilterGroupItemAttributes> = AttributesCreator()
    }

    /**
     * A missing is_disabled counts as enabled, so only an explicit true disables the item.
     */
    val isEnabled: Boolean get() = !(isDisabled ?: false)

    val isSelected: Boolean get() = selected ?: false

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(imageUrl)

        // A null flag writes a single 0, while a value writes 1 followed by 1 or 0, so isDisabled
        // = true becomes 1, 1.
        isDisabled?.let { _isDisabled ->
            out.writeInt(1)
            out.writeInt(if (_isDisabled) 1 else 0)
        } ?: run {
            out.writeInt(0)
        }

        selected?.let { _selected ->
            out.writeInt(1)
            out.writeInt(if (_selected) 1 else 0)
        } ?: run {
            out.writeInt(0)
        }

        out.writeString(subtitle)

        sequence?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: run {
            out.writeInt(0)
        }

        out.writeString(countLabel)
    }

    class AttributesCreator : Parcelable.Creator<RestFilterGroupItemAttributes> {
        override fun newArray(size: Int): Array<RestFilterGroupItemAttributes?> {
            return arrayOfNulls(size)
        }

        /**
         * Kotlin evaluates named arguments in the order they are written, so the reads here follow
         * the same sequence as writeToParcel. Reordering either side shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): RestFilterGroupItemAttributes {
            return RestFilterGroupItemAttributes(
                title = parcel.readString(),
                imageUrl = parcel.readString(),
                isDisabled = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                selected = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                subtitle = parcel.readString(),
                sequence = if (parcel.readInt() != 0) parcel.readInt() else null,
                countLabel = parcel.readString()
            )
        }
    }
}
