/*
 * Package-private RecyclerView view holder type whose single constructor is protected and takes no
 * arguments.
 */
package gr.vallarel.ui.sku.adapters;

import androidx.recyclerview.widget.RecyclerView;

class BlpKeyValueSettingsAdapterDelegate$BlpKeyValueSettingsViewHolder extends RecyclerView.ViewHolder {

    protected BlpKeyValueSettingsAdapterDelegate$BlpKeyValueSettingsViewHolder() {
        super(null);
    }
}
