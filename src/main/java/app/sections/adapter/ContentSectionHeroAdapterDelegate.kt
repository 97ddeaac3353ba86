/*
 * Shows each ContentSectionHero in a RecyclerView as a Compose HeroBanner. Each view holder
 * installs its Compose content once, when it is created, and reads the section from a snapshot
 * state field. bindViewHolder only writes that field, which makes the same composition redraw with
 * the new section. Banner visibility changes travel from onInView through dispatchHeroEvent to the
 * onEvent callback as HeroEvents.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.search.HeroBanner
import app.ui.search.PreviewLayoutSizes
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionHero
import theme.setThemedContent
import ui.contentsections.HeroVisibilityChanged as HeroEvents
import ui.contentsections.ListingAction as BuyBoxUiItem
import app.ui.style.IconLayout

class ContentSectionHeroAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onEvent: (BuyBoxUiItem) -> Unit
) : AdapterDelegate<ContentSection>(
    context,
    inflater,
    { },
    emptyList()
) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        HeroViewHolder(ComposeView(context))

    override fun isForViewType(items: List<ContentSection>, position: Int) =
        items[position] is ContentSectionHero

    override fun bindViewHolder(
        items: List<ContentSection>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        list: List<Any>
    ) {
        // The cast relies on this delegate handling only positions where isForViewType matched;
        // any other item type throws ClassCastException.
        val hero = items[position] as ContentSectionHero
        (viewHolder as HeroViewHolder).bind(hero)
    }

    private inner class HeroViewHolder(view: ComposeView) : RecyclerView.ViewHolder(view) {

        /**
         * Compose state, so each write from bind recomposes the content set in init; while it is
         * null, nothing is drawn.
         */
        var hero by mutableStateOf<ContentSectionHero?>(null)

        init {
            // Content is set once per holder, so rebinding reuses this composition instead of
            // replacing it.
            view.setThemedContent {
                renderHero(this@HeroViewHolder, this@ContentSectionHeroAdapterDelegate)
            }
        }

        /**
         * Wraps the visibility flag in HeroEvents and passes it to the enclosing delegate's
         * onEvent.
         */
        private fun dispatchHeroEvent(delegate: ContentSectionHeroAdapterDelegate, isVisible: Boolean) {
            delegate.onEvent(HeroEvents(isVisible))
        }

        @Composable
        private fun renderHero(holder: HeroViewHolder, delegate: ContentSectionHeroAdapterDelegate) {
            // HERO_MEDIUM sections use PreviewLayoutSizes.height; every other layout, and a null
            // hero, use PreviewLayoutSizes.maxWidth as the banner height.
            val height = if (holder.hero?.layoutType == IconLayout.HERO_MEDIUM) {
                PreviewLayoutSizes.height
            } else {
                PreviewLayoutSizes.maxWidth
            }

            // Reading the state here makes this block rerun whenever bind assigns a new section.
            holder.hero?.let {
                HeroBanner(
                    modifier = Modifier
                        .height(height)
                        .fillMaxWidth(),
                    iconUrl = it.foregroundIcon,
                    backgroundUrl = it.backgroundImage,
                    title = it.title,
                    onInView = { isVisible ->
                        dispatchHeroEvent(delegate, isVisible)
                    }
                )
            }
        }

        fun bind(hero: ContentSectionHero) {
            this.hero = hero
        }
    }
}
