/*
 * Carries one category item with text, image, icon and an Action route, and copies it through a
 * Parcel by hand. writeToParcel writes the three content fields inline through their own
 * writeToParcel and the route through writeParcelable. CategoryUSPCreator reads them back in
 * exactly that order, with each inline creator consuming only its own bytes.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class CategoryUSP(
    val text: GarneBex,
    val image: ThemedUrlImage,
    val icon: ThemedUrlImage,
    override val routeKey: Action
) : ContentSectionItem {
    /**
     * This is fixed at -1 and is never written to the parcel, so a recreated item also holds -1.
     */
    val position: Long = -1

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryUSP> = CategoryUSPCreator()
    }

    class CategoryUSPCreator : Parcelable.Creator<CategoryUSP> {
        override fun newArray(size: Int): Array<CategoryUSP?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): CategoryUSP {
            return CategoryUSP(
                GarneBex.CREATOR.createFromParcel(source),
                ThemedUrlImage.CREATOR.createFromParcel(source),
                ThemedUrlImage.CREATOR.createFromParcel(source),
                source.readParcelable<Action>(CategoryUSP::class.java.classLoader)!!
            )
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        text.writeToParcel(dest, flags)
        image.writeToParcel(dest, flags)
        icon.writeToParcel(dest, flags)
        dest.writeParcelable(routeKey, flags)
    }
}
