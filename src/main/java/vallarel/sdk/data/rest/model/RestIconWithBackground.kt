/*
 * Holds an icon with an optional background color from the REST API and converts it into the
 * domain IconWithBackground. It can also be passed between Android components as a Parcelable.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.domain.entities.filters.IconWithBackground

@JsonObject
class RestIconWithBackground constructor(

    @JsonField(name = ["icon_url"])
    var icon: RestIcon? = null,

    @JsonField(name = ["background_color"])
    var backgroundColor: RestColor? = null

) : Parcelable {

    /**
     * Without an icon there is nothing to show, so the result is null. A missing background color
     * is kept as null.
     */
    fun toDomain(): IconWithBackground? {
        val image = icon?.toThemedUrlImage() ?: return null
        val bgColor = backgroundColor?.toThemedHexColor()
        return IconWithBackground(image, bgColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order, icon then backgroundColor, must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(icon, flags)
        dest.writeParcelable(backgroundColor, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RestIconWithBackground> = RestIconWithBackground.ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<RestIconWithBackground> {

        override fun createFromParcel(parcel: Parcel): RestIconWithBackground {
            // Reads the values back in the order they were written. The constructor's positional
            // order, with icon first, makes the two line up.
            return RestIconWithBackground(
                parcel.readParcelable(
                    RestIconWithBackground::class.java.classLoader
                ),
                parcel.readParcelable(RestIconWithBackground::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<RestIconWithBackground?> {
            return arrayOfNulls(size)
        }

    }
}
