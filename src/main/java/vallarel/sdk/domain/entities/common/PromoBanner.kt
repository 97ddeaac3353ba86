package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject

/**
 * This class represents a PromoBanner. A Promo banner consists of
 * - a non-empty list of [PromoBannerItem]
 * - the colors to be used for the banner.
 * - A boolean property, describing whether the banner is dismissible or not.
 * - [Action] (optional): The action of the promo banner.
 */
public class PromoBanner(
    public val items: List<PromoBannerItem>,

    public val colors: ThemedBlockColors,

    public val isDismissible: Boolean,

    public val action: Action?,
) : RootObject {

    /**
     * Parcel reads also pass through this constructor, so a parcel with a zero count throws here.
     */
    init {
        if (items.isEmpty()) { throw IllegalArgumentException("A PromoBanner cannot have no items") }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count is written first so that Creator knows how many items to read before it
        // reaches the colors.
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
        colors.writeToParcel(parcel, flags)
        // The boolean is written as an int, 1 for true and 0 for false; on reading, any non-zero
        // value counts as true.
        parcel.writeInt(if (isDismissible) 1 else 0)
        // The action may be null; the matching read does not use !!, so it stays optional.
        parcel.writeParcelable(action, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoBanner) return false

        if (items != other.items) return false
        if (colors != other.colors) return false
        if (isDismissible != other.isDismissible) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + colors.hashCode()
        result = 31 * result + isDismissible.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PromoBanner(" +
                "items=$items, " +
                "colors=$colors, " +
                "dismissible=$isDismissible, " +
                "action=$action)"
    }

    /**
     * A [PromoBanner] creator class that can create a [PromoBanner] from a Parcel.
     */
    public class Creator : Parcelable.Creator<PromoBanner> {

        override fun createFromParcel(parcel: Parcel): PromoBanner {
            val size = parcel.readInt()
            // The list capacity is taken from the count that was written; the items are then read
            // in the order they were written.
            val promoBannerItems = ArrayList<PromoBannerItem>(size)
            for (i in 0 until size) {
                promoBannerItems.add(PromoBannerItem.CREATOR.createFromParcel(parcel))
            }

            val colors = ThemedBlockColors.CREATOR.createFromParcel(parcel)
            val isDismissible = parcel.readInt() != 0
            val action = parcel.readParcelable<Action>(PromoBanner::class.java.classLoader)

            return PromoBanner(promoBannerItems, colors, isDismissible, action)
        }

        override fun newArray(size: Int): Array<out PromoBanner?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {

        /**
         * A [PromoBanner] creator object.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<PromoBanner> = Creator()
    }
}
