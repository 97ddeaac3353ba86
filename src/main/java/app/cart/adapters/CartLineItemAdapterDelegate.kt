/*
 * Fills one cart row per CartLineItem, combining classic views from CartLineItemBinding with
 * Compose content placed into ComposeView slots. createViewHolder builds a CartLineItemViewHolder,
 * and bindViewHolder calls its bind methods in a fixed order; each one shows or hides one area of
 * the row based on the item's fields. Clicks, actionables, service toggles and add-to-cart side
 * effects are passed out through the constructor callbacks. The rows do not change the item
 * themselves. The deals banner collects StateFlows of other views' bounds in the given scope, so
 * it can draw a highlight linking the banner to the price or to the actionables row.
 */
package app.cart.adapters

import cart.lineitem.actionables.CartLineItemActionables
import cart.lineitem.actionables.CartLineActionable as ItemActionMapper
import cart.lineitem.actionables.ActionablePosition as QuantityAlignment
import cart.lineitem.actionables.UiCartLineItemActionables
import app.adapter.AdapterDelegate
import cart.additionalservices.AdditionalServicesScreen.AdditionalServices
import cart.additionalservices.toUiItem
import addtocart2.AddToCartProxy
import addtocart2.renderAddToCart as setAddToCartContent
import app.addtocart.AddToCartShowType
import app.addtocart.AddToCartSideEffect
import android.content.Context
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.input.ProductType
import badges.Badge
import badges.BadgeAttributes
import badges.toBadgeUiItem
import badges.BadgeWithPrefixSuffix
import app.ui.deals.DealsBanner
import app.cart.checkout.CartMessagePosition
import coreui.tools.toColorLong
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.CartLineItemBinding
import app.ui.deals.DealsBannerContent
import vallarel.sdk.domain.entities.cart.CartDealsBanner as DealsBannerUiItem
import app.ui.decoration.EdgeMarginViewTypeDecoration
import app.android.extensions.applyDarkOverlay
import gr.vallarel.addtocart.mvi.SkuSource
import gr.vallarel.addtocart.mvi.Unchanged
import gr.vallarel.ui.cart.CartLineItemLinks
import gr.vallarel.ui.cart.toRouteKey
import gr.vallarel.ui.cart.agent.CartScreenActions
import gr.vallarel.utils.isDarkMode
import gr.vallarel.utils.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import app.cart.values.AssortmentValueExtractor
import app.cart.values.CartLineItemAdapter as CartLineItemValuesAdapter
import app.cart.values.SelectedSizeDecorator
import app.cart.values.empty
import app.cart.ui.toCartActionLink
import app.fragment.CurrencyFormatter
import app.fragment.discountedTotalText as formatDiscountedTotal
import app.fragment.priceText as formatPrice
import app.fragment.totalText as formatTotal
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.cart.AdditionalService
import vallarel.sdk.domain.entities.cart.AdditionalServiceSection
import vallarel.sdk.domain.entities.cart.CartItem
import vallarel.sdk.domain.entities.cart.CartLineItem
import vallarel.sdk.domain.entities.cart.CartLineItemLink
import vallarel.sdk.domain.entities.cart.Deal
import vallarel.sdk.domain.entities.cart.ExtendedBadge
import vallarel.sdk.domain.entities.cart.TotalCost
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.sku.Sku
import theme.VallarelTheme
import theme.setThemedContent
import app.analytics.setCampaignTracking
import app.view.ktx.applyDarkOverlay as applyImageDarkOverlay
import app.view.ktx.boundsInParent
import app.view.ktx.loadImage
import app.view.ktx.loadUrl

/**
 * Every holder this delegate creates is an inner class, so all of them share this instance's
 * callbacks, currency, scope and price formatter. The list given to the base class holds the items
 * these rows are bound from.
 */
class CartLineItemAdapterDelegate(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    cartLineItemsList: List<CartLineItem>,
    private val scope: CoroutineScope,
    private val onAction: (Action) -> Unit,
    private val currency: Currency,
    private val addToCartProxy: AddToCartProxy,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    private val onServiceToggle: (Long, AdditionalService, Boolean) -> Unit,
) : AdapterDelegate<CartLineItem>(context, layoutInflater, onClickListener, cartLineItemsList) {
    /**
     * Created once from the constructor's currency. It formats every amount shown here: line
     * totals, struck-through initial prices, plus-deal totals, essentials prices and additional
     * service prices.
     */
    private val priceFormatter = CurrencyFormatter.create(currency)

    /**
     * The layout is inflated detached from the parent because RecyclerView adds holder views to
     * the parent itself.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding =
            CartLineItemBinding.inflate(
                /* inflater = */ inflater,
                /* parent = */ parent,
                /* attachToParent = */ false,
            )

        // The holder receives the base class's click listener and this delegate's scope, which it
        // later uses to collect view bounds for the deals banner.
        return CartLineItemViewHolder(
            binding = binding,
            onClickListener = clickListener,
            scope = scope,
        )
    }

    /**
     * Every area of the row is rebound on each call and payloads are ignored, so a partial-change
     * notification still rebinds everything. Each bind method resets its own views, which lets a
     * recycled holder drop what the previous item showed.
     */
    override fun bindViewHolder(
        items: List<CartLineItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        val cartLineItem = items[position]
        // The unchecked cast relies on this delegate only receiving holders it created; any other
        // holder type throws ClassCastException here.
        val viewHolder = holder as CartLineItemViewHolder

        viewHolder.bindImage(cartLineItem)
        viewHolder.bindAvailability(cartLineItem)
        viewHolder.bindValues(cartLineItem)
        viewHolder.bindMessage(cartLineItem)
        viewHolder.bindPlus(cartLineItem)
        viewHolder.bindName(cartLineItem)
        viewHolder.bindInitialPrice(cartLineItem)
        viewHolder.bindBadges(cartLineItem)
        viewHolder.bindPrice(cartLineItem)
        viewHolder.bindBadgeInfo(cartLineItem)
        viewHolder.bindAdditionalServices(cartLineItem)
        viewHolder.bindEssentials(cartLineItem)
        // The row click listener set in init reads this tag. Until a CartLineItem is stored here,
        // row clicks do nothing.
        viewHolder.bindTag(cartLineItem)
        viewHolder.bindDealsBanner(cartLineItem)
        viewHolder.bindLinks(cartLineItem.links)
        viewHolder.bindActionables(cartLineItem)
    }

    /**
     * Holds one row's binding. Listeners are attached once in init, and each bind method updates
     * its area from the item passed in.
     */
    inner class CartLineItemViewHolder(
        private val binding: CartLineItemBinding,
        onClickListener: View.OnClickListener,
        private val scope: CoroutineScope,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Compose host for the deals badge. bindBadges sets it to dispose its composition on
         * detach.
         */
        private val dealsBadge = binding.lineItemDealsBadge

        init {
            // The listener reads the item from the view's tag at click time instead of capturing
            // it. It therefore follows the holder through recycling, and does nothing while the
            // tag is not a CartLineItem.
            itemView.setOnClickListener { view ->
                (view.tag as? CartLineItem)?.let {
                    onAction(CartScreenActions.OpenCartLineItem(it))
                }
            }
            // Message clicks go to the shared listener; bindMessage stores the message object in
            // this view's tag for it.
            binding.lineItemMessage.setOnClickListener(onClickListener)
        }

        /**
         * showAll starts true when the section has no more services than visibleCount. For
         * example, 2 services with visibleCount 2 start expanded, while 3 services start
         * collapsed. The saved flag is keyed on item.id, so it resets when the slot shows a
         * different item and is kept across recompositions for the same item.
         */
        @Composable
        private fun RenderAdditionalServices(
            section: AdditionalServiceSection,
            visibleCount: Int,
            delegate: CartLineItemAdapterDelegate,
            item: CartLineItem,
        ) {
            var showAll by
                rememberSaveable(item.id) {
                    mutableStateOf(section.additionalServices.size <= visibleCount)
                }

            // The ui item is rebuilt on each recomposition, so a change to showAll is reflected
            // immediately.
            val uiItem = section.toUiItem(delegate.priceFormatter, showAll, visibleCount)

            // Callback indexes are looked up in section.additionalServices to get the service or
            // link. A service whose links list is null produces no action when its link is
            // clicked.
            AdditionalServices(
                uiItem = uiItem,
                toggleAdditionalService = { index, selected ->
                    delegate.onServiceToggle(item.id, section.additionalServices[index], selected)
                },
                linkButtonClicked = { clickedIndex, linkIndex ->
                    section.additionalServices[clickedIndex].links?.get(linkIndex)?.let { link ->
                        link.toRouteKey().let(delegate.onAction)
                    }
                },
                showMoreClicked = { showAll = true },
            )
        }

        /**
         * Badges that toBadgeUiItem cannot map are dropped, and a null badge list counts as empty.
         * The row is hidden when nothing remains, but the LazyRow content is still set.
         */
        fun bindBadgeInfo(item: CartLineItem) {
            val badges =
                item.badges
                    ?.mapNotNull { it.toBadgeUiItem() }
                    .orEmpty()
            binding.badges.isVisible = badges.isNotEmpty()
            binding.badges.setThemedContent {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(VallarelTheme.spacing.small),
                ) {
                    items(badges) { badge ->
                        Badge(badge)
                    }
                }
            }
        }

        /**
         * The deals badge content is set only when the item has one; otherwise the view is just
         * hidden. The loyalty badge uses the variant chosen by select for the context's dark mode.
         */
        fun bindBadges(item: CartLineItem) {
            dealsBadge.isVisible = item.dealsBadge != null
            item.dealsBadge?.let {
                val delegate = this@CartLineItemAdapterDelegate
                // The composition is disposed when the view leaves the window, so it does not
                // outlive the detached row.
                dealsBadge.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                dealsBadge.setThemedContent {
                    RenderBadge(it, delegate)
                }
            }
            binding.lineItemLoyaltyBadge.isGone = item.loyaltyBadge == null
            item.loyaltyBadge?.let {
                binding.lineItemLoyaltyBadge.applyBadge(it.select(context.isDarkMode))
            }
        }

        /**
         * Wraps the deals badge with the item's prefix and suffix. Actions raised inside go
         * straight to the delegate's onAction.
         */
        @Composable
        private fun RenderBadge(
            item: ExtendedBadge,
            delegate: CartLineItemAdapterDelegate,
        ) {
            BadgeWithPrefixSuffix(
                onAction = delegate.onAction,
                badge = {
                    DealsBadgeContent(
                        item = item,
                    )
                },
                prefix = item.prefix,
                suffix = item.suffix,
            )
        }

        @Composable
        private fun DealsBadgeContent(
            item: ExtendedBadge,
        ) {
            // Draws nothing when the badge cannot be mapped to a ui item. The 1dp paddings and
            // small label style keep the badge compact.
            val uiItem = item.badge.toBadgeUiItem() ?: return
            Badge(
                uiItem = uiItem,
                attributes =
                    BadgeAttributes.badgeAttributes(
                        textPaddingTop = 1.dp,
                        textPaddingBottom = 1.dp,
                        iconPaddingTop = 1.dp,
                        iconPaddingBottom = 1.dp,
                        textStyle = VallarelTheme.typography.label.small.regular,
                    ),
            )
        }

        /**
         * The banner's position selects the slot. Top anchors the highlight to the price view, and
         * Bottom anchors it to the actionables row. A null banner, or any other position, hides
         * both slots. Each bind creates new bounds flows in the holder's scope for the two views
         * involved.
         */
        fun bindDealsBanner(item: CartLineItem) {
            val dealsBanner = item.dealsBanner
            val dealsBannerUI = dealsBanner
            // The subject is nullable, so when the item has no banner the null case falls into the
            // else branch.
            when (dealsBannerUI?.position) {
                CartMessagePosition.Top -> {
                    binding.lineItemTopDealBanner.isVisible = true
                    binding.lineItemBottomDealBanner.isVisible = false
                    val priceFlow = binding.lineItemPrice.boundsInParent(scope)
                    val bannerFlow = binding.lineItemTopDealBanner.boundsInParent(scope)

                    binding.lineItemTopDealBanner.setThemedContent {
                        RenderTopDealsBanner(priceFlow, bannerFlow, dealsBannerUI, this@CartLineItemAdapterDelegate)
                    }
                }
                CartMessagePosition.Bottom -> {
                    binding.lineItemTopDealBanner.isVisible = false
                    binding.lineItemBottomDealBanner.isVisible = true
                    val actionables = binding.lineItemActionables.boundsInParent(scope)
                    val bannerFlow = binding.lineItemBottomDealBanner.boundsInParent(scope)

                    binding.lineItemBottomDealBanner.setThemedContent {
                        RenderBottomDealsBanner(
                            left = actionables,
                            right = bannerFlow,
                            dealsBannerUI = dealsBannerUI,
                            delegate = this@CartLineItemAdapterDelegate,
                        )
                    }
                }
                else -> {
                    binding.lineItemTopDealBanner.isVisible = false
                    binding.lineItemBottomDealBanner.isVisible = false
                }
            }
        }

        /**
         * The highlight starts at the right edge and vertical centre of the actionables row and
         * ends at the banner's rectangle. For example, actionables bounds (0, 100, 300, 140) give
         * Offset(300f, 120f). Both flows are collected as state, so the banner recomposes when
         * either view moves.
         */
        @Composable
        private fun RenderBottomDealsBanner(
            left: StateFlow<Rect>,
            right: StateFlow<Rect>,
            dealsBannerUI: DealsBannerUiItem?,
            delegate: CartLineItemAdapterDelegate,
        ) {
            val actionablesState = left.collectAsState()
            val bannerState = right.collectAsState()
            val leftBounds = actionablesState.value
            val rightBounds = bannerState.value

            val topLeft = Offset(leftBounds.right.toFloat(), leftBounds.exactCenterY())
            val bottomRight = rightBounds.toComposeRect()
            // The background colour is resolved for the system's current dark or light theme, so
            // it changes with the theme.
            val backGroundColor = dealsBannerUI!!.backgroundColor.toColorLong(isSystemInDarkTheme())
            // visible is passed as whether the banner has an action, and the click runs that
            // action only when it exists.
            DealsBanner(
                bannerBackgroundColor = backGroundColor,
                containerHighlightColor = topLeft,
                bannerBorderHighlight = bottomRight,
                visible = dealsBannerUI.action != null,
                onClick = { dealsBannerUI.action?.let { delegate.onAction(it) } },
                content = {
                    DealsBannerContent(
                        item = dealsBannerUI,
                    )
                },
            )
        }

        /**
         * Same as the bottom variant, except the highlight starts at the exact centre of the price
         * view. For example, price bounds (200, 10, 300, 50) give Offset(250f, 30f). Here left is
         * the price view and right is the top banner.
         */
        @Composable
        private fun RenderTopDealsBanner(
            left: StateFlow<Rect>,
            right: StateFlow<Rect>,
            dealsBannerUI: DealsBannerUiItem?,
            delegate: CartLineItemAdapterDelegate,
        ) {
            val leftBanner = left.collectAsState()
            val rightBanner = right.collectAsState()
            val leftBounds = leftBanner.value
            val rightBounds = rightBanner.value

            val topLeft = Offset(leftBounds.exactCenterX(), leftBounds.exactCenterY())
            val bottomRight = rightBounds.toComposeRect()
            val backGroundColor = dealsBannerUI!!.backgroundColor.toColorLong(isSystemInDarkTheme())
            DealsBanner(
                bannerBackgroundColor = backGroundColor,
                containerHighlightColor = topLeft,
                bannerBorderHighlight = bottomRight,
                visible = dealsBannerUI.action != null,
                onClick = { dealsBannerUI.action?.let { delegate.onAction(it) } },
                content = {
                    DealsBannerContent(
                        item = dealsBannerUI,
                    )
                },
            )
        }

        /**
         * Compose content is set only when there is at least one link. With no links the view is
         * hidden and any earlier content stays in place but is not shown.
         */
        fun bindLinks(links: List<CartLineItemLink>) {
            val items = links.map { it.toCartActionLink() }
            binding.lineItemLinks.isVisible = items.isNotEmpty()
            if (items.isNotEmpty()) {
                binding.lineItemLinks.setThemedContent {
                    CartLineItemLinks(uiItems = items, runAction = onAction, modifier = Modifier.fillMaxWidth())
                }
            }
        }

        /**
         * Essentials always use the border-only add-to-cart style, the Unchanged mode and the
         * small caption. Side effects go to the delegate's callback.
         */
        private fun renderAddToCart(
            addToCart: ComposeView,
            sku: Sku,
        ) {
            addToCart.setAddToCartContent(
                source = SkuSource(sku = sku),
                showType = AddToCartShowType.ONLY_BORDER,
                proxy = addToCartProxy,
                onSideEffect = onAddToCartSideEffect,
                mode = Unchanged,
                caption = getString2(R.string.add_to_cart_button_small_caption),
            )
        }

        /**
         * The container is hidden first, so a recycled row does not keep the previous item's
         * essentials. It is shown again only when the recommendation's item is a
         * CartItem.Essential.
         */
        fun bindEssentials(item: CartLineItem) {
            binding.essentialsLayout.essentialsContainer.isVisible = false
            if (item.essentialRecommendationItem == null) return

            val essential = item.essentialRecommendationItem
            val sku = item.essentialRecommendationItem?.item as? CartItem.Essential

            if (sku != null) {
                binding.essentialsLayout.essentialsContainer.isVisible = true
                val essentialViews = binding.essentialsLayout
                // The early return above guarantees the recommendation is non-null at this point.
                renderAddToCart(essentialViews.cartEssentialItemAdd, essential!!.toSku())

                essentialViews.contentContainer.setCampaignTracking(essential.campaignTracking)
                // The route key is stored on both clickable views, so the shared click listener
                // can tell which product to open.
                essentialViews.contentContainer.tag = essential.routeKey
                essentialViews.cartEssentialItemImage.tag = essential.routeKey
                essentialViews.price.text = sku.priceMin?.formatPrice(priceFormatter)
                essentialViews.title.text = sku.title?.value
                essentialViews.name.text = essential.name.value
                // The price prefix appears only when the recommendation has no productId.
                essentialViews.cartEssentialItemPricePrefix.isVisible = essential.productId == null
                essentialViews.cartEssentialItemImage.loadImage(essential.skuImage)
                essentialViews.cartEssentialItemSubtitle.isVisible = sku.subtitle != null
                essentialViews.cartEssentialItemSubtitle.text = sku.subtitle?.value
                essentialViews.cartEssentialItemCategory.isVisible = sku.categoryName != null
                essentialViews.cartEssentialItemCategory.text = sku.categoryName?.value

                // Both rating views are hidden by default and shown only when a rating score
                // exists. A missing rating count is shown as 0.
                essentialViews.cartEssentialsItemRatingCount.isVisible = false
                essentialViews.cartEssentialsItemRating.isVisible = false
                sku.ratingScore?.let {
                    essentialViews.cartEssentialsItemRatingCount.isVisible = true
                    essentialViews.cartEssentialsItemRating.isVisible = true
                    essentialViews.cartEssentialsItemRatingCount.text = context.getString(R.string.listing_reviews_counters_format, it.ratingCount?.value ?: 0)
                    essentialViews.cartEssentialsItemRating.rating = it.ratingValue.value
                }
                // The content, image and add button all report to the same shared listener, which
                // tells them apart by view.
                essentialViews.contentContainer.setOnClickListener(clickListener)
                essentialViews.cartEssentialItemImage.setOnClickListener(clickListener)
                essentialViews.cartEssentialItemAdd.setOnClickListener(clickListener)
            }
        }

        /**
         * Whichever image is chosen, both dark overlays are applied afterwards. The background
         * overlay is skipped when the view has no background drawable.
         */
        fun bindImage(item: CartLineItem) {
            // The placeholder is shown when there is no referred item or it has no image. Only the
            // other branch loads a URL, and there referredItem and its image are non-null.
            if (item.referredItem?.hasImage != true) {
                binding.lineItemImage.setImageResource(R.drawable.default_list)
            } else {
                binding.lineItemImage.loadUrl(item.referredItem!!.image!!.url)
            }
            binding.lineItemImage.background?.applyDarkOverlay(context)
            binding.lineItemImage.applyImageDarkOverlay()
        }

        /**
         * The message's text is shown and the whole message object is stored as the tag for the
         * click listener set in init. Without a message the view is gone.
         */
        fun bindMessage(item: CartLineItem) {
            if (item.hasMessage()) {
                binding.lineItemMessage.isVisible = true
                binding.lineItemMessage.text = item.message!!.text
                binding.lineItemMessage.tag = item.message
            } else {
                binding.lineItemMessage.isGone = true
            }
        }

        /**
         * The promo is visible only for a Plus deal that is not yet applied. Its texts are still
         * set for an applied Plus deal, but stay hidden.
         */
        fun bindPlus(item: CartLineItem) {
            val plus = item.deal as? Deal.Plus
            binding.plusDealPromo.root.isVisible = plus != null && !plus.isApplied
            plus?.let {
                binding.plusDealPromo.plusDealPromoText.setText(R.string.cart_plus_deal_label_promo_text)
                binding.plusDealPromo.plusDealPromoPrice.text = it.totalCost.formatTotal(priceFormatter)
            }
        }

        /**
         * The text colour is set on every bind in both branches, so a recycled row does not keep
         * the danger colour from an earlier item.
         */
        fun bindPrice(item: CartLineItem) {
            binding.lineItemPrice.text = item.totalCost.formatTotal(priceFormatter)
            if (item.showErrorInPrice) {
                binding.lineItemPrice.setTextColor(ViewUtils.resolveColorAttr(context, R.attr.textDanger3))
            } else {
                binding.lineItemPrice.setTextColor(
                    ViewUtils.resolveColorAttr(context, android.R.attr.textColorPrimary),
                )
            }
        }

        /**
         * The list is hidden when there is no selected size and no assortments. Otherwise a new
         * values adapter replaces the previous one on each bind and is filled from the extracted
         * values.
         */
        fun bindValues(item: CartLineItem) {
            if (item.hasNoSelectedSize() && ViewUtils.isListEmpty(item.getAssortments())) {
                binding.lineItemValues.isGone = true
                return
            }
            val values = AssortmentValueExtractor(SelectedSizeDecorator(empty)).extract(item)
            // These locals deliberately take the delegate's members, so the values adapter gets
            // the same context, inflater, listener and currency as the rows.
            val context = this@CartLineItemAdapterDelegate.context
            val inflater = this@CartLineItemAdapterDelegate.inflater
            val listener = clickListener
            val currency = currency
            val adapter = CartLineItemValuesAdapter(context, inflater, listener, currency)
            binding.lineItemValues.adapter = adapter
            binding.lineItemValues.layoutManager = LinearLayoutManager(context)

            val defaultMargin = getDimenPixelSize(R.dimen.default_margin_1)
            // A recycled holder already carries the decoration from an earlier bind.
            if (binding.lineItemValues.itemDecorationCount == 0) {
                binding.lineItemValues.addItemDecoration(
                    EdgeMarginViewTypeDecoration(
                        margin = defaultMargin,
                        marginPosition =
                            EdgeMarginViewTypeDecoration.MarginPosition.LastPosition(false),
                    ),
                )
            }
            binding.lineItemValues.isVisible = true
            adapter.addItems(values)
            // The adapter is new, so notifying an insert from 0 over values.size covers every row
            // it holds.
            adapter.notifyItemRangeInserted(0, values.size)
        }

        /**
         * The view is hidden first and shown again only for a discounted total, so recycled rows
         * lose a stale initial price.
         */
        fun bindInitialPrice(item: CartLineItem) {
            binding.lineItemInitialPrice.isVisible = false
            // Only a DiscountedTotalCost has an initial price to strike through. Any other cost
            // type leaves the view hidden and returns.
            val discountedTotalCost = item.totalCost as? TotalCost.DiscountedTotalCost ?: return
            binding.lineItemInitialPrice.isVisible = true
            binding.lineItemInitialPrice.text =
                SpannableStringBuilder()
                    .apply {
                        val strike = StrikethroughSpan()
                        // The builder starts empty, so start is 0 and the strikethrough covers the
                        // whole formatted amount. The result is copied into an immutable
                        // SpannedString.
                        val start = this.length
                        append(discountedTotalCost.formatDiscountedTotal(priceFormatter))
                        this.setSpan(strike, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }.let { SpannedString(it) }
        }

        fun bindName(item: CartLineItem) {
            binding.lineItemTitle.text = item.name
        }

        fun bindTag(item: CartLineItem) {
            itemView.tag = item
        }

        /**
         * The actionables are rebuilt on each bind in the order Save, Delete, Quantity. Save
         * requires canBeSavedForLater and Delete is added for every item. The quantity picker
         * appears only when the maximum is above 1 and the product is not a gift card. For
         * example, maximum 1 gives no picker, while current 2 with maximum 5 gives Quantity(2, 5,
         * END).
         */
        fun bindActionables(item: CartLineItem) {
            binding.lineItemActionables.isVisible = true
            binding.lineItemActionables.setThemedContent {
                val actions = buildList<ItemActionMapper> {
                    if (item.canBeSavedForLater) {
                        add(ItemActionMapper.Save)
                    }
                    add(ItemActionMapper.Delete)

                    if (item.quantity.maximum > 1 && item.assortmentsGroup?.type != ProductType.GIFT_CARDS) {
                        add(
                            ItemActionMapper.Quantity(
                                quantity = item.quantity.current,
                                max = item.quantity.maximum,
                                alignment = QuantityAlignment.END,
                            )
                        )
                    }
                }

                UiCartLineItemActionables(
                    uiItem = CartLineItemActionables(actions),
                    onActionable = { onActionable(this@CartLineItemAdapterDelegate, item, it) },
                    contentPadding = PaddingValues(VallarelTheme.spacing.medium),
                )
            }
        }

        /**
         * Maps each actionable to its cart screen action for this item. For Quantity, the quantity
         * carried by the event is forwarded.
         */
        private fun onActionable(
            delegate: CartLineItemAdapterDelegate,
            item: CartLineItem,
            event: ItemActionMapper
        ) {
            when (event) {
                is ItemActionMapper.Quantity -> delegate.onAction(CartScreenActions.ChangeCartLineItemQuantity(item, event.quantity))
                is ItemActionMapper.Delete -> delegate.onAction(CartScreenActions.RemoveCartLineItem(item))
                is ItemActionMapper.Save -> delegate.onAction(CartScreenActions.SaveForLaterCartLineItem(item))
            }
        }

        /**
         * The slot is gone when the item has no additional services section. Otherwise the Compose
         * content is replaced on each bind.
         */
        fun bindAdditionalServices(item: CartLineItem) {
            val section = item.additionalServicesSection

            if (section == null) {
                binding.lineItemAdditionalServicesSlot.visibility = View.GONE
                return
            }

            binding.lineItemAdditionalServicesSlot.visibility = View.VISIBLE

            // Show at least two services, and always up to the last selected one.
            val lastSelectedIndex = section.additionalServices.indexOfLast { it.isSelected }
            // With no service selected, indexOfLast gives -1 and the count is max(2, 0) = 2. If
            // the last selected service is at index 4, the count is 5.
            val initialVisibleCount = maxOf(2, lastSelectedIndex + 1)

            binding.lineItemAdditionalServicesSlot.setThemedContent {
                RenderAdditionalServices(
                    section = section,
                    visibleCount = initialVisibleCount,
                    delegate = this@CartLineItemAdapterDelegate,
                    item = item,
                )
            }
        }

        /**
         * The delivery info text and its group are shown together only when hasDeliveryInfo is
         * true. Otherwise the whole group is gone.
         */
        fun bindAvailability(item: CartLineItem) {
            if (item.hasDeliveryInfo()) {
                binding.lineItemAvailabilityGroup.isVisible = true
                binding.lineItemAvailability.text = item.lineDeliveryInfo!!.info
            } else {
                binding.lineItemAvailabilityGroup.isGone = true
            }
        }
    }

    companion object
}
