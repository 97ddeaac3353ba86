/*
 * Shows a recipe recommendation cart row as a ComposeView whose content is set once per holder and
 * driven by Compose state. onBindViewHolder writes the item's section into that state, which
 * recomposes the row, and clicks inside it are passed to the onAction callback.
 */
package app.cart.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.recyclerview.widget.RecyclerView
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import gr.vallarel.ui.cart.presentation.CartItem
import gr.vallarel.ui.cart.presentation.CartItemRecipeRecommendation
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSectionMiniVerticalItems
import theme.setThemedContent

class CartRecipeRecommendationAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit
) : BaseAdapterDelegate<CartItem>(context, inflater, null, null) {

    override fun isForViewType(items: List<CartItem>, position: Int): Boolean {
        return items[position] is CartItemRecipeRecommendation
    }

    override fun onBindViewHolder(
        items: List<CartItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as CartRecipeRecommendationViewHolder
        val item = items[position] as CartItemRecipeRecommendation
        // Assigning the state triggers recomposition; no new content is set on each bind.
        holder.itemsState = item.section
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The view is built in code rather than inflated, so this row uses no layout resource.
        val composeView = androidx.compose.ui.platform.ComposeView(parent.context)
        return CartRecipeRecommendationViewHolder(composeView)
    }

    private inner class CartRecipeRecommendationViewHolder(
        composeView: androidx.compose.ui.platform.ComposeView
    ) : RecyclerView.ViewHolder(composeView) {

        var itemsState by mutableStateOf<ContentSectionMiniVerticalItems?>(null)

        init {
            composeView.setThemedContent {
                // Draws nothing until the first bind supplies a section.
                val section = itemsState ?: return@setThemedContent
                ViewHolderContent(items = section, onClickListener = onAction)
            }
        }
    }
}
