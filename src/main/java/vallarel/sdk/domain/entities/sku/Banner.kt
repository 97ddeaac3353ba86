package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import app.bundle.BannerType
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedBlockColors
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * A themed banner of a product list: its indicator (accent) colour, background block (whose text
 * colour is the subtitle's), title colour, optional button colour, icon, texts, type and action.
 * The parcel follows the constructor order, with a presence flag before the optional button.
 */
data class Banner(
    val indicator: ThemedHexColor,
    val backgroundColor: ThemedBlockColors,
    val titleColor: ThemedHexColor,
    val button: ThemedHexColor?,
    val icon: ThemedUrlImage,
    val title: String,
    val text: String,
    val type: BannerType,
    val action: Action
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        indicator.writeToParcel(dest, flags)
        backgroundColor.writeToParcel(dest, flags)
        titleColor.writeToParcel(dest, flags)
        if (button == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            button.writeToParcel(dest, flags)
        }
        icon.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeString(text)
        dest.writeString(type.name)
        dest.writeParcelable(action, flags)
    }

    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(source: Parcel): Banner = Banner(
            ThemedHexColor.CREATOR.createFromParcel(source),
            ThemedBlockColors.CREATOR.createFromParcel(source),
            ThemedHexColor.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(source),
            ThemedUrlImage.CREATOR.createFromParcel(source),
            source.readString()!!,
            source.readString()!!,
            BannerType.valueOf(source.readString()!!),
            source.readParcelable(Banner::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<Banner?> = arrayOfNulls(size)
    }
}
