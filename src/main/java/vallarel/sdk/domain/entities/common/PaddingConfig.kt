/*
 * Holds four optional Digit paddings (start, end, top, bottom), at least one of which must be set,
 * with value equality over all four. Each side is parcelled as an int presence flag followed, when
 * present, by the Digit's name. The creator reads the sides in the same order, rebuilds each
 * through Digit.valueOf, and passes them through the constructor, so the at-least-one check runs
 * again.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import app.domain.util.Digit

/**
 * Domain entity for padding/spacing configuration.
 * Requires at least one non-null padding value to be provided.
 */
class PaddingConfig(
    val start: Digit?,
    val end: Digit?,
    val top: Digit?,
    val bottom: Digit?,
) : Parcelable {

    init {
        // Only the all-null case fails: PaddingConfig(null, null, null, null) throws
        // IllegalArgumentException, and so does a parcel that carries four zero flags.
        require(start != null || end != null || top != null || bottom != null) {
            "At least one padding value must be non-null"
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is PaddingConfig -> {
                start == other.start &&
                end == other.end &&
                top == other.top &&
                bottom == other.bottom
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        // Null sides add 0 and each step multiplies by 31, so side order matters: a config with
        // only start set, with hash h, gives h*29791, while one with only bottom set gives h.
        var result = start?.hashCode() ?: 0
        result = 31 * result + (end?.hashCode() ?: 0)
        result = 31 * result + (top?.hashCode() ?: 0)
        result = 31 * result + (bottom?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaddingConfig(start=$start, end=$end, top=$top, bottom=$bottom)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (start == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Stores the name text, which the creator turns back into a Digit through
            // Digit.valueOf.
            dest.writeString(start.name)
        }
        if (end == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(end.name)
        }
        if (top == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(top.name)
        }
        if (bottom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(bottom.name)
        }
    }

    companion object PaddingConfigCompanion {
        @JvmField
        val CREATOR: Parcelable.Creator<PaddingConfig> = PaddingConfigCreator()
    }

    class PaddingConfigCreator : Parcelable.Creator<PaddingConfig> {
        override fun createFromParcel(parcel: Parcel): PaddingConfig {
            // Zero means absent and any other flag means a name string follows, so each flag must
            // be read before its string.
            val startInt = parcel.readInt()
            val start = if (startInt == 0) null else Digit.valueOf(parcel.readString()!!)
            val endInt = parcel.readInt()
            val end = if (endInt == 0) null else Digit.valueOf(parcel.readString()!!)
            val topInt = parcel.readInt()
            val top = if (topInt == 0) null else Digit.valueOf(parcel.readString()!!)
            val bottomInt = parcel.readInt()
            val bottom = if (bottomInt == 0) null else Digit.valueOf(parcel.readString()!!)
            return PaddingConfig(start, end, top, bottom)
        }

        override fun newArray(size: Int): Array<PaddingConfig?> {
            return arrayOfNulls(size)
        }
    }
}
