/*
 * Route key for a video that carries its source plus optional interaction context. It writes to a
 * Parcel in a fixed order: source, location, a presence flag, the optional tracking, then list
 * position. The CREATOR reads these back field by field in exactly that order, so the two sides
 * must change together.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.impressions.AppLocation
import vallarel.sdk.domain.entities.impressions.InteractionTracking

class GoToVideo(
    val routeSource: RouteSourceVideo,
    var interactionLocation: AppLocation = AppLocation.HOME,
    var interactionTracking: InteractionTracking? = null,
    var listPosition: Int = -1,
) : RouteKey(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeParcelable(routeSource, flags)
        interactionLocation.writeToParcel(dest, flags)
        // A 0/1 flag comes before the optional tracking so the reader knows whether to read it.
        // For example, null writes only 0, while a value writes 1 followed by the tracking's own
        // fields.
        if (interactionTracking == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            interactionTracking?.writeToParcel(dest, flags)
        }
        dest.writeInt(listPosition)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoToVideo> = object : Parcelable.Creator<GoToVideo> {
            override fun newArray(size: Int): Array<GoToVideo?> = arrayOfNulls(size)

            // Named arguments are evaluated in the order written here, which matches the write
            // order. Reordering them would misread the parcel. The !! throws if the parcel held a
            // null source.
            override fun createFromParcel(parcel: Parcel): GoToVideo = GoToVideo(
                routeSource = parcel.readParcelable<RouteSourceVideo>(GoToVideo::class.java.classLoader)!!,
                interactionLocation = AppLocation.CREATOR.createFromParcel(parcel),
                interactionTracking = when {
                    parcel.readInt() == 0 -> null
                    else -> InteractionTracking.CREATOR.createFromParcel(parcel)
                },
                listPosition = parcel.readInt(),
            )
        }
    }
}
