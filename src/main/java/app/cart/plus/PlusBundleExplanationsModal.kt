/*
 * Renders the plus subscription sheet from one screen state in a single scrolling column: the
 * explanations view, the benefits view, or a spinner for any other state. The composable keeps no
 * state of its own; every tap goes up through a callback, so which subscription shows as selected
 * changes only when the caller passes a new state. The additional description text calls
 * onBenefitsClicked and the benefits view's back arrow calls onDetailsRequested, which lets the
 * caller switch between the two states. Links inside the texts go out through onActionClicked.
 */
package app.cart.plus

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cart.mvi.PlusBundleExplanationsScreenState
import cart.mvi.ShowingPlusBenefits
import cart.mvi.ShowingPlusExplanations
import coil3.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import composables.CenteredProgressIndicator
import text.UiProgressiveText
import theme.ThemeTokens
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.cart.PlusSubscription

/**
 * The plus explanations sheet: the offer with its subscriptions to pick from and the subscribe button, or the
 * list of plus benefits, or a spinner while loading.
 */
@Composable
fun PlusBundleExplanationsModal(
    uiState: PlusBundleExplanationsScreenState,
    onSubscriptionSelected: (PlusSubscription) -> Unit,
    onActionClicked: (Action) -> Unit,
    onSubscribeClicked: () -> Unit,
    onDismissed: () -> Unit,
    onBenefitsClicked: () -> Unit,
    onDetailsRequested: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background is applied outside the scroll, so it stays put while the padded content
    // scrolls; spacedBy puts medium spacing between the children, whichever state is shown.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeTokens.colors.background.neutral.primary, ThemeTokens.shapes.sheet)
            .verticalScroll(rememberScrollState())
            .padding(ThemeTokens.spacing.large),
        verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.medium),
    ) {
        // Any state that is neither of the two showing states falls to the spinner in the else
        // branch.
        when (uiState) {
            is ShowingPlusExplanations -> {
                // The title takes the remaining width through its weight, so the close button
                // stays at the row's end even for a long title.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    UiProgressiveText(
                        text = uiState.title,
                        color = ThemeTokens.colors.text.neutral.primary,
                        style = ThemeTokens.typography.title.medium.bold,
                        modifier = Modifier.weight(1f),
                        onAction = onActionClicked,
                    )
                    IconButton(onClick = onDismissed) {
                        Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null)
                    }
                }
                // The image variant follows the system dark theme on each recomposition, and the
                // fixed 120dp height reserves space before the image has loaded.
                AsyncImage(
                    model = uiState.image.getImage(isSystemInDarkTheme()).url,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().height(120.dp),
                )
                UiProgressiveText(
                    text = uiState.descriptionBody,
                    color = ThemeTokens.colors.text.neutral.secondary,
                    style = ThemeTokens.typography.body.medium.regular,
                    onAction = onActionClicked,
                )
                // Optional texts such as this one, the subscriptions title, the terms and the
                // footer are left out when null, and spacedBy leaves no gap for them; this one
                // gets no onAction, as the whole text is one click target.
                uiState.additionalDescriptionCTA?.let {
                    UiProgressiveText(
                        text = it,
                        color = ThemeTokens.colors.text.accent.primary,
                        style = ThemeTokens.typography.body.medium.bold,
                        modifier = Modifier.clickable(onClick = onBenefitsClicked),
                    )
                }
                uiState.subscriptionsTitle?.let {
                    UiProgressiveText(
                        text = it,
                        color = ThemeTokens.colors.text.neutral.primary,
                        style = ThemeTokens.typography.body.large.bold,
                    )
                }
                // One card per subscription in list order; a tap on a card goes to
                // onSubscriptionSelected, while the card shown as selected comes from the state.
                uiState.subscriptions.forEach { subscription ->
                    plusSubscriptionCard(
                        subscription = subscription,
                        onSubscriptionSelection = onSubscriptionSelected,
                    )
                }
                // Terms and footer share the tertiary caption style, and their links go through
                // onActionClicked.
                uiState.terms?.let {
                    UiProgressiveText(
                        text = it,
                        color = ThemeTokens.colors.text.neutral.tertiary,
                        style = ThemeTokens.typography.caption.large.regular,
                        onAction = onActionClicked,
                    )
                }
                // The button reads the selected subscription's prompt; with none selected it stays disabled.
                val selected = uiState.subscriptions.firstOrNull { it.selected }
                // Tapping calls onSubscribeClicked with no argument, so the caller has to know the
                // selected subscription itself.
                Button(
                    onClick = onSubscribeClicked,
                    enabled = selected != null,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // The label is the first selected subscription's prompt, so if several are
                    // marked selected only the first counts; a disabled button has no label.
                    selected?.let {
                        UiProgressiveText(
                            text = it.selectionPrompt,
                            color = ThemeTokens.colors.text.inverse.primary,
                            style = ThemeTokens.typography.button.medium.bold,
                        )
                    }
                }
                uiState.modalFooter?.let {
                    UiProgressiveText(
                        text = it,
                        color = ThemeTokens.colors.text.neutral.tertiary,
                        style = ThemeTokens.typography.caption.large.regular,
                        onAction = onActionClicked,
                    )
                }
            }
            is ShowingPlusBenefits -> {
                // The back arrow sits first, and the header, when present, fills the rest of the
                // row; a null header leaves just the arrow.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onDetailsRequested) {
                        Icon(painter = painterResource(R.drawable.ic_back), contentDescription = null)
                    }
                    uiState.header?.let {
                        UiProgressiveText(
                            text = it,
                            color = ThemeTokens.colors.text.neutral.primary,
                            style = ThemeTokens.typography.title.medium.bold,
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
                // Each benefit is a row: an optional icon, then its title and descriptions stacked
                // in a column that takes the remaining width.
                uiState.benefits.forEach { benefit ->
                    Row(horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.medium)) {
                        // A benefit without an icon starts with its text, with no gap left where
                        // the icon would be.
                        benefit.icon?.let {
                            AsyncImage(
                                model = it.getImage(isSystemInDarkTheme()).url,
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                            )
                        }
                        Column(modifier = Modifier.weight(1f)) {
                            UiProgressiveText(
                                text = benefit.title,
                                color = ThemeTokens.colors.text.neutral.primary,
                                style = ThemeTokens.typography.body.medium.bold,
                            )
                            // A null description list is treated as empty, leaving only the title;
                            // within a benefit, only the descriptions pass their links to
                            // onActionClicked.
                            benefit.descriptions.orEmpty().forEach { description ->
                                UiProgressiveText(
                                    text = description,
                                    color = ThemeTokens.colors.text.neutral.secondary,
                                    style = ThemeTokens.typography.body.small.regular,
                                    onAction = onActionClicked,
                                )
                            }
                        }
                    }
                }
            }
            else -> CenteredProgressIndicator(modifier = Modifier.height(120.dp))
        }
    }
}
