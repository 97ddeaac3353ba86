package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import app.marker.ConfigMarker

import vallarel.sdk.action.Action

import app.domain.util.FormattingRange

/**
 * Represents an instruction to render a linked text inside a text object.
 *
 * @see RangeFormatting
 *
 * @property action [Action] the action related
 * @property range [FormattingRange] the range of the link
 */
class Link internal constructor(
    override val range: FormattingRange,
    val action: Action,
) : RangeFormatting {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelling this class always throws, so a Link placed in a Bundle or Intent fails at write
     * time.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ConfigMarker
        throw NullPointerException()
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Link> = LinkCreator()
    }

    class LinkCreator : Parcelable.Creator<Link> {
        /**
         * Reading a Link from a parcel always throws as well.
         */
        override fun createFromParcel(parcel: Parcel): Link {
            ConfigMarker
            throw NullPointerException()
        }

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }
}
