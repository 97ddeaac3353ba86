/*
 * Shows one sub-order section of an order detail list: shop name, delivery badge, a horizontal
 * strip of line-item images with a count of extra items, additional services text, shop info and a
 * background. The delegate claims only UiSubOrderSection items. Its ViewHolder sets up the nested
 * horizontal list once in init, and each bind runs the section binders in a fixed order. Because
 * holders are recycled, every binder sets visibility both ways. The badge and line-item margins
 * captured at creation are put back whenever a branch does not override them.
 */
package app.cart.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.android.extensions.setTintColor
import app.ui.binding.SuborderSectionBinding
import app.ui.decoration.EdgeMarginDecoration
import app.ui.search.UiStackedColumns
import app.view.ktx.loadCompoundDrawable
import app.view.ktx.loadUrl
import app.view.ktx.setTextWithUrls
import com.niobiumlabs.android.apps.vallarel.R
import androidx.compose.foundation.layout.fillMaxWidth
import gr.vallarel.ui.cart.presentation.UiOrderDetail
import gr.vallarel.ui.cart.presentation.UiSubOrderSection
import shop.info.toStackedColumn
import theme.VallarelTheme

class UiSubOrderSectionAdapterDelegate(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener?
) : AdapterDelegate<UiOrderDetail>(
    context,
    layoutInflater,
    onClickListener,
    emptyList()
) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The binding is inflated with attachToRoot false because the RecyclerView attaches the
        // view itself.
        val binding = SuborderSectionBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, inflater)
    }

    override fun isForViewType(items: MutableList<UiOrderDetail>, position: Int): Boolean =
        items[position] is UiSubOrderSection

    override fun onBindViewHolder(
        items: MutableList<UiOrderDetail>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        with(holder as ViewHolder) {
            with(items[position] as UiSubOrderSection) {
                bind(this)
            }
        }
    }

    /**
     * The fields below are read from the freshly inflated layout before any bind changes it, so
     * they serve as the defaults to restore.
     */
    private class ViewHolder(
        private val binding: SuborderSectionBinding,
        inflater: LayoutInflater
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The no-icon branch zeroes this left padding and the icon branch puts it back.
         */
        private val badgePaddingStart: Int = binding.deliveryBadge.paddingLeft
        /**
         * If the badge's params are not margin params, these defaults fall back to 0.
         */
        private val badgeTopMargin = (binding.deliveryBadge.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        private val badgeMarginStart = (binding.deliveryBadge.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
        /**
         * restoreLineItemsTopMargin puts this value back every time the no-icon badge branch does
         * not run.
         */
        private val lineItemsTopMargin = (binding.lineItems.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        private val resources = binding.root.context.resources
        init {
            with(binding.root.context) {
                // The nested list scrolls horizontally and keeps one ValueListAdapter for the
                // holder's whole life; bindMoreItems only swaps its values.
                binding.lineItems.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                binding.lineItems.adapter = ValueListAdapter(
                    inflater,
                    R.layout.cell_thank_you__suborder_section_list_item,
                    ValueListAdapter.ValueType.IMAGE
                )
                // This is added once in init because RecyclerView keeps a list of decorations, and
                // adding one in bind would stack another on every rebind.
                binding.lineItems.addItemDecoration(
                    EdgeMarginDecoration(
                        this@ViewHolder.resources.getDimensionPixelSize(R.dimen.default_margin_4),
                        EdgeMarginDecoration.MarginPosition.LastPosition(false)
                    )
                )
            }
        }

        private fun bindAdditionalServices(
            data: UiSubOrderSection
        ) {
            with(data) {
                binding.additionalServices.visibility =
                    if (showAdditionalServices) View.VISIBLE else View.GONE
                // The label and value texts are set even when the block is hidden, so hidden views
                // still hold the current section's text.
                binding.additionalServicesLabel.setTextWithUrls(additionalServicesTitle)
                binding.additionalServicesValue.setTextWithUrls(additionalServicesContent)
            }
        }

        private fun bindDeliveryBadge(
            data: UiSubOrderSection
        ) {
            with(data) {
                if (this.showDeliveryEstimation) {
                    binding.deliveryBadge.visibility = View.VISIBLE
                    binding.deliveryBadge.setTextWithUrls(deliveryEstimation)
                    // The color fields are strings parsed by toColorInt, which throws
                    // IllegalArgumentException on a string it cannot parse.
                    binding.deliveryBadge.setTextColor(deliveryTextColor.toColorInt())

                    binding.deliveryBadge.background.setTintColor(
                        deliveryBackgroundColor.toColorInt()
                    )

                    if (showDeliveryIcon) {
                        // Restore the padding and margin the badge had when the holder was created
                        with(binding.deliveryBadge) {
                            setPadding(
                                badgePaddingStart,
                                paddingTop,
                                paddingRight,
                                paddingBottom
                            )

                            // Reassigning layoutParams makes the changed margins take effect on
                            // the next layout pass.
                            with(layoutParams as ViewGroup.MarginLayoutParams) {
                                topMargin = badgeTopMargin
                                marginStart = badgeMarginStart
                                layoutParams = this
                            }
                        }
                        binding.deliveryBadge.loadCompoundDrawable(
                            path = deliveryIcon.orEmpty(),
                            sizeRes = R.dimen.thank_you_badge_dimen
                        )
                        restoreLineItemsTopMargin()
                    } else {
                        // The no-icon branch zeroes the start padding, sets both margins to
                        // default_margin_2 and clears the compound drawables, so an icon left from
                        // an earlier bind disappears.
                        with(binding.deliveryBadge) {
                            setPadding(0, paddingTop, paddingRight, paddingBottom)

                            // This cast needs the badge's parent to be a ConstraintLayout; any
                            // other parent throws ClassCastException here.
                            with(layoutParams as ConstraintLayout.LayoutParams) {
                                topMargin =
                                    resources.getDimensionPixelSize(R.dimen.default_margin_2)
                                marginStart =
                                    resources.getDimensionPixelSize(R.dimen.default_margin_2)
                                layoutParams = this
                            }

                            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }

                        // This branch sets the line items' top margin. The other branches restore
                        // the one captured at creation.
                        with(binding.lineItems.layoutParams as ConstraintLayout.LayoutParams) {
                            topMargin =
                                binding.deliveryBadge.resources.getDimensionPixelSize(R.dimen.default_margin_4)
                            binding.lineItems.layoutParams = this
                        }
                    }
                } else {
                    // Only the line items' margin is restored here. The badge keeps the padding
                    // and margins of its last bind until a later bind with an estimation sets them
                    // again.
                    binding.deliveryBadge.visibility = View.GONE
                    restoreLineItemsTopMargin()
                }
            }
        }

        /**
         * When the params are not margin params the safe cast yields null and nothing changes.
         */
        private fun restoreLineItemsTopMargin() {
            (binding.lineItems.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = lineItemsTopMargin
                binding.lineItems.layoutParams = it
            }
        }

        private fun bindMoreItems(
            data: UiSubOrderSection
        ) {
            with(data) {
                (binding.lineItems.adapter as ValueListAdapter).values = lineItemsImages
                binding.moreItems.visibility =
                    if (showMoreLineItems) View.VISIBLE else View.GONE
                // The count both picks the plural form and fills the placeholder. For example, a
                // count of 3 picks the form for 3 and inserts 3. The text is set even when
                // moreItems is hidden.
                binding.moreItems.text = resources.getQuantityString(
                    R.plurals.thank_you_additional_number_of_products,
                    numberOfExtraLineItems,
                    numberOfExtraLineItems

                )
            }
        }

        private fun bindShopInfo(data: UiSubOrderSection) {
            with(data) {
                // Badge and logo sit inside this included layout, so hiding its root also hides
                // them, whatever their own flags say.
                binding.shopInfo.root.visibility =
                    if (showShopInfoStats) View.VISIBLE else View.GONE

                if (showShopInfoStats) {
                    // Content is set only when stats are shown. When they are hidden, the earlier
                    // composition stays in the view, inside a container that is GONE.
                    binding.shopInfo.stats.setContent {
                        VallarelTheme {
                            UiStackedColumns(
                                columns = shopInfoStats
                                    .map {
                                        // Each stat becomes one stacked column, in the list's
                                        // order.
                                        it.toStackedColumn()
                                    }, modifier = Modifier.fillMaxWidth()
                            )
                        }
                    }
                }

                with(binding.shopInfo.badge) {
                    visibility = if (showShopInfoBadge) View.VISIBLE else View.GONE

                    if (showShopInfoBadge) {
                        setTextWithUrls(shopInfoBadgeText)
                        setTextColor(shopInfoBadgeTextColor.toColorInt())
                        // The badge background is tinted with the parsed color, so the same
                        // toColorInt rule applies to both badge colors.
                        background.setTintColor(shopInfoBadgeBackgroundColor.toColorInt())
                        loadCompoundDrawable(
                            shopInfoBadgeIcon,
                            sizeRes = R.dimen.thank_you_badge_dimen
                        )
                    }
                }
                binding.shopInfo.logoContainer.visibility =
                    if (showShopInfoLogo) View.VISIBLE else View.GONE

                // The logo is loaded only when shown; a hidden logo keeps whatever image an
                // earlier bind loaded.
                if (showShopInfoLogo) {
                    binding.shopInfo.logo
                        .loadUrl(
                            url = shopInfoLogo
                        )
                }
            }
        }


        private fun bindBackground(data: UiSubOrderSection) {
            // The background is chosen on every bind, so a recycled holder never keeps rounded
            // corners from another section.
            binding.root.setBackgroundResource(
                if (data.addBottomRoundedCorners) {
                    R.drawable.background_thank_you__suborder_section_with_rounded_bottom_corners
                } else {
                    R.drawable.background_thank_you__suborder_section
                }
            )
        }

        /**
         * Each binder sets only its own views, except bindDeliveryBadge, which also sets the line
         * items' top margin.
         */
        fun bind(data: UiSubOrderSection) {
            with(data) {
                binding.title.text = shopName

                bindDeliveryBadge(this)

                bindMoreItems(this)

                bindAdditionalServices(this)

                bindShopInfo(this)

                bindBackground(this)
            }
        }
    }
}
