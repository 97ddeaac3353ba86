/*
 * Previews each filter tag state as a titled DSKitFlowSection inside a lazy list item, with one
 * FilterTag per section; the last item instead renders the whole filter tags screen.
 */
package designsystem.kit.screens2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import daltetia.KitScreen
import designsystem.kit.components.DSKitFlowSection
import filtertag.FilterTagStyle
import filtertag.FilterTag
import filtertag.FilterTagAttributes

internal object FilterTagScreenPreviews {
    @Composable
    fun LazyItemScope.enabledItem() = DSKitFlowSection(
        title = "Enabled",
    ) {
        FilterTag(
            text = "Filter Tag",
            style = FilterTagStyle.Default,
            leadingIcon = ImageVector.vectorResource(app.resources3.DrawableIds.ic_mode_light),
        )
    }

    /**
     * Uses the same text and icon as the enabled item, so only the Disabled style differs.
     */
    @Composable
    fun LazyItemScope.disabledItem() = DSKitFlowSection(
        title = "Disabled",
    ) {
        FilterTag(
            text = "Filter Tag",
            style = FilterTagStyle.Disabled,
            leadingIcon = ImageVector.vectorResource(app.resources3.DrawableIds.ic_mode_light),
        )
    }

    @Composable
    fun LazyItemScope.withoutIconItem() = DSKitFlowSection(
        title = "Without Icon",
    ) {
        // No leadingIcon is passed, and the tag is set up from default FilterTagAttributes rather
        // than a style.
        FilterTag(
            text = "Filter Tag",
            attributes = FilterTagAttributes(),
        )
    }

    /**
     * Not a LazyItemScope extension, so it can be called outside a lazy list.
     */
    @Composable
    fun emptyCallbackItem() {
        // Empty lambda for no-op callback
        val onNavigate: (KitScreen) -> Unit = { _ -> }
        // Any KitScreen the screen asks to navigate to is discarded.
        DSKitFilterTagsScreen(onNavigate)
    }
}
