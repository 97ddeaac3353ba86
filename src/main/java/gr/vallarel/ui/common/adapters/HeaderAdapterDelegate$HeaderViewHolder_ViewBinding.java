/*
 * Fills a header row holder's title and optional margin view from the row view, and clears both on
 * unbind.
 */
package gr.vallarel.ui.common.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class HeaderAdapterDelegate$HeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderAdapterDelegate.HeaderViewHolder target;

  public HeaderAdapterDelegate$HeaderViewHolder_ViewBinding(HeaderAdapterDelegate.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    // Uses plain findViewById, unlike the title, so a layout without this id leaves headerMargin
    // null; onBindViewHolder checks for that before toggling it.
    target.headerMargin = source.findViewById(R.id.header_margin_view);
  }

  @Override
  public void unbind() {
    HeaderAdapterDelegate.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.headerMargin = null;
  }
}
