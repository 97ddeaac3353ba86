/*
 * Binds the Vallarel Plus banner row of the cart list from a CartItemPlusBanner through a
 * view-binding layout. The click listener given to the constructor is attached to each holder's
 * root once, when the holder is created. Each bind stores the item's plusExplanationModal in that
 * root's tag, and the root is the view the listener is set on. Text fields are parsed as HTML, and
 * whether personalizedText is blank decides which of two mutually exclusive blocks is shown.
 */
package app.cart.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.VallarelPlusBannerBinding
import app.view.ktx.clearPlaceholder
import app.view.ktx.loadImage
import gr.vallarel.ui.cart.presentation.CartItem
import gr.vallarel.ui.cart.presentation.CartItemPlusBanner

class CartVallarelPlusBannerAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<CartItem>(context, inflater, onClickListener, null) {

    class ViewHolder(
        val binding: VallarelPlusBannerBinding,
        onClickListener: View.OnClickListener
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is set once here rather than in bind, so rebinding a recycled holder
            // does not register it again.
            binding.root.setOnClickListener(onClickListener)
        }
    }

    private fun bindBanner(viewHolder: ViewHolder, cartItem: CartItem) {
        val cartItemPlusBanner = cartItem as CartItemPlusBanner

        // A banner without bannerContent returns here before any view, including the root tag, is
        // touched.
        val content =
            cartItemPlusBanner.bannerContent
                ?: return

        // The explanation modal rides on the root view's tag, the same view that received the
        // click listener.
        viewHolder.binding.root.tag = cartItemPlusBanner.plusExplanationModal
        viewHolder.binding.header.text = Html.fromHtml(content.header)
        viewHolder.binding.actionText.text = Html.fromHtml(content.actionText)
        // Both action text views get the same actionText.
        viewHolder.binding.personalisedActionText.text = Html.fromHtml(content.actionText)
        viewHolder.binding.personalizedText.text = Html.fromHtml(content.personalizedText)
        // Exactly one of the two blocks is visible. For example, a personalizedText of "  " is
        // blank, so the breakdown root is GONE and the top navigation is VISIBLE.
        viewHolder.binding.cartVallarelPlusBannerBreakdownRoot.visibility =
            if (content.personalizedText.isNotBlank()) View.VISIBLE else View.GONE
        viewHolder.binding.cartVallarelPlusBannerTopNavigation.visibility =
            if (content.personalizedText.isBlank()) View.VISIBLE else View.GONE
        viewHolder.binding.cartVallarelPlusPromoIcon.loadImage(
            data = content.icon,
            builder = {
                clearPlaceholder()
            }
        )
    }

    override fun isForViewType(items: MutableList<out CartItem>, position: Int): Boolean {
        return items[position] is CartItemPlusBanner
    }

    override fun bindViewHolder(
        items: MutableList<out CartItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        bindBanner(viewHolder as ViewHolder, items[position])
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(
            VallarelPlusBannerBinding.inflate(inflater, parent, false),
            clickListener
        )
}
