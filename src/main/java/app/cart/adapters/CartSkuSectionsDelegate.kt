/*
 * Binds SKU rows in the cart's sections. onCreateViewHolder inflates a cart-specific cell layout
 * into a SkuViewHolder wired with the shared click listener, the cart cell components and the
 * add-to-cart and TorraNo proxies. onBindViewHolder tags the row with a GoToSku route and renders
 * a compact add-to-cart control. It then binds the SKU through one ListingSkuCellDelegate, passing
 * only the action payloads aimed at that SKU. The same cartSkuCellComponents instance configures
 * both the holder and the cell delegate.
 */
package app.cart.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.addtocart.AddToCartShowType
import app.addtocart.AddToCartSideEffect
import app.listing.sku.CellDataSource
import app.listing.sku.SkuViewHolder
import addtocart2.AddToCartProxy
import addtocart2.renderAddToCart
import com.niobiumlabs.android.apps.vallarel.R
import torrano.TorraNoProxy
import gr.vallarel.addtocart.mvi.SkuSource
import gr.vallarel.ui.listing.SkuActionRequest
import gr.vallarel.utils.PriceFormatter
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.router.GoToSku

class CartSkuSectionsDelegate(
    context: Context,
    inflater: LayoutInflater,
    clickListener: View.OnClickListener,
    private val adapterCellDataProvider: PriceFormatter,
    private val torraNoProxy: TorraNoProxy,
    private val addToCartProxy: AddToCartProxy,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit
) : AdapterDelegate<Sku>(context, inflater, clickListener, null) {

    /**
     * It is created once per delegate and reused for every bind; its data source lambda always
     * returns cartSkuCellComponents.
     */
    private val cellAdapter = ListingSkuCellDelegate(
        CellDataSource {
            cartSkuCellComponents
        },
        context, adapterCellDataProvider
    )

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SkuViewHolder<Sku>(
            inflater.inflate(R.layout.cell_cart_sku_sections_item, parent, false),
            clickListener,
            null,
            cartSkuCellComponents,
            addToCartProxy = addToCartProxy,
            onAddToCartSideEffect = onAddToCartSideEffect,
            torraNoProxy = torraNoProxy
        )


    override fun onBindViewHolder(
        items: MutableList<Sku>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        val sku = items[position]
        // Payloads are filtered by type and then by SKU id. For example, requests for SKUs 10 and
        // 12 bound at the row of SKU 12 leave only the request for 12. An empty payload list
        // yields an empty list here.
        val actionPayloads =
            payload.filterIsInstance<SkuActionRequest>().filter { it.skuId == sku.baseObjectId }
        (viewHolder as SkuViewHolder<Sku>).run {
            val clickable = GoToSku(sku.baseObjectId, skuContext = sku.skuContext)
            // The route is stored as the tag of both the row and its image, so it travels with
            // whichever view is clicked into the shared clickListener.
            itemView.tag = clickable
            getImageView()?.tag = clickable
            bindAddToCart(getAddToCartView(), sku)
            bind(
                sku,
                actionPayloads,
                cellAdapter
            )

            // This runs after bind, so it replaces any click listener set on itemView earlier in
            // the bind.
            itemView.setOnClickListener { clickListener.onClick(it) }
        }
    }

    private fun bindAddToCart(addToCart: ComposeView?, sku: Sku) {
        // Cells whose holder has no add-to-cart view skip this step. Otherwise the view is made
        // visible before it renders, which undoes any hidden state left on a recycled view.
        if (addToCart == null) return
        addToCart.visibility = View.VISIBLE

        // Rendering always starts from the empty cart state, in the compact form.
        addToCart.renderAddToCart(
            SkuSource(sku),
            AddToCartShowType.COMPACT,
            addToCartProxy,
            onAddToCartSideEffect,
            caption = context.getString(R.string.add_to_cart_button_small_caption)
        )
    }
}
