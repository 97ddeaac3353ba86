/*
 * Shows a yes/no confirmation as a modal bottom sheet. The public dialog hosts ModalContent, which
 * stacks a Header, a divider, the message text, another divider and a row of two buttons. One
 * onReject callback is wired to the sheet's dismiss request, the header's close button and the No
 * button, so every way out except Yes reports a rejection. Colours, spacing and type come from
 * AppTheme, and the header height comes from DialogSpacing.
 */
package savedsearches

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.designsystem.components.buttons.ButtonFilledPrimary
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedTertiary
import gr.vallarel.designsystem.components.buttons.ButtonSize
import shapes.topRoundedShape as topRoundedCornerShape
import theme.AppTheme

@Composable
public fun Header(title: String, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
  // The row is at least 56 dp tall and may grow if the title style needs more height.
  val  minHeight = DialogSpacing.extraLargeSpacing
  val  backgroundColor = AppTheme.colors.background.surface.primary
  Row(modifier = modifier
    .fillMaxWidth()
    .heightIn(min = minHeight)
    .background(backgroundColor),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Same width as the close button, so the title stays centred
    Spacer(
      modifier = Modifier.width(LocalMinimumInteractiveComponentSize.current)
    )
    // Weight 1f gives the title all the width left between the spacer and the close button. Long
    // titles are cut to one line with an ellipsis rather than wrapping.
    Text(
      title,
      modifier = Modifier.weight(1f),
      color = AppTheme.colors.content.text.primary,
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = AppTheme.typography.heading.small.bold
    )
    IconButton(onClick = onDismiss, modifier = Modifier) {
      Icon(imageVector = Icons.Default.Close, contentDescription = null)
    }
  }
}

@Composable
private fun ModalContent(title: String, text: String, onConfirm: () -> Unit, onReject: () -> Unit) {
  Column(modifier =  Modifier,verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
    Header(title = title, onDismiss = onReject)
    HorizontalDivider(thickness = AppTheme.dimensions.stroke.thin, color = AppTheme.colors.border.neutral.subtle)
    Text(text = text, modifier = Modifier.padding(AppTheme.spacing.large), color = AppTheme.colors.content.text.secondary, style = AppTheme.typography.body.medium.regular)
    HorizontalDivider(thickness = AppTheme.dimensions.stroke.thin, color = AppTheme.colors.border.neutral.subtle)
    // Each button has weight 1F, so the two split the row's width equally after the medium gap
    // between them.
    Row(
      modifier = Modifier.padding(horizontal = AppTheme.spacing.large, vertical = AppTheme.spacing.medium),
      horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)
    ){
      // No sits on the left as an outlined button and Yes on the right as a filled one, both at
      // the large size.
      ButtonOutlinedTertiary( text = stringResource(id = R.string.string_no), onClick = onReject , modifier = Modifier.weight(1F), size = ButtonSize.LargeSize)
      ButtonFilledPrimary( text = stringResource(id = R.string.string_yes), onClick = onConfirm , modifier = Modifier.weight(1F), size = ButtonSize.LargeSize)
    }
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun SavedSearchConfirmationDialog(
  title: String,
  text: String,
  onConfirm: () -> Unit,
  onReject: () -> Unit,
) {
  // Swiping the sheet away or tapping outside it calls onReject, the same as pressing No. Because
  // dragHandle is null, no handle is drawn, so the Header forms the sheet's top edge, whose
  // corners are rounded by the large spacing value.
  ModalBottomSheet(
    onDismissRequest = onReject,
    shape = topRoundedCornerShape(AppTheme.spacing.large),
    containerColor = AppTheme.colors.background.surface.primary,
    dragHandle = null
  ) {
    // The arguments are passed by position, so their order must match ModalContent's title, text,
    // onConfirm, onReject parameters.
    ModalContent(title, text, onConfirm, onReject)
  }

}
