/*
 * Holds one campaign's tag, the impression actions it tracks, an optional brand tag and an
 * optional string map, and flattens them into a Parcel field by field. containsAction reports
 * whether an action is tracked. createFromParcel must read in exactly the order writeToParcel
 * writes: the tag, the action count and names, the brand tag, a presence flag, then the map size
 * and its pairs.
 */
package vallarel.sdk.domain.entities.impressions

import android.os.Parcel
import android.os.Parcelable
import app.tracking.ImpressionAction

/**
 * Tracking information for a single campaign
 */
data class SingleCampaignTracking(
    val tag: String,
    val trackableActions: List<ImpressionAction>,
    val brandTag: String?,
    val parameter: Map<String, String>?,
) : CampaignTracking() {

    fun containsAction(type: ImpressionAction): Boolean {
        return trackableActions.contains(type)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeInt(trackableActions.size)
        // Actions travel as enum names, and createFromParcel maps them back through valueOf, which
        // throws on a name with no match.
        trackableActions.forEach { dest.writeString(it.name) }
        dest.writeString(brandTag)
        // A 0 flag with nothing after it marks a null map, so an empty map (flag 1, size 0) stays
        // distinct from null.
        if (parameter == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(parameter.size)
        parameter.forEach { (k, v) -> dest.writeString(k); dest.writeString(v) }
    }

    companion object CREATOR : Parcelable.Creator<SingleCampaignTracking> {
        override fun createFromParcel(parcel: Parcel): SingleCampaignTracking {
            val tag = parcel.readString()!!
            val trackableActionsSize = parcel.readInt()
            val trackableActions = mutableListOf<ImpressionAction>()

            repeat(trackableActionsSize) {
                trackableActions += ImpressionAction.valueOf(parcel.readString()!!)
            }

            val brandTag = parcel.readString()
            val isParameterNotNull = parcel.readInt() != 0
            val parameter = if (isParameterNotNull) {
                val mapSize = parcel.readInt()
                val map = LinkedHashMap<String, String>(mapSize)
                repeat(mapSize) {
                    map[parcel.readString()!!] = parcel.readString()!!
                }
                map
            } else {
                null
            }
            return SingleCampaignTracking(
                tag = tag,
                trackableActions = trackableActions,
                brandTag = brandTag,
                parameter = parameter,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SingleCampaignTracking?>(size)
    }
}
