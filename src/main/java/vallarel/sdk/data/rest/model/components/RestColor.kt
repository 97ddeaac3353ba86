package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.domain.entities.common.ThemedHexColor

/**
 * Both theme variants are optional here; ThemedHexColor.fromHexStrings decides whether the pair is usable.
 */
@JsonObject
class RestColor : RootObject() {
    @JsonField(name = ["dark"])
    var dark: String? = null

    @JsonField(name = ["light"])
    var light: String? = null

    fun toThemedHexColor(): ThemedHexColor? = ThemedHexColor.fromHexStrings(light, dark)
}
