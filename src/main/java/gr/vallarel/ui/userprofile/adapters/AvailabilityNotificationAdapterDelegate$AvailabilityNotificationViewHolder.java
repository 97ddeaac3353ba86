/*
 * Declares a RecyclerView view holder with no fields of its own, whose protected constructor hands
 * the base class a null item view.
 */
package gr.vallarel.ui.userprofile.adapters;

import androidx.recyclerview.widget.RecyclerView;

class AvailabilityNotificationAdapterDelegate$AvailabilityNotificationViewHolder extends RecyclerView.ViewHolder {

    protected AvailabilityNotificationAdapterDelegate$AvailabilityNotificationViewHolder() {
        super(null);
    }

}
