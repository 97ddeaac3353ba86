/*
 * Re-exports the generated resource id for the view-tree ViewModelStore owner as a constant.
 */
package app.ids;

import com.niobiumlabs.android.apps.vallarel.R;

public final class ViewTreeIds {
    public static final int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;
}
