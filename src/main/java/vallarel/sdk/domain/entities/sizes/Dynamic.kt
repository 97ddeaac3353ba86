/*
 * Defines a WizardType variant pairing a string value with a BrandSizeType format, parcelled as
 * two strings and compared by both fields.
 */
package vallarel.sdk.domain.entities.sizes

import android.os.Parcel
import android.os.Parcelable
import catalog.attributes.BrandSizeType

class Dynamic(
    val value: String,
    val format: BrandSizeType
) : WizardType() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        // The enum is stored by its name, so createFromParcel can rebuild it with valueOf, which
        // throws if the stored name matches no BrandSizeType constant.
        dest.writeString(format.name)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Dynamic> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<Dynamic> {

        override fun createFromParcel(src: Parcel): Dynamic {
            return Dynamic(
                value = src.readString()!!,
                format = BrandSizeType.valueOf(src.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Dynamic?> = arrayOfNulls(size)
    }

    override fun toString(): String = "Dynamic(value=$value, format=$format)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Dynamic) return false

        if (value != other.value) return false
        if (format != other.format) return false

        return true
    }

    /**
     * Mixes value and format with a multiplier of 31, the same two fields equals compares.
     */
    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + format.hashCode()
        return result
    }
}
