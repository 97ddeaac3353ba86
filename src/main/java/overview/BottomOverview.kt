/*
 * Lays the listing's bottom overview out in one row, with the labels on the left and the action on
 * the right, where a spinner stands in for the button while loading and otherwise the button is
 * drawn according to which kind of BelviZoButton it is.
 */
package overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.niobiumlabs.android.apps.vallarel.R
import garnebex.asAnnotatedString
import gr.vallarel.designsystem.components.buttons.ButtonFilledPrimary
import text.UiProgressiveText
import theme.ThemeTokens
import ui.themedbutton.UiThemedButton
import vallarel.sdk.domain.entities.BelviZoButton
import vallarel.sdk.domain.entities.common.ProgressiveText

/** The listing's bottom overview: its labels, then its button, which waits while [isLoading]. */
@Composable
fun BottomOverview(
    labels: List<ProgressiveText>?,
    isLoading: Boolean,
    button: BelviZoButton,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.small), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the labels column whatever width the button leaves, so long labels wrap
        // instead of pushing the button off the row.
        Column(Modifier.weight(1f)) {
            // A null list leaves an empty column that still keeps its weighted space.
            labels?.forEach {
                UiProgressiveText(it, ThemeTokens.colors.text.neutral.primary, ThemeTokens.typography.body.medium.regular)
            }
        }
        when {
            // Loading is checked first, so the spinner replaces every kind of button while
            // isLoading is true.
            isLoading -> CircularProgressIndicator(Modifier.size(ThemeTokens.spacing.extraLarge))
            button is BelviZoButton.RegularButton -> UiThemedButton(button.value, onButtonClick)
            // The label comes from a string resource filled with the product count and the total
            // price text.
            button is BelviZoButton.AddToCartButton ->
                ButtonFilledPrimary(stringResource(R.string.belvizo_add_to_cart, button.productCount, button.totalPrice.value), onButtonClick)
            // Only the plain text of the annotated title is used, so any styling in it is dropped.
            button is BelviZoButton.ItemsPreviewButton -> ButtonFilledPrimary(button.title.asAnnotatedString().text, onButtonClick)
        }
    }
}
