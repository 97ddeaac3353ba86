/*
 * Puts a composable outlined tertiary button inside an Android View, mapping the view's text,
 * size, enabled flag and drawable resource ids onto the composable within the design-system theme.
 */
package gr.vallarel.designsystem.components.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import theme.DesignSystemTheme

class ButtonOutlinedTertiary @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ButtonComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content() {
        DesignSystemTheme {
            // Null text becomes an empty string, a disabled view gives ButtonState.Disabled, and a
            // resource id of 0 gives no icon; clicks go through performClick so the View's click
            // listeners run.
            ButtonOutlinedTertiary(
                text = text?.toString().orEmpty(),
                onClick = { performClick() },
                size = buttonSize,
                state = if (isEnabled) ButtonState.Default else ButtonState.Disabled,
                startVisual = drawableStartRes.takeIf { it > 0 }?.let { resId ->
                    ButtonUiItem.VisualItem.IconItem(painterResource(resId))
                },
                endVisual = drawableEndRes.takeIf { it > 0 }?.let { resId ->
                    ButtonUiItem.VisualItem.IconItem(painterResource(resId))
                },
            )
        }
    }
}
