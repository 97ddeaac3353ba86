/*
 * Represents a brand by its name alone and lets it cross Android Parcel boundaries. Callers build
 * it through create, which rejects an empty name. Equality and hashing rest only on the name, so
 * two brands with the same name match as one map key.
 */
package vallarel.sdk.domain.entities.sizes

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

/**
 * @property name The name of the brand.
 */
class Brand private constructor(@JvmField val name: String) : RootObject {

    /**
     * Writes just the name string, the single value readFromParcel reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = writeBrand(this, dest, flags)

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Brand> = ParcelCreator()

        fun create(name: String): Brand {
            require(name.isNotEmpty()) { "A brand's name must not be empty" }

            return Brand(name = name)
        }

        fun writeBrand(brand: Brand, dest: Parcel, flags: Int) = dest.writeString(brand.name)

        fun readFromParcel(src: Parcel): Brand {
            // Calls the private constructor directly, so the empty-name check in create does not
            // run here.
            return Brand(name = src.readString()!!)
        }
    }

    override fun toString(): String = "Brand(name='$name')"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Brand) return false
        return name == other.name
    }

    override fun hashCode(): Int = name.hashCode()

    class ParcelCreator : Parcelable.Creator<Brand> {

        override fun createFromParcel(src: Parcel): Brand = readFromParcel(src)

        override fun newArray(size: Int): Array<Brand?> = arrayOfNulls(size)
    }
}
