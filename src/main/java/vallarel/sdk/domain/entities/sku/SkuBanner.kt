/*
 * Parcelable banner item for a content section: two texts, a background colour, an image, an
 * optional icon and the action it triggers. Fields are written inline in a fixed order and read
 * back in that same order. The icon is preceded by a presence flag, and the action is written as a
 * parcelable together with its class.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class SkuBanner(
    val title: GarneBex,
    val subTitle: GarneBex,
    val backgroundColor: ThemedHexColor,
    val image: ThemedUrlImage,
    val icon: ThemedUrlImage?,
    override val action: Action
) : ContentSectionItem {

    companion object CREATOR : Parcelable.Creator<SkuBanner> {
        override fun createFromParcel(source: Parcel): SkuBanner {
            // Reading order must mirror writeToParcel; the flag read before the icon decides
            // whether the icon's data follows.
            return SkuBanner(
                GarneBex.CREATOR.createFromParcel(source),
                GarneBex.CREATOR.createFromParcel(source),
                ThemedHexColor.CREATOR.createFromParcel(source),
                ThemedUrlImage.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(source),
                source.readParcelable(SkuBanner::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<SkuBanner?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        title.writeToParcel(parcel, flags)
        subTitle.writeToParcel(parcel, flags)
        backgroundColor.writeToParcel(parcel, flags)
        image.writeToParcel(parcel, flags)
        // Flag 0 means no icon data follows; 1 is followed by the icon's own fields.
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            icon.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(action, flags)
    }
}
