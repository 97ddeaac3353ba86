/*
 * Renders each ContentSectionItemSku in a section's item list as a fixed-width suggestion card, as
 * one delegate of a larger adapter over ContentSectionItem. onCreateViewHolder inflates the card
 * layout into a SuggestionViewHolder. onBindViewHolder first applies cellWidth and then, unless a
 * PayloadUnchanged payload is given, calls the holder's bind. bind fills the image, title, styled
 * price, badge, favorite, rating and add-to-cart button, and stores the item's action in the view
 * tag. The one click listener set at holder creation reads that tag, so clicks always act on the
 * item bound last.
 */
package app.sections.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.niobiumlabs.android.apps.vallarel.R

import app.adapter.AdapterDelegate
import app.addtocart.AddToCartShowType
import app.addtocart.AddToCartSideEffect
import app.analytics.setCampaignTracking
import app.android.extensions.applyDarkOverlay
import app.bundle.ContextKind
import app.fragment.CurrencyFormatter
import app.fragment.priceText
import app.pricing.hasFromPrice
import app.ui.binding.ListingSuggestionBinding
import app.view.ktx.applyImageStyle
import app.view.ktx.loadUrl

import addtocart2.AddToCartProxy
import addtocart2.renderAddToCart

import torrano.TorraNoComponent
import torrano.TorraNoProxy
import torrano.fromContentSectionItemSku

import gr.vallarel.addtocart.mvi.ContentSectionSkuSource
import gr.vallarel.utils.AppUtils
import gr.vallarel.utils.ColorResolver
import gr.vallarel.utils.spans.FontAwareTextAppearanceSpan

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku

/**
 * cellWidth is mutable, but a new value reaches a cell only when that cell is bound again. A
 * PayloadUnchanged notification is enough for that.
 */
class SuggestionAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    var cellWidth: Int = context.resources.getDimensionPixelSize(R.dimen.listing_suggestion_width),
    private val currencyFormatter: CurrencyFormatter,
    private val torraNoProxy: TorraNoProxy,
    private val shopId: Long?,
    private val onAction: (Action) -> Unit,
    private val addToCartProxy: AddToCartProxy,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit
) : AdapterDelegate<ContentSectionItem>(context, inflater, null, emptyList()) {

    // Payload that only refreshes the cell width and skips rebinding
    object PayloadUnchanged : Any()

    override fun onBindViewHolder(
        items: List<ContentSectionItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        /**
         * The width is set before the payload check, so a width-only update still resizes the
         * cell. layoutParams is already present because the layout is inflated against the parent.
         */
        holder.itemView.layoutParams.width = cellWidth

        /**
         * Only the first payload is checked. An empty payload list, or any other payload, falls
         * through to a full rebind.
         */
        if (payloads.getOrNull(0) is PayloadUnchanged) {
            return
        }

        /**
         * Both casts rely on isForViewType having routed only ContentSectionItemSku positions to
         * this delegate.
         */
        val item = items[position]
        (holder as SuggestionViewHolder).bind(item as ContentSectionItemSku)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Passing the parent with attachToRoot false gives the root RecyclerView layout params
        // without adding it to the parent. onBindViewHolder later overwrites the width of those
        // params.
        val binding = ListingSuggestionBinding.inflate(inflater, parent, false)
        return SuggestionViewHolder(binding)
    }

    override fun isForViewType(items: List<ContentSectionItem>, position: Int) =
        items[position] is ContentSectionItemSku

    private inner class SuggestionViewHolder(private val binding: ListingSuggestionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * These colors are captured at construction, before any bind has changed them. They keep
         * the layout's original badge colors so they can be restored for items whose badge has no
         * text color.
         */
        private val defaultBadgeTextColors: ColorStateList = binding.suggestionBadge.textColors

        init {
            // This clips the image and the other children to the root's outline, for example a
            // rounded background.
            binding.root.clipToOutline = true
            binding.root.setOnClickListener(::onItemClick)
        }

        /**
         * The action comes from the tag written in bind, not from the adapter's list, so the
         * listener needs no position lookup.
         */
        private fun onItemClick(v: View) {
            onAction(v.tag as Action)
        }

        fun bind(item: ContentSectionItemSku) {
            // The shared click listener reads this tag.
            itemView.tag = item.action

            binding.suggestionImage.loadUrl(item.image?.url)
            binding.suggestionImage.applyImageStyle()
            binding.suggestionImage.background.applyDarkOverlay(context)
            binding.suggestionTitle.text = item.name.text.value
            binding.suggestionPrice.text = buildPriceText(item)

            bindBadge(item)
            bindFavorite(item)
            bindRating(item)
            bindAddToCart(item)

            itemView.setCampaignTracking(item.campaignTracking)
        }

        /**
         * Every branch sets visibility explicitly, so a recycled holder never keeps the button
         * state of a previous item.
         */
        private fun bindAddToCart(item: ContentSectionItemSku) {
            if (!item.ecommerceAvailable) {
                binding.addToCartButton.isVisible = false
                return
            }

            binding.addToCartButton.isVisible = true

            val contentSectionSkuSource = ContentSectionSkuSource(item, shopId)

            binding.addToCartButton.renderAddToCart(
                source = contentSectionSkuSource,
                showType = AddToCartShowType.COMPACT,
                proxy = addToCartProxy,
                onSideEffect = onAddToCartSideEffect,
                origin = ContextKind.LISTING,
                caption = resources.getString(R.string.add_to_cart_button_small_caption)
            )
        }

        private fun bindBadge(item: ContentSectionItemSku) {
            // The badge variant is chosen by the current dark-mode state on every bind. A theme
            // change therefore takes effect at the next bind.
            val badge = item.badge?.select(AppUtils.isDarkMode(context))

            // Visibility is set before the early return so a stale badge from an earlier item is
            // hidden.
            binding.suggestionBadge.isVisible = (badge != null)

            if (badge == null) {
                return
            }

            binding.suggestionBadge.text = badge.text

            // With no text color the view's default colors are restored, so none set by an
            // earlier item remains.
            badge.textColor?.let { color ->
                binding.suggestionBadge.setTextColor(Color.parseColor(color.value))
            } ?: binding.suggestionBadge.setTextColor(defaultBadgeTextColors)

            binding.suggestionBadge.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(badge.backgroundColor.value)
            )
        }

        private fun bindFavorite(item: ContentSectionItemSku) {
            // A new TorraNoComponent is built on every bind. A null isFavorited value is rendered
            // as not favorited.
            val torraNoComponent = TorraNoComponent(torraNoProxy)
            torraNoComponent.render(
                composeView = binding.suggestionFavorite,
                params = item.fromContentSectionItemSku(),
                isFavorite = item.isFavorited ?: false
            )
        }

        private fun bindRating(item: ContentSectionItemSku) {
            // A null score hides both the bar and the count. Otherwise the bar is always shown,
            // and the count is shown only when a count value exists.
            when (val ratingScore = item.ratingScore) {
                null -> {
                    binding.suggestionRatingBar.isVisible = false
                    binding.suggestionRatingCount.isVisible = false
                }

                else -> {
                    binding.suggestionRatingBar.rating = ratingScore.ratingValue.value
                    binding.suggestionRatingBar.isVisible = true
                    binding.suggestionRatingCount.isVisible = ratingScore.ratingCount?.value != null

                    // When there is no count, the text keeps its old value, but the view was just
                    // hidden, so the stale text never shows.
                    ratingScore.ratingCount?.value?.let { ratingCount ->
                        binding.suggestionRatingCount.text = getFormattedString(
                            R.string.listing_reviews_counters_format,
                            ratingCount
                        )
                    }
                }
            }
        }

        /**
         * This builds up to two styled segments: an optional "from" label (XSmall style, neutral7
         * color), then the price (Body_Small_2 style, neutral11 color). Each segment's spans run
         * from the length before its append to the length after it. For example, a 4-character
         * label and a 6-character price get spans over 0–4 and 4–10. SPAN_EXCLUSIVE_EXCLUSIVE
         * keeps the label's style from spreading onto the price appended right after it.
         */
        private fun buildPriceText(item: ContentSectionItemSku): CharSequence {
            val builder = SpannableStringBuilder()

            if (item.hasFromPrice()) {
                val fromString = getString2(R.string.listing_price_from)
                val fromStringColor =
                    ColorResolver.resolveColorAttr(context, R.attr.textNeutral7).let {
                        ForegroundColorSpan(it)
                    }

                var start = builder.length

                builder.append(fromString)
                builder.setSpan(
                    FontAwareTextAppearanceSpan(context, R.style.Value_Textual_XSmall_0),
                    start,
                    builder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    fromStringColor,
                    start,
                    builder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            val priceString = item.price
            val priceStringColor =
                ColorResolver.resolveColorAttr(context, R.attr.textNeutral11).let {
                    ForegroundColorSpan(it)
                }

            var start = builder.length

            // A null price appends nothing, which leaves zero-length spans with start equal to the
            // length. The result is then only the label, or empty.
            builder.append(priceString?.priceText(currencyFormatter) ?: "")
            builder.setSpan(
                FontAwareTextAppearanceSpan(context, R.style.Body_Small_2),
                start,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                priceStringColor,
                start,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The mutable builder is copied into an immutable SpannedString before it is set on
            // the TextView.
            return SpannedString(builder)
        }

    }
}
