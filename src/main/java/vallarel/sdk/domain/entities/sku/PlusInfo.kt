/*
 * Groups a non-blank title and text with a themed icon, and writes the three inline in that order.
 * CREATOR reads them back by position.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import java.util.Objects

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class PlusInfo(
    val title: NonBlankString,
    val text: NonBlankString,
    val icon: ThemedUrlImage
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each field writes itself inline with no presence flag, so none of them may be null, and
        // CREATOR must read them in this same order.
        title.writeToParcel(dest, flags)
        text.writeToParcel(dest, flags)
        icon.writeToParcel(dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing exact classes means an instance of any subclass never equals a PlusInfo, even
        // when every field matches.
        if (other?.javaClass != PlusInfo::class.java) {
            return false
        }
        val plusInfo = other as PlusInfo
        if (title != plusInfo.title) {
            return false
        }
        if (text != plusInfo.text) {
            return false
        }
        return if (icon != plusInfo.icon) {
            false
        } else true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal objects get equal hash
        // codes.
        return Objects.hash(title, text, icon)
    }

    companion object CREATOR : Parcelable.Creator<PlusInfo> {
        override fun createFromParcel(parcel: Parcel): PlusInfo {
            return PlusInfo(
                NonBlankString.CREATOR.createFromParcel(parcel),
                NonBlankString.CREATOR.createFromParcel(parcel),
                ThemedUrlImage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PlusInfo?> {
            return arrayOfNulls(size)
        }
    }
}
