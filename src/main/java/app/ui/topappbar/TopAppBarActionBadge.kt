package app.ui.topappbar

import activity.LocalActionHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.ThemeTokens
import vallarel.sdk.action.Action

/**
 * A 40 dp circular top-bar action that shows an image (avatar, header-button art) instead of an
 * icon: filled with [background], outlined with [outlineColor] when one is given, and handing
 * [action] to the screen's action handler on a tap.
 */
@Composable
fun TopAppBarActionBadge(
    action: Action,
    background: Color = Color.Transparent,
    outlineColor: Color? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    val actionHandler = LocalActionHandler.current
    val outline = outlineColor?.let { Modifier.border(ThemeTokens.shapes.stroke.strong, it, CircleShape) } ?: Modifier
    Box(
        modifier = Modifier
            .size(40.dp)
            .then(outline)
            .clip(CircleShape)
            .background(background, CircleShape)
            .clickable { actionHandler.invoke(action) },
        contentAlignment = Alignment.Center,
        content = content,
    )
}
