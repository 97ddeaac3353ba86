/*
 * Renders a bordered card of additional services: a title, one checkbox row per service, then
 * either a show-more text button or a trailing gap. AdditionalServices walks the list and wraps
 * each row's callbacks with that row's list index. As a result, the caller receives (service
 * index, new checked flag) on a toggle and (service index, link index) on a link click. A row
 * keeps no selection of its own; selected always comes from the item passed in, so the caller must
 * rebuild AdditionalServicesUiItem for a toggle to show.
 */
package cart.additionalservices

import androidx.compose.runtime.Composable
import checkbox.CheckboxWithLabel
import com.niobiumlabs.android.apps.vallarel.R
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import gr.vallarel.designsystem.components.buttons.ButtonSize
import gr.vallarel.designsystem.components.buttons.ButtonText
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import vallarel.sdk.domain.entities.common.NonBlankString
import theme.VallarelThemeTokens
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding

object AdditionalServicesScreen {

    /**
     * Draws one service as a clickable row with its label and cost, followed by an optional
     * comment and one text button per link label.
     */
    @Composable
    private fun AdditionalServiceItem(
        item: AdditionalServiceUiItem,
        modifier: Modifier = Modifier,
        onToggle: (Boolean) -> Unit,
        onLinkClick: (Int) -> Unit,
    ) {
        Column(
            modifier = modifier,
        ) {
            // The whole row, cost included, is the toggle target, and it reports the inverse of
            // item.selected, so a selected item reports false.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.clickable { onToggle(!item.selected) },
            ) {
                // weight(1F) gives the label all the width the cost text leaves, which pushes the
                // cost to the row's end.
                CheckboxWithLabel(
                    selected = item.selected,
                    label = item.name.value,
                    modifier = Modifier.weight(1F),
                )
                Text(
                    text = item.cost.value,
                    color = VallarelThemeTokens.colors.text().neutral().secondary(),
                    style = VallarelThemeTokens.typography.headings().medium().bold(),
                )
            }
            // The gap appears only when something follows the row, so a bare item, like the first
            // preview entry, ends right below its name.
            if (item.comment != null || item.linkButtonLabels.isNotEmpty()) {
                Spacer(Modifier.height(VallarelThemeTokens.spacing.medium()))
            }
            // The comment is indented with the large inset, while the link buttons below use the
            // small one.
            item.comment?.let {
                Text(
                    text = it.value,
                    modifier = Modifier.padding(start = AdditionalServiceSpacing.largeStartPadding),
                    color = VallarelThemeTokens.colors.text().neutral().secondary(),
                    style = VallarelThemeTokens.typography.body().small().regular(),
                )
            }
            // Each button reports its position in linkButtonLabels; an empty list draws nothing.
            item.linkButtonLabels.forEachIndexed { index, it ->
                ButtonText(
                    text = it.value,
                    onClick = { onLinkClick(index) },
                    buttonSize = ButtonSize.SmallSize,
                    modifier = Modifier.padding(start = AdditionalServiceSpacing.smallStartPadding),
                )
            }
        }
    }

    /**
     * The callbacks take indices into uiItem.items rather than the items themselves, so the caller
     * must index the same list it passed in.
     */
    @JvmStatic
    @Composable
    fun AdditionalServices(
        uiItem: AdditionalServicesUiItem,
        modifier: Modifier = Modifier,
        toggleAdditionalService: (index: Int, checked: Boolean) -> Unit,
        linkButtonClicked: (index: Int, linkIndex: Int) -> Unit,
        showMoreClicked: () -> Unit,
    ) {
        // spacedBy(small) puts the same gap between the title, each row and the closing button or
        // spacer. The border comes before the horizontal padding in the chain, so the padding lies
        // inside the border.
        Column(
            verticalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.small()),
            horizontalAlignment = Alignment.Start,
            modifier = modifier
                .border(
                    shape = VallarelThemeTokens.shapes.container(),
                    color = VallarelThemeTokens.colors.border().neutral().tertiary(),
                    width = VallarelThemeTokens.shapes.borders.thin(),
                )
                .padding(horizontal = VallarelThemeTokens.spacing.medium()),
        ) {
            Text(
                text = uiItem.title.value,
                color = VallarelThemeTokens.colors.text().neutral().primary(),
                style = VallarelThemeTokens.typography.headings().medium().bold(),
                modifier = Modifier.padding(top = VallarelThemeTokens.spacing.small()),
            )
            // Inside onToggle, `it` is the new checked flag and shadows the list item. Each lambda
            // captures its own index, so every row reports its own position.
            uiItem.items.forEachIndexed { index, it ->
                AdditionalServiceItem(
                    item = it,
                    onToggle = { toggleAdditionalService(index, it) },
                    onLinkClick = { linkButtonClicked(index, it) }
                )
            }
            // Both branches leave room at the bottom of the card: the button carries large bottom
            // padding, and otherwise an extraLarge spacer takes its place.
            if (uiItem.showMore) {
                ButtonText(
                    text = stringResource(R.string.additional_services_more),
                    onClick = showMoreClicked,
                    buttonSize = ButtonSize.SmallSize,
                    modifier = Modifier.padding(bottom = VallarelThemeTokens.spacing.large()),
                )
            } else {
                Spacer(Modifier.height(VallarelThemeTokens.spacing.extraLarge()))
            }
        }
    }

    /**
     * Sample rows covering both layouts: one unselected with no comment or links, and one selected
     * with a comment and two link buttons.
     */
    private val previewItems = listOf(
        AdditionalServiceUiItem(
            selected = false,
            name = NonBlankString("Ανακύκλωση"),
            cost = NonBlankString("Δωρεάν"),
            comment = null,
            linkButtonLabels = emptyList(),
        ),
        AdditionalServiceUiItem(
            selected = true,
            name = NonBlankString("Επέκταση εγγύησης"),
            cost = NonBlankString("€40.00 €"),
            comment = NonBlankString("+3 χρόνια ισχύ"),
            linkButtonLabels = listOf(
                NonBlankString("Έγγραφο πληροφοριών ασφαλιστικού προϊόντος"),
                NonBlankString("Όροι ασφαλιστικού προϊόντος")
            ),
        ),
    )
}
