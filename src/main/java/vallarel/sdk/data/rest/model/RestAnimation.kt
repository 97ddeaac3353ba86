/*
 * Holds an animation description from the API: a timing spec, up to three colours and an optional
 * action. The same data can become either of two domain animations. Each conversion needs a
 * different set of fields to be present.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.domain.entities.section.item.AutoscrollAnimation
import vallarel.sdk.domain.entities.section.item.RotateGradientBorder

@JsonObject
class RestAnimation(
    @JsonField(name = ["animation_spec"])
    var animationSpec: RestAnimationSpec? = null,
    @JsonField(name = ["primary_color"])
    var primaryColor: RestColor? = null,
    @JsonField(name = ["secondary_color"])
    var secondaryColor: RestColor? = null,
    @JsonField(name = ["shadow_color"])
    var shadowColor: RestColor? = null,
    @JsonField(name = ["action"])
    var action: RestAction? = null
) : RootObject() {
    /**
     * This needs a spec and a primary colour. The action, secondary colour and shadow colour may
     * each end up null. The action is converted first, even when a later required value is missing
     * and null is returned.
     */
    fun toAutoscrollAnimation(): AutoscrollAnimation? =
        AutoscrollAnimation(
            action = action?.toAction(),
            spec = animationSpec?.toDurationBasedAnimationSpec() ?: return null,
            primaryColor = primaryColor?.toThemedHexColor() ?: return null,
            secondaryColor = secondaryColor?.toThemedHexColor(),
            shadowColor = shadowColor?.toThemedHexColor()
        )

    /**
     * This needs a spec plus both primary and secondary colours, and it ignores action. For
     * example, with a spec and a primary colour but no secondary colour, toAutoscrollAnimation
     * gives a result while this returns null.
     */
    fun toRotateGradientBorder(): RotateGradientBorder? =
        RotateGradientBorder(
            spec = animationSpec?.toDurationBasedAnimationSpec() ?: return null,
            primaryColor = primaryColor?.toThemedHexColor() ?: return null,
            secondaryColor = secondaryColor?.toThemedHexColor() ?: return null,
            shadowColor = shadowColor?.toThemedHexColor()
        )
}
