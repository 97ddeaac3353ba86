/*
 * Maps a background colour and optional padding into a ThemedContainer. It returns null when no
 * background colour is given or when the toThemedHexColor conversion yields null. Padding alone
 * never produces a container, and a missing padding just leaves padding null.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.common.ThemedContainer

@JsonObject
data class RestContainer(
    @JsonField(name = ["background_color"]) var backgroundColor: RestColor? = null,
    @JsonField(name = ["padding"]) var padding: RestPadding? = null
) {
    fun toThemedContainer(): ThemedContainer? {
        val themedBackgroundColor = backgroundColor?.toThemedHexColor()
        return backgroundColor?.let { it ->
            themedBackgroundColor?.let {
                ThemedContainer(
                    backgroundColor = it,
                    padding = padding?.toPaddingConfig()
                )
            }
        }
    }
}
