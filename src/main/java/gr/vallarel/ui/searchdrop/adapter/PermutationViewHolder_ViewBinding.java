/*
 * Connects the four views of a search-drop permutation row to PermutationViewHolder: a title
 * TextView, the card around the permutation, the label over the proposed items and the
 * RecyclerView that lists them. The constructor looks each one up in source as a required view of
 * the declared type, and unbind sets all four fields back to null.
 */
package gr.vallarel.ui.searchdrop.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public final class PermutationViewHolder_ViewBinding implements Unbinder {
  private PermutationViewHolder target;

  public PermutationViewHolder_ViewBinding(PermutationViewHolder target, View source) {
    this.target = target;

    // The view with id results_for_permutation_button must be a TextView or one of its subclasses
    // for this lookup to pass.
    target.resultsForPermutationTitle = Utils.findRequiredViewAsType(source, R.id.results_for_permutation_button, "field 'resultsForPermutationTitle'", TextView.class);
    target.resultsForPermutationCard = Utils.findRequiredViewAsType(source, R.id.search_drop_permutation_container, "field 'resultsForPermutationCard'", CardView.class);
    target.popularResultsForPermutationLabel = Utils.findRequiredViewAsType(source, R.id.search_drop_proposed_items_title, "field 'popularResultsForPermutationLabel'", TextView.class);
    // Only the list view itself is bound here; its adapter is not touched.
    target.proposedItemsList = Utils.findRequiredViewAsType(source, R.id.proposed_items_list_container, "field 'proposedItemsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PermutationViewHolder target = this.target;
    // A second unbind throws here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultsForPermutationTitle = null;
    target.resultsForPermutationCard = null;
    target.popularResultsForPermutationLabel = null;
    target.proposedItemsList = null;
  }
}
