/*
 * Models a badge with optional header, prefix, suffix, info and footer texts, and gives it parcel
 * support plus value equality. The parcel order is header string, badge, prefix, suffix, a 0/1
 * flag before info, then footer, and the creator reads in exactly that order. The info string goes
 * through NonBlankString helpers for writing, comparing, hashing and printing. The other fields
 * use their own equals and hashCode.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBadge

class ExtendedBadge internal constructor(
        val headerText: String? = null,
        val badge: ThemedBadge,
        val prefix: ProgressiveText? = null,
        val suffix: ProgressiveText? = null,
        val info: String? = null,
        val footerText: ProgressiveText? = null
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // writeString accepts null itself, so headerText needs no separate flag, and readString
        // gives the null back.
        writeString(headerText)
        badge.writeToParcel(dest, flags)
        writeParcelable(prefix, flags)
        writeParcelable(suffix, flags)
        if (info == null) writeInt(0) else {
            writeInt(1)
            NonBlankString.writeStringToParcel(info, this, flags)
        }
        writeParcelable(footerText, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ExtendedBadge) return false

        if (this.headerText != other.headerText) return false
        if (this.badge != other.badge) return false
        if (this.prefix != other.prefix) return false
        if (this.suffix != other.suffix) return false
        // Info matches when both are null, or when both are present and valuesEqual accepts them;
        // for null against "x" the condition is true and equals returns false.
        if (if (this.info == null) other.info != null
                else other.info == null || !NonBlankString.valuesEqual(this.info, other.info))
            return false
        if (this.footerText != other.footerText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = headerText?.hashCode() ?: 0
        result = 31 * result + badge.hashCode()
        result = 31 * result + (prefix?.hashCode() ?: 0)
        result = 31 * result + (suffix?.hashCode() ?: 0)
        // Info is hashed through NonBlankString.hashCodeOf, in step with equals' use of
        // valuesEqual; an absent info contributes 0, so equal instances need hashCodeOf to agree
        // with valuesEqual.
        result = 31 * result + (info?.run { NonBlankString.hashCodeOf(this) } ?: 0)
        result = 31 * result + (footerText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
            "ExtendedBadge(" +
                    "headerText=$headerText, " +
                    "badge=$badge, " +
                    "prefix=$prefix, " +
                    "suffix=$suffix, " +
                    "info=${info?.run { NonBlankString.toStringOf(this) } ?: "null"}, " +
                    "footerText=$footerText)"

    companion object CREATOR : Parcelable.Creator<ExtendedBadge> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ExtendedBadge(
                    headerText = readString(),
                    badge = ThemedBadge.CREATOR.createFromParcel(this),
                    prefix = readParcelable(ExtendedBadge::class.java.classLoader),
                    suffix = readParcelable(ExtendedBadge::class.java.classLoader),
                    info = if (readInt() == 0) null else NonBlankString.createFromParcel(this).value,
                    footerText = readParcelable(ExtendedBadge::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<out ExtendedBadge?> = arrayOfNulls(size)
    }
}
