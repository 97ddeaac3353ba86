/*
 * Keeps an ordered, non-empty list of themed colors for timeline steps and writes it to a Parcel
 * as a count followed by each color's own fields.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ThemedHexColor

data class SubOrderPreviewHeaderTimeLine(
    val steps: List<ThemedHexColor>,
) : Parcelable {
    init {
        require(steps.isNotEmpty()) { "SubOrderPreviewHeaderTimeLine's steps must not be empty" }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count must come first because colors are written inline with no markers. The reader
        // loops exactly that many times, so a wrong count shifts every later read from the same
        // Parcel.
        dest.writeInt(steps.size)
        steps.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<SubOrderPreviewHeaderTimeLine> {
        override fun createFromParcel(parcel: Parcel): SubOrderPreviewHeaderTimeLine {
            val stepsSize = parcel.readInt()
            val steps = ArrayList<ThemedHexColor>(stepsSize)
            repeat(stepsSize) {
                steps.add(ThemedHexColor.CREATOR.createFromParcel(parcel))
            }
            return SubOrderPreviewHeaderTimeLine(steps)
        }

        override fun newArray(size: Int): Array<SubOrderPreviewHeaderTimeLine?> {
            return arrayOfNulls(size)
        }
    }
}
