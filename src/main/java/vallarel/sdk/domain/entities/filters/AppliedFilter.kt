/*
 * Holds one applied filter (an id, a name, optional custom minimum and maximum values and an
 * exclusion list) and derives a price-range state from which bounds are set. Equality and hashing
 * use the id, the name and the two bounds. Parceling also carries the exclusion list, and each
 * nullable double is preceded by a 1/0 presence int that the creator reads back in the same order.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable
import app.filters.range.PriceRangeState
import vallarel.sdk.domain.entities.BaseObject
import java.util.Objects

/**
 * baseObjectId defaults to -1 when the caller omits it.
 */
class AppliedFilter(
    override var baseObjectId: Long = -1,
    private val name: String,
    val customMinValue: Double? = null,
    val customMaxValue: Double? = null,
    private val excludeList: List<String> = emptyList()
) : BaseObject, Parcelable {

    override val id: Long get() = baseObjectId

    private fun hasCustomMinValue() = customMinValue != null

    /**
     * Only nullness matters, not the values: min 10.0 with max null gives MinOnly, and both null
     * gives Empty.
     */
    fun getState(): PriceRangeState = when {
        hasCustomMinValue() && hasCustomMaxValue() -> PriceRangeState.Complete
        hasCustomMinValue() -> PriceRangeState.MinOnly
        hasCustomMaxValue() -> PriceRangeState.MaxOnly
        else -> PriceRangeState.Empty
    }

    fun isEmpty() = getState() == PriceRangeState.Empty

    private fun hasCustomMaxValue() = customMaxValue != null

    /**
     * excludeList is left out, so two filters that differ only in exclusions compare equal;
     * hashCode uses the same four fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is AppliedFilter -> {
                (other.id == this.id &&
                    other.name == this.name &&
                    other.customMinValue == this.customMinValue &&
                    other.customMaxValue == this.customMaxValue)
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(id, name, customMinValue, customMaxValue)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeString(name)
        // A plain writeDouble cannot mark null, so a presence int comes first.
        if (customMinValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(customMinValue)
        }

        if (customMaxValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(customMaxValue)
        }
        dest.writeStringList(excludeList)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AppliedFilter> = AppliedFilterCreator()
    }
    class AppliedFilterCreator : Parcelable.Creator<AppliedFilter> {
        override fun newArray(size: Int): Array<AppliedFilter?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): AppliedFilter {
            return AppliedFilter(
                source.readLong(),
                source.readString()!!,
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else source.readDouble(),
                source.createStringArrayList()!!
            )
        }
    }
}
