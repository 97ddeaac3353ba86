package vallarel.sdk.domain.entities.sizes

import android.os.Parcel
import android.os.Parcelable
import catalog.attributes.AbstractSizeSpec

/**
 * A Brand Sizes Wizard constitutes a wizard for putting together all possible sizes that one could be interested in.
 * This is done by connecting groups of sizes to brands.
 *
 * @property [sizesByBrand] An association of sizes and brands.
 */
class BrandSizesWizard(
    builder: Builder? = null
) : AbstractSizeSpec(), Parcelable {

    /**
     * Without a builder the wizard holds an empty map. With one, the builder's mutable map is
     * shared, not copied, so later putSizes calls on that builder still change this wizard.
     */
    private val sizesByBrand: Map<Brand, List<Size>> = builder?.sizesByBrand ?: emptyMap()

    class Builder {

        val sizesByBrand: MutableMap<Brand, List<Size>> = mutableMapOf()

        /**
         * Maps the given collection of sizes to the correspondent brand.
         */
        fun putSizes(brand: Brand, sizes: List<Size>) = also { this.sizesByBrand[brand] = sizes }

        fun build() = BrandSizesWizard(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        FACTORY.writeBrandSizesWizard(this, dest, flags)
    }

    override fun describeContents() = 0

    companion object {

        private val FACTORY = ParcelHelper()

        @JvmField val CREATOR: Parcelable.Creator<BrandSizesWizard> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<BrandSizesWizard> {

        override fun createFromParcel(src: Parcel) = FACTORY.readFromParcel(src)

        override fun newArray(size: Int): Array<BrandSizesWizard?> = arrayOfNulls(size)
    }

    private class ParcelHelper {

        fun readFromParcel(src: Parcel): BrandSizesWizard {
            val builder = Builder()

            // Layout must match writeBrandSizesWizard: a count, then per entry a Brand parcelable
            // followed by its list of sizes.
            val size: Int = src.readInt()
            for (i in 0 until size) {
                val brand: Brand = src.readParcelable<Brand>(Brand::class.java.classLoader)!!
                val sizesCollection = mutableListOf<Size>()
                src.readList(sizesCollection, Size::class.java.classLoader)

                builder.putSizes(brand, sizesCollection)
            }

            return builder.build()
        }

        fun writeBrandSizesWizard(
            brandSizesWizard: BrandSizesWizard,
            dest: Parcel,
            flags: Int
        ) {
            with(brandSizesWizard.sizesByBrand) {
                dest.writeInt(size)
                // The count is written before the entries, so this loop must write exactly one
                // brand and one list per key.
                keys.forEach { brand ->
                    dest.writeParcelable(brand, flags)
                    dest.writeList(this[brand])
                }
            }
        }
    }
}
