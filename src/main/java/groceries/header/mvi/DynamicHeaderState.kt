/*
 * Holds the groceries header configuration and derives, in getters, what the UI draws: the
 * container color, the items of the expanded header and the items of the collapsed top bar.
 * Nothing is cached, so each read recomputes from headerConfiguration, and a new state instance is
 * what changes the output. fromTitle builds a minimal configuration when only a plain title is
 * known.
 */
package groceries.header.mvi

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.domain.util.orNullIfBlank
import coreui.tools.parseHexColor
import gr.vallarel.ui.search.presentation.SearchBarConfig
import groceries.header.model.HeaderItem
import headeritems.mapSection
import headeritems.mapTopBar
import vallarel.sdk.domain.entities.config.HeaderConfiguration
import vallarel.sdk.domain.entities.config.HeaderInfoSection
import vallarel.sdk.domain.entities.config.TitleTopBar
import theme.VallarelThemeTokens
import placement.TitlePlacement

data class DynamicHeaderState(
    val searchBarConfig: SearchBarConfig? = null,
    val headerConfiguration: HeaderConfiguration? = null,
) {

    val containerColor: Color
        @Composable get() =
            headerConfiguration?.backgroundColor
                ?.select(isSystemInDarkTheme())
                ?.value
                ?.let { it.parseHexColor() }
                ?: VallarelThemeTokens.colors.surface.container.color()

    val headerItems: List<HeaderItem>
        get() = buildList<HeaderItem> {
            // The normal top bar, when present and mappable, is always the first item, followed by
            // the sections in their configured order.
            headerConfiguration?.normal
                ?.let { mapTopBar(it) }
                ?.let { add(it) }

            // Computed once over all sections and passed to every mapSection call; sections for
            // which mapSection returns null are dropped.
            val hasInfoSection = headerConfiguration?.sections
                ?.any { it is HeaderInfoSection } ?: false

            val sections = headerConfiguration?.sections
                ?.mapNotNull { mapSection(it, hasInfoSection) }
                .orEmpty()

            addAll(sections)
        }

    /**
     * Holds at most one item: sticky is preferred, normal is the fallback, and the list is empty
     * when both are null or mapTopBar returns null.
     */
    val topBarItems: List<HeaderItem>
        get() = listOfNotNull(headerConfiguration?.sticky ?: headerConfiguration?.normal)
            .mapNotNull { mapTopBar(it) }

    companion object {
        /**
         * A blank title yields a state with no configuration, so headerItems and topBarItems are
         * empty; otherwise the title becomes the normal top bar placed at START, with no sticky
         * bar or sections.
         */
        fun fromTitle(title: String): DynamicHeaderState =
            title.orNullIfBlank()?.let { tle ->
                DynamicHeaderState(
                    headerConfiguration = HeaderConfiguration(
                        normal = TitleTopBar(
                            title = tle,
                            titlePlacement = TitlePlacement.START,
                        ),
                        sticky = null,
                        sections = emptyList(),
                        backgroundColor = null,
                        searchCategoryId = -1L,
                    ),
                )
            } ?: DynamicHeaderState()
    }
}
