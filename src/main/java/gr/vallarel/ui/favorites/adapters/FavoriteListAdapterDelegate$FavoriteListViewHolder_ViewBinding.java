/*
 * Connects FavoriteListViewHolder to its cell view. The constructor finds the required item_title
 * TextView in the source view and stores it in the holder's title. unbind clears that field and
 * the target, and throws if it is called a second time.
 */
package gr.vallarel.ui.favorites.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class FavoriteListAdapterDelegate$FavoriteListViewHolder_ViewBinding implements
        Unbinder {
    private FavoriteListAdapterDelegate.FavoriteListViewHolder target;

    public FavoriteListAdapterDelegate$FavoriteListViewHolder_ViewBinding(
            FavoriteListAdapterDelegate.FavoriteListViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'title'", TextView.class);
    }

    @Override public void unbind() {
        FavoriteListAdapterDelegate.FavoriteListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
    }
}
