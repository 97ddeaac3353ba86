/*
 * Renders a confirmation panel with only its top corners rounded: a header with a centered title
 * and a close icon, a message, and a row of cancel and confirm buttons. GarlaVikConfirmation only
 * stacks the pieces, while Header and Buttons draw them and pass clicks on to the two callbacks.
 * The panel holds no state, so the caller decides what each choice does and whether the panel
 * stays shown. The header's close icon and the cancel button both call onReject.
 */
package garlavik

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.designsystem.components.buttons.ButtonFilledPrimary
import gr.vallarel.designsystem.components.buttons.ButtonSize
import gr.vallarel.designsystem.components.buttons.ButtonOutlinedTertiary
import shapes.topRoundedShape
import theme.VallarelThemeTokens
import uicomponents.IconButtonWrapper

/**
 * The caller's modifier comes before fillMaxWidth, so padding or offsets passed in still apply,
 * and the panel then takes the full width left to it.
 */
@Composable
fun GarlaVikConfirmation(
    onConfirm: () -> Unit,
    onReject: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = VallarelThemeTokens.colors.background.neutral.primary,
        shape = topRoundedShape(GarlaVikSpacing.cornerRadius),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Header(onClose = onReject, modifier = Modifier.fillMaxWidth())

            Text(
                text = stringResource(R.string.cart_clear_all_confirmation),
                modifier =
                    Modifier.padding(
                        horizontal = VallarelThemeTokens.spacing.medium,
                        vertical = VallarelThemeTokens.spacing.xSmall,
                    ),
                color = VallarelThemeTokens.colors.text.neutral.primary,
                style = VallarelThemeTokens.typography.body.medium.regular,
            )

            Buttons(
                onConfirm = onConfirm,
                onReject = onReject,
            )
        }
    }
}

@Composable
private fun Header(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Box lets the divider overlay the bottom edge of the padded row instead of taking a row
    // of its own in the layout.
    Box(modifier = modifier) {
        Row(
            modifier =
                Modifier.padding(VallarelThemeTokens.spacing.large),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Balances the close button so the title stays centered
            Spacer(modifier = Modifier.size(24.dp))

            // weight(1f) gives the title all the width left between the spacer and the close
            // button, so a long title wraps to a second line and is then cut off with an ellipsis.
            Text(
                text = stringResource(R.string.cart_clear_all),
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(horizontal = VallarelThemeTokens.spacing.small),
                color = VallarelThemeTokens.colors.text.neutral.strong,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = VallarelThemeTokens.typography.title.small.bold,
            )

            IconButtonWrapper {
                IconButton(
                    onClick = onClose,
                    modifier = Modifier.size(GarlaVikSpacing.spacing),
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_close_icon),
                        contentDescription = stringResource(R.string.close),
                        tint = VallarelThemeTokens.colors.icon.neutral.primary,
                    )
                }
            }
        }

        // This comes after the Row, so it is drawn on top of the row's bottom edge and sits along
        // the bottom of the header.
        HorizontalDivider(
            modifier = Modifier.align(Alignment.BottomCenter),
            thickness = VallarelThemeTokens.shapes.borders.thin,
            color = VallarelThemeTokens.colors.border.divider.primary,
        )
    }
}

@Composable
private fun Buttons(
    onConfirm: () -> Unit,
    onReject: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        // Aligned to the top of the Box, this line separates the buttons from the message above
        // them.
        HorizontalDivider(
            modifier = Modifier.align(Alignment.TopCenter),
            thickness = VallarelThemeTokens.shapes.borders.thin,
            color = VallarelThemeTokens.colors.border.divider.primary,
        )

        Row(
            modifier =
                Modifier
                    .padding(
                        horizontal = VallarelThemeTokens.spacing.large,
                        vertical = VallarelThemeTokens.spacing.medium,
                    ),
            horizontalArrangement =
                Arrangement.spacedBy(VallarelThemeTokens.spacing.small),
        ) {
            // Both buttons use weight(1f), so they split the row's width equally, less the small
            // gap between them, with cancel placed first.
            ButtonOutlinedTertiary(
                text = stringResource(R.string.cart_clear_all_cancel),
                onClick = onReject,
                modifier = Modifier.weight(1f),
                size = ButtonSize.LargeSize,
            )
            ButtonFilledPrimary(
                text = stringResource(R.string.cart_clear_all_confirm),
                onClick = onConfirm,
                modifier = Modifier.weight(1f),
                size = ButtonSize.LargeSize,
            )
        }
    }
}

/**
 * The preview passes empty callbacks, so the buttons in it do nothing when clicked.
 */
@Preview
@Composable
private fun GarlaVikConfirmationPreview() {
    GarlaVikConfirmation(
        onConfirm = {},
        onReject = {},
    )
}
