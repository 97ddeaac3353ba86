/*
 * Builds an item delegate from context, inflater and click listener; the sectioned builder calls
 * it with its adapter's own values.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import vallarel.sdk.domain.entities.RootObject;

@FunctionalInterface
public interface DelegateFactory<T extends RootObject> {

    public AdapterDelegate<T> create(Context context, LayoutInflater inflater, View.OnClickListener clickListener);

}
