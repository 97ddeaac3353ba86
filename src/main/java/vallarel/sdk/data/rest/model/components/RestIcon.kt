/*
 * Holds light and dark image URLs plus an optional ratio for an icon, and turns them into a
 * ThemedUrlImage.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.domain.entities.common.Ratio
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage

@JsonObject
class RestIcon : RootObject() {
    @JsonField(name = [DK])
    var dark: String? = null

    @JsonField(name = [RA])
    var ratio: Double? = null

    @JsonField(name = [LI])
    var light: String? = null

    /**
     * Both images are built with the same ratio. If UrlImage.create gives null for either URL, the
     * whole icon is null, and the ui_icon formatting that uses it is dropped too.
     */
    fun toThemedUrlImage(): ThemedUrlImage? =
        UrlImage.create(light, ratio?.let { Ratio(it) })?.let { lightImg ->
            UrlImage.create(dark, ratio?.let { Ratio(it) })?.let { darkImg -> ThemedUrlImage(lightImg, darkImg) }
        }
    companion object {
        private const val DK: String = "dark"
        private const val RA: String = "ratio"
        private const val LI: String = "light"
    }
}
