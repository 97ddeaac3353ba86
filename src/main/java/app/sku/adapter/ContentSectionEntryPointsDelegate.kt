/*
 * Renders a ContentSectionEntryPoints section inside a RecyclerView row through Jetpack Compose.
 * Each view holder installs its composable content once, when it is created, and keeps the section
 * in a Compose state. Binding only writes that state, so Compose recomposes the row with the new
 * section instead of the view being rebuilt. A row whose section is null, or maps to no UI item,
 * draws nothing.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.entrypoint2.toEntryPointsUiItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionEntryPoints
import theme.VallarelThemeTokens
import theme.setThemedContent

class ContentSectionEntryPointsDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit
) : AdapterDelegate<ContentSection>(context, inflater, null, null) {

    /**
     * Claims a position only when its section is a ContentSectionEntryPoints, and the cast in
     * onBindViewHolder depends on that check having passed.
     */
    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean {
        return items[position] is ContentSectionEntryPoints
    }

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        list: MutableList<Any>
    ) {
        val entryPoints = items[position] as ContentSectionEntryPoints
        (holder as EntryPointsViewHolder).setEntryPoints(entryPoints)
    }

    override fun onCreateViewHolder(parent: ViewGroup): EntryPointsViewHolder {
        return EntryPointsViewHolder(ComposeView(parent.context))
    }

    inner class EntryPointsViewHolder(composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {
        /**
         * Starts as null, so a freshly created holder draws empty content until its first bind.
         */
        private val entryPoints = mutableStateOf<ContentSectionEntryPoints?>(null)

        init {
            composeView.setThemedContent {
                val entryPoints = getEntryPoints()

                // Returning from the content lambda emits nothing, so a cleared or unmappable
                // section leaves the row empty.
                if (entryPoints == null) return@setThemedContent

                val uiEntryPoints = entryPoints.toEntryPointsUiItem()

                if (uiEntryPoints == null) return@setThemedContent

                app.entrypoint2.entryPoints(
                    uiEntryPoints,
                    onAction,
                    Modifier
                        .background(VallarelThemeTokens.colors.background.surface.primary)
                        .padding(horizontal = VallarelThemeTokens.spacing.medium),
                )
            }
        }

        fun getEntryPoints(): ContentSectionEntryPoints? {
            return entryPoints.value
        }

        /**
         * Writing the state here is what makes Compose recompose the content installed in init.
         */
        fun setEntryPoints(entryPoints: ContentSectionEntryPoints?) {

            this.entryPoints.value = entryPoints
        }
    }
}
