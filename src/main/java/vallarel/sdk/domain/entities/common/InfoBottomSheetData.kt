/*
 * Holds the required content text and an optional title for an info sheet, with value equality
 * over both and a Parcel form that writes the content first, then the title.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

class InfoBottomSheetData(
    val content: ProgressiveText,
    val title: ProgressiveText?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Matching on the exact runtime class also returns false for null, since null?.javaClass
        // is null.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as InfoBottomSheetData

        if (content != other.content) {
            return false
        }
        if (title != other.title) {
            return false
        }

        return true
    }

    /**
     * Objects.hash accepts a null title, which keeps hashCode consistent with equals for sheets
     * without a title.
     */
    override fun hashCode(): Int = Objects.hash(content, title)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(content, flags)
        dest.writeParcelable(title, flags)
    }

    companion object CREATOR : Parcelable.Creator<InfoBottomSheetData> {
        override fun createFromParcel(parcel: Parcel): InfoBottomSheetData {
            return InfoBottomSheetData(
                content = parcel.readParcelable(InfoBottomSheetData::class.java.classLoader)!!,
                title = parcel.readParcelable(InfoBottomSheetData::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<InfoBottomSheetData?> = arrayOfNulls(size)
    }
}
