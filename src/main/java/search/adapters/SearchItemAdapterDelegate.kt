/*
 * Specializes SectionedItemAdapter to SearchItem, forwarding context, inflater and click listener
 * unchanged and adding no behaviour of its own.
 */
package search.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.adapter.SectionedItemAdapter
import gr.vallarel.ui.search.adapters.presentation.SearchItem

class SearchItemAdapterDelegate(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : SectionedItemAdapter<SearchItem>(context, layoutInflater, onClickListener)
