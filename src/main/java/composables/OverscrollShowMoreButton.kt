/*
 * Draws a tappable column for a show-more item: a rounded, colored square holding an icon chosen
 * for the current theme, a small gap, then the item's title. Clicking anywhere in the column
 * forwards the item's action to the caller. The caller-supplied scale drives both the square's
 * layer scale and the icon's own scale.
 */
package composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.sku.ShowMoreButton
import theme.AppTheme
import garnebex.UiGarneBex
import app.visibility.asyncImageWithScale
import coreui.tools.toColor

@Composable
fun OverscrollShowMoreButton(
  uiItem: ShowMoreButton,
  scale: Float,
  onShowMoreClicked: (Action) -> Unit,
  modifier: Modifier = Modifier
) {
  Column(
    modifier.clickable(onClick = { onShowMoreClicked(uiItem.action) }),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Box(
      modifier = Modifier
        .size(ComponentDimens.minTouchSize)
        .graphicsLayer {
          // Layer scaling changes only how the square is drawn, not its measured size, so the
          // layout keeps the minimum touch size while the square looks larger or smaller.
          scaleX = scale
          scaleY = scale
        }
        .background(uiItem.backgroundColor.toColor(), AppTheme.shapes.medium)
        .padding(AppTheme.spacing.small),
      contentAlignment = Alignment.Center
    ) {
      // The icon URL is picked by system dark mode, and its scale is ten percent above the
      // square's: a scale of 0.5 gives 0.55.
      uiItem.icon
        .forTheme(isSystemInDarkTheme())
        .url
        .asyncImageWithScale(
          size = ComponentDimens.smallPadding,
          scale = 1.1f * scale,
          null
        )
    }
    Spacer(
      modifier = Modifier.height(AppTheme.spacing.small)
    )
    UiGarneBex(
      text = uiItem.title,
      color = AppTheme.colors.text.neutral.primary,
      style = AppTheme.typography.body.small.regular
    )
  }
}
