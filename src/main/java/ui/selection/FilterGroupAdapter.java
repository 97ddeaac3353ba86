package ui.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vallarel.sdk.data.rest.model.FilterGroup;
import vallarel.sdk.domain.entities.filters.FiltersSnapshot;
import app.adapter.AdapterDelegate;

/**
 * Base for delegates that render a whole FilterGroup. The snapshot starts null until a subclass
 * assigns it.
 */
public abstract class FilterGroupAdapter extends AdapterDelegate<FilterGroup> {
    protected FiltersSnapshot snapshot = null;

    public FilterGroupAdapter(
        Context context,
        LayoutInflater inflater,
        View.OnClickListener clickListener
    ) {
        super(context, inflater, clickListener, null);
    }

    /**
     * A holder whose whole row forwards clicks to the given listener.
     */
    static class ClickableViewHolder extends RecyclerView.ViewHolder {
        ClickableViewHolder(View view, View.OnClickListener onClickListener) {
            super(view);
            view.setOnClickListener(onClickListener);
        }
    }
}
