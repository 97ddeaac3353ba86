/*
 * Draws a collapsible card made of a header row and a body. The header holds the title and a
 * chevron icon. The body is a divider followed by the caller's content, and both animate in and
 * out together. The expanded flag is saveable state seeded from the expanded argument. A click
 * anywhere on the surface toggles it. The icon rotation and both AnimatedVisibility blocks read
 * that one flag, so header, divider and body stay in step.
 */
package designsystem.kit.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources3.DrawableIds
import theme.ThemeTokens

/**
 * The opt-in is needed because the Surface overload that takes onClick is marked experimental in
 * Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DSKitSection(
    title: String,
    modifier: Modifier = Modifier,
    expanded: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The expanded argument seeds this only on first composition, so later changes to that
    // argument do not reset it; rememberSaveable keeps the user's choice when the saved state is
    // restored.
    var expandedState by rememberSaveable { mutableStateOf(expanded) }

    val shape = ThemeTokens.shapes.container()
    val backgroundColor = ThemeTokens.colors.backgrounds().surface().color()

    // The whole card, not just the header, is the click target, so tapping inside the expanded
    // content also collapses it.
    Surface(
        onClick = { expandedState = !expandedState },
        shape = shape,
        color = backgroundColor,
        modifier = modifier,
    ) {
        val titleColor = ThemeTokens.colors.texts().neutral().primary()
        val iconTint = ThemeTokens.colors.icons().muted().tint()

        Column(
            modifier = Modifier.padding(ThemeTokens.spacing.regular()),
        ) {
            Row(
                modifier = Modifier.Companion.fillMaxWidth(),
                verticalAlignment = Alignment.Companion.CenterVertically,
            ) {
                Text(
                    text = title,
                    color = titleColor,
                    style = ThemeTokens.typography.body().strong().standard(),
                    modifier = Modifier.Companion.padding(bottom = ThemeTokens.spacing.small()),
                )
                // The weighted spacer takes all leftover width, pushing the icon to the row's end
                // whatever the title length.
                Spacer(Modifier.Companion.weight(1f))
                // The same drawable is rotated 90 degrees when expanded and -90 when collapsed, so
                // it points opposite ways in the two states.
                Icon(
                    painter = painterResource(DrawableIds.ic_back),
                    contentDescription = null,
                    tint = iconTint,
                    modifier = Modifier.Companion
                        .size(16.dp)
                        .rotate(if (expandedState) 90f else -90f),
                )
            }

            // This block comes before the content and shares its visibility flag, so the divider
            // sits between header and body and appears or hides with them.
            AnimatedVisibility(
                visible = expandedState,
                content = SectionSingletons.animatedContentLambda,
            )

            AnimatedVisibility(
                visible = expandedState,
            ) {
                content()
            }
        }
    }
}
