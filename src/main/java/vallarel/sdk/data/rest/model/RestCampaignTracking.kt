/*
 * Holds campaign tracking data from JSON: a tag, a list of tracking type strings, a brand tag and
 * a string parameter map. The JSON keys come from the TYPE, BRAND_TAG and PARAMETERS constants
 * declared beside its mapper. The class overrides writeToParcel, and its creator reads the fields
 * back in the same order: tag, type list, brand tag, then a presence flag, a size and key/value
 * pairs. The companion object also maps one-letter action codes to ImpressionAction values.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.tracking.ImpressionAction

@JsonObject
class RestCampaignTracking(
    @JsonField
    var tag: String? = null,
    @JsonField(name = [TYPE])
    var trackingTypes: List<String>? = null,
    @JsonField(name = [BRAND_TAG])
    var brandTag: String? = null,
    @JsonField(name = [PARAMETERS])
    var parameter: HashMap<String, String?>? = null
) : RootObject() {
    /**
     * The write order here is the contract createFromParcel reads against. Reordering either side
     * corrupts every field after the change.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(tag)
            writeStringList(trackingTypes)
            writeString(brandTag)
            // The flag separates a null map (written as 0) from an empty one (written as 1 then
            // 0), so an empty map survives the round trip as empty rather than null.
            if (parameter != null) {
                writeInt(1)
                val size = parameter?.size ?: 0
                writeInt(size)
                parameter?.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            } else writeInt(0)
        }
    }

    internal class RestCampaignTrackingCreator : Parcelable.Creator<RestCampaignTracking> {

        /**
         * Arguments are evaluated in the order written, so the reads follow writeToParcel's
         * sequence exactly.
         */
        override fun createFromParcel(parcel: Parcel): RestCampaignTracking {
            return RestCampaignTracking(
                tag = parcel.readString(),
                trackingTypes = parcel.createStringArrayList(),
                brandTag = parcel.readString(),
                parameter = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The map is pre-sized with the stored count to limit rehashing while it is
                    // filled.
                    HashMap<String, String?>(size).apply {
                        // Keys are stored exactly as read from the parcel.
                        @Suppress("UNCHECKED_CAST")
                        val entries = this as HashMap<String?, String?>
                        // Each entry reads its key and then its value, the same order
                        // writeToParcel wrote them.
                        repeat(size) {
                            entries.put(
                                parcel.readString(),
                                parcel.readString()
                            )
                        }
                    }
                }
            )
        }


        override fun newArray(size: Int): Array<RestCampaignTracking?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestCampaignTracking> = RestCampaignTrackingCreator()
        /**
         * Matching is exact and case-sensitive. For example, "c" gives CLICK and "a" gives
         * TICS_CART_ADD, while "C" or any other code gives null.
         */
        fun fromAction(action: String): ImpressionAction? {
            return when (action) {
                ActionType.IMPRESSION -> ImpressionAction.IMPRESSION
                ActionType.CLICK -> ImpressionAction.CLICK
                ActionType.CART_ADD -> ImpressionAction.TICS_CART_ADD
                else -> null
            }
        }
    }
}

/**
 * These codes are private to this file, so only fromAction interprets them.
 */
private object ActionType {
    const val IMPRESSION = "i"
    const val CLICK = "c"
    const val CART_ADD = "a"
}
