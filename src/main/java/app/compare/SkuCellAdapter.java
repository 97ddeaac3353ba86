/*
 * Lists Sku items through the sectioned adapter base and passes the click listener up unchanged.
 * It adds no view types or binding of its own.
 */
package app.compare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.adapter.SectionedItemAdapter;

import vallarel.sdk.domain.entities.sku.Sku;

/**
 * Sectioned adapter for {@link Sku} items.
 */
public class SkuCellAdapter extends SectionedItemAdapter<Sku> {

    public SkuCellAdapter(Context context, LayoutInflater inflater,
                          View.OnClickListener clickListener) {

        super(context, inflater, clickListener);
    }
}
