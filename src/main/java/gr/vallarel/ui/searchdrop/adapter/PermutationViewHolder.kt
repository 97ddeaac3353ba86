/*
 * Holds the views of one search-drop row: a card with a title button, a label and a nested list of
 * proposed items. ButterKnife fills the fields in the constructor.
 */
package gr.vallarel.ui.searchdrop.adapter

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.niobiumlabs.android.apps.vallarel.R

internal class PermutationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.search_drop_permutation_container)
    lateinit var resultsForPermutationCard: CardView

    @BindView(R.id.results_for_permutation_button)
    lateinit var resultsForPermutationTitle: TextView

    @BindView(R.id.search_drop_proposed_items_title)
    lateinit var popularResultsForPermutationLabel: TextView

    @BindView(R.id.proposed_items_list_container)
    lateinit var proposedItemsList: RecyclerView

    init {
        // Binding runs in init, so the lateinit fields are set before any adapter code reads them.
        ButterKnife.bind(this, itemView)
    }
}
