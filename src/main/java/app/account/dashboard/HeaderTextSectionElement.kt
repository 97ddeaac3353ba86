/*
 * Draws the signed-out account header as a horizontally centered column: a header button at the
 * end edge, a one-line title, a description of up to three centered lines, and a filled primary
 * button. Text and the button label come from the AccountHeaderLoggedOut state. Pressing the
 * button calls onNavigateListener with no arguments, so the caller decides where to navigate.
 */
package app.account.dashboard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.home.ui.AccountHeaderLoggedOut
import theme.ThemeTokens
import designsystem.kit.components2.FilledPrimaryMediumButton
import gr.vallarel.designsystem.components.buttons.ButtonState as ButtonType
import ui.HeaderButtonComponent

@Composable
internal fun HeaderTextSectionElement(
    state: AccountHeaderLoggedOut,
    onNavigateListener: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier.padding(
                start = ThemeTokens.spacing.s2,
                end = ThemeTokens.spacing.s2,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // align(Alignment.End) overrides the column's centering for this child only, so the button
        // sits at the end edge while the texts below stay centered.
        HeaderButtonComponent(
            state.headerButtonUiItem,
            modifier =
                Modifier
                    .padding(end = ThemeTokens.spacing.s6)
                    .size(HeaderElementDimens.buttonSize)
                    .align(Alignment.End),
        )
        // The title sets no textAlign; the column centers it as a whole, and it is cut to one line
        // with an ellipsis.
        Text(
            text = state.title,
            modifier =
                Modifier
                    .padding(
                        start = ThemeTokens.spacing.s2,
                        top = ThemeTokens.spacing.s0,
                        end = ThemeTokens.spacing.s2,
                    ),
            color = ThemeTokens.colors.textColor.neutral.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ThemeTokens.typography.heading.medium.bold,
        )
        // TextAlign.Center centers each wrapped line within the text's own width, and anything
        // past three lines is replaced by an ellipsis.
        Text(
            text = state.description,
            modifier =
                Modifier
                    .padding(
                        start = ThemeTokens.spacing.s0,
                        top = ThemeTokens.spacing.s0,
                        end = ThemeTokens.spacing.s0,
                        bottom = ThemeTokens.spacing.s2,
                    ),
            color = ThemeTokens.colors.textColor.neutral.secondary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = ThemeTokens.typography.paragraph.small.semiBold,
        )
        // ButtonType is an import alias for ButtonState, and its Default value is passed
        // positionally as the second argument. Clip follows the bottom padding, so the rounded
        // shape applies only to the area inside that padding.
        FilledPrimaryMediumButton(
            text = state.actionText,
            ButtonType.Default,
            onButtonClickListener = {
                onNavigateListener.invoke()
            },
            modifier =
                Modifier
                    .padding(bottom = ThemeTokens.spacing.doubleAndHalf)
                    .clip(ThemeTokens.shape.tripleAndHalf),
        )
    }
}
