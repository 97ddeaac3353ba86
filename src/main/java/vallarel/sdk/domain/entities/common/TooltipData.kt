/*
 * Holds a tooltip's title, body text and optional text and background colors, and rejects a blank
 * title or body when constructed. It can travel in an Android Parcel. writeToParcel writes the two
 * strings, then for each color a 0/1 presence flag, followed by that color's own fields when the
 * flag is 1. CREATOR reads them back in that same order, so the two sides must change together.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

/**
 * Wraps the data required to display a tooltip.
 * @param title The title of the tooltip bottom sheet.
 * @param content The text to display in the tooltip.
 * @param textColor An optional text color for [content].
 * @param backGroundColor An optional background color for the tooltip container
 */
class TooltipData(val title: String, val content: String, val textColor: ThemedHexColor?, val backGroundColor: ThemedHexColor?) : RootObject {

    /**
     * These checks run for every construction path, including CREATOR, so a parcel holding a blank
     * title or content throws IllegalArgumentException when read.
     */
    init {
        require(title.isNotBlank()) { "A Comment tooltip must have a title for the bottom sheet it appears in" }
        require(content.isNotBlank()) { "A Comment tooltip must have some content to display" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TooltipData) return false

        if (title != other.title) return false
        if (content != other.content) return false
        if (textColor != other.textColor) return false
        if (backGroundColor != other.backGroundColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + content.hashCode()
        // A null color hashes as 0, which stays consistent with equals treating two null colors as
        // equal.
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (backGroundColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TooltipData(title=$title, content=$content, textColor=$textColor, backGroundColor=$backGroundColor)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(content)
        // Flag 0 stands for null; the reader checks this int before deciding whether to read a
        // color at all.
        if (textColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            textColor.writeToParcel(dest, flags)
        }
        if (backGroundColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            backGroundColor.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TooltipData> = object : Parcelable.Creator<TooltipData> {
            override fun createFromParcel(source: Parcel): TooltipData {
                // Kotlin evaluates arguments left to right, matching the write order: title,
                // content, the text color flag and data, then the background flag and data.
                return TooltipData(source.readString()!!, source.readString()!!, if (source.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(source), if (source.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<TooltipData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
