/*
 * Binds ListingFilterFragment's search widgets: the constructor finds the search container, edit
 * text and clear icon in the given view and assigns them to the fragment's fields, and unbind
 * nulls those fields once, after which the binder holds no target.
 */
package gr.vallarel.ui.listing.filters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class ListingFilterFragment_ViewBinding implements Unbinder {
  private ListingFilterFragment target;

  @UiThread
  public ListingFilterFragment_ViewBinding(ListingFilterFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout must supply all three.
    target.mSearchViewContainer = Utils.findRequiredViewAsType(source, R.id.search_view_widget_container, "field 'mSearchViewContainer'", ConstraintLayout.class);
    target.mSearchViewEditText = Utils.findRequiredViewAsType(source, R.id.search_view_edit_text, "field 'mSearchViewEditText'", EditText.class);
    target.mSearchClearActionIcon = Utils.findRequiredViewAsType(source, R.id.search_view_clear_icon, "field 'mSearchClearActionIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingFilterFragment target = this.target;
    // Calling unbind a second time throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchViewContainer = null;
    target.mSearchViewEditText = null;
    target.mSearchClearActionIcon = null;
  }
}
