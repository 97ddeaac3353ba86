/*
 * Holds a filter's display name and a text explaining it, and copies both through a Parcel:
 * writeToParcel stores the name and then the explanation, and CREATOR reads them back in that
 * order.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * The FilterExplanation object.
 */
public data class FilterExplanation(
    private val filterName: ProgressiveText,
    private val explanation: String
) : RootObject {
    /**
     * Implementation of `Parcelable` interface
     */
    companion object {

        @JvmField
        @Suppress("DEPRECATION")
        val CREATOR = object : Parcelable.Creator<FilterExplanation> {
            override fun createFromParcel(parcel: Parcel) = FilterExplanation(
                filterName = parcel.readParcelable(FilterExplanation::class.java.classLoader)!!,
                explanation = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<FilterExplanation>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The name goes through writeParcelable, so its class is recorded alongside it, and the
        // reader needs a class loader to rebuild it.
        parcel.writeParcelable(filterName, flags)
        parcel.writeString(explanation)
    }
}
