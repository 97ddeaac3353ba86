/*
 * Holds the store pickup JSON model and can also be sent through an Android Parcel. The fields are
 * filled either by the generated mapper through the no-argument constructor or by createFromParcel
 * through the constructor arguments. writeToParcel and createFromParcel must keep the same field
 * order.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestStorePickupInfo(header: String? = null,
                          details: RestStorePickupDetails? = null,
                          detailsButtonTitle: String? = null,
                          filters: Filters? = null
) : RootObject(){

    @JsonField
    var header: String? = null

    @JsonField
    var details: RestStorePickupDetails? = null

    @JsonField(name = ["details_button_title"])
    var detailsButtonTitle: String? = null

    @JsonField
    var filters: Filters? = null

    /**
     * Constructor arguments are copied into the annotated properties. The all-default constructor
     * leaves every property null.
     */
    init {
        this.header = header
        this.details = details
        this.detailsButtonTitle = detailsButtonTitle
        this.filters = filters
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestStorePickupInfo> = ParcelCreator()
    }

    /**
     * The order is header, a 0/1 flag and details, detailsButtonTitle, then a 0/1 flag and
     * filters. The flag tells the reader whether a nested object follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(header)
        if (details == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            details!!.writeToParcel(dest, flags)
        }
        dest.writeString(detailsButtonTitle)
        if (filters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            filters!!.writeToParcel(dest, flags)
        }
    }

    class ParcelCreator : android.os.Parcelable.Creator<RestStorePickupInfo> {

        override fun createFromParcel(parcel: Parcel): RestStorePickupInfo {
            // Arguments are read in the write order. A flag of 0 gives null and reads no nested
            // object.
            return RestStorePickupInfo(
                parcel.readString(),
                (if (parcel.readInt() == 0) null else RestStorePickupDetails.CREATOR.createFromParcel(
                    parcel
                )),
                parcel.readString(),
                (if (parcel.readInt() == 0) null else Filters.CREATOR.createFromParcel(parcel))
            )
        }

        override fun newArray(size: Int): Array<RestStorePickupInfo?> = arrayOfNulls(size)

    }
}
