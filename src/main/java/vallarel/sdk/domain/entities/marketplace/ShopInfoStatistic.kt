/*
 * Holds one shop statistic, a title, a subtitle and an optional icon, and serves as a
 * ContentSectionItem. Its equality, hashing and text form pass the title and subtitle through
 * NonBlankString helpers. In the parcel, the title and subtitle go through NonBlankString's string
 * writer and come back through its CREATOR, unwrapped to String, followed by a 0/1 marker and the
 * icon.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage

class ShopInfoStatistic(
    @get:JvmName("getTitle")
    val title: String,
    @get:JvmName("getSubtitle")
    val subtitle: String,
    val icon: UrlImage?
) : ContentSectionItem {

    override fun describeContents() = 0

    /**
     * Two statistics are equal only when title and subtitle match under NonBlankString.valuesEqual
     * and the icons are equal by their own equals, including when both are null.
     */
    override fun equals(other: Any?) : Boolean {
        if (this === other) {
            return true
        }
        if (other !is ShopInfoStatistic) {
            return false
        }
        val left: ShopInfoStatistic = this
        val right: ShopInfoStatistic = other
        if (NonBlankString.valuesEqual(left.title, right.title).not()) {
            return false
        }
        return when {
            NonBlankString.valuesEqual(left.subtitle, other.subtitle).not() -> false
            left.icon == other.icon -> true
            else -> false
        }
    }

    /**
     * Must stay in step with equals: both pass the strings through NonBlankString, so objects
     * equal under valuesEqual hash alike only if hashCodeOf agrees with it.
     */
    override fun hashCode(): Int{
        var result = NonBlankString.hashCodeOf(title)
        result = (31 * result) + NonBlankString.hashCodeOf(subtitle)
        result = (31 * result) + (icon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ShopInfoStatistic(title=${NonBlankString.toStringOf(title)}, subtitle=${
        NonBlankString.toStringOf(subtitle)}, icon=${this.icon})"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        NonBlankString.writeStringToParcel(title, dest, flags)
        NonBlankString.writeStringToParcel(subtitle, dest, flags)
        icon.let {
            when (it) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ShopInfoStatistic> {
        override fun createFromParcel(parcel: Parcel) =
            ShopInfoStatistic(
                NonBlankString.CREATOR.createFromParcel(parcel).value,
                NonBlankString.CREATOR.createFromParcel(parcel).value,
                parcel.readInt().let {
                    when (it) {
                        0 -> null
                        else -> UrlImage.CREATOR.createFromParcel(parcel)
                    }
                }
            )

        override fun newArray(size: Int) =
            arrayOfNulls<ShopInfoStatistic>(size)
    }
}
