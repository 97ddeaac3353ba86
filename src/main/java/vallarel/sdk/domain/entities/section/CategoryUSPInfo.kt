/*
 * Holds a category info block (title, subtitle, image and button) and moves it through a Parcel
 * with hand-written code. The first three fields are written inline through their own
 * writeToParcel and read back with their creators. The button goes through writeParcelable and
 * readParcelable, which store and restore its class along with its data. routeKey is always null.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.router.RouteKey

data class CategoryUSPInfo(
    val title: GarneBex,
    val subTitle: GarneBex,
    val image: ThemedUrlImage,
    val button: ThemedButton
) : ContentSectionItem {
    /**
     * This is always -1 and is not part of the parcel, so it is not carried over.
     */
    val position: Long = -1
    override val routeKey: RouteKey? = null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryUSPInfo> = CategoryUSPInfoCreator()
    }

    class CategoryUSPInfoCreator : Parcelable.Creator<CategoryUSPInfo> {
        override fun newArray(size: Int): Array<CategoryUSPInfo?> {
            return arrayOfNulls(size)
        }

        /**
         * Read order mirrors writeToParcel: title, subTitle, image, then button. The two
         * GarneBex reads are told apart only by position, so swapping the writes silently swaps
         * title and subTitle.
         */
        override fun createFromParcel(source: Parcel): CategoryUSPInfo {
            // The !! throws if the button slot held null, but writeToParcel never writes null
            // there because button is non-null.
            return CategoryUSPInfo(
                GarneBex.CREATOR.createFromParcel(source),
                GarneBex.CREATOR.createFromParcel(source),
                ThemedUrlImage.CREATOR.createFromParcel(source),
                source.readParcelable<ThemedButton>(CategoryUSPInfo::class.java.classLoader)!!
            )
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        title.writeToParcel(dest, flags)
        subTitle.writeToParcel(dest, flags)
        image.writeToParcel(dest, flags)
        dest.writeParcelable(button, flags)
    }
}
