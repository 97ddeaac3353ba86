/*
 * Renders a tappable promo row made of a plus icon, a title stacked over a subtitle taken from the
 * PlusPromoBanner, and a tinted chevron. A tap anywhere in the row calls onActionClicked. Icon
 * sizes come from PlusPromoBannerDimens, and spacing, typography and colour come from
 * VallarelThemeTokens.
 */
package app.ui.topspecs

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.niobiumlabs.android.apps.vallarel.R
import garnebex.UiGarneBex
import vallarel.sdk.domain.entities.sku.shippinginfo.PlusPromoBanner
import theme.VallarelThemeTokens

@Composable
fun PlusPromoBannerSection(
    uiItem: PlusPromoBanner,
    onActionClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The click target covers the whole row. IntrinsicSize.Min makes the row only as tall as its
    // tallest child needs, so the vertically centred icons line up with the two-line text block.
    Row(
        modifier = modifier
            .clickable {
                onActionClicked.invoke()
            }
            .height(IntrinsicSize.Min)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_vallarel_plus),
            contentDescription = "",
            modifier = Modifier.size(PlusPromoBannerDimens.plusIconSize)
        )
        // Weight 1f gives the text column all the width left after both icons, which keeps the
        // chevron at the trailing end even when the title is short.
        Column(
            modifier = Modifier
                .padding(start = VallarelThemeTokens.spacing.small)
                .weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            // Top padding here and bottom padding on the subtitle frame the text pair vertically,
            // with no gap added between the two lines.
            UiGarneBex(
                text = uiItem.title,
                style = VallarelThemeTokens.typography.title.medium.bold,
                modifier = Modifier.padding(top = VallarelThemeTokens.spacing.xSmall),
                textAlign = TextAlign.Start
            )
            UiGarneBex(
                text = uiItem.subTitle,
                style = VallarelThemeTokens.typography.body.medium.regular,
                modifier = Modifier.padding(bottom = VallarelThemeTokens.spacing.xSmall),
                textAlign = TextAlign.Start
            )
        }
        // The offset moves the drawn chevron toward the end by medium spacing without changing its
        // measured slot, so it can draw past the row's end edge.
        Image(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = "",
            modifier = Modifier
                .offset(x = VallarelThemeTokens.spacing.medium)
                .size(PlusPromoBannerDimens.chevronIconSize),
            colorFilter = ColorFilter.tint(VallarelThemeTokens.colors.icon.secondary)
        )
    }
}
