/*
 * Carries a shipment's tracking link, whether that link is active, the tracking code and the
 * courier name. It has getters for all but the courier name, and Parcel support that writes the
 * active flag as 1 or 0 between the link and the code.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

data class TrackingInfo(
    private val trackingUrl: String,
    private val isActive: Boolean,
    private val trackingCode: String,
    private val courierName: String
) : RootObject {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(trackingUrl)
        dest.writeInt(if (isActive) 1 else 0)
        dest.writeString(trackingCode)
        dest.writeString(courierName)
    }

    override fun describeContents() = 0

    fun getTrackingUrl() = trackingUrl
    fun getTrackingNumber() = trackingCode
    fun isTrackable() = isActive

    companion object CREATOR : Parcelable.Creator<TrackingInfo> {
        override fun createFromParcel(parcel: Parcel): TrackingInfo {
            return TrackingInfo(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TrackingInfo?> {
            return arrayOfNulls(size)
        }

        // Returns null when there is no tracking data at all.
        fun create(
            trackingUrl: String,
            trackingUrlActive: Boolean,
            trackingCode: String,
            courierName: String
        ): TrackingInfo? {
            // The active flag plays no part in the check, and whitespace-only text counts as
            // blank. For example, create("", true, "", " ") gives null, while create("", false,
            // "123", "") builds an object because one of the three strings has visible text.
            return when {
                trackingUrl.isBlank() && trackingCode.isBlank() && courierName.isBlank() -> {
                    null
                }
                else -> {
                    TrackingInfo(trackingUrl, trackingUrlActive, trackingCode, courierName)
                }
            }
        }
    }
}
