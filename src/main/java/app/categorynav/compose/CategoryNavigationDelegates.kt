/*
 * Builds a remembered DelegatesRenderer that picks a composable for each content section type on
 * the category navigation screen, and routes every action those composables raise to the single
 * onAction callback. The nav box case does more work than the others. It converts the section into
 * a UI item by passing the current dark-theme flag and its negation. It applies the theme's
 * horizontal spacing. It unwraps each clicked payload into its action.
 */
package app.categorynav.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.divider.UiDivider as drawContentSectionDivider
import app.ui.item.NavBoxWithAction
import app.ui.item.toNavBoxSectionUiItem
import coreui.sectiontitle.UiContentSectionTitle
import coreui.sectiontitle.UiContentSectionTitleWithIcons
import delegate.DelegatesRenderer
import delegate.delegateOf
import delegate.rememberDelegatesRenderer
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSectionCategoryNavigation
import vallarel.sdk.domain.entities.section.ContentSectionDivider
import vallarel.sdk.domain.entities.section.ContentSectionNavBox
import vallarel.sdk.domain.entities.section.ContentSectionTitle
import vallarel.sdk.domain.entities.section.ContentSectionTitleWithIcons
import theme.VallarelThemeTokens
import ui.home.composables.NavBoxSectionHost

/** Renderers for the content sections of the category navigation screen; actions go to [onAction]. */
@Composable
fun rememberCategoryDelegates(
    onAction: (Action) -> Unit,
): DelegatesRenderer = rememberDelegatesRenderer(
    setOf(
        delegateOf<ContentSectionTitleWithIcons> { section ->
            UiContentSectionTitleWithIcons(
                section = section,
                onAction = onAction,
            )
        },
        delegateOf<ContentSectionTitle> { section ->
            UiContentSectionTitle(
                section = section,
                onAction = onAction,
            )
        },
        delegateOf<ContentSectionDivider> { section ->
            drawContentSectionDivider(section = section)
        },
        delegateOf<ContentSectionNavBox> { section ->
            val uiModel = section.toNavBoxSectionUiItem(isSystemInDarkTheme(), !isSystemInDarkTheme())
            val padding = VallarelThemeTokens.spacing.horizontal
            // The click handler is remembered with onAction as its key, so recomposition reuses
            // the same lambda until a different onAction is passed.
            NavBoxSectionHost(
                sectionUiItem = uiModel,
                sectionPadding = padding,
                onItemClick = remember(onAction) {
                    { payload: NavBoxWithAction ->
                        val action = payload.action
                        // A payload without an action produces no call, because onAction accepts
                        // only a non-null Action.
                        if (action != null) onAction(action)
                    }
                },
            )
        },
        delegateOf<ContentSectionCategoryNavigation> { section ->
            UiCategoryNavigationSection(
                navigation = section,
                onClick = onAction,
            )
        },
    ),
)
