/*
 * Binds shelf sections into a cell with a header (icon, title, subtitle, ad badge, cover) and an
 * inner RecyclerView of items, and picks the inner list's layout manager and decorations from the
 * section's layout and type. onBindViewHolder either forwards item-level payloads to the existing
 * inner adapter or runs the full bind sequence on the ViewHolder. It then always resets snapping
 * and auto-scroll, and turns them back on only for wide promos. When a section's items arrive
 * later, a Compose skeleton sends a PartialUpdateSection action once it is on screen; the holder's
 * partialUpdateSent flag guards this, and onViewRecycled clears it. Horizontal user scrolls are
 * logged as swipes, either by ShelfScrollListener or by AutoScroller's own listener.
 */
package gr.vallarel.ui.sections.adapter.shelf.delegate

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

import com.google.android.material.imageview.ShapeableImageView
import com.niobiumlabs.android.apps.vallarel.R

import gr.vallarel.ui.common.adapters.AbstractRecyclerViewAdapter
import app.adapter.AdapterDelegate
import addtocart2.AddToCartProxy
import ui.advertisements.setupAdBadge
import analytics.SectionAnalytics
import app.analytics.setCampaignTracking
import app.addtocart.AddToCartSideEffect
import coreui.container.themedSectionContainer
import app.ui.decoration.EdgeMarginDecoration
import app.ui.decoration.EdgeMarginViewTypeDecoration
import app.ui.decoration.ParentTouchInterceptor
import app.android.extensions.getThemeDrawable
import torrano.TorraNoProxy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.ui.home.HomeAnalyticsLogger
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.utils.impressionsanalytics.interactionevents.setClickTracking
import gr.vallarel.utils.impressionsanalytics.interactionevents.setInteractionTracking
import gr.vallarel.utils.resolveColorAttr
import app.listing.sections.GroupIdState
import app.tracking.ImpressionAction
import app.listing.cell2.applyTopMargin
import coreui.tools.ViewPadding
import coreui.tools.setViewPadding
import coreui.tools.toViewPadding
import app.ui.style.ContentSectionLayout
import app.ui.style.IconLayout
import shelfitems.ShelfItemsAdapter
import skeleton.Skeleton
import vallarel.sdk.action.Action
import vallarel.sdk.action.PartialUpdateSection
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionLineSkus
import vallarel.sdk.domain.entities.section.ContentSectionOrders
import vallarel.sdk.domain.entities.section.ContentSectionShelf
import vallarel.sdk.domain.entities.section.ContentSectionSkus
import vallarel.sdk.domain.entities.section.ContentSectionWidePromos
import theme.AppTheme
import theme.setThemedContent
import garnebex.setProgressiveText
import garnebex.UiGarneBex
import androidx.compose.ui.text.TextStyle
import app.view.ktx.findView
import app.view.ktx.loadImage
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * Every inner items list it binds shares one RecycledViewPool. The add-to-cart providers and
 * onAction go to each ViewHolder and to each ShelfItemsAdapter built during binding.
 */
internal class HorizontalSectionAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val viewPool: RecyclerView.RecycledViewPool,
    private val adapterCellDataProvider: PriceFormatter,
    private val analyticsLogger: HomeAnalyticsLogger,
    private val torraNoProxy: TorraNoProxy,
    private val isLoggedIn: Boolean,
    private val addToCartProxy: AddToCartProxy? = null,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit = {},
    private val addToCartButtonModeProvider: () -> AddToCartButtonMode? = { null },
    private val cartIdProvider: () -> Long? = { null },
    private val onAction: ((Action) -> Unit)? = null,
) : AdapterDelegate<ContentSection>(context, inflater, onClickListener, emptyList()) {
    // Claims any position whose item is a ContentSectionShelf; onBindViewHolder relies on this for
    // its unchecked cast.
    override fun isForViewType(
        items: List<ContentSection>,
        position: Int,
    ) = items[position] is ContentSectionShelf

    /**
     * Creates a [ViewHolder] for a shelf section.
     */
    fun createShelfHolder(parent: ViewGroup): RecyclerView.ViewHolder = onCreateViewHolder(parent)

    /**
     * Binds the incoming data to the [ViewHolder]
     */
    fun bindShelf(
        section: ContentSectionShelf,
        holder: RecyclerView.ViewHolder,
    ) {
        // Wraps the single section in a one-item list at position 0 with no payloads, so the full
        // bind path runs and no payload filtering applies.
        onBindViewHolder(listOf(section), 0, holder, mutableListOf())
    }

    @Suppress("LongMethod")
    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        // Throws ClassCastException if the item at this position is not a shelf; isForViewType
        // keeps that from happening when the delegate routing is used.
        val section = items[position] as ContentSectionShelf

        // Check if there's a payload for this specific section
        val sectionItemChangePayload =
            payloads
                .filterIsInstance<SectionItemPayload>()
                .filter { it.sectionPosition == position }

        // Null for any section that is not ContentSectionSkus; it reaches the inner adapter only
        // on a full bind.
        val skuComponents = (section as? ContentSectionSkus)?.skuCellComponents

        // Every holder here comes from onCreateViewHolder, so the cast to the inner ViewHolder
        // holds.
        with(holder as ViewHolder) {
            // Matching payloads (one for each item that changed since the last bind) refresh only
            // their inner items and skip the full rebind of header, layout and adapter.
            if (sectionItemChangePayload.isNotEmpty()) {
                sectionItemChangePayload.forEach(::bindPayload)
            } else {
                // The section is set on sectionAnalytics here and again inside bind; either way,
                // it is set before setupList builds the inner adapter that shares this analytics
                // object.
                sectionAnalytics.setSection(section)
                bind(section)
                bindIconAndTitleMargin(section)
                bindCover(section)
                bindThemedContainer(section)
                // bindLayout must run after bind and before setupList. bind sets hasClickAction
                // from the section's action, configureSkuLayout may clear it for small line-sku
                // shelves, and setupList copies the result into the adapter's header state.
                bindLayout(section)
                setupList(
                    section,
                    inflater,
                    adapterCellDataProvider,
                    torraNoProxy,
                    isLoggedIn,
                    skuComponents,
                )
            }
            // Snapping and auto-scroll are reset on every bind, payload binds included, so a
            // reused holder never keeps the behavior of a wide promo it showed before.
            detachSnapHelper()
            // Marks the old scroller as user-scrolled so its pending runnable stops rescheduling,
            // then drops it.
            stopAutoScroll()
            if (section is ContentSectionWidePromos) {
                // Wide promos snap to their items and scroll automatically
                attachSnapHelper()
                // Here swipes are logged by AutoScroller's listener, not by ShelfScrollListener,
                // and only after a touch has gone down and the list moved sideways.
                startAutoScroll { analyticsLogger.logSectionSwipe(section) }
            } else {
                // Clearing first keeps a single ShelfScrollListener on the reused recycler;
                // without it each rebind would add another, and one scroll would log once per
                // listener.
                itemsRecycler.clearOnScrollListeners()
                itemsRecycler.addOnScrollListener(ShelfScrollListener(section, this@HorizontalSectionAdapterDelegate))
            }
        }

        // Orders need a taller cell when any of them has tag info
        if (section is ContentSectionOrders) {
            // A null items list counts as empty, which picks the regular height.
            val items = section.items.items.orEmpty()
            if (items.any { it.tagInfo != null }) {
                // One order with tag info is enough to switch the whole row to the large height,
                // because all cells share the recycler's height.
                holder.itemsRecycler.layoutParams.height =
                    getDimenPixelSize(
                        R.dimen.home_fragment_recent_order_cell_height_large,
                    )
            } else {
                holder.itemsRecycler.layoutParams.height = getDimenPixelSize(R.dimen.home_fragment_recent_order_cell_height)
            }
        }
    }

    /**
     * Inflates a new row and constructs a new [ViewHolder]
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        inflater.inflate(R.layout.cell_content_section, parent, false).let {
            // Each holder gets its own snap helper, decorations and auto-scroller slot, but all
            // holders share the delegate's view pool.
            ViewHolder(
                context,
                clickListener,
                analyticsLogger,
                addToCartButtonModeProvider,
                cartIdProvider,
                onAction,
                it,
            )
        }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        with(holder as ViewHolder) {
            // Clearing the flag lets the reused holder request content again the next time an
            // async section shows its skeleton.
            partialUpdateSent = false
        }
    }

    // Targets one inner item. sectionPosition must equal the outer position being bound,
    // sectionItemPosition is the index in the inner adapter, and sectionItemPayload is passed
    // unchanged to notifyItemChanged.
    class SectionItemPayload(
        val sectionPosition: Int,
        val sectionItemPosition: Int,
        val sectionItemPayload: Any?,
    )

    // Declared inner so it can reach the delegate's viewPool, addToCartProxy and
    // onAddToCartSideEffect, which its constructor does not take.
    inner class ViewHolder(
        private val context: Context,
        private val onClickListener: View.OnClickListener,
        private val analyticsLogger: HomeAnalyticsLogger,
        private val addToCartButtonModeProvider: () -> AddToCartButtonMode?,
        private val cartIdProvider: () -> Long?,
        private val onAction: ((Action) -> Unit)?,
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set by the skeleton's position callback once a PartialUpdateSection has been sent for
         * the current binding; only onViewRecycled resets it.
         */
        var partialUpdateSent = false

        /**
         * Copied into the header state when the inner adapter is built. bind sets it, and
         * configureSkuLayout may clear it afterwards.
         */
        private var hasClickAction = false
        private val mediumIcon: ShapeableImageView = findView(R.id.medium_icon)
        private val sectionIcon: ImageView = findView(R.id.content_section_icon)
        private val titleView: ComposeView = findView(R.id.content_section_title)
        private val titleIcon: ImageView = findView(R.id.content_section_title_icon)
        private val advertisingBadge: ComposeView = findView(R.id.content_section_advertising_badge)
        private val rootLayout: FrameLayout = findView(R.id.content_section_root)
        private val subtitleView: ComposeView = findView(R.id.content_section_subtitle)
        private val coverImage: ImageView = findView(R.id.content_section_cover_image)
        private val skeletonView: ComposeView = findView(R.id.content_section_items_skeleton)

        private val containerLayout = findView<ConstraintLayout>(R.id.content_section_container)
        private val themedContainerView = findView<ComposeView>(R.id.themed_container)

        /**
         * Non-null only while a wide promo is bound; each stopAutoScroll drops it, so the next
         * wide-promo bind creates a new instance.
         */
        private var autoScroller: AutoScroller? = null
        /**
         * The decorations are created once per holder so clearItemDecorations can remove the exact
         * instances adjustLayoutManagerAndDecoration added. New instances on each bind would pile
         * up on the recycler.
         */
        private val marginDecoration =
            EdgeMarginViewTypeDecoration(
                context.resources.getDimensionPixelSize(R.dimen.default_margin_2),
                EdgeMarginViewTypeDecoration.MarginPosition.FirstPosition(true),
            )
        private val paddingDecoration =
            EdgeMarginViewTypeDecoration(
                context.resources.getDimensionPixelSize(R.dimen.default_padding_4),
                EdgeMarginViewTypeDecoration.MarginPosition.FirstPosition(true),
            )
        private val gridMarginDecoration =
            EdgeMarginDecoration(
                context.resources.getDimensionPixelSize(R.dimen.default_margin_2),
                EdgeMarginDecoration.MarginPosition.LastPosition(true),
            )

        private val gridPaddingDecoration =
            EdgeMarginDecoration(
                context.resources.getDimensionPixelSize(R.dimen.default_margin_3),
                EdgeMarginDecoration.MarginPosition.LastPosition(true),
            )

        // Splits the default margin between the two columns of a grid
        private val itemOffsetDecoration =
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    (view.layoutParams as? GridLayoutManager.LayoutParams)?.let { params ->
                        val margin = view.context.resources.getDimensionPixelSize(R.dimen.default_margin_2)
                        // Only grid children carry GridLayoutManager.LayoutParams. If
                        // default_margin_2 resolves to 16px, the left column gets 8px on its right
                        // and the right column 8px on its left, which leaves a 16px gap between
                        // them.
                        if (params.spanIndex == 0) {
                            outRect.right = margin / 2
                        } else {
                            outRect.left = margin / 2
                        }
                    }
                }
            }

        /**
         * Shared with the inner ShelfItemsAdapter, so whatever section is set here is the one the
         * cells report with.
         */
        val sectionAnalytics = SectionAnalytics(analyticsLogger)
        val itemsRecycler =
            findView<RecyclerView>(R.id.content_section_items).apply {
                addOnItemTouchListener(ParentTouchInterceptor())
                // Keeps the inner list itself from taking focus; its children are unaffected by
                // this flag.
                isFocusable = false
            }
        /**
         * One helper per holder; detachSnapHelper passes null so the helper is released before it
         * is attached again.
         */
        private val snapHelper = LinearSnapHelper()

        fun bind(section: ContentSectionShelf) {
            // Picks the dark or light variant from the current night mode, then parses it;
            // toColorInt throws IllegalArgumentException on a malformed color string.
            val backgroundColor = section.backgroundColor?.select(isDarkMode())?.value?.toColorInt()
            hasClickAction = section.action != null
            // Sharing the pool lets inner cells scrolled out of one shelf be reused by another
            // shelf's list.
            itemsRecycler.setRecycledViewPool(viewPool)
            itemsRecycler.setHasFixedSize(true)

            sectionAnalytics.setSection(section)
            bindBackground(backgroundColor)

            titleView.setProgressiveText(section.title) { AppTheme.typography.sectionTitle }
            bindSubtitle(section)
            bindTitle(section)
            bindAdvertisingBadge(section)

            val action = section.action
            // Stores the action on the view, because the fallback click path passes only the view
            // to onClickListener.
            rootLayout.tag = action

            itemView.setClickTracking(section.interactionTracking, ImpressionAction.CLICK)
            itemView.setCampaignTracking(section.campaignTracking)
            itemView.setInteractionTracking(section.interactionTracking)
            // With no onAction callback or no action, clicks go to the shared
            // View.OnClickListener; otherwise the action is dispatched directly. Both paths log
            // the CTA click first.
            if (onAction == null || action == null) {
                rootLayout.setOnClickListener { onClick(section, it) }
            } else {
                rootLayout.setOnClickListener {
                    onActionClick(section, action, it)
                }
            }
        }

        private fun onClick(
            section: ContentSectionShelf,
            view: View,
        ) {
            analyticsLogger.logSectionCtaClick(section)
            onClickListener.onClick(view)
        }

        private fun onActionClick(
            section: ContentSectionShelf,
            action: Action,
            view: View,
        ) {
            analyticsLogger.logSectionCtaClick(section)
            onAction?.invoke(action)
        }

        /**
         * Masks uiMode so that only the night bits are compared; an undefined night mode counts as
         * light.
         */
        private fun isDarkMode(): Boolean =
            (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES

        private fun bindTitle(section: ContentSectionShelf) {
            // Only a GarneBex title carries a color; for other titles the icon's tint is left
            // untouched.
            val titleColor =
                (section.title as? GarneBex)
                    ?.color
                    ?.select(isDarkMode())
                    ?.value
                    ?.toColorInt()
            val isClickable = section.action != null
            rootLayout.isClickable = isClickable
            rootLayout.isFocusable = isClickable
            titleIcon.visibility =
                if (isClickable && section.title?.text != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            if (titleColor != null) {
                ImageViewCompat.setImageTintList(titleIcon, ColorStateList.valueOf(titleColor))
            }
            rootLayout.foreground =
                if (isClickable) {
                    // Gives clickable sections the theme's touch feedback as a foreground;
                    // non-clickable ones have none.
                    context.getThemeDrawable(android.R.attr.selectableItemBackground)
                } else {
                    null
                }
        }

        @Suppress("LongMethod", "CyclomaticComplexMethod", "NestedBlockDepth")
        private fun adjustLayoutManagerAndDecoration(section: ContentSectionShelf) {
            // The end constraint is reset to the parent on every bind. The responsive-row branch
            // below moves it to the end guideline, and a reused holder would otherwise keep that.
            val layoutParams = itemsRecycler.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            itemsRecycler.layoutParams = layoutParams

            // Branch order matters. GRID, INDIVIDUAL and STACKED layouts are checked before the
            // section type, so a line-skus or skus section with one of those layouts never reaches
            // its type-specific branch.
            when {
                section.layout == ContentSectionLayout.GRID -> {
                    // In a horizontal grid the spans are rows, so items fill three rows and the
                    // list scrolls sideways.
                    itemsRecycler.layoutManager = GridLayoutManager(context, 3, RecyclerView.HORIZONTAL, false)
                    itemsRecycler.addItemDecoration(marginDecoration)
                    itemsRecycler.addItemDecoration(gridPaddingDecoration)
                    itemsRecycler.applyTopMargin(context.resources.getDimensionPixelSize(R.dimen.default_margin_2))
                }

                section.layout == ContentSectionLayout.INDIVIDUAL || section.layout == ContentSectionLayout.STACKED -> {
                    itemsRecycler.layoutManager =
                        LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                }

                section is ContentSectionLineSkus -> {
                    configureSkuLayout(section)
                }

                section is ContentSectionSkus -> {
                    when (section.layout) {
                        ContentSectionLayout.RESPONSIVE_ROW, ContentSectionLayout.LARGE_RESPONSIVE_ROW -> {
                            // Two columns that scroll in neither direction, so every item is laid
                            // out in place and the outer list does the scrolling; five items, for
                            // example, take three rows.
                            itemsRecycler.layoutManager =
                                object : GridLayoutManager(context, 2, RecyclerView.VERTICAL, false) {
                                    override fun canScrollHorizontally() = false

                                    override fun canScrollVertically() = false
                                }
                            itemsRecycler.addItemDecoration(marginDecoration)
                            itemsRecycler.addItemDecoration(itemOffsetDecoration)
                            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                            // Ends the list at the guideline instead of the parent, which narrows
                            // the two-column grid.
                            layoutParams.endToStart = R.id.content_section_end_guideline
                            itemsRecycler.layoutParams = layoutParams
                        }

                        else -> {
                            itemsRecycler.layoutManager =
                                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                            // Horizontal rows use the edge margin on the last position.
                            itemsRecycler.addItemDecoration(gridMarginDecoration)
                        }
                    }
                }

                else -> {
                    itemsRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    itemsRecycler.addItemDecoration(gridMarginDecoration)
                }
            }
        }

        private fun configureSkuLayout(section: ContentSectionLineSkus) {
            // A null item list counts as zero items.
            val itemCount = section.items.items?.size ?: 0
            // Up to three items stack vertically, and four or more go into a two-row horizontal
            // grid; buildHeaderState uses the same threshold for isViewAllGrid. For example, 3
            // items give a vertical list, and 4 items give two rows of two columns.
            if (itemCount <= 3) {
                // Small line-sku lists drop the header's click action even when the section has
                // one. This runs before setupList reads the flag.
                this@ViewHolder.hasClickAction = false
                itemsRecycler.layoutManager =
                    LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                itemsRecycler.addItemDecoration(marginDecoration)
            } else {
                itemsRecycler.layoutManager =
                    GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
                itemsRecycler.addItemDecoration(gridMarginDecoration)
                itemsRecycler.addItemDecoration(marginDecoration)
            }
            itemsRecycler.applyTopMargin(context.resources.getDimensionPixelSize(R.dimen.default_margin_2))
        }

        private fun bindBackground(backgroundColor: Int?) {
            if (backgroundColor != null) {
                rootLayout.setBackgroundColor(backgroundColor)
            } else {
                // Without a section color, the theme's neutral background is used, so a reused
                // holder does not keep the previous section's color.
                rootLayout.setBackgroundColor(context.resolveColorAttr(R.attr.backgroundNeutral0))
            }
        }

        fun setupList(
            section: ContentSectionShelf,
            inflater: LayoutInflater,
            adapterCellDataProvider: PriceFormatter,
            torraNoProxy: TorraNoProxy,
            isLoggedIn: Boolean,
            listingSkuCellComponents: ListingSkuCellComponents?,
        ) {
            with(this@ViewHolder) {
                // onAll receives the section's item list and shows it at once; onAsync receives a
                // url and shows a skeleton that requests the content later.
                section.items.dispatchItems(
                    onAll = { items ->
                        itemsRecycler.isVisible = true
                        skeletonView.visibility = View.GONE
                        val adapter =
                            ShelfItemsAdapter(
                                context = context,
                                inflater = inflater,
                                clickListener = onClickListener,
                                priceFormatter = adapterCellDataProvider,
                                sectionAnalytics = sectionAnalytics,
                                skuCellComponents = listingSkuCellComponents,
                                layout = section.layout,
                                headerState = buildHeaderState(section),
                                isLoggedIn = isLoggedIn,
                                addToCartProxy = addToCartProxy,
                                onAddToCartSideEffect = onAddToCartSideEffect,
                                addToCartButtonModeProvider = addToCartButtonModeProvider,
                                torraNoProxy = torraNoProxy,
                                cartIdProvider = cartIdProvider,
                                onAction = onAction,
                            )
                        adapter.setItems(items)
                        itemsRecycler.adapter = adapter
                    },
                    onAsync = { url ->
                        itemsRecycler.isVisible = false
                        skeletonView.visibility = View.VISIBLE
                        skeletonView.setThemedContent {
                            val skeletonSize = Modifier.fillMaxWidth().height(ShelfItemSize.itemSize)
                            // Requests the section's content once the skeleton shows up inside its parent
                            val onPositioned =
                                remember(this@ViewHolder, url) {
                                    { coordinates: LayoutCoordinates ->
                                        val parentBoundsInWindow = coordinates.parentLayoutCoordinates?.boundsInWindow()
                                        // Without parent coordinates nothing is sent;
                                        // onGloballyPositioned runs again whenever the position
                                        // changes.
                                        if (parentBoundsInWindow != null) {
                                            val itemBoundsInWindow = coordinates.boundsInWindow()
                                            // overlaps is true only for rectangles that intersect
                                            // with positive area, so a skeleton entirely outside
                                            // its parent's bounds sends nothing.
                                            val skeletonIsOnScreen = parentBoundsInWindow.overlaps(itemBoundsInWindow)
                                            if (skeletonIsOnScreen && !partialUpdateSent) {
                                                // The flag is set before invoking, so repeated
                                                // layout passes send the request only once per
                                                // binding.
                                                partialUpdateSent = true
                                                onAction?.invoke(PartialUpdateSection(url))
                                            }
                                        }
                                    }
                                }
                            Skeleton(modifier = skeletonSize.onGloballyPositioned(onPositioned))
                        }
                    },
                )
            }
        }

        private fun buildHeaderState(section: ContentSectionShelf): ShelfItemsAdapter.HeaderState =
            ShelfItemsAdapter.HeaderState(
                action = section.action,
                subtitle = section.subtitle?.value.orEmpty(),
                hasClickAction = hasClickAction,
                layout = section.layout,
                isViewAllGrid =
                    section is ContentSectionLineSkus &&
                        section.items.items.orEmpty().size > 3,
                viewAllTextColor = (section.title as? GarneBex)?.color,
            )

        private fun bindSubtitle(section: ContentSectionShelf) {
            with(subtitleView) {
                // The subtitle view shows the section's headerText, not its subtitle, and is
                // hidden when headerText is null.
                isVisible = section.headerText != null
                setProgressiveText(section.headerText) { AppTheme.typography.sectionSubtitle }
            }
        }

        fun bindAdvertisingBadge(section: ContentSectionShelf) {
            when (section) {
                is ContentSectionSkus -> {
                    advertisingBadge.setupAdBadge(
                        section.advertisingBadge,
                        clickListener = { onBadgeClick(section, this, it) },
                        shape = { advertisingBadgeShape() },
                    )
                }

                else -> {
                    advertisingBadge.isGone = true
                }
            }
        }

        private fun onBadgeClick(
            section: ContentSectionSkus,
            holder: ViewHolder,
            view: View,
        ) {
            // Takes the action from the badge's light variant whatever the night mode is; with no
            // action, the click does nothing.
            val action =
                section.advertisingBadge
                    ?.light
                    ?.action ?: return
            holder.onAction?.invoke(action)
        }

        @Composable
        private fun advertisingBadgeShape() = AppTheme.shapes.badge

        fun startAutoScroll(logSwipeAction: () -> Unit) {
            // Reuses an existing scroller. After stopAutoScroll it is null, so each wide-promo
            // bind creates a new one with its own listeners.
            if (autoScroller == null) {
                autoScroller =
                    AutoScroller(
                        itemsRecycler,
                        stopIfUserScrolls = true,
                        doOnSwipe = logSwipeAction,
                    )
            }
            // The first automatic advance comes 5 seconds after binding, then another every 5
            // seconds until scrolledByUser is set.
            autoScroller?.scheduleAutoScroll(5000L)
        }

        fun stopAutoScroll() {
            autoScroller?.markUserScrolled()
            autoScroller = null
        }

        fun bindPayload(payload: SectionItemPayload) {
            // With no adapter set yet, for example while the skeleton is showing, the payload is
            // dropped.
            itemsRecycler.adapter?.notifyItemChanged(payload.sectionItemPosition, payload.sectionItemPayload)
        }

        /**
         * Draws [text] in the given [style] (garnebex's form takes the composable that draws it). Declared here, since
         * both forms beside each other are ambiguous for a lambda without parameters.
         */
        private fun ComposeView.setProgressiveText(text: ProgressiveText?, style: @Composable () -> TextStyle) =
            setProgressiveText(text, content = { UiGarneBex(it, AppTheme.colors.text.neutral.primary, style()) })

        fun attachSnapHelper() {
            snapHelper.attachToRecyclerView(itemsRecycler)
        }

        fun detachSnapHelper() {
            snapHelper.attachToRecyclerView(null)
        }

        fun bindLayout(section: ContentSectionShelf) {
            // Removing every decoration before the layout branch adds its own keeps each instance
            // on the recycler at most once.
            clearItemDecorations()
            adjustLayoutManagerAndDecoration(section)
        }

        private fun clearItemDecorations() {
            itemsRecycler.removeItemDecoration(gridMarginDecoration)
            itemsRecycler.removeItemDecoration(marginDecoration)
            itemsRecycler.removeItemDecoration(paddingDecoration)
            itemsRecycler.removeItemDecoration(gridPaddingDecoration)
            itemsRecycler.removeItemDecoration(itemOffsetDecoration)
        }

        fun bindIconAndTitleMargin(section: ContentSectionShelf) {
            // Without an image, both icon views are hidden and the title moves to the start edge.
            if (section.image == null) {
                sectionIcon.isGone = true
                mediumIcon.isGone = true
                (titleView.layoutParams as ViewGroup.MarginLayoutParams).marginStart = 0
                return
            }
            (titleView.layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                context.resources.getDimensionPixelSize(R.dimen.default_margin_2)

            when (section.iconLayout) {
                // Medium outlined icons use the shaped image view and push the title down by
                // default_margin_5; any other icon layout uses the plain icon view.
                IconLayout.MEDIUM_OUTLINED -> {
                    sectionIcon.isGone = true
                    mediumIcon.isVisible = true
                    mediumIcon.loadImage(section.image)
                    (titleView.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                        context.resources.getDimensionPixelSize(
                            R.dimen.default_margin_5,
                        )
                }

                else -> {
                    sectionIcon.isVisible = true
                    mediumIcon.isGone = true
                    sectionIcon.loadImage(section.image)
                }
            }
        }

        fun bindCover(section: ContentSectionShelf) {
            if (section.thumbnail != null) {
                coverImage.loadImage(section.thumbnail)
                coverImage.isVisible = true
            } else {
                coverImage.isGone = true
            }

            // The cover is clickable only when the section has an action; its listener forwards
            // straight to the shared click listener without logging.
            coverImage.isClickable = section.action != null
            coverImage.setOnClickListener { onCoverClick(it) }
        }

        fun bindThemedContainer(section: ContentSectionShelf) {
            // Clears any earlier themed content and padding first, so a reused holder shows no
            // container unless the section is skus and has one.
            themedContainerView.setContent { }
            containerLayout.setViewPadding(ViewPadding())
            if (section is ContentSectionSkus && section.container != null) {
                themedContainerView.setThemedContent {
                    composeThemedContainer(section, this@ViewHolder)
                }
            }
        }

        private fun onCoverClick(view: View) {
            onClickListener.onClick(view)
        }

        @Composable
        private fun composeThemedContainer(
            section: ContentSectionSkus,
            holder: ViewHolder,
        ) {
            themedSectionContainer(
                container = section.container,
                backgroundColor = section.backgroundColor,
                cornerRadius = section.cornerRadius,
                padding = section.padding,
            ) { innerPaddingValues: PaddingValues ->
                composeThemedInnerContent(holder, innerPaddingValues)
            }
        }

        @Composable
        private fun composeThemedInnerContent(
            holder: ViewHolder,
            innerPaddingValues: PaddingValues,
        ) {
            // These run as side effects during composition: the inner list's own padding is
            // zeroed, and the container layout takes the padding the themed container reports.
            holder.itemsRecycler.setPadding(0, 0, 0, 0)
            holder.containerLayout.setViewPadding(innerPaddingValues.toViewPadding())
        }
    }

    // Logs swipes for every shelf except wide promos; it is added only on the non-promo bind path.
    private class ShelfScrollListener(
        private val shelf: ContentSectionShelf,
        private val delegate: HorizontalSectionAdapterDelegate,
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int,
        ) {
            super.onScrolled(recyclerView, dx, dy)
            // Vertical-only events are ignored, and so is the zero-offset call RecyclerView makes
            // after a layout pass.
            if (dx == 0) return // No horizontal scrolling occurred
            // Skus shelves with a group id publish it to GroupIdState on every horizontal scroll
            // event, before the swipe is logged. Since onScrolled fires many times in one drag,
            // both happen once per call.
            when (shelf) {
                is ContentSectionSkus -> shelf.groupId?.let { GroupIdState.setGroupId(it) }
            }
            // The user scrolled horizontally
            delegate.analyticsLogger.logSectionSwipe(shelf)
        }
    }

    // Advances the wide-promo list one item per period and wraps to the start; it stops for good
    // once scrolledByUser is true.
    private class AutoScroller(
        private val recyclerView: RecyclerView,
        stopIfUserScrolls: Boolean,
        private val doOnSwipe: () -> Unit,
    ) {
        private var scrolledByUser: Boolean = false
        /**
         * Set on the first ACTION_DOWN the list intercepts.
         */
        private var touching = false

        init {
            // Both listeners are added to the recycler only when stopIfUserScrolls is true;
            // otherwise only markUserScrolled can stop the chain.
            if (stopIfUserScrolls) {
                registerScrollListeners()
            }
        }

        private fun registerScrollListeners() {
            recyclerView.addOnItemTouchListener(
                object : RecyclerView.SimpleOnItemTouchListener() {
                    override fun onInterceptTouchEvent(
                        rv: RecyclerView,
                        e: MotionEvent,
                    ): Boolean {
                        if (e.action == MotionEvent.ACTION_DOWN) {
                            touching = true
                        }
                        // Returns the default result, false, so the touch still reaches the list
                        // and its children.
                        return super.onInterceptTouchEvent(rv, e)
                    }
                },
            )
            recyclerView.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(
                        recyclerView: RecyclerView,
                        dx: Int,
                        dy: Int,
                    ) {
                        // A scroll only counts as the user's once a touch has gone down and the
                        // list moved horizontally. Programmatic scrolls before any touch leave
                        // scrolledByUser as it was, so a stop set by stopAutoScroll holds.
                        if (touching && dx != 0) {
                            scrolledByUser = true
                            // The swipe callback runs on each scroll event that counts as the
                            // user's, not once per gesture.
                            doOnSwipe()
                        }
                    }
                },
            )
        }

        private fun scrollToSafely(position: Int) {
            // Expects the inner adapter to be an AbstractRecyclerViewAdapter; with any other
            // adapter, the cast throws.
            val adapter = recyclerView.adapter as AbstractRecyclerViewAdapter<*>
            // One past the last item wraps to 0. With 4 items, a last visible index of 3 gives
            // position 4, which becomes 0 and scrolls back to the start.
            val safePosition = if (position == adapter.items.size) 0 else position
            recyclerView.smoothScrollToPosition(safePosition)
        }

        fun markUserScrolled() {
            scrolledByUser = true
        }

        /**
         * Each run posts the next one with the same delay y, in milliseconds, so one call starts a
         * chain that ends only when scrolledByUser is true at run time.
         */
        fun scheduleAutoScroll(y: Long) {
            recyclerView.postDelayed(
                object : Runnable {
                    override fun run() {
                        if (!scrolledByUser) {
                            // The cast accepts GridLayoutManager too, since it extends
                            // LinearLayoutManager.
                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                            scrollToSafely(layoutManager.findLastVisibleItemPosition() + 1)
                            scheduleAutoScroll(y)
                        }
                    }
                },
                y,
            )
        }
    }
}
