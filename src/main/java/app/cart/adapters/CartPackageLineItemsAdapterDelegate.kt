/*
 * Renders each cart package as one RecyclerView row: a header with shop name, delivery text and
 * optional subtext, a Compose options section, a nested list of line items, and a Compose
 * storefront container. onBindViewHolder calls the holder's bindPackage and bindOptions, then
 * builds a fresh sectioned adapter for the line items and sets the storefront content. For Express
 * deliveries the holder posts a one-minute countdown on the delivery view. That countdown is
 * cancelled on rebind and on recycle, so ticks from an earlier package never update a reused row.
 * Actions, add-to-cart side effects and service toggles from child views all flow back through the
 * constructor callbacks.
 */
package app.cart.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import app.adapter.AdapterDelegate
import app.adapter.SectionedItemAdapter
import app.addtocart.AddToCartSideEffect
import app.cart.packageoption.CartPackageOptionsList
import app.cart.packageoption.toCartPackageOptionsUiItem
import app.domain.util.orNullIfBlank
import app.screen.base.SpannableBuilder
import app.screen.base.textAppearance as style
import addtocart2.AddToCartProxy
import dalvavo.CartPackageStorefrontContainerScreen
import com.niobiumlabs.android.apps.vallarel.R
import kotlinx.coroutines.CoroutineScope as TaskScope
import torrano.TorraNoProxy
import gr.vallarel.ui.cart.presentation.CartItem
import gr.vallarel.ui.cart.presentation.CartItemPackage
import gr.vallarel.utils.PreferenceStore
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.cart.AdditionalService
import vallarel.sdk.domain.entities.cart.CartLineItem
import vallarel.sdk.domain.entities.cart.CartPackage
import vallarel.sdk.domain.entities.cart.CartPackageDelivery
import vallarel.sdk.domain.entities.cart.CartPackageOptions
import vallarel.sdk.domain.entities.cart.Express
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.config.Currency
import garnebex.ProgressiveTextsUiItem
import garnebex.UiGarneBex
import theme.ThemeTokens
import theme.setThemedContent
import app.view.ktx.findView

/**
 * Scope, currency, callbacks and both proxies are handed on to every nested line-item delegate and
 * storefront container this delegate creates.
 */
class CartPackageLineItemsAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val scope: TaskScope,
    private val onAction: (Action) -> Unit,
    private val preferenceStore: PreferenceStore?,
    private val clickListener: View.OnClickListener,
    private val currency: Currency,
    private val addToCartProxy: AddToCartProxy,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    private val onServiceToggle: (packageId: Long, service: AdditionalService, enable: Boolean) -> Unit,
    private val torraNoProxy: TorraNoProxy
) : BaseAdapterDelegate<CartItem>(context, inflater, clickListener, null) {

    companion object

    private val mainHandler = Handler(Looper.getMainLooper())

    inner class CartGroupLineItemsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val shopNameView: TextView = findView(R.id.cart_shop_group_from_shop)
        val lineItemsList: RecyclerView = findView(R.id.cart_shop_group_line_items_list)
        val storefrontContainer: androidx.compose.ui.platform.ComposeView =
            findView(R.id.cart_storefront_container)
        private val deliveryText: androidx.compose.ui.platform.ComposeView =
            findView(R.id.cart_shop_group_delivery_text)
        private val deliverySubtext: androidx.compose.ui.platform.ComposeView =
            findView(R.id.cart_shop_group_delivery_subtext)
        private val packageHeaderDivider: View = findView(R.id.cart_package_header_divider)
        private val packageOption: androidx.compose.ui.platform.ComposeView =
            findView(R.id.cart_package_option)

        // Compose state read by the options section, which is composed once in init; assigning it
        // in bindOptions recomposes that section instead of setting new content.
        private var optionsState: CartPackageOptions? by mutableStateOf(null)

        // Pending countdown tick posted on deliveryText, if any.
        private var expiryTick: Runnable? = null

        // Content is set once per holder; later binds only change optionsState.
        init {
            packageOption.setThemedContent { CartPackageOptionsSection() }
        }

        @Composable
        private fun CartPackageOptionsSection() {
            // Draws nothing when options are null or toCartPackageOptionsUiItem returns null.
            val options = optionsState ?: return
            val item = options.toCartPackageOptionsUiItem() ?: return
            CartPackageOptionsList(
                uiItem = item,
                onAction = { action -> action?.let(onAction) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(ThemeTokens.spacing.medium),
            )
        }

        private fun bindDelivery(delivery: CartPackageDelivery?) {
            // Any countdown from a previous bind is cancelled first, so an earlier package's tick
            // cannot overwrite the new delivery text.
            cancelExpiryTick()
            if (delivery == null) {
                deliveryText.isVisible = false
                deliverySubtext.isVisible = false
                return
            }

            // This local state is captured by the composable below. The countdown writes to it
            // through onUpdate, which recomposes deliveryText without calling setThemedContent
            // again. It starts with the delivery text alone, joined by a space.
            var deliveryState by mutableStateOf(ProgressiveTextsUiItem(listOf(delivery.text), " "))
            deliveryText.isVisible = true
            deliveryText.setThemedContent {
                UiGarneBex(
                    uiItem = deliveryState,
                    color = ThemeTokens.colors.content.text.primary,
                    style = ThemeTokens.typography.body.medium.regular,
                )
            }

            val subText = delivery.subText
            if (subText == null) {
                deliverySubtext.isVisible = false
            } else {
                deliverySubtext.isVisible = true
                deliverySubtext.setThemedContent {
                    UiGarneBex(
                        text = subText,
                        color = ThemeTokens.colors.content.text.primary,
                        style = ThemeTokens.typography.body.medium.regular,
                    )
                }
            }

            val type = delivery.type
            // Only Express deliveries get the remaining-time suffix and countdown; other types
            // keep the plain text.
            if (type is Express) {
                bindExpiringText(delivery.text, type.millisUntilEndOfExpressWindow) { deliveryState = it }
            }
        }

        private fun bindExpiringText(
            text: ProgressiveText,
            expiresAt: Long,
            onUpdate: (ProgressiveTextsUiItem) -> Unit,
        ) {
            // Blank formatter output becomes null, so no empty suffix is appended.
            val remainingText = RemainingTimeFormatter(context).formatRemaining(expiresAt).orNullIfBlank()
            val items = buildList {
                add(text)
                remainingText?.let { add(JustText(it, null)) }
            }
            onUpdate(ProgressiveTextsUiItem(items, " "))
            // Counts the remaining time down once a minute until the window has ended.
            if (expiresAt <= 0L) return
            // Each tick re-enters with the value lowered by 60,000 ms. For example, 150,000 is
            // shown first, then 90,000, then 30,000, and then -30,000, which is formatted once
            // more and posts no further tick.
            val tick = Runnable {
                bindExpiringText(
                    text = text,
                    expiresAt = expiresAt - 60_000L,
                    onUpdate = onUpdate,
                )
            }
            // Stored so cancelExpiryTick can remove it; only the latest tick needs tracking,
            // because each tick posts the next one.
            expiryTick = tick
            deliveryText.postDelayed(tick, 60_000L)
        }

        // Called from bindDelivery and onViewRecycled; does nothing when no tick is pending.
        fun cancelExpiryTick() {
            expiryTick?.let { deliveryText.removeCallbacks(it) }
            expiryTick = null
        }

        private fun updateDividerVisibility() {
            // The divider shows if any header view is visible.
            packageHeaderDivider.isVisible =
                shopNameView.isVisible || deliveryText.isVisible || deliverySubtext.isVisible
        }

        fun bindPackage(cartPackage: CartPackage) {
            // Packages without delivery get an empty, hidden shop label.
            shopNameView.text = if (cartPackage.hasDelivery()) {
                shopLabelOf(cartPackage.shopName.value)
            } else {
                ""
            }
            shopNameView.isVisible = cartPackage.hasDelivery()
            bindDelivery(cartPackage.delivery)
            // Must run after bindDelivery, because it reads the visibility that bindDelivery has
            // just set on both delivery views.
            updateDividerVisibility()
        }

        fun bindOptions(options: CartPackageOptions?) {
            optionsState = options
            // Visibility depends only on options being non-null, not on whether they map to a UI
            // item.
            packageOption.isVisible = options != null
        }
    }

    /**
     * Child rows get no items of their own (the sectioned adapter holds them) and share this
     * delegate's scope, callbacks, currency and add-to-cart proxy.
     */
    private fun createNestedAdapter(
        context: Context,
        inflater: LayoutInflater,
        clickListener: View.OnClickListener
    ): AdapterDelegate<CartLineItem> {
        // Used as the default factory delegate in setupLineItems, so every line-item row is bound
        // by a CartLineItemAdapterDelegate.
        return CartLineItemAdapterDelegate(
            context = context,
            layoutInflater = inflater,
            onClickListener = clickListener,
            cartLineItemsList = emptyList(),
            scope = scope,
            onAction = onAction,
            currency = currency,
            addToCartProxy = addToCartProxy,
            onAddToCartSideEffect = onAddToCartSideEffect,
            onServiceToggle = onServiceToggle
        )
    }

    private fun bindStorefrontContainer(holder: CartGroupLineItemsViewHolder, cartItemPackage: CartItemPackage) {
        // Replaces the container's content on every bind with the current package and its
        // itemRecommendation.
        holder.storefrontContainer.setThemedContent {
            CartPackageStorefrontContainerScreen(
                item = cartItemPackage,
                currency = currency,
                addToCartProxy = addToCartProxy,
                torraNoProxy = torraNoProxy,
                recommendationItem = cartItemPackage.cartPackage.itemRecommendation,
                onAddToCartSideEffect = onAddToCartSideEffect,
                onAction = onAction,
            )
        }
    }

    /**
     * Builds the cart_shop_from string, a space, then the shop name; only the shop name is styled
     * with Control_Medium_2.
     */
    private fun shopLabelOf(shopName: String): SpannableString = SpannableBuilder().apply {
        append(context.getString(R.string.cart_shop_from))
        append(" ")
        style(context, R.style.Control_Medium_2) {
            append(shopName)
        }
    }.build()

    private fun setupLineItems(listLineItems: RecyclerView, cartItemPackage: CartItemPackage) {
        // A new sectioned adapter is built on every bind from the package's line items, replacing
        // whatever adapter the nested list held before.
        val adapter = SectionedItemAdapter.SectionedAdapterBuilder.createDefault<CartLineItem>(context, clickListener)
            .setDefaultFactoryDelegate(::createNestedAdapter)
            .addItems(cartItemPackage.cartPackage.lineItems)
            .build()

        listLineItems.adapter = adapter
    }

    override fun onBindViewHolder(
        items: List<CartItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The casts rely on isForViewType having matched this position. Payloads are ignored, so
        // every bind is a full rebind.
        val item = items[position] as CartItemPackage
        viewHolder as CartGroupLineItemsViewHolder
        viewHolder.bindPackage(item.cartPackage)
        viewHolder.bindOptions(item.cartPackage.options)
        setupLineItems(viewHolder.lineItemsList, item)
        bindStorefrontContainer(viewHolder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CartGroupLineItemsViewHolder(
            inflater.inflate(
                R.layout.cell_shop_cart_line_items_group,
                parent,
                false
            )
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? CartGroupLineItemsViewHolder)?.cancelExpiryTick()
        // Each recycle of a package row writes true under this key when a preference store was
        // given.
        preferenceStore?.putBoolean("cart.auto.expand.indicator", true)
    }

    override fun isForViewType(items: List<CartItem>, position: Int): Boolean =
        items[position] is CartItemPackage
}
