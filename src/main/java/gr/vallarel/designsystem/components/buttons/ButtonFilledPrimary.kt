/*
 * Lets the filled primary button be inflated from XML or built in code, with the usual three view
 * constructors. Content runs each time the view composes. It reads the view's text, enabled flag,
 * buttonSize and start and end drawable ids, and passes them to the ButtonFilledPrimary composable
 * inside DesignSystemTheme.
 */
package gr.vallarel.designsystem.components.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import theme.DesignSystemTheme

class ButtonFilledPrimary @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ButtonComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content() {
        DesignSystemTheme {
            // A null text becomes an empty string. A drawable id of zero or less means no icon, so
            // id 0 never reaches painterResource. Clicks go through performClick so the view's own
            // click listener fires.
            ButtonFilledPrimary(
                text = text?.toString() ?: "",
                onClick = { performClick() },
                size = buttonSize,
                state = if (isEnabled) gr.vallarel.designsystem.components.buttons.ButtonState.Default else gr.vallarel.designsystem.components.buttons.ButtonState.Disabled,
                leadingVisual = if (drawableStartRes > 0) gr.vallarel.designsystem.components.buttons.ButtonUiItem.VisualItem.IconItem(
                    painterResource(id = drawableStartRes)
                ) else null,
                trailingVisual = if (drawableEndRes > 0) gr.vallarel.designsystem.components.buttons.ButtonUiItem.VisualItem.IconItem(
                    painterResource(id = drawableEndRes)
                ) else null
            )
        }
    }
}
