/*
 * Renders a top app bar with a title row, where the text fills the spare width and an optional
 * trailing icon sits at the end. UiTitleTopAppBar passes its content to UiTopAppBar without a
 * configuration, so the bar's defaults apply. renderTitleContent lays out a 40 dp row inside the
 * bar's box scope. The title uses the theme's primary neutral text color and its medium regular
 * paragraph style.
 */
package topappbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import garnebex.UiGarneBex
import vallarel.sdk.domain.entities.common.ProgressiveText
import theme.ThemeTokens

/**
 * Used as the height of the title row, not as padding.
 */
private val TitlePadding = 40.dp

/**
 * navigationIcon is optional and has a RowScope receiver, so its content can use row-only
 * modifiers such as weight or vertical alignment.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UiTitleTopAppBar(
    text: ProgressiveText,
    scrollBehavior: TopAppBarScrollBehavior,
    navigationIcon: @Composable (RowScope.() -> Unit)? = null
) {
    UiTopAppBar(
        scrollBehavior = scrollBehavior
    ) {
        renderTitleContent(text, navigationIcon)
    }
}

@Composable
private fun BoxScope.renderTitleContent(
    text: ProgressiveText,
    navigationIcon: @Composable (RowScope.() -> Unit)?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(TitlePadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title only the width left after the icon is measured, so a long
        // title shrinks instead of pushing the icon out of the row.
        UiGarneBex(
            text = text,
            color = ThemeTokens.colors.text.neutral.primary,
            style = ThemeTokens.typography.paragraph.medium.regular,
            modifier = Modifier.weight(1f)
        )

        // Called with the row as receiver, so the icon is placed after the title; when it is null,
        // nothing is added and the title spans the whole row.
        navigationIcon?.invoke(this)
    }
}
