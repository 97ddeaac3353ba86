/*
 * Carries a preview frame read from JSON, where any field may be absent, and converts it to the
 * domain OrderPreviewFrame. It also flattens itself into a Parcel and rebuilds from one through
 * CREATOR. CREATOR must read the values in the same order writeToParcel writes them: image,
 * background color, border color, then the presence flag and the optional opaque frame.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.OrderPreviewFrame

@JsonObject
class RestOrderPreviewFrame(

    @JsonField(name = ["image"])
    var image: String? = null,

    @JsonField(name = ["background_color"])
    var backgroundColor: RestColor? = null,

    @JsonField(name = ["border_color"])
    var borderColor: RestColor? = null,

    @JsonField(name = ["opaque_frame"])
    var opaqueFrame: RestOpaqueFrame? = null

) : RootObject() {

    /**
     * The opaque frame goes through its own writeToParcel rather than writeParcelable, so
     * createFromParcel reads the flag first to decide whether RestOpaqueFrame.CREATOR should run.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
        dest.writeParcelable(backgroundColor, flags)
        dest.writeParcelable(borderColor, flags)
        // A leading 0/1 flag marks whether an opaque frame follows.
        dest.writeInt((if (opaqueFrame != null) 1 else 0))
        if (opaqueFrame != null) {
            opaqueFrame!!.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RestOrderPreviewFrame> {
        /**
         * The arguments are read in constructor parameter order, which matches the write order;
         * reordering either side shifts every later value.
         */
        override fun createFromParcel(parcel: Parcel): RestOrderPreviewFrame {
            return RestOrderPreviewFrame(
                parcel.readString(),
                parcel.readParcelable(RestOrderPreviewFrame::class.java.getClassLoader()),
                parcel.readParcelable(RestOrderPreviewFrame::class.java.getClassLoader()),
                if (parcel.readInt() == 0) null else RestOpaqueFrame.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RestOrderPreviewFrame?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Image, background color and border color are all required, and a missing one yields null;
     * the opaque frame stays optional and may be null.
     */
    fun toOrderPreviewFrame(): OrderPreviewFrame? {
        val image = UrlImage.factory.create(image) ?: return null
        val backgroundColor = backgroundColor?.toThemedHexColor() ?: return null
        val borderColor     = borderColor?.toThemedHexColor() ?: return null
        val opaqueFrame = opaqueFrame?.toOpaqueFrameWithCounter()

        return OrderPreviewFrame(
            image = image,
            themedBorderColor = borderColor,
            backgroundColor = backgroundColor,
            opaqueFrame = opaqueFrame
        )
    }
}
