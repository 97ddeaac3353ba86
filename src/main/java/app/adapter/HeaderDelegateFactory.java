/*
 * Creates a header delegate from context, inflater and click listener, letting
 * SectionedAdapterBuilder.setHeaderFactory install a HeaderAdapterDelegate subclass.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import vallarel.sdk.domain.entities.RootObject;

@FunctionalInterface
public interface HeaderDelegateFactory<T extends RootObject> {

    public HeaderAdapterDelegate<T> create(Context context, LayoutInflater inflater, View.OnClickListener clickListener);

}
