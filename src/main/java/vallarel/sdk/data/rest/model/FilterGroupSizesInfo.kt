/*
 * Describes a sizes-info filter group: a type, a delimiter, a list of size units and wizard data,
 * bound to the JSON keys type, delimiter, info and wizard. It is passed as a Parcelable.
 * writeToParcel and the creator must handle the fields in the same order: two strings, a count,
 * that many units, then the wizard data.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class FilterGroupSizesInfo(
    @field:JsonField(name = ["type"])
    var type: String = "",
    @field:JsonField(name = ["delimiter"])
    var delimiter: String = "",
    @field:JsonField(name = ["info"])
    var units: List<SizeInfoUnit> = emptyList(),
    @field:JsonField(name = ["wizard"])
    var wizardInfo: WizardInfo = WizardInfo()
) : RootObject() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(delimiter)
        dest.writeInt(units.size)
        units.forEach {
            // writeParcelable stores each unit's class name first, and readParcelable uses that
            // name with the given class loader to rebuild the unit.
            dest.writeParcelable(it, flags)
        }
        // The wizard data is written without a class name, so the reader has to call
        // WizardInfo.CREATOR directly rather than readParcelable.
        wizardInfo.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterGroupSizesInfo> = FilterGroupSizesInfoCreator()
    }

    class FilterGroupSizesInfoCreator: Parcelable.Creator<FilterGroupSizesInfo> {
        override fun createFromParcel(parcel: Parcel): FilterGroupSizesInfo {
            return FilterGroupSizesInfo(
                type = parcel.readString()!!,
                delimiter = parcel.readString()!!,
                units = parcel.readInt().let { size ->
                    val list = ArrayList<SizeInfoUnit?>(size)
                    // The loop runs exactly as many times as the count written before the units,
                    // so a count of 3 reads three parcelables.
                    repeat(size) {
                        list.add(parcel.readParcelable<SizeInfoUnit>(FilterGroupSizesInfo::class.java.classLoader))
                    }
                    // Elements are read back as written, nulls included
                    @Suppress("UNCHECKED_CAST")
                    list as List<SizeInfoUnit>
                },
                wizardInfo = WizardInfo.CREATOR.createFromParcel(parcel)
            )

        }

        override fun newArray(size: Int): Array<FilterGroupSizesInfo?> {
            return arrayOfNulls(size)
        }

    }
}
