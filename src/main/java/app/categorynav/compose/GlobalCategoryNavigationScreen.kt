/*
 * Draws the category navigation screen and its loading placeholder. The loaded screen passes the
 * state's sections to a SectionList, which draws each one through a DelegatesRenderer. The
 * skeleton copies that layout with one fixed-size header block above a stack of full-width rows.
 */
package app.categorynav.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coreui.tools.calculateContentBottomPadding
import delegate.DelegatesRenderer
import delegate.SectionList
import fenlatra.mvi.GlobalCategoryNavigationState
import skeleton.Skeleton
import vallarel.sdk.action.Action
import theme.VallarelThemeTokens

/**
 * onAction is read only to build the default renderer, so a caller that passes its own delegates
 * must wire actions into that renderer itself.
 */
@Composable
fun RenderCategoryNavScreen(
    screenState: GlobalCategoryNavigationState,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
    delegates: DelegatesRenderer = rememberCategoryDelegates(onAction = onAction),
){

    // Only the bottom edge gets content padding, with its value taken from
    // calculateContentBottomPadding; the other sides are left at zero.
    SectionList(
        sections = screenState.sections,
        renderer = delegates,
        modifier = modifier,
        contentPadding = PaddingValues(
            bottom = calculateContentBottomPadding()
        )
    )

}

@Composable
fun UiSkeleton(modifier:Modifier = Modifier){
    Column(
        modifier = modifier
    ) {
        // Padding comes after size in the modifier chain, so it is taken out of the fixed
        // LARGE_SIZE by MEDIUM_SIZE box instead of making the box larger.
        Skeleton(
            modifier = Modifier
                .size(NavigationDimens.LARGE_SIZE, NavigationDimens.MEDIUM_SIZE)
                .padding(
                    horizontal = VallarelThemeTokens.spacing.small,
                    vertical = VallarelThemeTokens.spacing.large,
                ),
            shape = VallarelThemeTokens.shapes.small,
            baseColor = VallarelThemeTokens.colors.surface.muted().primary,
            highlightColor = VallarelThemeTokens.colors.surface.muted().secondary,
        )

        // Placeholder rows shown while the categories load
        repeat(5){
            // Each row fills the width and has the same height, and its padding likewise sits
            // inside that height.
            Skeleton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(NavigationDimens.SMALL_SIZE)
                    .padding(
                        horizontal = VallarelThemeTokens.spacing.small,
                        vertical = VallarelThemeTokens.spacing.xSmall,
                    ),
                shape = VallarelThemeTokens.shapes.small,
                baseColor = VallarelThemeTokens.colors.surface.muted().primary,
                highlightColor = VallarelThemeTokens.colors.surface.muted().secondary,
            )
        }
    }
}
