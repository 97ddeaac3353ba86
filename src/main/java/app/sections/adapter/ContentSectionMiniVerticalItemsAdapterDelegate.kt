/*
 * Displays sections of mini vertical items in a RecyclerView through a Compose view whose content
 * is installed once per holder. Binding copies the section's title and item list into two Compose
 * state fields, which redraws the existing composition. Item clicks go straight to the delegate's
 * onAction.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.search.MiniVerticalItems
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionMiniVerticalItems
import vallarel.sdk.domain.entities.section.MiniVerticalItem
import theme.VallarelThemeTokens
import theme.setThemedContent

/**
 * Each holder's composable reads onAction from this delegate, so one listener serves every row.
 */
class ContentSectionMiniVerticalItemsAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit
) : AdapterDelegate<ContentSection>(context, inflater, null, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = MiniVerticalItemsViewHolder(ComposeView(context))

    override fun isForViewType(items: List<ContentSection>, position: Int) =
        items[position] is ContentSectionMiniVerticalItems

    override fun onBindViewHolder(items: List<ContentSection>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position] as ContentSectionMiniVerticalItems

        with(viewHolder as MiniVerticalItemsViewHolder) {
            // Both fields are Compose state, so these assignments redraw the content set in init
            // rather than creating new content.
            this.items = item.items
            title = item.title
        }
    }

    private inner class MiniVerticalItemsViewHolder(composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
        /**
         * Holds the title in Compose state; it is null until the first bind.
         */
        private val _title: MutableState<ProgressiveText?> = mutableStateOf(null)
        var title: ProgressiveText?
            get() = _title.value
            set(value) {
                _title.value = value
            }

        /**
         * Starts as an empty list, so the composable never sees null items.
         */
        private val _items: MutableState<List<MiniVerticalItem>> = mutableStateOf(emptyList())
        var items: List<MiniVerticalItem>
            get() = _items.value
            set(value) {
                _items.value = value
            }

        init {
            composeView.setThemedContent {
                // A null title draws nothing at all, even when items are present.
                title?.run {
                    MiniVerticalItems(
                        title = this,
                        miniItemList = items,
                        modifier = Modifier.padding(VallarelThemeTokens.spacing.medium),
                        onClickListener = onAction
                    )
                }
            }
        }
    }
}
