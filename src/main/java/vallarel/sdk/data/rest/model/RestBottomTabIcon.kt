/*
 * Holds the image URLs of a bottom tab icon in its light and dark variants for the normal and
 * active states, plus a template flag. toBottomTabIcon turns it into the domain BottomTabIcon,
 * with fallbacks for the dark images and a rule for when tinting applies. Parceling writes the
 * four strings and then a flagged boolean, and the creator reads them back in the same order.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.bottomnav.BottomTabIcon
import vallarel.sdk.domain.entities.common.ThemedStateBlockColors
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage

@JsonObject
class RestBottomTabIcon(

    @JsonField(name = ["normal"])
    var normal: String? = null,

    @JsonField(name = ["active"])
    var active: String? = null,

    @JsonField(name = ["normal_dark"])
    var normalDark: String? = null,

    @JsonField(name = ["active_dark"])
    var activeDark: String? = null,

    @JsonField(name = ["render_as_template"])
    var renderAsTemplate: Boolean? = null,

) : RootObject() {
    companion object {
        /**
         * A static field, so Android can find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RestBottomTabIcon> = RestBottomTabIconCreator()
    }

    /**
     * Returns null when the factory yields no image for normal or for active. A dark variant the
     * factory cannot build falls back to its light image, so a null normalDark reuses the normal
     * image.
     */
    fun toBottomTabIcon(tintColors: ThemedStateBlockColors?): BottomTabIcon? {
        // normal icon is required
        val normalIcon = UrlImage.factory.create(normal) ?: return null
        // try create normal_dark icon otherwise use normal icon
        val normalDarkIcon = UrlImage.factory.create(normalDark) ?: normalIcon

        // active icon is required
        val activeIcon = UrlImage.factory.create(active) ?: return null
        // try create active_dark icon otherwise use active icon
        val activeDarkIcon = UrlImage.factory.create(activeDark) ?: activeIcon

        // Tinting is dropped only when renderAsTemplate is explicitly false; with true or with
        // null (absent in JSON) the given tintColors are kept.
        return BottomTabIcon(
            normal = ThemedUrlImage(normalIcon, normalDarkIcon),
            active = ThemedUrlImage(activeIcon, activeDarkIcon),
            tintColors = (if (renderAsTemplate != false) tintColors else null)
        )
    }

    /**
     * The order here is normal, active, normalDark, activeDark, and the creator must read them the
     * same way.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(normal)
        dest.writeString(active)
        dest.writeString(normalDark)
        dest.writeString(activeDark)
        // The boolean is encoded as a presence flag followed by a value: true writes 1,1, false
        // writes 1,0 and null writes only 0.
        if (renderAsTemplate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt((if (renderAsTemplate!!) 1 else 0))
        }
    }

    /**
     * Reads the strings in written order, then the flagged boolean.
     */
    internal class RestBottomTabIconCreator : Parcelable.Creator<RestBottomTabIcon> {
        //@formatter:off
        override fun createFromParcel(source: Parcel): RestBottomTabIcon = RestBottomTabIcon(
            normal = source.readString(),
            active = source.readString(),
            normalDark = source.readString(),
            activeDark = source.readString(),
            renderAsTemplate = if (source.readInt() == 0) {
                null
            } else {
                // Any nonzero value reads back as true.
                source.readInt() != 0
            }
        )
        //@formatter:on

        override fun newArray(size: Int): Array<RestBottomTabIcon?> {
            // The array starts filled with nulls, which is what the Parcelable contract's newArray
            // returns.
            return arrayOfNulls(size)
        }
    }
}
