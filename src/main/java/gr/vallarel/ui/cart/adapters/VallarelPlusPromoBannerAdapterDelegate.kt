/*
 * Renders a cart-list banner row whose header, body, button label and button link all come from
 * one caption held by the delegate, not from the list item. createViewHolder inflates the banner
 * layout, and the holder binds its views and wires both the link button and the chevron to the
 * click listener passed in by the caller. bindViewHolder then copies the current caption into the
 * holder. setBannerCaption must be called before any row is bound, because the caption is a
 * lateinit field.
 */
package gr.vallarel.ui.cart.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.niobiumlabs.android.apps.vallarel.R

import gr.vallarel.ui.common.adapters.BaseAdapterDelegate

import net.cachapa.expandablelayout.ExpandableLayout

import vallarel.sdk.domain.entities.cart.CartBannerCaption
import vallarel.sdk.domain.entities.cart.CartLineItem

class VallarelPlusPromoBannerAdapterDelegate(
    context: Context, inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : BaseAdapterDelegate<CartLineItem>(context, inflater, onClickListener, null) {
    /**
     * Shared by every banner row this delegate binds. Reading it before setBannerCaption throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bannerCaption: CartBannerCaption

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(
            R.layout.layout_vallarel_plus_promo_banner,
            parent, false
        )
        return VallarelPlusPromoBannerViewHolder(
            view, onClickListener
        )
    }

    override fun bindViewHolder(
        items: List<CartLineItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The items, position and payloads are never read, so each bound banner shows the caption
        // that was set last.
        bindCaption(holder as VallarelPlusPromoBannerViewHolder)
    }

    private fun bindCaption(holder: VallarelPlusPromoBannerViewHolder) {
        // Header and content are parsed as HTML markup, while the button label is set as plain
        // text.
        holder.textHeader!!.text = Html.fromHtml(bannerCaption.header)
        holder.textContent!!.text = Html.fromHtml(bannerCaption.content)
        holder.buttonVallarelPlusLink!!.text = bannerCaption.buttonText
        // The link travels in the button's tag, so the shared click listener can read it from the
        // clicked view.
        holder.buttonVallarelPlusLink!!.tag = bannerCaption.link
    }

    /**
     * Rows already on screen keep the old caption until they are bound again.
     */
    fun setBannerCaption(vallarelPlusBannerCaption: CartBannerCaption) {
        this.bannerCaption = vallarelPlusBannerCaption
    }

    class VallarelPlusPromoBannerViewHolder(
        view: View, onClickListener: View.OnClickListener
    ) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.cart_vallarel_plus_banner_header)
        @JvmField
        var textHeader: TextView? = null
        @BindView(R.id.cart_vallarel_plus_banner_content)
        @JvmField
        var textContent: TextView? = null
        @BindView(R.id.cart_vallarel_plus_banner_btn_link)
        @JvmField
        var buttonVallarelPlusLink: Button? = null

        @JvmField
        @BindView(R.id.cart_vallarel_plus_banner_chevron)
        var buttonExpandCollapseContent: ImageView? = null
        @JvmField
        @BindView(R.id.cart_vallarel_plus_banner_group)
        var groupContent: ExpandableLayout? = null

        init {
            // Must run first, because it fills the nullable view fields that the following lines
            // dereference with !!.
            ButterKnife.bind(this, view)
            buttonVallarelPlusLink!!.setOnClickListener(onClickListener)
            // The chevron carries the expandable group in its tag, so the shared listener can
            // reach that group from the clicked view.
            buttonExpandCollapseContent!!.tag = groupContent
            buttonExpandCollapseContent!!.setOnClickListener(onClickListener)
        }
    }
}
