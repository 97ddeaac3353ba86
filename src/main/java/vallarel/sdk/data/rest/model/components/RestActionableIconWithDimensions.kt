/*
 * Maps the JSON fields action and icon_with_dimensions, plus whatever RootObject contributes, and
 * converts them into a domain ActionableIconWithDimensions.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.ActionableIconWithDimensions

@JsonObject
class RestActionableIconWithDimensions : RootObject() {
    @JsonField(name = ["action"])
    var action: RestAction? = null

    @JsonField(name = ["icon_with_dimensions"])
    var iconWithDimensions: RestIconWithDimensions? = null

    /**
     * A null iconWithDimensions, or one whose conversion gives null, yields null. The action stays
     * optional and is null when absent.
     */
    fun toActionableIconWithDimensions(): ActionableIconWithDimensions? {
        val dimensions = iconWithDimensions?.toIconWithDimensions() ?: return null

        return ActionableIconWithDimensions(
            iconWithDimensions = dimensions,
            action = action?.toAction()
        )
    }
}
