/*
 * Holds the type, delimiter, size units and wizard info of a filter group, filled from JSON by its
 * LoganSquare mapper and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: type, delimiter, unit count,
 * each unit, then wizard info.
 */
package vallarel.sdk.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.WizardInfo

/**
 * Information about the size units of a filter group
 */
@JsonObject
class FilterGroupSizesInfo constructor(
    @JsonField(name = ["type"])
    var type: String = "",
    @JsonField(name = ["delimiter"])
    var delimiter: String = "",
    @JsonField(name = ["info"])
    var units: List<SizeInfoUnit> = emptyList(),
    @JsonField(name = ["wizard"])
    var wizardInfo: WizardInfo = WizardInfo()
) : RootObject() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(delimiter)
        // The count goes before the units so createFromParcel knows how many readParcelable calls
        // to make; two units give 2 followed by two parcelables.
        out.writeInt(units.size)
        units.forEach { out.writeParcelable(it, flags) }
        // Wizard info is written inline with no class marker, so the reader has to call
        // WizardInfo.CREATOR directly instead of readParcelable.
        wizardInfo.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterGroupSizesInfo> {
            override fun createFromParcel(parcel: Parcel): FilterGroupSizesInfo {
                // The !! throws on a null string; writeToParcel writes type and delimiter from
                // non-null properties.
                val type = parcel.readString()!!
                val delimiter = parcel.readString()!!
                val sizesCount = parcel.readInt()
                // elements are kept as read, null ones included
                val units = ArrayList<SizeInfoUnit?>(sizesCount)
                for (i in 0 until sizesCount) {
                    units.add(parcel.readParcelable(
                        FilterGroupSizesInfo::class.java.classLoader
                    ))
                }
                val wizard = WizardInfo.CREATOR.createFromParcel(parcel)
                return FilterGroupSizesInfo(type, delimiter, units as List<SizeInfoUnit>, wizard)
            }

            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            override fun newArray(size: Int): Array<FilterGroupSizesInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
