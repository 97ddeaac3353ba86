package vallarel.sdk.domain.entities.product

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.shop.Shop
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.SkuContext

/**
 * Domain entity that represents a product.
 */
class Product
/**
 * @param baseObjectId Base ID of the product object
 * @param price The price of the SKU.
 * @param expenses Conversion expenses, for ordering through visiting shop.
 * Only include expenses associated with a specific shop, like delivery cost,
 * not price modifiers.
 * @param sizes The items in this list can be obtained from its model package
 * _vallarel.sdk.domain.entities.sizes_.
 * @param isMarketplace True if the sKU comes from a marketplace merchant
 * else false otherwise.
 * @param isEcommerceAvailable True if the SKU is associated with
 * a shop with an active e-commerce contract.
 * @param skuName The SKU's name.
 * @param skuContext Contextual information for the SKU, that may be of
 * a particular use to its consumer.
 * @param originalPrice The original price of the SKU.
 */
constructor(
    override var   baseObjectId: Long = -1,
                   val name      : String,
                   val skuId     : Long,
                   val shop      : Shop,
    val            price         : Price,
                   val clickUrl  : String,
                   val categoryId: Long,
                   val details   : List<ProductDetail>,
                   val expenses  : Price? = null,
                   val sizes     : List<Size> = listOf(),
                   val isMarketplace: Boolean = false,
    val            isEcommerceAvailable: Boolean = false,
                   var skuName: String? = null,
                   var skuContext: SkuContext? = null,
                   val originalPrice: Price? = null
) : BaseObject {

    /**
     * See if a value is equal to this object, comparing every property.
     *
     * @param other
     * The value to compare.
     *
     * @return True if the values are equal.
     */
    override fun equals(other: Any?): Boolean {
        // Every property takes part in equality, including baseObjectId and the mutable skuName
        // and skuContext, so changing those after an instance is stored in a hash-based collection
        // breaks lookup.
        if (this === other) return true
        if (other !is Product) return false
        if (baseObjectId != other.baseObjectId) return false
        if (name != other.name) return false
        if (skuId != other.skuId) return false
        if (shop != other.shop) return false
        if (price != other.price) return false
        if (clickUrl != other.clickUrl) return false
        if (categoryId != other.categoryId) return false
        if (details != other.details) return false
        if (expenses != other.expenses) return false
        if (sizes != other.sizes) return false
        if (isMarketplace != other.isMarketplace) return false
        if (isEcommerceAvailable != other.isEcommerceAvailable) return false
        if (skuName != other.skuName) return false
        if (skuContext != other.skuContext) return false
        if (originalPrice != other.originalPrice) return false

        return true
    }

    /**
     * Returns the hash code of this object, based on every property.
     *
     * @return The hash code of this object.
     */
    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding the next field, so the same values in different
        // fields give different hashes; null optional fields add 0.
        var result = baseObjectId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + skuId.hashCode()
        result = 31 * result + shop.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + clickUrl.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + details.hashCode()
        result = 31 * result + (expenses?.hashCode() ?: 0)
        result = 31 * result + sizes.hashCode()
        result = 31 * result + isMarketplace.hashCode()
        result = 31 * result + isEcommerceAvailable.hashCode()
        result = 31 * result + (skuName?.hashCode() ?: 0)
        result = 31 * result + (skuContext?.hashCode() ?: 0)
        result = 31 * result + (originalPrice?.hashCode() ?: 0)
        return result
    }

    /**
     * Get a string that represents this entity.
     *
     * @return A string that represents this entity.
     */
    override fun toString(): String {
        return "Product(baseObjectId=$baseObjectId, name=$name, skuId=$skuId," +
                " shop=$shop, price=$price, clickUrl=$clickUrl" +
                ", categoryId=$categoryId, details=$details, expenses=$expenses" +
                ", sizes=$sizes, isMarketplace=$isMarketplace" +
                ", isEcommerceAvailable=$isEcommerceAvailable" +
                ", skuName=$skuName, skuContext=$skuContext, originalPrice=$originalPrice)"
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
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in the exact order createFromParcel reads them; adding, removing or
        // reordering a field here without the same change in ProductCreator shifts every later
        // read and corrupts the result.
        dest.writeLong(baseObjectId)
        dest.writeString(name)
        dest.writeLong(skuId)
        // Shop is written inline without a null marker or class name, so the reader must call
        // Shop.CREATOR directly at the same position rather than readParcelable.
        shop.writeToParcel(dest, flags)
        // writeParcelable records the class name before the data, which is why the creator reads
        // price back with readParcelable and a class loader.
        dest.writeParcelable(price, flags)
        dest.writeString(clickUrl)
        dest.writeLong(categoryId)
        // The count goes first so the reader knows how many ProductDetail entries follow; an empty
        // list writes just 0 and reads back as an empty list.
        dest.writeInt(details.size)
        for (detail in details) {
            detail.writeToParcel(dest, flags)
        }
        // writeParcelable accepts null, so expenses needs no separate presence flag, unlike
        // skuContext below.
        dest.writeParcelable(expenses, flags)
        // Write the arrayList that contains Size objects below
        dest.writeInt(sizes.size)
        for (size in sizes) {
            size.writeToParcel(dest, flags)
        }
        // Set the boolean to 1 if it's true and to 0 otherwise
        dest.writeInt(if(isMarketplace) 1 else 0)
        // Booleans are stored as ints; the reader treats any non-zero value as true.
        dest.writeInt(if(isEcommerceAvailable) 1 else 0)
        dest.writeString(skuName)
        // A 0 or 1 presence flag precedes the context because it is written inline and the reader
        // cannot otherwise tell whether SkuContext data follows.
        if (skuContext == null) {
            // if the SKU context is null, we write 0
            // in order to know while de-serialising that it was null
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            skuContext?.writeToParcel(dest, flags)
        }
        // originalPrice is written last; new fields should be appended after it and read after it
        // to keep both sides aligned.
        dest.writeParcelable(originalPrice, flags)
    }

    /**
     * Class that generates the Product class from a Parcel.
     */
    private class ProductCreator : Parcelable.Creator<Product> {

        /**
         * Create a Product instance from the given Parcel.
         *
         * @param parcel Parcel that contains the data needed to create a Product instance.
         *
         * @return A new Product instance.
         */
        override fun createFromParcel(parcel: Parcel): Product {
            val baseObjectId = parcel.readLong()
            // The non-null assertions rely on writeToParcel having written non-null strings for
            // name and clickUrl; a parcel from another source with nulls here throws.
            val name = parcel.readString()!!
            val skuId = parcel.readLong()
            val shop = Shop.CREATOR.createFromParcel(parcel)
            // The price is written with writeParcelable from a non-null property, so the assertion
            // holds for parcels produced by writeToParcel.
            val price = parcel.readParcelable<Price>(Product::class.java.classLoader)!!
            val clickUrl = parcel.readString()!!
            val categoryId = parcel.readLong()
            val details = mutableListOf<ProductDetail>()
            // The same variable is reused for the sizes count further down; each value is read
            // just before its own list.
            var size = parcel.readInt()
            (0 until size).mapTo(details) {
                ProductDetail.CREATOR.createFromParcel(parcel)
            }
            val expenses = parcel.readParcelable<Price>(Product::class.java.classLoader)
            // Get the sizes list
            val sizes = mutableListOf<Size>()
            size = parcel.readInt()
            (0 until size).mapTo(sizes) {
                Size.CREATOR.createFromParcel(parcel)
            }
            // Get the marketplace boolean, it's set to true (1) and false(0)
            val isMarketplace = parcel.readInt() != 0
            val isEcommerceAvailable = parcel.readInt() != 0
            val skuName = parcel.readString()

            // Matches the 0 or 1 flag written before the context: 0 means null and nothing else
            // was written for it.
            val skuContext = if (parcel.readInt() == 0) null else SkuContext
                .CREATOR.createFromParcel(parcel)

            val originalPrice = parcel.readParcelable<Price>(Product::class.java.classLoader)

            // Arguments are passed by position and must follow the constructor's parameter order,
            // not the parcel order alone.
            return Product(baseObjectId, name, skuId, shop, price, clickUrl,
                           categoryId, details, expenses, sizes, isMarketplace,
                           isEcommerceAvailable, skuName, skuContext, originalPrice)
        }

        /**
         * Create an array of Product instances.
         *
         * @param size Size of the array.
         *
         * @return An array of Product instances.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Product> = ProductCreator()
    }
}
