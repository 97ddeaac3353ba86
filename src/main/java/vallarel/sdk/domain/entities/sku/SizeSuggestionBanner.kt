/*
 * Holds the colour, title, icon, subtitle and optional action of a size-suggestion banner and
 * carries them across Android Parcels. Writing and reading walk the fields in one shared order:
 * each of the four required fields is written by its own writeToParcel and read back with its
 * type's CREATOR, while the nullable action goes through writeParcelable and readParcelable.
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

class SizeSuggestionBanner(
                        val backgroundColor: ThemedHexColor,
                        val title: GarneBex,
                        val icon: ThemedUrlImage,
                        val subTitle: GarneBex,
                        val action: Action?) : RootObject {
    override fun describeContents(): Int = 0

    /**
     * Equality and hashCode look only at title and action, so banners that differ only in colour,
     * icon or subtitle compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizeSuggestionBanner) return false

        return Objects.equals(title, other.title) && Objects.equals(action, other.action)
    }

    override fun hashCode(): Int {
        return Objects.hash(title, action)
    }

    /**
     * The first four writes carry no type header, so any reordering here must be mirrored in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            backgroundColor.writeToParcel(it, flags)
            title.writeToParcel(it, flags)
            icon.writeToParcel(it, flags)
            subTitle.writeToParcel(it, flags)
            it.writeParcelable(action, flags)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SizeSuggestionBanner> = SizeSuggestionBannerCreator()
    }

    class SizeSuggestionBannerCreator : Parcelable.Creator<SizeSuggestionBanner> {

        override fun newArray(size: Int): Array<SizeSuggestionBanner?> = arrayOfNulls(size)

        /**
         * A null action written by writeParcelable reads back as null here.
         */
        override fun createFromParcel(parcel: Parcel): SizeSuggestionBanner =
            SizeSuggestionBanner(
                ThemedHexColor.CREATOR.createFromParcel(parcel),
                GarneBex.CREATOR.createFromParcel(parcel),
                ThemedUrlImage.CREATOR.createFromParcel(parcel),
                GarneBex.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(SizeSuggestionBanner::class.java.classLoader)
            )
    }
}
