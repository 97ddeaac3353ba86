/*
 * Draws one SkuVariant with the design-system control that matches its subtype: a chip for gift
 * cards, an image tile for image variants and an option tile for description variants. The
 * variant's state sets the selected and enabled flags, and every control reports the variant id
 * through onClick. Price text comes from a currency formatter that is remembered per currency.
 */
package composables2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.niobiumlabs.android.apps.vallarel.R
import designsystem.components.variations.VariationWidth
import designsystem.components.variations.ChipProductVariation
import designsystem.components.variations.ImageProductVariation
import designsystem.components.variations.OptionProductVariation
import app.fragment.CurrencyFormatter
import app.fragment.priceText
import app.sku.variant.VariantSelectionState
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.sku.variations.SkuVariant

/**
 * Only a description variant can be highlighted, which happens when its state is UNRELATED; an
 * image variant may have a null title.
 */
@Composable
internal fun SkuVariantItem(
    variant: SkuVariant,
    onClick: (Long) -> Unit,
    currency: Currency,
    modifier: Modifier = Modifier
) {
    // The formatter is rebuilt only when currency changes, so recompositions caused by state
    // changes keep it, and the remembered price texts that use it as a key stay cached.
    val formatter = remember(currency) { CurrencyFormatter.create(currency) }
    // A null state (a type the app does not know) is the only disabled case; selection is shown
    // through the selected flag.
    val isEnabled = variant.state != null

    // Gift cards get a small chip showing only a title and no price, while image and description
    // variants use the default width and show a price after the from label.
    when (variant) {
        is SkuVariant.GiftCard -> ChipProductVariation(
            title = variant.title.getText(),
            selected = variant.state == VariantSelectionState.SELECTED,
            enabled = isEnabled,
            variationSize = VariationWidth.Small,
            onClick = { onClick(variant.id) },
            modifier = modifier
        )

        is SkuVariant.Image -> ImageProductVariation(
            imageUrl = variant.image.url,
            selectedIcon = painterResource(R.drawable.icn_check_variant),
            variationSize = VariationWidth.Default,
            title = variant.title?.getText(),
            fromLabel = stringResource(R.string.from),
            price = remember(formatter, variant.price) { variant.price.priceText(formatter) },
            selected = variant.state == VariantSelectionState.SELECTED,
            enabled = isEnabled,
            onClick = { onClick(variant.id) },
            modifier = modifier
        )

        is SkuVariant.Description -> OptionProductVariation(
            title = variant.title.getText(),
            fromLabel = stringResource(R.string.from),
            price = remember(formatter, variant.price) { variant.price.priceText(formatter) },
            selected = variant.state == VariantSelectionState.SELECTED,
            enabled = isEnabled,
            highlighted = variant.state == VariantSelectionState.UNRELATED,
            variationSize = VariationWidth.Default,
            onClick = { onClick(variant.id) },
            modifier = modifier
        )
    }
}
