/*
 * Pairs a progressive text title with a non-empty list of alternative options, offering value
 * equality and Parcel support. The title is written with writeParcelable so its class is recorded,
 * followed by the option count and each option through its own writeToParcel. The creator mirrors
 * this, reading the options through AlternativeOption.CREATOR without class markers.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ProgressiveText

class ExperimentControl(val title: ProgressiveText, val options: List<AlternativeOption>) : Parcelable {

    /**
     * A parcel whose option count is zero also fails here with IllegalArgumentException.
     */
    init {
        require(options.isNotEmpty()) { "ExperimentControl must have at least one AlternativeOption." }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(title, flags)

        options.size.let {
            dest.writeInt(it)
            for (i in 0 until it) {
                options[i].writeToParcel(dest, flags)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExperimentControl) return false

        if (title != other.title) return false
        // List equality compares element by element in order, using AlternativeOption equals, so
        // the same options in another order are unequal.
        if (options != other.options) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Uses the list hash, which depends on option order just as equals does.
        result = 31 * result + options.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExperimentControl(title=$title, options=$options)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExperimentControl> = ExperimentControlCreator()
    }

    class ExperimentControlCreator : Parcelable.Creator<ExperimentControl> {
        override fun createFromParcel(parcel: Parcel): ExperimentControl {
            return ExperimentControl(
                title = parcel.readParcelable<ProgressiveText>(ExperimentControl::class.java.classLoader)!!,
                options = MutableList(parcel.readInt()) {
                    AlternativeOption.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<ExperimentControl?> {
            return arrayOfNulls(size)
        }
    }
}
