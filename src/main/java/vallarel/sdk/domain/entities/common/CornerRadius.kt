/*
 * Holds up to four optional corner radii and moves them across Android Parcels. The constructor
 * rejects an all-null set, and createFromParcel rebuilds through that same constructor, so a
 * parcel can only yield a value that passes the check. Each corner is written as an int flag
 * followed, when set, by the Digit constant's name. Reading consumes the same fields in the same
 * order, so changing either side alone shifts every later read.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.Digit

/**
 * Individual corner radius values (top-start, top-end, bottom-end, bottom-start).
 * At least one of them must be non-null.
 */
public class CornerRadius(
    public val topStart: Digit?,
    public val topEnd: Digit?,
    public val bottomEnd: Digit?,
    public val bottomStart: Digit?
): Parcelable {

    init {
        require(topStart != null || topEnd != null || bottomEnd != null || bottomStart != null) {
            "At least one corner radius must be non-null"
        }
    }

    /**
     * Example: with only topEnd set, this writes 0, 1, its name, 0, 0; the order topStart, topEnd,
     * bottomEnd, bottomStart must match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (topStart == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeString(topStart.name) }
        if (topEnd == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeString(topEnd.name) }
        if (bottomEnd == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeString(bottomEnd.name) }
        if (bottomStart == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeString(bottomStart.name) }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CornerRadius) return false
        if (topStart != other.topStart) return false
        if (topEnd != other.topEnd) return false
        if (bottomEnd != other.bottomEnd) return false
        if (bottomStart != other.bottomStart) return false
        return true
    }

    /**
     * Combines the four hashes with the 31 multiplier, taking 0 for a null corner, so objects that
     * are equal under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = topStart?.hashCode() ?: 0
        result = 31 * result + (topEnd?.hashCode() ?: 0)
        result = 31 * result + (bottomEnd?.hashCode() ?: 0)
        result = 31 * result + (bottomStart?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "CornerRadius(topStart=$topStart, topEnd=$topEnd, bottomEnd=$bottomEnd, bottomStart=$bottomStart)"

    public companion object CREATOR : Parcelable.Creator<CornerRadius> {
        /**
         * Digit.valueOf throws if the stored name matches no constant.
         */
        override fun createFromParcel(parcel: Parcel): CornerRadius = CornerRadius(
            topStart = if (parcel.readInt() == 0) null else Digit.valueOf(parcel.readString()!!),
            topEnd = if (parcel.readInt() == 0) null else Digit.valueOf(parcel.readString()!!),
            bottomEnd = if (parcel.readInt() == 0) null else Digit.valueOf(parcel.readString()!!),
            bottomStart = if (parcel.readInt() == 0) null else Digit.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<CornerRadius?> = arrayOfNulls(size)
    }
}
