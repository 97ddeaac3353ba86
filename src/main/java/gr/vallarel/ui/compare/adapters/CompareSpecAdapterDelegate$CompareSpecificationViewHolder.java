/*
 * A RecyclerView view holder type for specification rows, constructed without an item view.
 */
package gr.vallarel.ui.compare.adapters;

import androidx.recyclerview.widget.RecyclerView;

class CompareSpecAdapterDelegate$CompareSpecificationViewHolder extends RecyclerView.ViewHolder {

    protected CompareSpecAdapterDelegate$CompareSpecificationViewHolder() {
        super(null);
    }
}
