/*
 * Draws a text-only button in Compose and also exposes it as a view. The ButtonText view reads its
 * text, enabled flag, size and drawable ids and passes them to the ButtonText composable. That
 * composable picks an underlined typography by size and an action text color by state. It then
 * lays out an optional start icon, the single-line text and an optional end icon in a rounded,
 * clickable Row. Horizontal padding comes from vallarelButtonHorizontalPadding and depends on
 * which icons are present.
 */
package gr.vallarel.designsystem.components.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import theme.DesignSystemTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import theme.VallarelThemeTokens

class ButtonText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ButtonComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content() {
        DesignSystemTheme {
            // Drawable ids of zero or less mean no icon. A null text becomes an empty label, and
            // clicks are forwarded through performClick.
            ButtonText(
                text = text?.toString() ?: "",
                onClick = { performClick() },
                buttonSize = buttonSize,
                buttonState = if (isEnabled) gr.vallarel.designsystem.components.buttons.ButtonState.Default else gr.vallarel.designsystem.components.buttons.ButtonState.Disabled,
                startIcon = if (drawableStartRes > 0) gr.vallarel.designsystem.components.buttons.ButtonUiItem.VisualItem.IconItem(
                    painterResource(id = drawableStartRes)
                ) else null,
                endIcon = if (drawableEndRes > 0) gr.vallarel.designsystem.components.buttons.ButtonUiItem.VisualItem.IconItem(
                    painterResource(id = drawableEndRes)
                ) else null
            )
        }
    }
}

/**
 * Only ButtonState.Default makes the Row clickable. The default contentPadding is derived from the
 * earlier parameters, so passing an icon changes the padding on that side unless the caller
 * supplies its own value.
 */
@Composable
fun ButtonText(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.Medium,
    buttonState: ButtonState = ButtonState.Default,
    startIcon: ButtonUiItem? = null,
    endIcon: ButtonUiItem? = null,
    contentPadding: PaddingValues = vallarelButtonHorizontalPadding(
        buttonSize = buttonSize,
        withStartIcon = startIcon != null,
        withEndIcon = endIcon != null
    ).let {
        // The pair's first value is used as start padding and the second as end padding. There is
        // no vertical padding, since height is set by heightIn.
        PaddingValues(start = it.first, end = it.second)
    },
) {
    val isEnabled = buttonState is ButtonState.Default
    // Every size uses its regular button style with an underline added through copy, so the shared
    // theme token is left unchanged.
    val textStyle: TextStyle = when (buttonSize) {
        ButtonSize.Large -> VallarelThemeTokens.typography.button.large.regular.copy(textDecoration = TextDecoration.Underline)
        ButtonSize.Medium -> VallarelThemeTokens.typography.button.medium.regular.copy(textDecoration = TextDecoration.Underline)
        ButtonSize.Small -> VallarelThemeTokens.typography.button.small.regular.copy(textDecoration = TextDecoration.Underline)
    }
    val textColor: Color = when (buttonState) {
        is ButtonState.Default -> VallarelThemeTokens.colors.text.action.enabled
        is ButtonState.Disabled -> VallarelThemeTokens.colors.text.action.disabled
    }
    // Clipping before clickable keeps the press feedback inside the rounded shape. heightIn sets
    // only a minimum, so tall text can still grow the row. Padding is applied after clickable, so
    // the padded area is part of the tap target.
    Row(
        modifier = modifier
            .clip(shape = VallarelThemeTokens.shapes.rounded)
            .clickable(
                enabled = isEnabled,
                onClick = onClick
            )
            .heightIn(
                min = buttonSize.height
            )
            .padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.xxSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Exposing textColor as LocalContentColor lets any child that reads LocalContentColor use
        // the same enabled or disabled color as the text.
        CompositionLocalProvider(
            LocalContentColor provides textColor,
        ) {
            ButtonTextContent(
                startIcon = startIcon,
                text = text,
                color = textColor,
                textStyle = textStyle,
                endIcon = endIcon,
            )
        }
    }
}

/**
 * Emits its children straight into the caller's Row, so spacedBy puts the gap between icon, text
 * and icon. A null icon emits nothing and adds no gap.
 */
@Composable
private fun ButtonTextContent(
    startIcon: ButtonUiItem?,
    text: String,
    color: Color,
    textStyle: TextStyle,
    endIcon: ButtonUiItem?
) {
    startIcon?.let {
        VallarelButtonComponent(
            uiItem = it,
        )
    }
    // Keeps long labels on one line, cut off with an ellipsis, instead of wrapping.
    Text(
        text = text,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = textStyle
    )
    endIcon?.let {
        VallarelButtonComponent(
            uiItem = it,
        )
    }
}
