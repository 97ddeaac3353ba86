package designsystem.kit.screens2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import daltetia.KitScreen
import designsystem.kit.components.DSKitFlowSection
import filtertag.FilterTagStyle
import filtertag.FilterTagWithIcons
import filtertag.FilterTagWithSubtitles

/**
 * Most items take a LazyItemScope receiver, so they can only be called inside a lazy list item.
 */
internal object FilterTagScreenPreviews {
    @Composable
    fun LazyItemScope.enabledItem() = DSKitFlowSection(
        title = "Enabled",
    ) {
        FilterTagWithIcons(
            title = "Filter Tag",
            style = FilterTagStyle.Default,
            leftIconR = painterResource(app.resources3.DrawableIds.ic_mode_light),
        )
    }

    @Composable
    fun LazyItemScope.disabledItem() = DSKitFlowSection(
        title = "Disabled",
    ) {
        // Same title and icon as the enabled item; only the style differs, so the two states
        // compare directly.
        FilterTagWithIcons(
            title = "Filter Tag",
            style = FilterTagStyle.Disabled,
            leftIconR = painterResource(app.resources3.DrawableIds.ic_mode_light),
        )
    }

    @Composable
    fun LazyItemScope.withoutIconItem() = DSKitFlowSection(
        title = "Without Icon",
    ) {
        // The no-icon case uses the subtitles variant with no style argument, so that variant's
        // default style applies.
        FilterTagWithSubtitles(
            title = "Filter Tag",
        )
    }

    @Composable
    fun emptyCallbackItem() {
        // Empty lambda for no-op callback
        val onNavigate: (KitScreen) -> Unit = { _ -> }
        // Taps that would navigate do nothing here, so the screen can render without a host.
        DSKitFilterTagsScreen(onNavigate)
    }
}
