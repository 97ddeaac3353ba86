/*
 * Binds the title text and the nested specification list of a specification-group cell to its
 * holder's fields, and clears them on unbind. Each lookup is by ID in the source view and fails at
 * once if the view is missing or has another type. Unbind may run only once, because the first
 * call nulls the stored target.
 */
package gr.vallarel.ui.compare.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class CompareSpecGroupAdapterDelegate$CompareSpecificationGroupViewHolder_ViewBinding implements Unbinder {
  private CompareSpecGroupAdapterDelegate.CompareSpecificationGroupViewHolder target;

  @UiThread
  public CompareSpecGroupAdapterDelegate$CompareSpecificationGroupViewHolder_ViewBinding(CompareSpecGroupAdapterDelegate.CompareSpecificationGroupViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.specification_group_title, "field 'title'", TextView.class);
    // The holder's constructor configures this nested RecyclerView after ButterKnife.bind returns,
    // so the field is set by then.
    target.list = Utils.findRequiredViewAsType(source, R.id.specification_list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompareSpecGroupAdapterDelegate.CompareSpecificationGroupViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.list = null;
  }
}
