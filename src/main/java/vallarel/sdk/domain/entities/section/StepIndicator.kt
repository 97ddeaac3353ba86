/*
 * Holds a progress value, an indicator color, a track color and a non-empty list of labels, and
 * converts them to and from an Android Parcel. The write and read sides must use the same field
 * order: progress, indicator color, track color, label count, then each label.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.Progress
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor

data class StepIndicator(
    val progress: Progress,
    val indicatorColor: ThemedHexColor,
    val trackColor: ThemedHexColor,
    val labels: List<ProgressiveText>,
) : Parcelable {
    init {
        if (labels.isEmpty()) throw IllegalArgumentException("Labels cannot be empty")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested values write their fields inline with no class name, so the reader must call the
     * matching CREATOR. Labels go through writeParcelable, which records each label's class and
     * needs a class loader to read it back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        progress.writeToParcel(dest, flags)
        indicatorColor.writeToParcel(dest, flags)
        trackColor.writeToParcel(dest, flags)
        dest.writeInt(labels.size)
        labels.forEach { dest.writeParcelable(it, flags) }
    }

    companion object CREATOR : Parcelable.Creator<StepIndicator> {
        // Labels are added as read, without a null check on each entry.
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): StepIndicator {
            val progress = Progress.CREATOR.createFromParcel(parcel)
            val indicatorColor = ThemedHexColor.CREATOR.createFromParcel(parcel)
            val trackColor = ThemedHexColor.CREATOR.createFromParcel(parcel)
            val labelsSize = parcel.readInt()
            // A count of 0 still builds an empty list here, but the constructor then throws
            // IllegalArgumentException.
            val labels = ArrayList<ProgressiveText?>(labelsSize)
            repeat(labelsSize) {
                labels.add(parcel.readParcelable<ProgressiveText>(StepIndicator::class.java.classLoader))
            }
            return StepIndicator(progress, indicatorColor, trackColor, labels as List<ProgressiveText>)
        }

        override fun newArray(size: Int): Array<StepIndicator?> {
            return arrayOfNulls(size)
        }
    }
}
