/*
 * Renders a block of selling points: an optional remote banner image above one row per item, each
 * row showing an optional icon chosen for the current light or dark theme and a label. UspsSection
 * lays out the column and passes the navigation callback down to every row. The interactive
 * variant reuses it by wrapping its items in a section with no image. Tapping a row hands that
 * row's Action to the caller's callback.
 */
package ui.home.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.VallarelThemeTokens
import vallarel.sdk.action.Action
import app.ui.item.UspUiItem
import app.ui.item.UspsSectionUiItem
import app.ui.item.UspsInteractiveSectionUiItem
import imageloading.RemoteImage
import coreui.tools.debugPlaceholder

@Composable
fun UspsSection(
   uiItem: UspsSectionUiItem,
   navigateToRoute: (Action) -> Unit
){
   // Because the column uses spacedBy, the large spacing token separates the banner from the first
   // row and each row from the next.
   Column(
      modifier = Modifier
         .fillMaxWidth()
         .padding(
            horizontal = VallarelThemeTokens.spacing.medium,
            vertical = VallarelThemeTokens.spacing.small
         ),
      verticalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.large, Alignment.Top)
   ) {
      // A null image leaves out the banner entirely, so the rows start at the top of the column.
      uiItem.image?.let { image ->
         // Fixed banner size only while rendered in a tooling preview
         val (width, height) = if (LocalInspectionMode.current) {
            400.dp to 300.dp
         } else {
            // Unspecified adds no size constraint, so fillMaxWidth sets the width and the height
            // is left to the loaded image.
            Dp.Unspecified to Dp.Unspecified
         }
            RemoteImage(
               model = image.url,
               contentDescription = null,
               modifier = Modifier
                  .padding(bottom = VallarelThemeTokens.spacing.small)
                  .clip(VallarelThemeTokens.shapes.medium)
                  .fillMaxWidth()
                  .size(width, height),
               placeholder = debugPlaceholder(),
               contentScale = ContentScale.Crop
            )
      }

      // Rows appear in list order; an empty list leaves only the banner, if there is one.
      uiItem.usps.onEach { uspItem -> UspItem(uspItem, navigateToRoute) }
   }

}

@Composable
private fun UspItem(
    uspItem: UspUiItem,
    navigateToRoute: (Action) -> Unit
) {
   // The row accepts clicks only when it has an action, so the handler's non-null assertion is
   // reached only for such rows, and rows without an action show no ripple.
   Row(
      modifier = Modifier.fillMaxWidth().clickable(
         interactionSource = remember { MutableInteractionSource() },
         indication = ripple(),
         enabled = uspItem.action != null
      ) { navigateToRoute(uspItem.action!!) },
      horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.medium),
      verticalAlignment = Alignment.CenterVertically,
   ) {
      // If there is no image function, or it returns null for the current theme, the row shows no
      // icon and the label starts the row.
      uspItem.image
         ?.invoke(isSystemInDarkTheme())
         ?.let { image ->
            RemoteImage(
               model = image.url,
               contentDescription = null,
               modifier = Modifier
                  .width(UspsDimens.iconWidth)
                  .aspectRatio(4f / 3f),
               placeholder = debugPlaceholder(),
               contentScale = ContentScale.Crop
            )
         }

      Text(
         text = uspItem.label,
         color = VallarelThemeTokens.colors.content.text.primary,
         maxLines = 2,
         style = VallarelThemeTokens.typography.body.medium.regular,
      )
   }
}

/**
 * The interactive USPs: the rows alone (no banner), each tap handing its action to [onItemClick].
 */
@Composable
fun USPsInteractiveSection(
    uspsSection: UspsInteractiveSectionUiItem,
    onItemClick: (Action) -> Unit
) = UspsSection(UspsSectionUiItem(image = null, usps = uspsSection.usps), onItemClick)

/**
 * With a 40.dp width, the 4:3 ratio makes the icon 30.dp tall.
 */
private object UspsDimens {
   /** Width of a USP row's icon; its height follows the 4:3 ratio. */
   val iconWidth = 40.dp
}
