/*
 * Wraps the outlined secondary button as a view usable from XML layouts. Content turns the view's
 * text, enabled flag, buttonSize and start and end drawable ids into arguments for the
 * ButtonOutlinedSecondary composable, which is drawn inside DesignSystemTheme.
 */
package gr.vallarel.designsystem.components.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import theme.DesignSystemTheme

class ButtonOutlinedSecondary @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ButtonComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content() {
        DesignSystemTheme {
            // This composable takes its icons as startVisual and endVisual. A drawable id of zero
            // or less leaves a slot null, so no painter is loaded. A null text becomes an empty
            // string. Clicks call performClick so the view's listeners are notified.
            ButtonOutlinedSecondary(
                text = text?.toString() ?: "",
                onClick = { performClick() },
                size = buttonSize,
                state = if (isEnabled) gr.vallarel.designsystem.components.buttons.ButtonState.Default else gr.vallarel.designsystem.components.buttons.ButtonState.Disabled,
                startVisual = if (drawableStartRes > 0) gr.vallarel.designsystem.components.buttons.ButtonUiItem.VisualItem.IconItem(
                    painterResource(id = drawableStartRes)
                ) else null,
                endVisual = if (drawableEndRes > 0) gr.vallarel.designsystem.components.buttons.ButtonUiItem.VisualItem.IconItem(
                    painterResource(id = drawableEndRes)
                ) else null
            )
        }
    }
}
