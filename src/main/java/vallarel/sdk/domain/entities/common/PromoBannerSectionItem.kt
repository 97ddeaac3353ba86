/*
 * Wraps a PromoBanner so it can sit in a content section, adding no data of its own and never
 * carrying an action.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action

class PromoBannerSectionItem(val promoBanner: PromoBanner) : ContentSectionItem {

    override val action: Action? = null

    override fun describeContents(): Int = 0

    /**
     * Writes the banner's fields with no header of this class, so createFromParcel must read them
     * back straight through PromoBanner.CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        promoBanner.writeToParcel(dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoBannerSectionItem) return false
        if (promoBanner != other.promoBanner) return false
        if (action != other.action) return false
        return true
    }

    /**
     * Hash mirrors equals: the banner hash, then 31 times that plus the action's hash, or 0 for a
     * null action.
     */
    override fun hashCode(): Int {
        var result = promoBanner.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoBannerSectionItem> =
            object : Parcelable.Creator<PromoBannerSectionItem> {
                override fun newArray(size: Int): Array<PromoBannerSectionItem?> =
                    arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel): PromoBannerSectionItem =
                    PromoBannerSectionItem(
                        promoBanner = PromoBanner.CREATOR.createFromParcel(parcel),
                    )
            }
    }
}
