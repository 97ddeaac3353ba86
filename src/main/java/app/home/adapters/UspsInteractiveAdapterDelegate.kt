/*
 * Renders ContentSectionUspsInteractive sections by hosting the USPsInteractiveSection composable
 * in a ComposeView row. The base delegate gets no view click listener; instead, interactions reach
 * the caller through the runAction callback, which the inner holder passes into the composable.
 */
package app.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.item.toUspsInteractiveSectionUiItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionUspsInteractive
import theme.setThemedContent
import ui.home.composables.USPsInteractiveSection

class UspsInteractiveAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val runAction: (Action) -> Unit
) : AdapterDelegate<ContentSection>(context, inflater, null, emptyList()) {

   override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
      // The ComposeView itself is the row view, with no inflated layout, and it stays empty until
      // the first bind sets its content.
      return UspsViewHolder(ComposeView(parent.context))
   }

   override fun isForViewType(
      items: MutableList<ContentSection>,
      position: Int
   ): Boolean {
      return items[position] is ContentSectionUspsInteractive
   }

   override fun onBindViewHolder(
      items: MutableList<ContentSection>,
      position: Int,
      viewHolder: RecyclerView.ViewHolder,
      list: MutableList<Any>
   ) {
      (viewHolder as UspsViewHolder).bind(items[position] as ContentSectionUspsInteractive)
   }

   /**
    * Declared inner so bind can reach the delegate's runAction. Every bind replaces the whole
    * themed content with a composable built from the section's UI item mapping.
    */
   private inner class UspsViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
      fun bind(section: ContentSectionUspsInteractive) {
         composeView.setThemedContent {
            USPsInteractiveSection(section.toUspsInteractiveSectionUiItem(), runAction)
         }
      }
   }
}
