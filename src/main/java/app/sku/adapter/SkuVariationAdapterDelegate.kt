/*
 * Shows a SKU's variation choices in the SKU list through a SkuVariations composable hosted in
 * each view holder. onBindViewHolder writes the row's SkuVariation into the holder's Compose
 * state, and the content set once at creation recomposes from it. Clicks coming back from the
 * composable get the current variation's id added as parentVariationId before they reach
 * onVariantClicked, onShowMore or onExplanationClick.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import composables2.SkuVariations
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionVariationItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.sku.variations.SkuVariation
import theme.VallarelThemeTokens
import theme.setThemedContent

class SkuVariationAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val currency: Currency,
    private val onVariantClicked: (variantId: Long, parentVariationId: Long) -> Unit,
    private val onShowMore: (parentVariationId: Long) -> Unit,
    private val onExplanationClick: (parentVariationId: Long) -> Unit,
) : AdapterDelegate<SkuListItem>(context, inflater, null, emptyList()) {

    /**
     * The ComposeView is built with the delegate's context rather than parent.context.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SkuVariationViewHolder(ComposeView(context))

    override fun isForViewType(
        items: MutableList<SkuListItem>,
        position: Int
    ): Boolean = position in items.indices && items[position] is SectionVariationItem

    /**
     * The safe cast means a non-variation item writes null, and the holder then draws nothing.
     */
    override fun onBindViewHolder(
        items: MutableList<SkuListItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        list: MutableList<Any>
    ) {
        (viewHolder as SkuVariationViewHolder).variation =
            (items[position] as? SectionVariationItem)?.skuVariation
    }

    private inner class SkuVariationViewHolder(composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
        /**
         * Writing this state from onBindViewHolder recomposes the content block. While it is null,
         * the content returns early and shows nothing.
         */
        var variation by mutableStateOf<SkuVariation?>(null)

        init {
            composeView.setThemedContent {
                val variation = variation ?: return@setThemedContent
                // The keys are the holder and the delegate, which stay the same for this
                // composition, so the lambda is built only once. It reads the holder's variation
                // at click time, not at composition time. For example, after a rebind to a
                // variation with id 42, a click on variant 7 calls onVariantClicked(7, 42). If the
                // variation is null at click time, nothing is called.
                val onVariantClicked = remember(this@SkuVariationViewHolder, this@SkuVariationAdapterDelegate) {
                    { variantId: Long ->
                        this@SkuVariationViewHolder.variation?.let { onVariantClicked(variantId, it.id) }
                        // An explicit Unit makes the lambda return Unit instead of the nullable
                        // result of let.
                        Unit
                    }
                }
                val onShowMore = remember(this@SkuVariationViewHolder, this@SkuVariationAdapterDelegate) {
                    {
                        this@SkuVariationViewHolder.variation?.let { onShowMore(it.id) }
                        Unit
                    }
                }
                val onExplanationClick = remember(this@SkuVariationViewHolder, this@SkuVariationAdapterDelegate) {
                    {
                        this@SkuVariationViewHolder.variation?.let { onExplanationClick(it.id) }
                        Unit
                    }
                }
                val currency = currency
                // The background comes before the padding, so the colour also fills the padded
                // area. fillMaxWidth then stretches the whole block across the row.
                val modifier = Modifier
                    .background(VallarelThemeTokens.colors.background.neutral.primary)
                    .padding(VallarelThemeTokens.spacing.large)
                    .fillMaxWidth()

                SkuVariations(
                    skuVariation = variation,
                    onVariantClick = onVariantClicked,
                    onShowMore = onShowMore,
                    onExplanationClick = onExplanationClick,
                    currency = currency,
                    modifier = modifier,
                )
            }
        }
    }
}
