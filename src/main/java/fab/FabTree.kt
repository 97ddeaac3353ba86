package fab

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.domain.util.orNullIfBlank

/** A badge showing [badge]; a null or blank text shows none. */
fun createFabBadge(badge: String?): FabBadgeUiModel = FabBadgeUiModel(badgeIndicator = badge.orNullIfBlank())

/**
 * The FAB tree: the optional left FAB, then the main FAB carrying the badge, shown while
 * [visibility] is set.
 */
@Composable
fun FabContent(
    visibility: Boolean,
    mainFabAttributes: FabAttributes,
    leftFabAttributes: FabAttributes?,
    badge: FabBadgeUiModel,
) {
    AnimatedVisibility(visible = visibility) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(FabDimens.fabPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (leftFabAttributes != null) {
                Fab(FabBadgeUiModel(), leftFabAttributes)
            }
            Fab(badge, mainFabAttributes)
        }
    }
}
