/*
 * Binds section header rows in the SKU list for any SectionTitleItem. A title with a count gets a
 * styled count suffix and an "all" view that carries the item; that view is shown when showAll is
 * set. A title without a count may show a themed badge and a label. Every bind resets the badge,
 * the label and the "all" visibility, so a recycled holder keeps no state from its previous item.
 * Clicks on the badge and on the "all" view go to the one shared listener, with the badge variant
 * or the item in the view's tag.
 */
package app.sku.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.SpannableBuilder
import app.view.ktx.findView
import app.view.ktx.loadUrl
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionTitleItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionTitleWithCountItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionTitleWithoutCountItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.utils.AppUtils
import gr.vallarel.utils.spans.FontAwareTextAppearanceSpan

class SectionTitleDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<SkuListItem>(
    context,
    inflater,
    onClickListener,
    listOf()
) {

    /**
     * Looks up every child view once per holder. The subtitle's original colors are saved here,
     * before any badge color is applied, so a later bind can restore them.
     */
    inner class SectionTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: TextView = findView(R.id.sku_section_title)
        val labelView: TextView = findView(R.id.sku_section_label)
        val subtitleView: TextView = findView(R.id.sku_section_subtitle)
        val defaultSubtitleColors: ColorStateList = subtitleView.textColors
        val badgeContainer: CardView = findView(R.id.sku_section_badge_container)
        val subtitleImage: ImageView = findView(R.id.sku_section_subtitle_image)
        val allView: View = findView(R.id.sku_section_all)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SectionTitleViewHolder(
            inflater.inflate(
                R.layout.cell_sku_section__title,
                parent,
                false
            )
        )
    }

    /**
     * Positions outside the list return false instead of throwing.
     */
    override fun isForViewType(items: List<SkuListItem>, position: Int): Boolean =
        position >= 0 && position < items.size && items[position] is SectionTitleItem

    override fun onBindViewHolder(
        items: List<SkuListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        val item = items[position] as SectionTitleItem
        (holder as SectionTitleViewHolder).run {
            titleView.text = buildTitle(item)

            // bindLabel is called for its side effects too: for counted titles it sets the "all"
            // view's tag and click listener before its result decides visibility.
            allView.visibility = when {
                bindLabel(this@run, item) -> VISIBLE
                else -> GONE
            }

            bindBadge(item, this@run)
            bindSubtitle(item, this@run)
        }
    }

    private fun bindBadge(
        item: SectionTitleItem,
        vh: SectionTitleViewHolder
    ) {
        // Hidden first, so counted titles and items without a badge leave the container hidden on
        // a recycled holder.
        vh.badgeContainer.visibility = GONE
        if (item is SectionTitleWithoutCountItem) {
            // Without a badge, this returns and the container stays hidden.
            val themedBadge = item.themedBadge ?: return

            vh.run {
                badgeContainer.visibility = VISIBLE
                // The badge text always comes from the light variant, whichever theme is active.
                subtitleView.text = themedBadge.light.text

                // The text color is the chosen variant's, or the view's default when it has none;
                // the background is always set. Color.parseColor throws IllegalArgumentException
                // on a string it cannot parse.
                if (AppUtils.isDarkMode(context)) {
                    // In dark mode the dark variant supplies the colors; item.themedBadge here is
                    // the same non-null badge held in themedBadge.
                    item.themedBadge.dark.textColor?.let {
                        subtitleView.setTextColor(Color.parseColor(it.value))
                    } ?: subtitleView.setTextColor(defaultSubtitleColors)
                    badgeContainer.setCardBackgroundColor(Color.parseColor(item.themedBadge.dark.backgroundColor.value))
                } else {
                    item.themedBadge.light.textColor?.let { subtitleView.setTextColor(Color.parseColor(it.value)) }
                        ?: subtitleView.setTextColor(defaultSubtitleColors)
                    badgeContainer.setCardBackgroundColor(Color.parseColor(item.themedBadge.light.backgroundColor.value))
                }

                // The icon is also taken from the light variant in both themes.
                subtitleImage.loadUrl(item.themedBadge.light.icon?.url)

                // The light variant is the tag handed to the click listener, in dark mode as well.
                badgeContainer.tag = themedBadge.light
                badgeContainer.setOnClickListener(clickListener)
            }
        }
    }

    private fun bindSubtitle(
        item: SectionTitleItem,
        vh: SectionTitleViewHolder
    ) {
        // Only items that have a label reach the code below; labelView is hidden for the others.
        val subtitleText = getSubtitleText(item) ?: run {
            vh.labelView.visibility = GONE
            return
        }

        vh.labelView.run {
            text = subtitleText
            visibility = View.VISIBLE
        }
    }

    /**
     * Only SectionTitleWithoutCountItem carries a label; every other subtype yields null, which
     * hides the label view.
     */
    private fun getSubtitleText(item: SectionTitleItem): String? {
        return when (item) {
            is SectionTitleWithoutCountItem -> item.label
            else -> null
        }
    }

    private fun buildTitle(item: SectionTitleItem): CharSequence {
        return when (item) {
            is SectionTitleWithCountItem -> {
                // The formatted title embeds the count. The style below applies from the first '('
                // after the title (or from the end of the title when there is none) to the end.
                val titleText =
                    getFormattedString(R.string.sku_section_title_with_count, item.title, item.count)
                val plainTitle = item.title
                // Example: if the formatted text were "Shoes (12)" and the title "Shoes", titleEnd
                // is 5 and countStart is 6, so characters 6 to 10, "(12)", take the secondary
                // style. If the title is not found, titleEnd falls back to 0 and the search for
                // '(' starts at the beginning.
                val titleEnd = titleText.indexOf(plainTitle).let { if (it < 0) 0 else it + plainTitle.length }
                val countStart = titleText.indexOf('(', titleEnd).let { if (it < 0) titleEnd else it }
                SpannableBuilder.buildSpannable({ builder ->
                    // The count part, starting at the opening parenthesis, gets the secondary style
                    builder
                        .setStrings(titleText)
                        .addSpanRange(
                            FontAwareTextAppearanceSpan(
                                context,
                                R.style.SkzTextAppearance_Body_Secondary
                            ),
                            countStart, titleText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        ).applySpans()
                })
            }
            else -> item.title
        }
    }

    /**
     * Returns whether the "all" view should be visible: showAll for counted titles. Every other
     * type gets no new tag or listener and always returns false.
     */
    private fun bindLabel(holder: SectionTitleViewHolder, item: SectionTitleItem): Boolean {
        when (item) {
            is SectionTitleWithCountItem -> {
                holder.allView.tag = item
                holder.allView.setOnClickListener(clickListener)

                return item.showAll
            }
        }

        return false
    }
}
