/*
 * Holds an optional courier tracking type, read from the JSON "type" key through
 * TrackingTypeConverter, and carries it across Android parcels. writeToParcel and ParcelCreator
 * must stay in step: a 0/1 presence flag comes first, then the enum constant's name when it is
 * present.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import tracking.CourierTrackingType

@JsonObject
class RestRouteTrackingExtras(

    @JsonField(name = ["type"], typeConverter = TrackingTypeConverter::class)
    var courierTrackingType: CourierTrackingType? = null

) : RootObject() {

    /**
     * Copying the property into a local lets the null check smart-cast it, and a null type writes
     * only the 0 flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val courierTrackingType = courierTrackingType
        if (courierTrackingType == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeString(courierTrackingType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestRouteTrackingExtras> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<RestRouteTrackingExtras> {

        override fun createFromParcel(parcel: Parcel): RestRouteTrackingExtras {
            // valueOf throws if the parcel holds a name that is not a CourierTrackingType
            // constant.
            val courierTrackingType =
                if (parcel.readInt() == 0) null else CourierTrackingType.valueOf(parcel.readString()!!)
            return RestRouteTrackingExtras(
                courierTrackingType
            )
        }

        override fun newArray(size: Int): Array<RestRouteTrackingExtras?> = arrayOfNulls(size)
    }
}
