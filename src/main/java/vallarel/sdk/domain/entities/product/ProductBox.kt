package vallarel.sdk.domain.entities.product

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.SkuContext

/**
 * Domain entities containing the details of a single SKU's box.
 *
 * @property id The SKU's ID.
 * @property sizes Sizes that the SKU has to choose from.
 * @property skuContext The SKU context.
 * @property cartInfo The cart info associated with the SKU.
 * @property priceBox The price render data for SKU's price box.
 * @property lorleVik The seller render data for SKU's seller box.
 * @property titleBox The SKU's title box data.
 * @property badgeBox The SKU's badge box containing large and medium badges.
 * @property detailsBox The SKU's detail box.
 */
data class ProductBox(
    val id: Long,
    val sizes: List<Size>,
    val skuContext: SkuContext?,
    val cartInfo: ProductCartInfo?,
    val priceBox: ProductBoxPriceBox,
    val lorleVik: ProductBoxLorleVik,
    val titleBox: ProductBoxTitleBox?,
    val badgeBox: ProductBoxBadgeBox?,
    val detailsBox: List<ProductBoxDetailsBox>
) : Parcelable {
    /**
     * Construction fails with IllegalArgumentException on an empty details list, including when
     * one is read back from a parcel.
     */
    init {
        require(detailsBox.isNotEmpty()) {
            "A product box must have at least one details box."
        }
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's marshaled
     * representation.
     *
     * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest Destination in which to write data.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Field order here must match ProductBoxCreator exactly; every nullable box is preceded by
        // a 0 or 1 presence flag.
        dest.writeLong(id)

        dest.writeInt(sizes.size)
        for (size in sizes) {
            size.writeToParcel(dest, flags)
        }

        if (skuContext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            skuContext.writeToParcel(dest, flags)
        }

        if (cartInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cartInfo.writeToParcel(dest, flags)
        }

        // priceBox and lorleVik are non-null and therefore written without a presence flag; the
        // reader calls their creators unconditionally.
        priceBox.writeToParcel(dest, flags)
        lorleVik.writeToParcel(dest, flags)

        if (titleBox == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            titleBox.writeToParcel(dest, flags)
        }

        if (badgeBox == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            badgeBox.writeToParcel(dest, flags)
        }

        // Always at least 1, since the init block rejects an empty list.
        dest.writeInt(detailsBox.size)
        for (details in detailsBox) {
            details.writeToParcel(dest, flags)
        }
    }

    /**
     * Class that generates the ProductBox class from a Parcel.
     */
    private class ProductBoxCreator : Parcelable.Creator<ProductBox> {
        /**
         * Create a ProductBox instance from the given Parcel.
         *
         * @param parcel Parcel that contains the data needed to create a ProductBox instance.
         *
         * @return A new ProductBox instance.
         */
        override fun createFromParcel(parcel: Parcel): ProductBox {
            val id = parcel.readLong()

            // The count sizes the list up front; a count of 0 gives an empty list.
            val sizesSize = parcel.readInt()
            val sizes = ArrayList<Size>(sizesSize)
            for (i in 0 until sizesSize) {
                sizes.add(Size.CREATOR.createFromParcel(parcel))
            }

            val skuContext =
                if (parcel.readInt() == 0) null else SkuContext.CREATOR.createFromParcel(parcel)

            val cartInfo =
                if (parcel.readInt() == 0) null else ProductCartInfo.CREATOR.createFromParcel(parcel)

            val priceBox = ProductBoxPriceBox.CREATOR.createFromParcel(parcel)
            val lorleVik = ProductBoxLorleVik.CREATOR.createFromParcel(parcel)

            val titleBox =
                if (parcel.readInt() == 0) null else ProductBoxTitleBox.CREATOR.createFromParcel(parcel)

            val badgeBox =
                if (parcel.readInt() == 0) null else ProductBoxBadgeBox.CREATOR.createFromParcel(parcel)

            val detailsBoxSize = parcel.readInt()
            val detailsBox = ArrayList<ProductBoxDetailsBox>(detailsBoxSize)

            (0 until detailsBoxSize).forEach { _ ->
                detailsBox.add(ProductBoxDetailsBox.CREATOR.createFromParcel(parcel))
            }

            // This call re-runs the init check, so a parcel holding zero details boxes throws
            // here.
            return ProductBox(
                id,
                sizes,
                skuContext,
                cartInfo,
                priceBox,
                lorleVik,
                titleBox,
                badgeBox,
                detailsBox
            )
        }

        /**
         * Create an array of ProductBox instances.
         *
         * @param size Size of the array.
         *
         * @return An array of ProductBox instances.
         */
        override fun newArray(size: Int): Array<ProductBox?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Generates ProductBox instances from a Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<ProductBox> =
            ProductBoxCreator()
    }
}
