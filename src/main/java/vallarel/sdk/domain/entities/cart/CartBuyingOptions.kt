/*
 * Groups buying options under an optional title and requires at least two of them. The parcel
 * layout is the title through writeParcelable, then the item count, then each option written
 * inline by its own writeToParcel. createFromParcel reads in the same order, calling
 * CartBuyingOption.CREATOR directly, and then goes through the constructor, so the size check runs
 * again on restored data.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.Objects
import vallarel.sdk.domain.entities.common.ProgressiveText

class CartBuyingOptions internal constructor(
    val title: ProgressiveText?,
    val items: List<CartBuyingOption>
) : Parcelable {

    init {
        // An empty or single-item list throws IllegalArgumentException, including when such a list
        // comes out of a parcel.
        require(items.size > 1) {
            "CartBuyingOptions must have at least two items."
        }
    }

    val itemCount: Int
        get() = items.size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CartBuyingOptions

        if (title != other.title) return false
        // List equality compares element by element with CartBuyingOption.equals, so the same
        // options in a different order are not equal.
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(title, items)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(title, flags)

        // The count has to come before the items because the items carry no terminator; the reader
        // loops exactly this many times.
        parcel.writeInt(itemCount)
        items.forEach { it.writeToParcel(parcel, flags) }

    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CartBuyingOptions> {

        override fun createFromParcel(parcel: Parcel): CartBuyingOptions {
            val title = parcel.readParcelable<ProgressiveText>(CartBuyingOptions::class.java.classLoader)

            val itemsCount = parcel.readInt()
            // The capacity is sized from the count that was read, so a parcel whose layout has
            // shifted gives a wrong size here.
            val items = ArrayList<CartBuyingOption>(itemsCount)
            for (i in 0 until itemsCount) {
                items.add(CartBuyingOption.createFromParcel(parcel))
            }
            return CartBuyingOptions(title, items)
        }

        override fun newArray(size: Int): Array<CartBuyingOptions?> {
            return arrayOfNulls(size)
        }
    }
}
