/*
 * Holds an opaque colour and a remaining-items counter text read from JSON, turns them into an
 * OpaqueFrameWithCounter for the domain layer, and can be carried in an Android Parcel.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.domain.entities.section.item.OpaqueFrameWithCounter

@JsonObject
class RestOpaqueFrame(

        @JsonField(name=["opaque_color"])
        var opaqueColor: RestColor? = null,

        @JsonField(name=["remaining_items_counter"])
        var remainingItemsLabel: String? = null,

        ) : RootObject(), Parcelable {

    fun toOpaqueFrameWithCounter(): OpaqueFrameWithCounter? {
        // A missing colour, or one that toThemedHexColor cannot convert, drops the whole frame,
        // and so does a label for which orNullIfBlank yields null.
        val opaqueColorEntity = opaqueColor?.toThemedHexColor() ?: return null
        val remainingItemsCounterEntity = remainingItemsLabel.orNullIfBlank() ?: return null
        return OpaqueFrameWithCounter(opaqueColorEntity, remainingItemsCounterEntity)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel fields are positional, so createFromParcel must read the colour first and then
        // the string, in this same order.
        dest.writeParcelable(opaqueColor, flags)
        dest.writeString(remainingItemsLabel)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<RestOpaqueFrame> = ParcelableCreator()
    }

    class ParcelableCreator : Parcelable.Creator<RestOpaqueFrame> {
        override fun createFromParcel(parcel: Parcel): RestOpaqueFrame {
            return RestOpaqueFrame(
                    opaqueColor = parcel.readParcelable(RestOpaqueFrame::class.java.classLoader),
                    remainingItemsLabel = parcel.readString())
        }

        override fun newArray(size: Int): Array<RestOpaqueFrame?> {
            return arrayOfNulls(size)
        }
    }
}
