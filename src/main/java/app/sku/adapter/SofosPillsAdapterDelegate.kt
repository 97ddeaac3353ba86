/*
 * Shows ContentSectionSofosPills sections as a row of Compose pills inside RecyclerView items. The
 * holder sets its themed Compose content once, at creation. Each bind writes the section into
 * snapshot state, and the content recomposes, taking its spacing from the section's layout. A pill
 * click passes its Action to onPillClicked.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.style.ContentSectionLayout
import app.ui.topspecs.UiSofosPills
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionSofosPills
import theme.ThemeTokens
import theme.setThemedContent

class SofosPillsAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onPillClicked: (Action) -> Unit,
) : AdapterDelegate<ContentSection>(context, inflater, null, null) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return ViewHolder(composeView)
    }

    /**
     * Selects this delegate when the section at position is a ContentSectionSofosPills.
     */
    override fun isForViewType(items: MutableList<ContentSection>, position: Int) =
        items[position] is ContentSectionSofosPills

    /**
     * The list of payloads is not read; each bind replaces the whole section.
     */
    override fun onBindViewHolder(
        items: MutableList<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        list: List<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as ContentSectionSofosPills)
    }

    private inner class ViewHolder(composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
        /**
         * Compose state, null until the first bind. renderSofosPills reads it, so a new value
         * redraws the pills.
         */
        private var pills by mutableStateOf<ContentSectionSofosPills?>(null)

        init {
            composeView.setThemedContent {
                renderSofosPills()
            }
        }

        @Composable
        private fun renderSofosPills() {
            // The local shadows the state property, so the non-null, smart-cast value is used
            // below.
            val pills = pills ?: return
            // SMALL_LIST gets a neutral background with xSmall top, small bottom and xLarge start
            // padding. Any other layout gets no background, with xxSmall top, large bottom and
            // huge start padding. Neither case sets end padding.
            val modifier = if (pills.layout == ContentSectionLayout.SMALL_LIST) {
                Modifier
                    .background(ThemeTokens.colors.background.neutral.primary)
                    .padding(
                        top = ThemeTokens.spacing.xSmall,
                        bottom = ThemeTokens.spacing.small,
                    )
                    .padding(
                        start = ThemeTokens.spacing.xLarge,
                    )
            } else {
                Modifier
                    .padding(
                        top = ThemeTokens.spacing.xxSmall,
                        bottom = ThemeTokens.spacing.large,
                    )
                    .padding(
                        start = ThemeTokens.spacing.huge,
                    )
            }

            UiSofosPills(
                pills = pills,
                onPillClick = onPillClicked,
                modifier = Modifier.then(modifier)
            )
        }

        /**
         * Called from onBindViewHolder with the section at the bound position.
         */
        fun bind(pills: ContentSectionSofosPills) {
            this.pills = pills
        }
    }
}
