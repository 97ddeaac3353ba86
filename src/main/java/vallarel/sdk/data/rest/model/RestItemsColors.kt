/*
 * Combines optional light and dark RestItemColor values parsed from JSON and converts them into a
 * ThemedStateBlockColors domain value. For parcels, each nested color is written inline behind a
 * presence flag.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.common.StateBlockColors
import vallarel.sdk.domain.entities.common.ThemedStateBlockColors

@JsonObject
class RestItemsColors constructor(
    @JsonField(name = ["light"])
    var light: RestItemColor? = null,

    @JsonField(name = ["dark"])
    var dark: RestItemColor? = null
) : RootObject() {

    /**
     * Builds light, then dark, StateBlockColors from each side's normal and active strings; a
     * missing side passes two nulls to create. A null result from either side makes the whole
     * result null, so a themed value exists only when both sides convert.
     */
    fun getThemedColors(): ThemedStateBlockColors? {
        val lightColors = StateBlockColors.create(
            light?.normal,
            light?.active
        ) ?: return null

        val darkColors = StateBlockColors.create(
            dark?.normal,
            dark?.active
        ) ?: return null

        return ThemedStateBlockColors(
            light = lightColors,
            dark = darkColors
        )
    }

    companion object {
        @JvmField
        @Suppress("unused", "SpellCheckingInspection")
        val CREATOR: Parcelable.Creator<RestItemsColors> = object : Parcelable.Creator<RestItemsColors> {
            override fun createFromParcel(source: Parcel): RestItemsColors {
                // Each color is preceded by an int flag written by writeToParcel: 0 means null,
                // and any other value means the color's two strings follow directly. Those strings
                // are read with RestItemColor's CREATOR rather than readParcelable.
                val light = when (source.readInt()) {
                    0 -> null
                    else -> RestItemColor.CREATOR.createFromParcel(source)
                }
                val dark = when (source.readInt()) {
                    0 -> null
                    else -> RestItemColor.CREATOR.createFromParcel(source)
                }
                return RestItemsColors(light, dark)
            }

            override fun newArray(size: Int): Array<RestItemsColors?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Light must be written before dark to match the read order in createFromParcel.
        if (light == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            light!!.writeToParcel(dest, flags)
        }
        if (dark == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dark!!.writeToParcel(dest, flags)
        }
    }

}
