/*
 * Models a deals section of the SKU screen as one of two sealed cases, a themed badge or a banner.
 * Each case wraps a single value and is parcelled through that value alone. Neither case writes a
 * tag naming itself, so the reader must already know which case's CREATOR to call.
 * Parcel.writeParcelable supplies this by recording the class name ahead of the contents.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ThemedBadge

/**
 * Represents a product deals section in the SKU screen.
 */
sealed class DealsSection : RootObject {

    /**
     * Themed badge.
     * @property value Themed badge.
     */
    data class Badge(val value: ThemedBadge) : DealsSection() {

        /**
         * Delegates entirely to the wrapped badge, so a Badge has exactly the parcel layout of its
         * ThemedBadge.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            value.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Badge> = ParcelCreator()
        }

        class ParcelCreator : Parcelable.Creator<Badge> {
            override fun createFromParcel(parcel: Parcel): Badge {
                val value = ThemedBadge.CREATOR.createFromParcel(parcel)
                return Badge(value)
            }

            override fun newArray(size: Int): Array<Badge?> = arrayOfNulls(size)
        }
    }

    /**
     * Deals section banner.
     * @property value Deals section banner.
     */
    data class Banner(val value: DealsSectionBanner) : DealsSection() {

        /**
         * The layout is that of DealsSectionBanner itself, so Banner.CREATOR and
         * DealsSectionBanner.CREATOR read identical bytes and differ only in whether the result is
         * wrapped.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            value.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Banner> = ParcelCreator()
        }

        class ParcelCreator : Parcelable.Creator<Banner> {
            override fun createFromParcel(parcel: Parcel): Banner {
                val value = DealsSectionBanner.CREATOR.createFromParcel(parcel)
                return Banner(value)
            }

            override fun newArray(size: Int): Array<Banner?> = arrayOfNulls(size)
        }
    }
}
