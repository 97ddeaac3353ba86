package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.FormattingRange
import app.domain.util.FormattingRangeParceler

/**
 * Strikethrough text styling.
 *
 * The parent [RangeFormatting] exposes a [FormattingRange] denoting the
 * range the strikethrough applies to.
 */
public class Strikethrough internal constructor(override val range: FormattingRange) : RangeFormatting, Parcelable {

    // region CREATOR
    override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        // The range is the only field, so this parceler must write exactly what
        // FormattingRangeParceler.create reads back.
        with(FormattingRangeParceler) { range.write(dest, flags) }
    }

    override fun describeContents(): Int = 0

    public companion object CREATOR : Parcelable.Creator<Strikethrough> {

        /**
         * Besides this creator, only the module's REST mappers build an instance.
         */
        override fun createFromParcel(parcel: Parcel): Strikethrough =
            Strikethrough(FormattingRangeParceler.create(parcel))

        override fun newArray(size: Int): Array<Strikethrough?> = arrayOfNulls(size)
    }
    // endregion
}
