/*
 * Renders ContentSectionMissions entries of a RecyclerView with Jetpack Compose. Each view holder
 * builds one ComposeView whose content reads a Compose state property, so binding only swaps that
 * state and lets Compose recompose rather than rebuilding the view. Actions raised by the UI go
 * straight to the onAction callback given to the constructor.
 */
package app.listing.sections

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionMissions
import theme.setThemedContent

/**
 * The superclass receives a view callback that ignores its argument and an empty list.
 */
internal class ContentSectionMissionsAdapterDelegate(
    context: Context,
    private val onAction: (Action) -> Unit,
) : AdapterDelegate<ContentSection>(
    context,
    null,
    ::ignoreView,
    emptyList(),
) {
    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean {
        return items[position] is ContentSectionMissions
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(ComposeView(parent.context))

    /**
     * Payloads are ignored and every bind sets the full section, which costs only one state write.
     */
    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as ContentSectionMissions)
    }

    private inner class ViewHolder(view: ComposeView) : RecyclerView.ViewHolder(view) {

        /**
         * Stays null until the first bind, and while it is null the composition draws nothing.
         * Writing it triggers recomposition.
         */
        var missions by mutableStateOf<ContentSectionMissions?>(null)

        init {
            // The content is set only once per holder. Later rebinds reach the UI through the
            // missions state.
            view.setThemedContent {
                missions?.let {
                    UiMissions(
                        it,
                        modifier = Modifier
                            .fillMaxWidth(),
                        onAction = onAction,
                    )
                }
            }
        }

        fun bind(section: ContentSectionMissions) {
            missions = section
        }
    }

    companion object {
        private fun ignoreView(@Suppress("UNUSED_PARAMETER") view: View) = Unit
    }
}
