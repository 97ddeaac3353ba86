/*
 * Holds a suggestion banner's background colour, title, icon, subtitle and optional action, and
 * carries it through an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * SuggestionBannerCreator, published as CREATOR, reads them back in that same order, so the two
 * must change together. Equality and hashing use only title and action.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import java.util.Objects

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class SuggestionBanner(
    val backgroundColor: ThemedHexColor,
    val title: GarneBex,
    val icon: ThemedUrlImage,
    val subTitle: GarneBex,
    val action: Action?,
) : RootObject {
    class SuggestionBannerCreator : Parcelable.Creator<SuggestionBanner> {
        override fun createFromParcel(parcel: Parcel): SuggestionBanner {
            // The four required fields are read straight through their own creators with no
            // presence marker, so each must have been written non-null. The action comes last
            // through readParcelable and may come back null.
            return SuggestionBanner(
                backgroundColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                title = GarneBex.CREATOR.createFromParcel(parcel),
                icon = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                subTitle = GarneBex.CREATOR.createFromParcel(parcel),
                action = parcel.readParcelable(SuggestionBanner::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<SuggestionBanner?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuggestionBanner> = SuggestionBannerCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * Two banners with the same title and action compare equal even when their colour, icon or
     * subtitle differ.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is SuggestionBanner -> return false
            title != other.title -> return false
            action != other.action -> return false
            else -> return true
        }
    }

    /**
     * Hashes the same two fields that equals compares, so equal banners share a hash code.
     */
    override fun hashCode() = Objects.hash(title, action)

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        backgroundColor.writeToParcel(dest, flags)
        title.writeToParcel(dest, flags)
        icon.writeToParcel(dest, flags)
        subTitle.writeToParcel(dest, flags)
        dest.writeParcelable(action, flags)
    }
}
