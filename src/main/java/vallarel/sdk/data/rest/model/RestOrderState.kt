/*
 * Holds an order state as it arrives in JSON (a type string, an optional value, and text and
 * background colours for light and dark modes) and turns it into an OrderState entity. The type
 * picks which entity is built, and that entity's create method receives the remaining fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import state.OrderStateKind

import vallarel.sdk.domain.entities.home.HomeButtonStateAsBadge
import vallarel.sdk.domain.entities.home.HomeButtonStateAsProgress
import vallarel.sdk.domain.entities.home.OrderState

@JsonObject
class RestOrderState(

    @JsonField(name = ["type"])
    var type: String? = null,

    @JsonField(name = ["value"])
    var value: Int? = null,

    @JsonField(name = ["text_color"])
    var textColor: String? = null,

    @JsonField(name = ["text_color_dark"])
    var textColorDark: String? = null,

    @JsonField(name = ["background_color"])
    var backgroundColor: String? = null,

    @JsonField(name = ["background_color_dark"])
    var backgroundColorDark: String? = null

) : RootObject() {

    /**
     * Maps the state type as it is known to the API to its kind.
     */
    private fun String.toStateKind(): OrderStateKind? = when (this) {
        "progress" -> OrderStateKind.PROGRESS
        "badge" -> OrderStateKind.BADGE
        else -> null
    }

    /**
     * Converts this object to an [OrderState] entity.
     */
    fun toOrderState(): OrderState? {
        // The match on the type is exact, so "badge" gives BADGE but "Badge", any unknown type, or
        // a missing type makes the result null.
        val kind = type?.toStateKind() ?: return null
        return when (kind) {
            // A progress state uses only the value and the background colours; the text colours
            // are ignored.
            OrderStateKind.PROGRESS -> HomeButtonStateAsProgress.create(value, backgroundColor, backgroundColorDark)
            // A badge also gets both text colours. value and every colour are passed on as they
            // are, null included, for create to handle.
            OrderStateKind.BADGE -> HomeButtonStateAsBadge.create(
                value,
                backgroundColor,
                backgroundColorDark,
                textColor,
                textColorDark
            )
        }
    }
}
